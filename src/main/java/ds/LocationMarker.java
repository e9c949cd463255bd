/*
 * Draws the user's position on a Map as two markers, an arrow and an avatar, plus an accuracy
 * circle, all built from option objects that the two-argument constructor fills. Callers push a
 * fix through updateLocation. It writes the position into the options, creates any missing
 * markers, copies the options onto them and then resizes the circle. showLocation instead switches
 * both markers to error icons and drops the circle. Circle sizing is gated by the Apollo toggle
 * "android_user_location_accuracy_circle" and its is_show, radius_min and radius_max parameters,
 * while the visible, hasLocation, accuracyEnabled and radius fields decide when the circle is
 * created, kept or removed.
 */
package ds;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.hundredtwelveefkcljju_2;
import com.didi.common.map.model.hundredtwelvektvli_2;
import com.didi.common.map.model.hundredtwelvepuaoz_2;
import com.didi.common.map.model.hundredtwelveraynu_2;
import com.didi.common.map.model.hundredtwelveyndbsdkkt;
import com.didi.sdk.map.common.R;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.ArrayList;

import app.zalmerex.MarkerLevel;

public class LocationMarker {

    public static final String MAP_LOCATION_TAG = "map_location_tag";
    public static final String TAG = "MyLocationMarker";

    /**
     * Used to decode icon resources and passed to the markers whenever options are reapplied; it
     * stays null after the no-argument constructor.
     */
    public Context context;

    /**
     * Marker options
     */
    public hundredtwelveyndbsdkkt arrowOptions;
    public hundredtwelveraynu_2 accuracyCircleOptions;
    public hundredtwelveyndbsdkkt avatarOptions;

    /**
     * Last bearing passed in.
     */
    public float bearing;
    public hundredtwelvepuaoz_2 arrowMarker;
    public hundredtwelvepuaoz_2 avatarMarker;
    public hundredtwelveefkcljju_2 accuracyCircle; // circle as accuracy effect

    /**
     * Minimum interval between two accepted location updates.
     */
    public long throttleInterval = 1500L;
    public long lastTime; // timestamp of the last accepted update
    public boolean avatarLoaded = true; // whether avatar is loaded from bitmap
    public boolean visible = true;
    /**
     * Target radius from the last updateAccuracyCircle call, 0 before any; the next change
     * animates from this value.
     */
    public int radius;
    /**
     * Set true by showLocation and false by updateLocation; while true, applyVisibility will not
     * create the accuracy circle.
     */
    public boolean hasLocation = false;
    public Map map;
    /**
     * Cleared by setAccuracyEnabled; updateAccuracyCircle then removes the circle instead of
     * resizing it.
     */
    public boolean accuracyEnabled = true;

    /**
     * Leaves context, map and every options object null, so createMarkers returns at once and
     * updateLocation cannot be used until those fields are assigned.
     */
    public LocationMarker() {
    }

    /**
     * Only builds options; nothing is added to the map until createMarkers, updateLocation or
     * showLocation runs. Both marker options get a bitmap decoded from the overridable icon
     * resource getters, so a subclass changes the icons both here and in updateLocation.
     */
    public LocationMarker(Context context, Map map) {
        this.context = context;
        this.map = map;

        arrowOptions = new hundredtwelveyndbsdkkt();
        Bitmap bitmap = BitmapFactory
                .decodeResource(context.getResources(), getArrowIconRes());
        arrowOptions.hundredtwelvexrdnrzon(hundredtwelvektvli_2.hundredtwelveijfsghx(bitmap));
        arrowOptions.hundredtwelveefkcljju(0.5f, 0.5f);
        arrowOptions.c("location");
        arrowOptions.hundredtwelvegpgggbz(MarkerLevel.of(1));

        avatarOptions = new hundredtwelveyndbsdkkt();
        bitmap = BitmapFactory.decodeResource(context.getResources(), getAvatarIconRes());
        avatarOptions.hundredtwelvexrdnrzon(hundredtwelvektvli_2.hundredtwelveijfsghx(bitmap));
        avatarOptions.hundredtwelveefkcljju(0.5f, 0.5f);
        avatarOptions.c("location");
        avatarOptions.hundredtwelvegpgggbz(MarkerLevel.of(2));

        // The circle options start at 0.0 through hundredtwelvetqcnvdz; the radius actually shown
        // is set later through applyRadius.
        accuracyCircleOptions = new hundredtwelveraynu_2();
        accuracyCircleOptions.hundredtwelveefkcljju(Color.parseColor("#0D7F00FF"));
        accuracyCircleOptions.hundredtwelvefmypuh(1.0f);
        accuracyCircleOptions.hundredtwelveecxzidadq(Color.parseColor("#1A7F00FF"));
        accuracyCircleOptions.hundredtwelvetqcnvdz(0.0);
    }

