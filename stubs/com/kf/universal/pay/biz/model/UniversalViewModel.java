// Stand-in for the kf pay SDK's view model helper: verify channels as pay method rows, the given
// channel selected.
package com.kf.universal.pay.biz.model;

import com.kf.universal.auth.api.verify.bean.VerifyBean;

import java.util.ArrayList;
import java.util.List;

public final class UniversalViewModel {
    private UniversalViewModel() {
    }

    /** One row of the fee summary: a fee or a deduction (channel, link or checkbox, status). */
    public static class TotalFeeItem {
        public String name;
        public String value;
        public Integer channelId;
        public String deductionURL;
        public int status;
        public String couponId;
        public String deductionId;
        public boolean isShowDeductionCheckbox;
        public int deductionStatus;
        public String iconUrl;
        public String tagIcon;
        public boolean curSelect;
    }

    public static List<UniversalPayItemModel> buildPayItemModels(List<VerifyBean.ChannelBean> channels, int selectedChannel) {
        List<UniversalPayItemModel> items = new ArrayList<>();
        if (channels == null) {
            return items;
        }
        for (VerifyBean.ChannelBean c : channels) {
            UniversalPayItemModel m = new UniversalPayItemModel();
            m.id = c.channelID;
            m.name = c.channelName;
            m.iconUrl = c.icon;
            m.isSelected = c.channelID == selectedChannel;
            items.add(m);
        }
        return items;
    }
}
