package com.peltelin.driver.order_serving.serving.component.recommendpsg.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltelin.driver.order_serving.serving.component.recommendpsg.model.RecommendPsgPopupViewBean;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter;

/** The recommended-passenger card; its popup is a plain dialog with the title and text. */
public class RecommendPsgCardView implements IRecommendPsgCardView {
    public final TextView root;
    public RecommendPsgCardPresenter presenter;

    public RecommendPsgCardView(Context context) {
        root = new TextView(context);
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void bindPresenter(RecommendPsgCardPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showRecommendPopup(Context context, RecommendPsgPopupViewBean info) {
        if (context == null || info == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle(info.title)
                .setMessage(info.content)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
