/*
 * Defines what a voice assistant offers its host: lifecycle callbacks, Bundle-based init, playback
 * and status queries, and a receiver for action results. InitParams carries the host's container
 * view, HostCallback listener, action executor and auto-play flag, and InitParamsBuilder assembles
 * it through chained setters.
 */
package app.assistant;

import android.os.Bundle;
import android.view.ViewGroup;

public interface Assistant {
    void onCreate();

    void onStart();

    void onStop();

    boolean init(Bundle params);

    void onPause();

    void reset();

    void onResume();

    boolean isPlaying();

    int getStatus();

    void onRestart();

    /**
     * Takes the same result type that ActionExecutor.execute returns.
     */
    void onResult(ActionExecutResult actionExecutResult);

    void onDestroy();


    /**
     * Fields are public, so values can still change after construction; the getters add no checks.
     */
    class InitParams {
        public HostCallback hostCallBack;

        public ViewGroup getVoiceAssistantContainer() {
            return voiceAssistantContainer;
        }

        public ViewGroup voiceAssistantContainer;
        public boolean autoPlay;
        public ActionExecutor actionExecutorWithResultProxy;

        /**
         * build() passes the builder's fields in this same order.
         */
        public InitParams(ViewGroup viewGroup, HostCallback hostCallback, ActionExecutor actionExecutorWithResultProxy, boolean autoPlay) {
            this.voiceAssistantContainer = viewGroup;
            this.hostCallBack = hostCallback;
            this.actionExecutorWithResultProxy = actionExecutorWithResultProxy;
            this.autoPlay = autoPlay;
        }


        public ActionExecutor getActionExecutorWithResultProxy() {
            return actionExecutorWithResultProxy;
        }


        public HostCallback getHostCallBack() {
            return hostCallBack;
        }

        public boolean isAutoPlay() {
            return autoPlay;
        }

        @Override
        public String toString() {
            // autoPlay is left out of the string.
            return "InitParams{" +
                    "voiceAssistantContainer=" + voiceAssistantContainer +
                    ", hostCallBack=" + hostCallBack +
                    ", actionExecutorWithResultProxy=" + actionExecutorWithResultProxy +
                    '}';
        }
    }

    /**
     * autoPlay starts true, so built params play automatically unless setAutoPlay(false) is
     * called; fields whose setters are skipped stay null.
     */
    class InitParamsBuilder {
        //默认播放
        public boolean autoPlay = true;
        //宿主封装嵌入的View
        public ViewGroup voiceAssistantContainer;
        //数据回调监听
        public HostCallback hostCallBack;
        public ActionExecutor actionExecutorWithResultProxy;

        /**
         * Only returns a new builder with its defaults, autoPlay already true; it sets nothing
         * itself.
         */
        public static InitParamsBuilder autoPlay() {
            return new InitParamsBuilder();
        }

        public InitParamsBuilder setActionExecutorWithResultProxy(ActionExecutor actionExecutorWithResultProxy) {
            this.actionExecutorWithResultProxy = actionExecutorWithResultProxy;
            return this;
        }

        public InitParamsBuilder setVoiceAssistantContainer(ViewGroup voiceAssistantContainer) {
            this.voiceAssistantContainer = voiceAssistantContainer;
            return this;
        }

        public InitParamsBuilder setHostCallBack(HostCallback hostCallBack) {
            this.hostCallBack = hostCallBack;
            return this;
        }

        public InitParamsBuilder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }


        /**
         * Builds a new InitParams from the current values on each call, passing null fields
         * through unchecked.
         */
        public InitParams build() {
            return new InitParams(this.voiceAssistantContainer, hostCallBack, actionExecutorWithResultProxy, autoPlay);
        }

    }
}
