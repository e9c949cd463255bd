package com.peltelin.driver.order_serving.serving.component.recommendpsg;

import android.content.Context;
import android.view.ViewGroup;

import com.didi.sdk.business.view.base.BaseComponent;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.presenter.RecommendPsgCardPresenter;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.IRecommendPsgCardView;
import com.peltelin.driver.order_serving.serving.component.recommendpsg.view.RecommendPsgCardView;

/** The recommended-passenger card; the host shows and hides it. */
public class RecommendPsgCardComponent extends BaseComponent<IRecommendPsgCardView, RecommendPsgCardPresenter> {

    public interface VisibleController {
        void show();

        void hide();

        boolean isVisible();
    }

    public final VisibleController visibleController;
    private IRecommendPsgCardView createdView;

    public RecommendPsgCardComponent(VisibleController visibleController) {
        this.visibleController = visibleController;
    }

    @Override
    public void init(Context context, ViewGroup container, String tag) {
        // The presenter binds itself to its view when built, so the view is made first.
        createdView = new RecommendPsgCardView(context);
        super.init(context, container, tag);
    }

    @Override
    protected IRecommendPsgCardView onCreateView(Context context, ViewGroup container) {
        return createdView;
    }

    @Override
    protected RecommendPsgCardPresenter onCreatePresenter(Context context) {
        return new RecommendPsgCardPresenter(context, createdView);
    }
}
