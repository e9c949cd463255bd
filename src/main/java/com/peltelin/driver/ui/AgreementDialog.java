package com.peltelin.driver.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.didi.sdk.business.view.dialog.KfDialog;
import com.peltelin.driver.R;

/**
 * The agreement dialog: title, text, a protocol link and a privacy link, agree and disagree.
 * It cannot be cancelled by back or outside taps; the buttons go to the ButtonListener, which
 * decides when to dismiss.
 */
public class AgreementDialog {

    /** What the dialog shows. */
    public static class Content {
        public String title;
        public String content;
        public String linkText;
        public String privacyLinkText;
        public String agreeBtnText;
        public String disagreeBtnText;
    }

    public final Dialog dialog;
    public AgreementLinkListener linkListener;
    public KfDialog.ButtonListener buttonListener;

    public AgreementDialog(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.hh_dialog_agreement);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.agreement_link).setOnClickListener(v -> {
            if (linkListener != null) {
                linkListener.onLinkClick();
            }
        });
        dialog.findViewById(R.id.agreement_privacy_link).setOnClickListener(v -> {
            if (linkListener != null) {
                linkListener.onPrivacyLinkClick();
            }
        });
        dialog.findViewById(R.id.agreement_agree).setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.onConfirm();
            }
        });
        dialog.findViewById(R.id.agreement_disagree).setOnClickListener(v -> {
            if (buttonListener != null) {
                buttonListener.cancel();
            }
        });
    }

    public void setContent(Content data) {
        setText(R.id.agreement_title, data.title);
        setText(R.id.agreement_content, data.content);
        setText(R.id.agreement_link, data.linkText);
        setText(R.id.agreement_privacy_link, data.privacyLinkText);
        setText(R.id.agreement_agree, data.agreeBtnText);
        setText(R.id.agreement_disagree, data.disagreeBtnText);
    }

    private void setText(int id, String text) {
        TextView view = dialog.findViewById(id);
        view.setText(text);
        // An empty link or title is not shown; the buttons always are.
        if (!(view instanceof Button)) {
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
    }

    public void setLinkListener(AgreementLinkListener listener) {
        this.linkListener = listener;
    }

    public void setButtonListener(KfDialog.ButtonListener listener) {
        this.buttonListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
