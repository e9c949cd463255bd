// Stand-in for the kf pay SDK's pay page intents (what a row of the pay page asks the page to do).
package com.kf.universal.pay.onecar.manager.impl;

public abstract class UniversalMainPayIntent {

    /** Open the deduction page at url. */
    public static final class DeductionClick extends UniversalMainPayIntent {
        public final String url;

        public DeductionClick(String url) {
            this.url = url;
        }
    }

    /** Use the times card with this id ("" = none). */
    public static final class TimesCardID extends UniversalMainPayIntent {
        public final String id;

        public TimesCardID(String id) {
            this.id = id;
        }
    }

    public static final class AddChannelID extends UniversalMainPayIntent {
        public final int channelId;

        public AddChannelID(int channelId) {
            this.channelId = channelId;
        }
    }

    public static final class RemoveChannelID extends UniversalMainPayIntent {
        public final int channelId;

        public RemoveChannelID(int channelId) {
            this.channelId = channelId;
        }
    }

    /** A deduction checkbox was tapped: its channel and the new selection. */
    public static final class CheckBoxClick extends UniversalMainPayIntent {
        public final Integer channelId;
        public final boolean select;

        public CheckBoxClick(Integer channelId, boolean select) {
            this.channelId = channelId;
            this.select = select;
        }
    }
}
