/*
 * Wraps the platform Notification.Builder in ExtendedBuilder, whose overridden and added setters
 * return ExtendedBuilder, so a chain of calls keeps access to the extra methods. Overridden
 * setters forward to the platform builder, and the setSmallIcon overloads also record their
 * arguments in public fields. setCustomKey, setPriorityLevel, setGroupKey and setAccentColor only
 * record a field and never touch the platform builder. Code that later shows the notification can
 * read these values back through the getters, since the platform builder has no getters for them.
 */
package notification.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.LocusId;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.RequiresApi;

public class Notifications {
    /**
     * Public mutable fields that the getters read back; each is 0 or null until its setter runs or
     * a caller writes it directly.
     */
    public static class ExtendedBuilder extends Notification.Builder {
        /**
         * Set only by the two int setSmallIcon overloads; after setSmallIcon(r) then
         * setSmallIcon(icon), both smallIconRes == r and smallIcon == icon stay set.
         */
        public int smallIconRes;
        /**
         * Set only by setSmallIcon(Icon); the int overloads never clear it.
         */
        public Icon smallIcon;
        /**
         * Written only by setSmallIcon(int, int); setSmallIcon(int) keeps any earlier level.
         */
        public int smallIconLevel;
        /**
         * Stored only here through setCustomKey; it is never passed to the platform builder.
         */
        public String customKey;
        /**
         * Separate from the platform priority: setPriorityLevel writes only this field, and
         * setPriority never updates it.
         */
        public int priorityLevel;
        /**
         * Separate from setColor: setAccentColor stores the value here only, and setColor leaves
         * this field unchanged.
         */
        public int accentColor;
        /**
         * Separate from setGroup: setGroupKey fills this field without calling super.setGroup, and
         * setGroup leaves it unchanged, so the two can hold different keys.
         */
        public String groupKey;

        /**
         * This first group of overrides calls super and returns this instead of casting super's
         * result; both forms give the same object, because the platform setters return the builder
         * they were called on.
         */
        @Override
        public ExtendedBuilder setAllowSystemGeneratedContextualActions(boolean allowed) {
            super.setAllowSystemGeneratedContextualActions(allowed);
            return this;
        }

        @Override
        public ExtendedBuilder addPerson(Person person) {
            super.addPerson(person);
            return this;
        }

        @Override
        public ExtendedBuilder setAutoCancel(boolean autoCancel) {
            super.setAutoCancel(autoCancel);
            return this;
        }

        @Override
        public ExtendedBuilder setBadgeIconType(int icon) {
            super.setBadgeIconType(icon);
            return this;
        }

        @Override
        public ExtendedBuilder setCategory(String category) {
            super.setCategory(category);
            return this;
        }

        @Override
        public ExtendedBuilder setBubbleMetadata(Notification.BubbleMetadata data) {
            super.setBubbleMetadata(data);
            return this;
        }

        @Override
        public ExtendedBuilder setShortcutId(String shortcutId) {
            super.setShortcutId(shortcutId);
            return this;
        }

        @Override
        public ExtendedBuilder setCustomContentView(RemoteViews contentView) {
            super.setCustomContentView(contentView);
            return this;
        }

        @Override
        public ExtendedBuilder setCustomBigContentView(RemoteViews contentView) {
            super.setCustomBigContentView(contentView);
            return this;
        }

        @Override
        public ExtendedBuilder setCustomHeadsUpContentView(RemoteViews contentView) {
            super.setCustomHeadsUpContentView(contentView);
            return this;
        }

        /**
         * Forwards unchanged; overriding it only narrows the return type.
         */
        @Override
        @Deprecated
        public ExtendedBuilder setContent(RemoteViews views) {
            super.setContent(views);
            return this;
        }

        @Override
        public ExtendedBuilder setExtras(Bundle extras) {
            super.setExtras(extras);
            return this;
        }

        @Override
        public ExtendedBuilder addExtras(Bundle extras) {
            super.addExtras(extras);
            return this;
        }

        @Override
        public ExtendedBuilder extend(Notification.Extender extender) {
            super.extend(extender);
            return this;
        }

        /**
         * The parameter shadows the groupKey field, but this method never assigns the field, so
         * getGroupKey is unaffected.
         */
        @Override
        public ExtendedBuilder setGroup(String groupKey) {
            super.setGroup(groupKey);
            return this;
        }

        @Override
        public ExtendedBuilder setLocusId(LocusId id) {
            super.setLocusId(id);
            return this;
        }

        @Override
        public ExtendedBuilder setGroupSummary(boolean isGroupSummary) {
            super.setGroupSummary(isGroupSummary);
            return this;
        }

        @Override
        public ExtendedBuilder setTimeoutAfter(long durationMs) {
            super.setTimeoutAfter(durationMs);
            return this;
        }

        @Override
        public ExtendedBuilder setGroupAlertBehavior(int groupAlertBehavior) {
            super.setGroupAlertBehavior(groupAlertBehavior);
            return this;
        }

