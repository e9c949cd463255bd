/*
 * Holds four independent UI-style flags with defaults selected false and visible, enabled and
 * required true. They can be set directly, through the static setters, or through FlagsBuilder,
 * which applies each with* call to a single Flags instance it creates up front.
 */
package app.io;

/**
 * 选中、可见、可用、必填状态标识
 * @Deprecated 不再使用
 */
@Deprecated
public class Flags {
    public boolean selected = false;
    public boolean visible = true;
    public boolean enabled = true;
    public boolean required = true;

    /**
     * 链式调用
     */
    public static class FlagsBuilder {
        /**
         * getFlags returns this same instance, so with* calls made after it still change the
         * returned object.
         */
        public Flags flags;
        public FlagsBuilder() {
            flags = new Flags();
        }
        public Flags getFlags() {
            return flags;
        }
        /**
         * Each with* call returns the builder for chaining: new
         * FlagsBuilder().withVisible(false).getFlags() gives selected false, visible false,
         * enabled true, required true.
         */
        public FlagsBuilder withSelected(boolean isSelected) {
            Flags.setSelected(flags, isSelected);
            return this;

        }

        public FlagsBuilder withVisible(boolean isVisible) {
            Flags.setVisible(flags, isVisible);
            return this;
        }

        public FlagsBuilder withEnabled(boolean isEnabled) {
            Flags.setEnabled(flags, isEnabled);
            return this;
        }

        public FlagsBuilder withRequired(boolean isRequired) {
            Flags.setRequired(flags, isRequired);
            return this;
        }
    }

    /**
     * Each static setter writes one field and returns the value it was given, not the previous
     * one.
     */
    public static boolean setSelected(Flags flags, boolean isSelected) {
        flags.selected = isSelected;
        return isSelected;
    }

    public static boolean setRequired(Flags flags, boolean isRequired) {
        flags.required = isRequired;
        return isRequired;
    }

    public static boolean setVisible(Flags flags, boolean isVisible) {
        flags.visible = isVisible;
        return isVisible;
    }

    public static boolean setEnabled(Flags flags, boolean isEnabled) {
        flags.enabled = isEnabled;
        return isEnabled;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }
}
