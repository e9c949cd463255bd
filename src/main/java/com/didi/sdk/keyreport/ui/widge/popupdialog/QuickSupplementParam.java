/*
 * A serializable bundle of inputs for a supplement popup. It carries the report items to show, the
 * page, app, language and extra parameters, a night-mode flag, the dialog title text, and the user
 * and order identifiers. It also holds a callback that reports which item was picked and when the
 * popup closed. Fields are public and set directly; only the listener goes through a getter and
 * setter.
 */
package com.didi.sdk.keyreport.ui.widge.popupdialog;

import com.didi.sdk.keyreport.apolloparameter.ItemShowInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class QuickSupplementParam implements Serializable {
    //上报点列表
    public ArrayList<ItemShowInfo.EventItemInfo> report_list = new ArrayList<>();
    

    /**
     * Callback target for the popup, read and written only through the accessor pair below.
     */
    private SubPopSelectedListener subPopSelectedListener;

    public SubPopSelectedListener getSubPopSelectedListener() {
        return subPopSelectedListener;
    }

    public void setSubPopSelectedListener(QuickSupplementParam.SubPopSelectedListener subPopSelectedListener) {
        this.subPopSelectedListener = subPopSelectedListener;
    }

    
    public String currentPageId;
    public String appId;
    public String lang;
    public String extendParam;

    public boolean isNightMode = false;

    public String mDialogTitilValue;


    /// key parameter:
    public boolean isDriverClient;
    //乘客/司机iD
    public String userId;
    //订单id
    public String orderId;

    /**
     * Prints every field in declaration order, including the listener's and the list's own string
     * forms; null strings print as null.
     */
    @Override
    public String toString() {
        return "QuickSupplementParam{" +
                "report_list=" + report_list +
                ", subPopSelectedListener=" + subPopSelectedListener +
                ", currentPageId='" + currentPageId + '\'' +
                ", appId='" + appId + '\'' +
                ", lang='" + lang + '\'' +
                ", extendParam='" + extendParam + '\'' +
                ", isNightMode=" + isNightMode +
                ", mDialogTitilValue='" + mDialogTitilValue + '\'' +
                ", isDriverClient='" + isDriverClient + '\'' +
                ", userId='" + userId + '\'' +
                ", orderId='" + orderId + '\'' +
                '}';
    }

    /**
     * Two callbacks: onItemSelected receives a position together with the matching item, and
     * onDismissed takes no arguments.
     */
    public interface SubPopSelectedListener {
        void onItemSelected(int pos, ItemShowInfo.EventItemInfo selItem);
        void onDismissed();
    }

}