    /**
     * Overridable; read by the constructor and again by every updateLocation call.
     */
    public int getArrowIconRes() {
        return R.drawable.location_arrow;
    }

    public int getAvatarIconRes() {
        return R.drawable.location_avator;
    }

    /**
     * Does nothing unless both markers exist, so call it after createMarkers; the two listener
     * setters below follow the same rule.
     */
    public void setInfoWindowAdapter(Map.InfoWindowAdapter infoWindowAdapter) {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.hundredtwelverwrxsqx(infoWindowAdapter);
            avatarMarker.hundredtwelverwrxsqx(infoWindowAdapter);
        }
    }

    /**
     * Always two entries, arrow first; either may be null if the markers were not created yet or
     * were removed.
     */
    public ArrayList<hundredtwelvepuaoz_2> getMarkers() {
        ArrayList<hundredtwelvepuaoz_2> markers = new ArrayList<hundredtwelvepuaoz_2>(2);
        markers.add(arrowMarker);
        markers.add(avatarMarker);
        return markers;
    }

    public void setOnClickListener(Map.hundredtwelvehneleqi_2 onMarkerClickListener) {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.d(onMarkerClickListener);
            avatarMarker.d(onMarkerClickListener);
        }
    }

    public void setInfoWindowClickListener(
            Map.hundredtwelvewuehcux_2 infoWindowClickListener) {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.e(infoWindowClickListener);
            avatarMarker.e(infoWindowClickListener);
        }
    }

    /**
     * Creates location marker on map only if it has not been created yet.
     */
    public void createMarkers() {
        if (arrowOptions == null) {
            return;
        }
        // Once the arrow marker exists the method returns here, so the avatar is only added in the
        // same call that adds the arrow.
        if (arrowMarker != null) {
            return;
        }

        // The arrow is added with MAP_LOCATION_TAG, while the avatar below is added without a tag.
        arrowMarker = map.hundredtwelvekybtpt(MAP_LOCATION_TAG, arrowOptions);

        if (avatarOptions == null) {
            return;
        }
        if (avatarMarker != null) {
            return;
        }

        avatarMarker = map.hundredtwelvehneleqi(avatarOptions);
        // Applies the stored visible flag, so a setVisible(false) made before creation still hides
        // the new markers and skips the circle.
        applyVisibility(visible);
    }

    /**
     * Remove the location marker if exists.
     */
    public void removeMarkers() {
        // Each reference is nulled after removal so later createMarkers or updateLocation calls
        // add fresh objects instead of reusing removed ones.
        if (arrowMarker != null) {
            map.L(arrowMarker);
            arrowMarker = null;
        }
        if (avatarMarker != null) {
            map.L(avatarMarker);
            avatarMarker = null;
        }
        if (accuracyCircle != null) {
            map.L(accuracyCircle);
            accuracyCircle = null;
        }
    }

    /**
     * Reloads the avatar bitmap into the avatar marker if it has not been loaded yet.
     */
    public final void loadAvatarBitmap() {
        // avatarLoaded starts true, so this does work only after the flag is set false; it then
        // decodes the avatar icon again, pushes it to the marker and sets the flag so the reload
        // happens once.
        if (avatarLoaded) {
            return;
        }
        if (avatarOptions != null && avatarMarker != null) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    getAvatarIconRes());
            avatarOptions.hundredtwelvexrdnrzon(hundredtwelvektvli_2.hundredtwelveijfsghx(bitmap));
            avatarMarker.hundredtwelvejtgnvu(context, avatarOptions.hundredtwelveyndbsdkkt());
            avatarLoaded = true;
        }
    }

    /**
     * Sets location marker visibility.
     *
     * @param visible
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        // The flag is also kept for createMarkers and updateLocation; hiding removes the accuracy
        // circle, and showing may recreate it.
        applyVisibility(visible);
    }

    /**
     * Sets infoWindow views.
     *
     * @param views
     */
    public void showInfoWindow(View... views) {
        // A new adapter wraps the given views on each call; if either marker is missing the
        // adapter is not attached and nothing is shown.
        Map.InfoWindowAdapter infoWindowAdapter = new ViewsInfoWindowAdapter(views);
        setInfoWindowAdapter(infoWindowAdapter);
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.hundredtwelvejbawpulmt(true);
            arrowMarker.m();
            avatarMarker.hundredtwelvejbawpulmt(true);
            avatarMarker.m();
        }
    }

    /**
     * Returns whether both markers exist and are visible.
     *
     * @return
     */
    public boolean isShowing() {
        if (arrowMarker != null && avatarMarker != null) {
            return arrowMarker.isVisible() && avatarMarker.isVisible();
        }
        return false;
    }

    /**
     * Reverses {@link #showInfoWindow(View...)} on both markers.
     */
    public void hide() {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.hundredtwelveyndbsdkkt();
            arrowMarker.hundredtwelvejbawpulmt(false);
            avatarMarker.hundredtwelveyndbsdkkt();
            avatarMarker.hundredtwelvejbawpulmt(false);
        }
    }

    /**
     * Updates the heading of location marker. Returns false if the arrow options, their position
     * or the arrow marker are missing.
     */
    public boolean updateRotation(float heading) {
        if (arrowOptions == null || arrowOptions.hundredtwelvezxyzeqq() == null
                || arrowMarker == null) {
            return false;
        }
        // The heading is stored in arrowOptions and the marker is then updated from those options,
        // so a later applyArrowOptions carries the same heading.
        arrowOptions.hundredtwelvefdowwdjwc(heading);
        arrowMarker.h(arrowOptions.hundredtwelveradelqh());
        arrowMarker.hundredtwelveiuuypw(arrowOptions.hundredtwelveislkr().hundredtwelvetqcnvdz());
        return true;
    }

    /**
     * Returns this marker; the arguments are not used.
     *
     * @param context
     * @param map
     * @return
     */
    public LocationMarker attach(Context context, Map map) {
        return this;
    }

    /**
     * Shows the error icons at the given position, or removes the markers when it is null.
     *
     * @param latLng
     */
    public void showLocation(LatLng latLng) {
        if (latLng == null) {
            removeMarkers();
            return;
        }
        // hasLocation is set before the toggle check, so even when the toggle ends the method
        // below, applyVisibility will no longer create a circle.
        hasLocation = true;

        IToggle toggle = Apollo.hundredtwelvecyfeocvyw("android_user_location_accuracy_circle");
        // Continues only if the toggle passes hundredtwelveceqkykksf() and its is_show parameter
        // reads "1"; with the default "0", a missing parameter also returns here and leaves the
        // markers unchanged.
        if (!toggle.hundredtwelveceqkykksf()
                || !String.valueOf("1").equals(
                toggle.hundredtwelvektvli().hundredtwelvekahbzuery("is_show", "0"))) {
            return;
        }
        int locationArrowIconRes = R.drawable.location_arrow_error;
        int locationAvatorIconRes = R.drawable.location_avator_error;

        // remove the old accuracy circle
        if (accuracyCircle != null) {
            map.L(accuracyCircle);
            accuracyCircle = null;
        }

        // Options and markers are created on demand, so this works after removeMarkers too; latLng
        // is written only when hundredtwelvezxyzeqq() is null, so an existing value is kept and
        // the new latLng ignored.
        if (arrowOptions == null) {
            arrowOptions = new hundredtwelveyndbsdkkt();
        }
        if (arrowOptions.hundredtwelvezxyzeqq() == null) {
            arrowOptions.hundredtwelverwrxsqx(latLng);
        }
        arrowOptions.hundredtwelvexrdnrzon(hundredtwelvektvli_2.hundredtwelvefsguq(context,
                locationArrowIconRes));
        if (arrowMarker == null) {
            arrowMarker = map.hundredtwelvekybtpt(MAP_LOCATION_TAG, arrowOptions);
        }
        this.applyArrowOptions();

        if (avatarOptions == null) {
            avatarOptions = new hundredtwelveyndbsdkkt();
        }
        if (avatarOptions.hundredtwelvezxyzeqq() == null) {
            avatarOptions.hundredtwelverwrxsqx(latLng);
        }
        avatarOptions.hundredtwelvexrdnrzon(hundredtwelvektvli_2.hundredtwelvefsguq(map.hundredtwelvesglheu(),
                locationAvatorIconRes));
        if (avatarMarker == null) {
            avatarMarker = map.hundredtwelvehneleqi(avatarOptions);
        }
        this.applyAvatarOptions();
    }

    /**
     * Copies the arrow options onto the live marker; needed after any change to arrowOptions,
     * since editing the options alone does not touch a marker already on the map.
     */
    public final void applyArrowOptions() {
        if (arrowMarker != null && arrowOptions != null) {
            arrowMarker.hundredtwelvejtgnvu(context, arrowOptions.hundredtwelveyndbsdkkt());
            arrowMarker.g(arrowOptions.hundredtwelvezxyzeqq());
            arrowMarker.h(arrowOptions.hundredtwelveradelqh());
            arrowMarker.hundredtwelvepsvpefkvu(arrowOptions.hundredtwelveecxzidadq(), arrowOptions.hundredtwelvefmypuh());
            arrowMarker.hundredtwelveulfstd(arrowOptions.hundredtwelveujzouqxbs());
            arrowMarker.hundredtwelveiuuypw(arrowOptions.hundredtwelveislkr().hundredtwelvetqcnvdz());
        }
    }

    /**
     * Unlike the arrow version this checks only the marker, so avatarOptions must already be set.
     */
    public void applyAvatarOptions() {
        if (avatarMarker == null) {
            return;
        }
        avatarMarker.hundredtwelvejtgnvu(context, avatarOptions.hundredtwelveyndbsdkkt());
        avatarMarker.g(avatarOptions.hundredtwelvezxyzeqq());
        avatarMarker.hundredtwelvepsvpefkvu(avatarOptions.hundredtwelveecxzidadq(), avatarOptions.hundredtwelvefmypuh());
        avatarMarker.hundredtwelveulfstd(avatarOptions.hundredtwelveujzouqxbs());
    }

    /***
     * show user position with accuracy
     *
     * @param latLng user position
     * @param accuracy user gps accuracy
     */
    public void updateLocation(final LatLng latLng, float accuracy) {
        // A null position is ignored and leaves markers and circle as they are, whereas
        // showLocation removes them.
        if (latLng == null) {
            return;
        }
        // Clears the error state set by showLocation and restores the normal icons from the
        // getters.
        hasLocation = false;
        int locationArrowIconRes = getArrowIconRes();
        int locationAvatorIconRes = getAvatarIconRes();

        avatarOptions.hundredtwelverwrxsqx(latLng);
        avatarOptions.hundredtwelvexrdnrzon(hundredtwelvektvli_2.hundredtwelvefsguq(context, locationAvatorIconRes));
        arrowOptions.hundredtwelverwrxsqx(latLng);
        arrowOptions.hundredtwelvexrdnrzon(hundredtwelvektvli_2.hundredtwelvefsguq(context, locationArrowIconRes));
        accuracyCircleOptions.hundredtwelvefsguq(latLng);

        // Both checks call the same createMarkers, which adds the arrow first and the avatar only
        // in the call that creates the arrow.
        if (avatarMarker == null) {
            createMarkers();
        }
        if (arrowMarker == null) {
            createMarkers();
        }
        // The circle is created only while visible; when hidden, updateAccuracyCircle below finds
        // it null and does nothing.
        if (accuracyCircle == null && visible) {
            accuracyCircle = map.hundredtwelvektvli(accuracyCircleOptions);
        }
        this.applyArrowOptions();
        this.applyAvatarOptions();
        updateAccuracyCircle(accuracy);
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setHeading(LatLng latLng, float bearing) {
        this.bearing = bearing;
    }

    /**
     * Returns whether a location updating event should be thrown away.
     */
    public final boolean isThrottled() {
        // Example with the 1500 ms interval: lastTime 10000 and now 11000 give a diff of 1000, so
        // the event is dropped and lastTime stays. At 11600 the diff is 1600, so it is accepted
        // and lastTime becomes 11600. lastTime starts at 0, so the first call is accepted, and a
        // zero or negative diff is accepted too.
        long thisTime = System.currentTimeMillis();
        long timeDiff = thisTime - lastTime;
        if (0 < timeDiff && timeDiff < throttleInterval) {
            return true;
        }
        lastTime = thisTime;
        return false;
    }

    // setAccuracyEnabled(false) removes the accuracy circle if there is one.
    public void setAccuracyEnabled(boolean enabled) {
        accuracyEnabled = enabled;
        if (!enabled && accuracyCircle != null && map != null) {
            map.L(accuracyCircle);
            accuracyCircle = null;
        }
    }

    /**
     * Resizes the accuracy circle to the given accuracy, animating between radii, or removes it
     * when the accuracy is below the configured minimum or accuracy is disabled.
     */
    public void updateAccuracyCircle(float accuracy) {
        // Needs a circle created by updateLocation or applyVisibility; otherwise the accuracy is
        // ignored and radius keeps its old value.
        if (accuracyCircle == null) {
            return;
        }
        IToggle fastToggle = Apollo.hundredtwelvecyfeocvyw("android_user_location_accuracy_circle");
        if (!fastToggle.hundredtwelveceqkykksf()
                || !String.valueOf("1").equals(
                fastToggle.hundredtwelvektvli().hundredtwelvekahbzuery("is_show", "0"))) {
            return;
        }
        // The defaults apply when the toggle lacks these parameters. Example with 30 and 400:
        // accuracy 25.7 truncates to 25 and removes the circle, 120.9 gives 120, and 520 is
        // clamped to 400.
        int radiusMin = fastToggle.hundredtwelvektvli().hundredtwelvekahbzuery("radius_min", 30).intValue();
        int radiusMax = fastToggle.hundredtwelvektvli().hundredtwelvekahbzuery("radius_max", 400).intValue();
        int newRadius = (int) accuracy;
        if (newRadius < radiusMin || !accuracyEnabled) {
            if (accuracyCircle != null) {
                map.L(accuracyCircle);
                accuracyCircle = null;
            }
            return;
        } else if (newRadius > radiusMax) {
            newRadius = radiusMax;
        }
        // 半径对比
        if (newRadius == radius || radius == 0) {
            applyRadius(newRadius);
        } else {
            ValueAnimator anim = ValueAnimator.ofInt(radius, newRadius);
            TimeInterpolator linearInterpolator = new LinearInterpolator();
            anim.setInterpolator(linearInterpolator);
            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int val = (Integer) valueAnimator.getAnimatedValue();
                    LocationMarker.this.applyRadius(val);
                }
            });
            anim.setDuration(500);
            anim.start();
        }
        // radius records the target at once, while the animation is still running, so the next
        // update animates from this target rather than from the radius currently drawn.
        radius = newRadius;
    }

    /**
     * Called directly and on every animation frame; the null check matters because the circle can
     * be removed while an animation still runs, and each call also re-applies fields from
     * accuracyCircleOptions.
     */
    public final void applyRadius(int radius) {
        if (accuracyCircle != null && accuracyCircleOptions != null) {
            accuracyCircle.hundredtwelveuftipqrm(radius);
            accuracyCircle.hundredtwelvennvnethgl(accuracyCircleOptions.hundredtwelveraynu());
            accuracyCircle.hundredtwelveraynu(accuracyCircleOptions.hundredtwelveuftipqrm());
            accuracyCircle.hundredtwelvehneleqi(accuracyCircleOptions.hundredtwelvekybtpt());
            accuracyCircle.hundredtwelvekybtpt(accuracyCircleOptions.hundredtwelvecyfeocvyw());

        }
    }

    /**
     * Marker visibility changes only when both markers exist, but the circle is handled
     * regardless: showing creates one unless showLocation set hasLocation, and hiding removes it.
     */
    public final void applyVisibility(boolean visible) {
        if (arrowMarker != null && avatarMarker != null) {
            arrowMarker.setVisible(visible);
            avatarMarker.setVisible(visible);
        }

        if (visible) {
            if (accuracyCircle == null && !hasLocation) {
                accuracyCircle = map.hundredtwelvektvli(accuracyCircleOptions);
            }
        } else {
            if (accuracyCircle != null) {
                map.L(accuracyCircle);
                accuracyCircle = null;
            }
        }
    }

    /**
     * Non-static inner adapter holding the views passed to showInfoWindow.
     */
    public class ViewsInfoWindowAdapter implements Map.InfoWindowAdapter {

        public View[] views;

        public ViewsInfoWindowAdapter(View... views) {
            this.views = views;
        }

        @Override
        public View hundredtwelvekahbzuery(hundredtwelvepuaoz_2 marker, Position position) {
            return null;
        }

        @Override
        public View[] hundredtwelveceqkykksf(hundredtwelvepuaoz_2 marker, Position position) {
            // Examples: views {a, b} gives {b, null}, {a} gives {a, null}, and an empty or null
            // array gives {null, null}; the second slot is always null.
            View firstView = views != null && views.length >= 1 ? views[0] : null;
            // the first slot takes the second view if present, else the first one
            View[] infoViews = new View[]{
                    views != null ? views.length >= 2 ? views[1] : (views.length >= 1 ? views[0]
                            : null) : firstView,
                    null
            };
            return infoViews;
        }
    }
}
