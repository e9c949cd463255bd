package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;

/** The destination-change card: the request's text, the seconds left, accept and refuse. */
public class ModifyDestinationCardView implements IModifyDestinationCardView {
    public final LinearLayout root;
    public final TextView requestText;
    public final TextView countdownText;
    public final Button acceptButton;
    public final Button rejectButton;

    public ModifyDestinationCardView(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        requestText = new TextView(context);
        countdownText = new TextView(context);
        acceptButton = new Button(context);
        acceptButton.setText(android.R.string.ok);
        rejectButton = new Button(context);
        rejectButton.setText(android.R.string.cancel);
        root.addView(requestText);
        root.addView(countdownText);
        root.addView(acceptButton);
        root.addView(rejectButton);
    }

    void bindPresenter(final ModifyDestinationPresenter presenter) {
        acceptButton.setOnClickListener(v -> presenter.acceptModify());
        rejectButton.setOnClickListener(v -> presenter.rejectModify());
    }

    @Override
    public View getView() {
        return root;
    }

    @Override
    public void showRequest(RequestModifyDestinationModel model) {
        requestText.setText(model == null ? null : model.tts);
    }

    @Override
    public void updateCountdown(int seconds) {
        countdownText.setText(String.valueOf(seconds));
    }

    @Override
    public void onReplyStart() {
        acceptButton.setEnabled(false);
        rejectButton.setEnabled(false);
    }

    @Override
    public void onReplyEnd() {
        acceptButton.setEnabled(true);
        rejectButton.setEnabled(true);
    }
}
