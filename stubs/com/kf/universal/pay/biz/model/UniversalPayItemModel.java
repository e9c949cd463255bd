// Stand-in for the kf pay SDK's pay method row model.
package com.kf.universal.pay.biz.model;

public class UniversalPayItemModel {
    public int id;
    public String name;
    public String iconUrl;
    public boolean isSelected;
}
