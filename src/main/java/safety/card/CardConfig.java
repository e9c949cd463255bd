/*
 * Holds the settings for one card verification run, filled through the nested builder and read
 * back through getters. Callers chain builder setters and then call build(), and the constructor
 * copies all ten builder fields into the new object. SafetyEntry.verifyWithCardConfig then reads
 * each getter into a JSON object. Fields left unset keep Java defaults: strings are null, booleans
 * are false, and bizCode and style are 0.
 */
package safety.card;

public class CardConfig {
    public boolean debug;
    public int bizCode;
    public String keeperId;
    public String debugEnv;
    public int style = 0;
    public String token;
    public String cardArray;
    public boolean enableScreenRecord;
    public String cameraPermissionInstructions;
    /**
     * Kept as a boolean here, but verifyWithCardConfig sends it as the string "1" or "0" rather
     * than as a JSON boolean.
     */
    public boolean cameraPermissionBackloaded;

    /**
     * Each setter writes one field and returns this, so calls chain in any order, and a second
     * call to the same setter overwrites the first value. build() does not reset the builder, so
     * it can be reused, and each build() takes its values at that moment.
     */
    public static final class CardConfigBuilder {
        public boolean cameraPermissionBackloaded;
        public boolean debug;
        public String debugEnv;
        public int bizCode;
        public String keeperId;
        public int style = 0;
        public boolean enableScreenRecord;
        public String token;
        public String cardArray;
        public String cameraPermissionInstructions;

        public CardConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CardConfigBuilder setToken(String token) {
            this.token = token;
            return this;
        }

        public CardConfigBuilder setDebugEnv(String debugEnv) {
            this.debugEnv = debugEnv;
            return this;
        }

        public CardConfigBuilder setEnableScreenRecord(boolean enableScreenRecord) {
            this.enableScreenRecord = enableScreenRecord;
            return this;
        }

        public CardConfigBuilder setStyle(int style) {
            this.style = style;
            return this;
        }

        public CardConfigBuilder setCameraPermissionInstructions(String cameraPermissionInstructions) {
            this.cameraPermissionInstructions = cameraPermissionInstructions;
            return this;
        }

        public CardConfigBuilder setCardArray(String cardArray) {
            this.cardArray = cardArray;
            return this;
        }

        /**
         * Makes a new CardConfig on every call. Later setter calls on this builder leave configs
         * that were already built unchanged, because the constructor copies primitives and String
         * references, and Strings cannot change.
         */
        public CardConfig build() {
            return new CardConfig(this);
        }

        public CardConfigBuilder setBizCode(int bizCode) {
            this.bizCode = bizCode;
            return this;
        }

        public CardConfigBuilder setCameraPermissionBackloaded(boolean cameraPermissionBackloaded) {
            this.cameraPermissionBackloaded = cameraPermissionBackloaded;
            return this;
        }

        public CardConfigBuilder setKeeperId(String keeperId) {
            this.keeperId = keeperId;
            return this;
        }
    }

    public boolean isEnableScreenRecord() {
        return enableScreenRecord;
    }

    public String getCardArray() {
        return cardArray;
    }

    public int getStyle() {
        return style;
    }

    public String getKeeperId() {
        return keeperId;
    }

    public String getDebugEnv() {
        return debugEnv;
    }

    public String getCameraPermissionInstructions() {
        return cameraPermissionInstructions;
    }

    public int getBizCode() {
        return bizCode;
    }

    public boolean isCameraPermissionBackloaded() {
        return cameraPermissionBackloaded;
    }

    public String getToken() {
        return token;
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * Copies every builder field one to one. A new setting needs a field here, a builder field and
     * setter, a line in this constructor and a key in SafetyEntry.verifyWithCardConfig; without
     * the copy line, the config keeps the field's default.
     */
    public CardConfig(CardConfigBuilder cardConfigBuilder) {
        this.bizCode = cardConfigBuilder.bizCode;
        this.debug = cardConfigBuilder.debug;
        this.debugEnv = cardConfigBuilder.debugEnv;
        this.token = cardConfigBuilder.token;
        this.keeperId = cardConfigBuilder.keeperId;
        this.cardArray = cardConfigBuilder.cardArray;
        this.enableScreenRecord = cardConfigBuilder.enableScreenRecord;
        this.cameraPermissionBackloaded = cardConfigBuilder.cameraPermissionBackloaded;
        this.style = cardConfigBuilder.style;
        this.cameraPermissionInstructions = cardConfigBuilder.cameraPermissionInstructions;
    }
}
