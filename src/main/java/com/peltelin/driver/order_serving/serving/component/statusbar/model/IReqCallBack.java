package com.peltelin.driver.order_serving.serving.component.statusbar.model;

/** Told the result of a serving-page request. */
public interface IReqCallBack<T> {
    void success(T data);

    void failed();
}
