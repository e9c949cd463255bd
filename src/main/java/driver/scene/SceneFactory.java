/*
 * Builds the presenter for a map scene: each call logs the current order, records action "5", then
 * checks the scene's runtime type in a fixed chain and pairs a new presenter with a new view built
 * on the shared driver callback. orderId and orderStage are plain fields read at call time, so
 * setOrderId and setOrderStage must run before createPresenter for a new presenter to see them.
 * Send-off and wait scenes branch further on their order type. An unmatched scene, or a wait scene
 * with an unhandled order type, yields null.
 */
package driver.scene;

import android.content.Context;

import com.didichuxing.map.maprouter.sdk.base.HhSfcTravelDetailScene;
import com.didichuxing.map.maprouter.sdk.base.SendOffScene;
import com.didichuxing.map.maprouter.sdk.base.OrderTypeScene;
import com.didichuxing.map.maprouter.sdk.base.CarPoolWaitScene;
import com.didichuxing.map.maprouter.sdk.base.ProspectTripScene;
import com.didichuxing.map.maprouter.sdk.base.Scene;
import com.didichuxing.map.maprouter.sdk.base.PlayOrderScene;
import com.didichuxing.map.maprouter.sdk.base.SelfNavScene;
import com.didichuxing.map.maprouter.sdk.base.CarPoolTripScene;
import com.didichuxing.map.maprouter.sdk.base.PickUpScene;
import com.didichuxing.map.maprouter.sdk.base.WaitScene;
import com.didi.nav.sdk.DriverNavigation;

import business.BusinessPresenter;
import app.navi.router.BusinessPresenterFactory;
import app.navi3.NaviLog;
import app.navigation.ui.SendOffPresenter;
import app.navigation.ui.SendOffView;
import prospectwait.ProspectWaitPresenter;
import prospectwait.ProspectWaitView;
import waiting.WaitPresenter;
import waiting.WaitView;
import recorder.ActionRecorder;
import playorder.PlayOrderPresenter;
import playorder.PlayOrderSceneView;
import pickup.PickUpPresenter;
import pickup.PickUpSceneView;
import sfctravel.HhSfcTravelPresenter;
import sfctravel.HhSfcTravelView;
import carpoolwait.CarPoolWaitPresenter;
import carpoolwait.CarPoolWaitView;
import carpooltrip.CarPoolTripPresenter;
import carpooltrip.CarPoolTripView;
import prospecttrip.ProspectTripPresenter;
import prospecttrip.ProspectTripView;
import selfnav.SelfNavPresenter;
import selfnav.SelfNavView;
import sendoffex.SendOffExPresenter;
import sendoffex.SendOffExView;

public class SceneFactory implements BusinessPresenterFactory {

    public static final String LOG_TAG = "DriverBusinessFactory ";

    /**
     * Starts empty and stage starts at 0 until the setters are called; presenters built earlier
     * keep the values they got.
     */
    public String orderId = "";
    public int orderStage;
    /**
     * Shared by every view built here and queried for map margins and best-view data on each call.
     */
    public DriverNavigation.DriverCallback driverCallback;

    public SceneFactory(DriverNavigation.DriverCallback driverCallback) {
        this.driverCallback = driverCallback;
    }

    @Override
    public BusinessPresenter createPresenter(Context context, Scene scene) {
        NaviLog.logInfo(LOG_TAG, "makePresenter orderId:" + orderId + ", orderStage:" + orderStage);
        ActionRecorder.getInstance().record("5");

        // The instanceof chain is checked top to bottom and the first match wins, so a type that
        // extends another scene class would go to whichever branch comes first.
        if (scene instanceof PlayOrderScene) {
            // Margins are read from the callback on each call, so the presenter gets the values
            // current at creation.
            return new PlayOrderPresenter(new PlayOrderSceneView(driverCallback), orderId, orderStage, driverCallback.getPlayOrderMapBottomMargin(), driverCallback.getPlayOrderMapLeftMargin(), driverCallback.getPlayOrderMapRightMargin());
        } else if (scene instanceof PickUpScene) {
            return new PickUpPresenter(new PickUpSceneView(driverCallback), orderId, orderStage, driverCallback.getPlayOrderMapBottomMargin(), driverCallback.getPlayOrderMapLeftMargin(), driverCallback.getPlayOrderMapRightMargin());
        } else if (scene instanceof HhSfcTravelDetailScene) {
            return new HhSfcTravelPresenter(new HhSfcTravelView(driverCallback), orderId, orderStage, driverCallback.getSfcTravelDetailBestView());
        } else if (scene instanceof CarPoolTripScene) {
            // Both car-pool scenes tag the recorder with scene type 1 and the prospect trip with
            // 2; the other branches leave the type unchanged.
            ActionRecorder.getInstance().setSceneType(1);
            return new CarPoolTripPresenter(new CarPoolTripView(driverCallback), orderId, orderStage);
        } else if (scene instanceof CarPoolWaitScene) {
            ActionRecorder.getInstance().setSceneType(1);
            return new CarPoolWaitPresenter(new CarPoolWaitView(driverCallback), orderId, orderStage);
        } else if (scene instanceof ProspectTripScene) {
            ActionRecorder.getInstance().setSceneType(2);
            return new ProspectTripPresenter(new ProspectTripView(driverCallback), orderId, orderStage);
        } else if (scene instanceof SendOffScene) {
            // The cast compiles because SendOffScene is an OrderTypeScene. Order type 1 gives the
            // standard send-off presenter, 0 the extended one with view variant 0, and every other
            // value variant 1.
            OrderTypeScene sendOffScene = (SendOffScene) scene;
            if (sendOffScene.getOrderType() == 1) {
                return new SendOffPresenter(new SendOffView(driverCallback), orderId, orderStage);
            } else if (sendOffScene.getOrderType() == 0) {
                return new SendOffExPresenter(new SendOffExView(driverCallback, 0), orderId, orderStage);
            } else {
                return new SendOffExPresenter(new SendOffExView(driverCallback, 1), orderId, orderStage);
            }
        } else if (scene instanceof SelfNavScene) {
            return new SelfNavPresenter(new SelfNavView(driverCallback), orderId);
        } else if (scene instanceof WaitScene) {
            // Unlike send-off, only types 1, 0 and 2 are handled: 1 gives the plain wait
            // presenter, 0 and 2 the prospect wait presenter with view variants 0 and 1; any other
            // type falls through to the final null.
            OrderTypeScene waitScene = (WaitScene) scene;
            if (waitScene.getOrderType() == 1) {
                return new WaitPresenter(new WaitView(driverCallback), orderId, orderStage);
            } else if (waitScene.getOrderType() == 0) {
                return new ProspectWaitPresenter(new ProspectWaitView(driverCallback, 0), orderId, orderStage);
            } else if (waitScene.getOrderType() == 2) {
                return new ProspectWaitPresenter(new ProspectWaitView(driverCallback, 1), orderId, orderStage);
            }
        } else if (scene instanceof com.didichuxing.map.maprouter.sdk.base.CruiseScene) {
            return new com.didi.nav.sdk.driver.staticorder.cruise.CruisePresenter(new com.didi.nav.sdk.driver.staticorder.cruise.CruiseView(driverCallback), orderId, orderStage);
        }
        // Callers must handle null, which comes back for any scene type not listed above.
        return null;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStage(int orderStage) {
        this.orderStage = orderStage;
    }
}
