package com.peltelin.driver.order_serving.serving.component.recommendpsg.model;

/** What the recommended-passenger popup shows. */
public class RecommendPsgPopupViewBean {
    public String title;
    public String content;

    public RecommendPsgPopupViewBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
