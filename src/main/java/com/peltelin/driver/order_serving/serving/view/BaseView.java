/*
 * Contract for a view that is handed its presenter of type T.
 */
package com.peltelin.driver.order_serving.serving.view;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
