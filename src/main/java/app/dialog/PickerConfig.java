/*
 * Holds mutable picker display settings as public fields with matching getters and setters. No
 * setter validates its input, so zero, negative or null values are stored as given. Most numeric
 * fields start at zero, but columnCount starts at 2, the toast vertical offset at -1 and the time
 * picker mode at Normal. Two nested holders group related values: ToastConfig, which callers build
 * and attach, and WheelOffsets, one of which the constructor creates.
 */
package app.dialog;

import com.didi.sdk.util.DataEntity;
import com.didi.sdk.view.TimePickerMode;

public class PickerConfig {

    /**
     * Stays zero until set; PickerManager.setContext overwrites it with a value read from a color
     * resource.
     */
    public int highlightColor = 0;

    /**
     * Stays zero until set; PickerManager.setContext fills it from a color resource, the same way
     * as highlightColor.
     */
    public int textColor = 0;

    public int visibleItemCount = 0;

    public int marginStart = 0;

    public int marginEnd = 0;

    public int itemHeight = 0;

    public int titleSize = 0;

    /**
     * Static nested, so it can be created without a PickerConfig instance; the enclosing config
     * holds none until setToastConfig is called.
     */
    public static class ToastConfig {
        public DataEntity dataEntity;
        public int toastBackground;
        /**
         * Starts at -1, unlike toastBackground and dataEntity, which keep Java's defaults of 0 and
         * null.
         */
        public int toastYoffset = -1;

        public void setToastBackground(int background) {
            this.toastBackground = background;
        }

        public void setToastYoffset(int yoffset) {
            this.toastYoffset = yoffset;
        }

        /**
         * @param data is Instance of {@link DataEntity}
         */
        public void setDataEntity(DataEntity data) {
            this.dataEntity = data;
        }

        /**
         * @return {@link DataEntity}
         */
        public DataEntity getDataEntity() {
            return this.dataEntity;
        }

        public int getToastBackground() {
            return toastBackground;
        }

        public int getToastYoffset() {
            return toastYoffset;
        }
    }

    /**
     * Null after construction because the constructor does not create one, so getToastConfig
     * returns null until a config is attached.
     */
    public ToastConfig toastConfig;

    /**
     * Non-static inner class, so code outside PickerConfig needs an enclosing instance, as in
     * config.new WheelOffsets(), to create one.
     */
    public class WheelOffsets {
        /**
         * Has no initializer but still starts at 0, the Java default for int, matching the other
         * two offsets.
         */
        public int startOffset;
        public int endOffset = 0;
        public int spacing = 0;

        /**
         * the start offset, default: 0;
         */
        public void setStartOffset(int offSet) {
            startOffset = offSet;
        }

        /**
         * the end offset, default: 0;
         */
        public void setEndOffset(int offSet) {
            endOffset = offSet;
        }

        /**
         * the spacing value, default: 0;
         */
        public void setSpacing(int spacing) {
            this.spacing = spacing;
        }

        public int getStartOffset() {
            return startOffset;
        }

        public int getEndOffset() {
            return endOffset;
        }

        public int getSpacing() {
            return spacing;
        }
    }

    /**
     * Non-null after construction and stays so unless setWheelOffsets is given null.
     */
    public WheelOffsets wheelOffsets;

    /**
     * Starts at 2, the only nonzero numeric default among the outer class fields.
     */
    public int columnCount = 2;

    public int gravity = 0;

    public TimePickerMode timePickerMode = TimePickerMode.Normal;

    /**
     * Creates the WheelOffsets holder eagerly, so getWheelOffsets can be used at once, while
     * toastConfig is left unset.
     */
    public PickerConfig() {
        wheelOffsets = new WheelOffsets();
    }

    public int getTitleSize() {
        return titleSize;
    }

    public int getTextColor(){
        return textColor;
    }

    public void setItemHeight(int height) {
        itemHeight = height;
    }

    public void setMarginStart(int start) {
        marginStart = start;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int count) {
        columnCount = count;
    }

    /**
     * Replaces the whole holder rather than copying its values, so offsets set on the previous
     * holder stop applying.
     */
    public void setWheelOffsets(WheelOffsets offset) {
        wheelOffsets = offset;
    }

    /**
     * @return marginStart value;
     */
    public int getMarginStart() {
        return marginStart;
    }


    /**
     * @return the visibleItemCount value
     */
    public int getVisibleItemCount() {
        return visibleItemCount;
    }

    /**
     * @return the toast config
     */
    public ToastConfig getToastConfig() {
        return toastConfig;
    }

    /**
     * @return marginEnd value
     */
    public int getMarginEnd() {
        return marginEnd;
    }


    /**
     * @return the itemHeight value
     */
    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * @return the gravity value
     */
    public int getGravity() {
        return gravity;
    }

    /**
     * @param size title size
     */
    public void setTitleSize(int size) {
        titleSize = size;
    }

    /**
     * @param color highlight color
     */
    public void setHighlightColor(int color) {
        highlightColor =  color;
    }

    public int getHighlightColor(){
        return highlightColor;
    }

    /**
     * @param gravityVal the value of gravity option
     */
    public void setGravity(int gravityVal) {
        gravity = gravityVal;
    }

    /**
     * @param mode the time picker mode
     */
    public void setTimePickerMode(TimePickerMode mode) {
        timePickerMode = mode;
    }

    public TimePickerMode getTimePickerMode() {
        return timePickerMode;
    }

    /**
     * @param margin marginEnd value
     */
    public void setMarginEnd(int margin) {
        marginEnd = margin;
    }

    public WheelOffsets getWheelOffsets() {
        return wheelOffsets;
    }

    /**
     * @param count visible item count
     */
    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
    }

    /**
     * @param color text color value
     */
    public void setTextColor(int color) {
        textColor = color;
    }

    /**
     * @param config {@link ToastConfig}
     */
    public void setToastConfig(ToastConfig config) {
        // Stores the caller's reference, so later changes made through that same ToastConfig are
        // seen by getToastConfig.
        toastConfig = config;
    }

}
