/*
 * Declares the permission checks that every navigation state answers and the ids of the seven
 * states, which the manager uses both as array indexes and in its is...State tests.
 */
package base;

public interface NavState {
    int STATE_NORMAL = 0;
    int STATE_BIGVIEW = 0x01;
    int STATE_MJO = 0x02;
    int STATE_VOICE_ASSIST = 0x03;
    int STATE_POI_SELECT = 0x04;
    /**
     * The manager counts this id as both a POI-selection state and an assist state.
     */
    int STATE_POI_SELECT_AND_ASSIST = 0x05;
    /**
     * Highest id, so changeState accepts only 0 to 6.
     */
    int STATE_NAV_END = 6;

    /**
     * 是否允许弹出事件上报窗口
     */
    boolean allowShowEventReportWindow(boolean isAuto);

    /**
     * 是否允许转入POI选择
     */
    boolean allowChangeToPoiSelect();

    /**
     * 是否允许显示Roadyaw窗口
     */
    boolean allowShowRoadyawWindow();

    /**
     * 是否允许转入语音助手
     */
    boolean allowChangeToVoiceAssist();

    /**
     * 是否需要动效按钮
     */
    boolean isNeedEffectButton();

    /**
     * 是否允许转入BigView
     */
    boolean allowChangeToBigView();

    /**
     * 是否允许显示任务窗口
     */
    boolean allowShowMissionWindow();

    /**
     * 是否允许显示偏航窗口
     */
    boolean allowShowYawWindow();

    /**
     * 是否允许显示动态窗口
     */
    boolean allowShowDynamicWindow();

    /**
     * 是否允许转入导航结束
     */
    boolean allowChangeToNavEnd();

    /**
     * 是否允许转入MJO
     */
    boolean allowChangeToMJO();
}
