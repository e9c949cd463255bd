package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.didi.sdk.business.view.base.IPresenter;

/** The destination-change card with its presenter; the host shows and hides it. */
public class ModifyDestinationCardComponent
        extends BaseComponent<IModifyDestinationCardView, IPresenter<IModifyDestinationCardView>> {

    /** Shows or hides the card in the host's card area. */
    public interface VisibleController {
        void show();

        void hide();
    }

    public final VisibleController visibleController;

    public ModifyDestinationCardComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }

    @Override
    protected IModifyDestinationCardView onCreateView(Context context, ViewGroup container) {
        return new ModifyDestinationCardView(context);
    }

    @Override
    protected IPresenter<IModifyDestinationCardView> onCreatePresenter(Context context) {
        return new ModifyDestinationPresenter(context, visibleController);
    }

    @Override
    protected void bind(IModifyDestinationCardView view, IPresenter<IModifyDestinationCardView> presenter) {
        if (view instanceof ModifyDestinationCardView) {
            ((ModifyDestinationCardView) view).bindPresenter((ModifyDestinationPresenter) presenter);
        }
    }
}
