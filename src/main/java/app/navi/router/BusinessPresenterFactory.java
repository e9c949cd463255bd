/*
 * Supplies a new presenter for a scene when a dispatcher holds none for its id; a null result
 * means nothing is started.
 */
package app.navi.router;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.BusinessData;

import presenter.BusinessPresenter;

/**
 * BusinessPresenter工厂接口
 * 用于当有新的业务开启时从这里获取新的业务对象
 */
public interface BusinessPresenterFactory {
    public BusinessPresenter createPresenter(Context context, BusinessData data);
}
