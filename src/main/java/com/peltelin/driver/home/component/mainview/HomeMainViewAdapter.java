package com.peltelin.driver.home.component.mainview;

/**
 * Items of the V1 home list.
 */
public final class HomeMainViewAdapter {

    private HomeMainViewAdapter() {
    }

    public interface Item {
        int getViewType();

        Object getItem();
    }
}
