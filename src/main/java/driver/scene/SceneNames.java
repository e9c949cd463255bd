/*
 * String names for each business scene.
 */
package driver.scene;

/**
 * 业务场景名.
 */
public final class SceneNames {

    public final static String PLAY_ORDER = "PlayOrderScene";

    public final static String PICK_UP = "PickUpScene";

    public final static String HH_SFC_TRAVEL_DETAIL = "HHSfcTravelDetail";

    public final static String WAIT = "WaitScene";

    public final static String SELF_NAV = "SelfNavScene";

    public final static String CAR_POOL_WAIT = "CarPoolWaitScene";

    public final static String CAR_POOL_TRIP = "CarPoolTripScene";

    public final static String SEND_OFF = "SendOffScene";

    public final static String PROSPECT_ORDER_TRIP = "ProspectTripScene";

    /**
     * SceneFactory has no scene classes for these two; it reaches their presenters through
     * WaitScene and SendOffScene order types.
     */
    public final static String PROSPECT_ORDER_WAIT = "ProspectWaitScene";

    public final static String SEND_OFF_EX_ORDER = "SendOffExScene";
}