        /**
         * There is no super method, so it returns this directly; the value is visible only through
         * getCustomKey or the public field.
         */
        public ExtendedBuilder setCustomKey(String key) {
            customKey = key;
            return this;
        }

        /**
         * The cast succeeds because the platform setter returns the builder it was called on,
         * which is this ExtendedBuilder; if it returned another instance, the cast would throw
         * ClassCastException.
         */
        @Override
        public ExtendedBuilder setPublicVersion(Notification n) {
            return (ExtendedBuilder) super.setPublicVersion(n);
        }

        @Override
        public ExtendedBuilder setRemoteInputHistory(CharSequence[] text) {
            super.setRemoteInputHistory(text);
            return this;
        }

        @Override
        public ExtendedBuilder setSettingsText(CharSequence text) {
            super.setSettingsText(text);
            return this;
        }

        @Override
        public ExtendedBuilder setSortKey(String sortKey) {
            return (ExtendedBuilder) super.setSortKey(sortKey);
        }

        /**
         * Returns 0 until an int setSmallIcon overload runs, even if an Icon was set.
         */
        public int getSmallIconRes() {
            return this.smallIconRes;
        }

        /**
         * Channel-taking constructor, marked for API 26 and above, where the platform constructor
         * with a channel id exists.
         */
        @RequiresApi(api = 26)
        public ExtendedBuilder(Context context, String channelId) {
            super(context, channelId);
        }

        /**
         * Null unless setSmallIcon(Icon) was called.
         */
        public Icon getSmallIcon() {
            return this.smallIcon;
        }

        public int getSmallIconLevel() {
            return this.smallIconLevel;
        }

        /**
         * Null until setCustomKey runs.
         */
        public String getCustomKey() {
            return this.customKey;
        }

        /**
         * Returns what setPriorityLevel stored, not the value passed to setPriority.
         */
        public int getPriorityLevel() {
            return priorityLevel;
        }

        /**
         * Constructor without a channel id and without an API annotation; a channel can still be
         * set later through setChannelId.
         */
        public ExtendedBuilder(Context context) {
            super(context);
        }

        @Override
        public ExtendedBuilder setContentTitle(CharSequence title) {
            return (ExtendedBuilder) super.setContentTitle(title);
        }

        @Override
        public ExtendedBuilder setContentText(CharSequence text) {
            return (ExtendedBuilder) super.setContentText(text);
        }

        @Override
        public ExtendedBuilder setContentIntent(PendingIntent intent) {
            return (ExtendedBuilder) super.setContentIntent(intent);
        }

        @Override
        public ExtendedBuilder setDeleteIntent(PendingIntent intent) {
            return (ExtendedBuilder) super.setDeleteIntent(intent);
        }

        @Override
        public ExtendedBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
            return (ExtendedBuilder) super.setFullScreenIntent(intent, highPriority);
        }

