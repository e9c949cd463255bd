package com.didi.sdk.business.audiorecorder;

import com.didi.sdk.business.api.serving.OrderServingResult;
import com.didi.sdk.business.api.serving.OrderServingService;
import com.didi.sdk.business.audiorecorder.recorder.RecordState;
import com.didi.sdk.business.audiorecorder.recorder.Recorder;
import com.didi.sdk.business.audiorecorder.utils.AudioUtils;
import com.didi.sdk.business.audiorecorder.utils.TrackUtil;

/**
 * 录制最近一次服务中的订单
 */
public class LatestOrderRecorder {
    private final Recorder recorder;

    /**
     * 最近一次录制的订单
     */
    public volatile OrderServingResult.ServingRecord servingRecord;

    public LatestOrderRecorder(Recorder recorder) {
        this.recorder = recorder;
    }

    public void prepare() {
        recorder.prepare();
    }

    private RecordState state() {
        return AudioRecordHelper.getInstance().getRecordState();
    }

    public void start() {
        OrderServingResult.ServingRecord order = OrderServingService.getInstance().getServingOrder();
        if (order != null) {
            if (servingRecord == null || !order.getOrderId().equals(servingRecord.getOrderId())) {
                state().setLatestOrderAllowed(true);
            }
            servingRecord = order;
        }
        if (!AudioRecordHelper.getInstance().isLatestOrderRecordEnable()) {
            AudioUtils.log("LatestOrderRecorder -> start skipped, order = ", servingRecord == null ? null : servingRecord.getOrderId());
            return;
        }
        if (recorder.start(servingRecord.getOrderId())) {
            state().setRecording(true, true);
            TrackUtil.trackRecordEventWithParam(3, servingRecord.getOrderId());
        }
    }

    public void pause() {
        recorder.pause();
        TrackUtil.trackRecordEventWithParam(4, servingRecord == null ? null : servingRecord.getOrderId());
    }

    public void stop() {
        recorder.stop();
        state().setRecording(false, false);
        TrackUtil.trackRecordEventWithParam(6, servingRecord == null ? null : servingRecord.getOrderId());
    }

    /**
     * 订单已预完单时，该订单不再继续录制
     */
    public void onExitServingPage(boolean isOrderPreFinished) {
        if (isOrderPreFinished) {
            state().setLatestOrderAllowed(false);
        }
    }
}
