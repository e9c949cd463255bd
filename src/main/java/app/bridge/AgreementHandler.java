/*
 * Runs a user-agreement check: checkAgreement looks up the current activity, fails at once if it
 * is unusable, and otherwise signs directly when param.agreed is set or first shows
 * AgreementDialog. Signing goes through a SignAgreementViewModel scoped to that activity, and its
 * result becomes onAgreed or onFailed on the caller's Callback. The dialog path also reports
 * onDialogShown and onRefused and opens the link URLs.
 */
package app.bridge;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.sdk.business.api.AgreementApi;
import com.didi.sdk.business.api.ContextProvider;
import com.didi.sdk.business.api.PageNameProvider;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.tools.utils.ActivityChecks;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.app.providerdelegate.viewmodel.SignAgreementViewModel;
import com.peltelin.driver.ui.AgreementDialog;
import com.peltelin.driver.ui.AgreementLinkListener;

import kotlin.Unit;
import spi.ServiceProvider;

@ServiceProvider(AgreementApi.class)
public class AgreementHandler implements AgreementApi {

    @Override
    public void checkAgreement(@NonNull Protocol param, @NonNull Callback listener) {
        // The current activity must be a FragmentActivity, because the cast throws otherwise and
        // the ViewModel below needs it as owner.
        FragmentActivity activity = (FragmentActivity) ContextProvider.getInstance().getCurrentActivity();
        if (ActivityChecks.isInvalid(activity)) {
            listener.onFailed();
            return;
        }

        if (!param.agreed) {
            showAgreementDialog(activity, param, listener);
            return;
        }

        // 启动协议签署
        new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(SignAgreementViewModel.class)
            .signAgreement(param.scene, param.docId, (hasSigned) -> {
                if (hasSigned) {
                    listener.onAgreed();
                } else {
                    listener.onFailed();
                }
                return Unit.INSTANCE;
            });
    }


    public final void showAgreementDialog(FragmentActivity activity, @NonNull Protocol param, @NonNull Callback listener) {
        AgreementDialog dialog = new AgreementDialog(activity);
        AgreementDialog.Content data = new AgreementDialog.Content();
        data.title = param.title;
        data.content = param.content;
        data.linkText = param.linkText;
        data.privacyLinkText = param.privacyLinkText;
        data.agreeBtnText = param.agreeButton;
        data.disagreeBtnText = param.refuseButton;
        dialog.setContent(data);
        dialog.setLinkListener(new AgreementLinkListener() {
            @Override
            public void onLinkClick() {
                // An empty link URL makes the click do nothing.
                if (!TextUtil.isEmpty(param.linkUrl)) {
                    PageNameProvider.getInstance().openUrl(activity, param.linkUrl);
                }
            }

            @Override
            public void onPrivacyLinkClick() {
                if (!TextUtil.isEmpty(param.privacyLinkUrl)) {
                    PageNameProvider.getInstance().openUrl(activity, param.privacyLinkUrl);
                }
            }
        });
        dialog.setButtonListener(new KfDialog.ButtonListener() {
            @Override
            public void cancel() {
                // Refusing always closes the dialog before the listener is told.
                dialog.dismiss();
                listener.onRefused();
            }

            @Override
            public void onConfirm() {
                new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory()).get(SignAgreementViewModel.class)
                    .signAgreement(param.scene, param.docId, (hasSigned) -> {
                        if (hasSigned) {
                            dialog.dismiss();
                            listener.onAgreed();
                        } else {
                            // On failure the dialog stays open, so the user can press agree again;
                            // only success dismisses it.
                            listener.onFailed();
                        }
                        return Unit.INSTANCE;
                    });
            }
        });
        dialog.show();
        // onDialogShown fires right after show(), before any button result.
        listener.onDialogShown();
    }
}