        @Override
        public ExtendedBuilder setTicker(CharSequence tickerText) {
            return (ExtendedBuilder) super.setTicker(tickerText);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setTicker(CharSequence tickerText, RemoteViews views) {
            return (ExtendedBuilder) super.setTicker(tickerText, views);
        }

        @Override
        public ExtendedBuilder setLargeIcon(Bitmap icon) {
            return (ExtendedBuilder) super.setLargeIcon(icon);
        }

        @Override
        public ExtendedBuilder setLargeIcon(Icon icon) {
            return (ExtendedBuilder) super.setLargeIcon(icon);
        }

        /**
         * super runs first, so if the platform call throws, smallIconRes keeps its previous value;
         * on success the id is recorded for getSmallIconRes.
         */
        @Override
        public ExtendedBuilder setSmallIcon(@DrawableRes int icon) {
            Notification.Builder builder = super.setSmallIcon(icon);
            this.smallIconRes = icon;
            return (ExtendedBuilder) builder;
        }

        /**
         * Records both id and level after super succeeds; for example, setSmallIcon(r, 2) makes
         * getSmallIconRes() return r and getSmallIconLevel() return 2.
         */
        @Override
        public ExtendedBuilder setSmallIcon(@DrawableRes int icon, int level) {
            Notification.Builder builder = super.setSmallIcon(icon, level);
            this.smallIconRes = icon;
            this.smallIconLevel = level;
            return (ExtendedBuilder) builder;
        }

        /**
         * Records the Icon only; smallIconRes and smallIconLevel keep whatever an earlier int
         * overload stored.
         */
        @Override
        public ExtendedBuilder setSmallIcon(Icon icon) {
            Notification.Builder builder = super.setSmallIcon(icon);
            this.smallIcon = icon;
            return (ExtendedBuilder) builder;
        }

        @Override
        @Deprecated
        public ExtendedBuilder setContentInfo(CharSequence info) {
            return (ExtendedBuilder) super.setContentInfo(info);
        }

        @Override
        public ExtendedBuilder setSubText(CharSequence text) {
            return (ExtendedBuilder) super.setSubText(text);
        }

        @Override
        public ExtendedBuilder setNumber(int number) {
            return (ExtendedBuilder) super.setNumber(number);
        }

        @Override
        public ExtendedBuilder setShowWhen(boolean show) {
            return (ExtendedBuilder) super.setShowWhen(show);
        }

        @Override
        public ExtendedBuilder setChronometerCountDown(boolean countDown) {
            return (ExtendedBuilder) super.setChronometerCountDown(countDown);
        }

        @Override
        public ExtendedBuilder setUsesChronometer(boolean b) {
            return (ExtendedBuilder) super.setUsesChronometer(b);
        }

        @Override
        public ExtendedBuilder setVisibility(int visibility) {
            return (ExtendedBuilder) super.setVisibility(visibility);
        }

        @Override
        public ExtendedBuilder setColorized(boolean colorize) {
            return (ExtendedBuilder) super.setColorized(colorize);
        }

        /**
         * Only the platform priority changes here; getPriorityLevel still returns whatever
         * setPriorityLevel stored, which is 0 by default.
         */
        @Override
        @Deprecated
        public ExtendedBuilder setPriority(int pri) {
            return (ExtendedBuilder) super.setPriority(pri);
        }

        /**
         * Field-only setter with no platform call; the value is read back through
         * getPriorityLevel.
         */
        public ExtendedBuilder setPriorityLevel(int priority) {
            priorityLevel = priority;
            return this;
        }

        @Override
        public ExtendedBuilder setWhen(long when) {
            return (ExtendedBuilder) super.setWhen(when);
        }

        @Override
        public ExtendedBuilder setProgress(int max, int progress, boolean indeterminate) {
            return (ExtendedBuilder) super.setProgress(max, progress, indeterminate);
        }

        @Override
        public ExtendedBuilder addPerson(String uri) {
            return (ExtendedBuilder) super.addPerson(uri);
        }

        @Override
        public ExtendedBuilder setStyle(Notification.Style style) {
            return (ExtendedBuilder) super.setStyle(style);
        }

        @Override
        public ExtendedBuilder setLocalOnly(boolean localOnly) {
            return (ExtendedBuilder) super.setLocalOnly(localOnly);
        }

        @Override
        @Deprecated
        public ExtendedBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
            return (ExtendedBuilder) super.addAction(icon, title, intent);
        }

        @Override
        public ExtendedBuilder addAction(Notification.Action action) {
            return (ExtendedBuilder) super.addAction(action);
        }

        /**
         * Passes the varargs array to the platform, which replaces the whole action list,
         * including actions added earlier with addAction.
         */
        @Override
        public ExtendedBuilder setActions(Notification.Action... actions) {
            return (ExtendedBuilder) super.setActions(actions);
        }

        @Override
        public ExtendedBuilder setOngoing(boolean ongoing) {
            return (ExtendedBuilder) super.setOngoing(ongoing);
        }

        /**
         * Sets the platform color only; accentColor is not touched, so getAccentColor stays
         * independent of it.
         */
        @Override
        public ExtendedBuilder setColor(int argb) {
            return (ExtendedBuilder) super.setColor(argb);
        }

        @Override
        public ExtendedBuilder setChannelId(String channelId) {
            return (ExtendedBuilder) super.setChannelId(channelId);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setVibrate(long[] pattern) {
            return (ExtendedBuilder) super.setVibrate(pattern);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setSound(Uri sound) {
            return (ExtendedBuilder) super.setSound(sound);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setSound(Uri sound, int streamType) {
            return (ExtendedBuilder) super.setSound(sound, streamType);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setSound(Uri sound, AudioAttributes audioAttributes) {
            return (ExtendedBuilder) super.setSound(sound, audioAttributes);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setDefaults(int defaults) {
            return (ExtendedBuilder) super.setDefaults(defaults);
        }

        @Override
        @Deprecated
        public ExtendedBuilder setLights(@ColorInt int argb, int onMs, int offMs) {
            return (ExtendedBuilder) super.setLights(argb, onMs, offMs);
        }

        @Override
        public ExtendedBuilder setOnlyAlertOnce(boolean onlyAlertOnce) {
            return (ExtendedBuilder) super.setOnlyAlertOnce(onlyAlertOnce);
        }

        /**
         * Uses this.groupKey because the parameter has the same name; without it, the assignment
         * would change only the parameter.
         */
        public ExtendedBuilder setGroupKey(String groupKey) {
            this.groupKey = groupKey;
            return this;
        }

        /**
         * Field-only setter; the platform color stays as setColor left it, if setColor was called.
         */
        public ExtendedBuilder setAccentColor(int color) {
            this.accentColor = color;
            return this;
        }

        public int getAccentColor() {
            return this.accentColor;
        }

        public String getGroupKey() {
            return this.groupKey;
        }
    }
}
