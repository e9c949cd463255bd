/*
 * Runs a sensor-based risk detection model on its own looper thread and turns the model's risk
 * codes into risk behaviors for the checker's listeners. The constructor starts the thread. Once
 * the thread's looper is ready, a handler is made on it, and a posted task builds the model from
 * the JSON config, device type and model bytes and then sets running. onSensorChanged posts each
 * reading to that thread, but only while running is set. onStop reports detect timing, drops
 * queued work and posts a teardown. The model field is static, so all instances share it.
 */
package app.sensor.detect;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.didichuxing.tracklib.RiskBehavior;
import com.didichuxing.tracklib.checker.Checker;
import com.didichuxing.tracklib.checker.CheckerCallback;
import com.didichuxing.tracklib.checker.CheckerListener;
import com.didichuxing.tracklib.checker.ConfigType;
import com.didichuxing.tracklib.component.omega.OmegaHelper;
import com.didichuxing.tracklib.model.SensorsData;
import com.kuaidadi.dss.bean.SensorDetectConfig;

import device.DeviceInfo;

import callback.DetectResultListener;
import sensor.SensorSample;
import model.SensorDetectModel;

public class SensorDetectChecker extends Checker<SensorsData> {
    // 风险行为类型定义
    public static final int RISK_TYPE_DECELERATION = 1;//急减速
    public static final int RISK_TYPE_ACCELERATION = 2;//急加速
    public static final int RISK_TYPE_SWERVE = 3;//急转弯

    /**
     * Codes the model passes to its listener; toRiskBehavior maps each to a RiskBehavior and any
     * other code to NONE.
     */
    public static final int RISK_TYPE_NEW_ACCELERATION = 5;//新的加速模型
    public static final int RISK_TYPE_LANE_CHANGING = 4;//变道
    public static final int RISK_TYPE_TEST = -1;//测试

    // 模型实例
    public  static volatile SensorDetectModel sensorDetectModel;

    /**
     * 耗时时长
     */
    public long totalInterval;
    /**
     * elapsedRealtime in milliseconds, taken just before each detect call; it is not the sample's
     * own timestamp.
     */
    public long lastTimestamp;
    public long frameInterval;
    /**
     * maxInterval, totalInterval and sampleCount only count detect calls that returned 1 and took
     * over 100 ms.
     */
    public long maxInterval;
    public int sampleCount;
    public int modelResult;

    /**
     * Volatile because the Compute thread writes these while caller threads read them.
     */
    public volatile HandlerThread thread;
    public volatile Handler handler;
    public volatile boolean running = false;
    /**
     * Set only by the teardown task that onStop posts.
     */
    public boolean stopped;

    @Override
    public int getCheckerType() {
        return 1;
    }

    /**
     * Returns before the model exists, so readings that arrive earlier are dropped because running
     * is still false.
     */
    public SensorDetectChecker(CheckerListener checkerListener, final CheckerCallback<SensorsData> callback,
                               final byte[] model, final String configJson) {
        super(callback);
        this.setCheckerListener(checkerListener);
        // ComputeThread runs this task once, on the Compute thread, as soon as its looper is
        // prepared.
        thread = new ComputeThread("Compute", new Runnable() {
            @Override
            public void run() {
                // 在 Compute 线程的 Looper 准备好后执行，模型在该线程上创建
                try {
                    // ensureHandler may also create a handler from another thread; either one
                    // posts to the same looper.
                    handler = new Handler(((HandlerThread)Thread.currentThread()).getLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            SensorDetectConfig config = SensorDetectConfig.readConfig(configJson);
                            config.deviceType = DeviceInfo.getDeviceType();
                            config.modelBytes = model;
                            sensorDetectModel = new SensorDetectModel(config, new DetectResultListener() {
                                @Override
                                public void onResult(int riskType, String result) {
                                    notifyResult(toRiskBehavior(riskType), result);
                                }
                            });
                            // Set only after the model is assigned, so samples are queued only
                            // once the model can take them.
                            running = true;

                        }
                    });
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    /**
     * For example, 4 gives LANE_CHANGING and 7 gives NONE.
     */
    public final RiskBehavior toRiskBehavior(int riskType) {
        switch (riskType) {
            case RISK_TYPE_TEST:
                return RiskBehavior.TEST;
            case RISK_TYPE_DECELERATION:
                return RiskBehavior.DECELERATION;
            case RISK_TYPE_ACCELERATION:
                return RiskBehavior.ACCELERATION;
            case RISK_TYPE_SWERVE:
                return RiskBehavior.SWERVE;
            case RISK_TYPE_LANE_CHANGING:
                return RiskBehavior.LANE_CHANGING;
            case RISK_TYPE_NEW_ACCELERATION:
                return RiskBehavior.NEW_ACCELERATION;
        }
        return RiskBehavior.NONE;
    }

    @Override
    public int getLevel() {
        return 2;
    }


    @Override
    @NonNull
    public ConfigType getConfigType() {
        return ConfigType.SENSOR_GENERIC;
    }

    @Override
    public void onSensorChanged(@NonNull final SensorsData sensorsData) {
        // False while the thread is missing or its looper can't be obtained.
        if (!ensureHandler()) {
            return;
        }
        // Checked again inside the task, because onStop may run between posting and execution.
        if (running) {
            try {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (SensorDetectChecker.this.stopped || !SensorDetectChecker.this.running) {
                            return;
                        }
                        if (sensorDetectModel == null) {
                            return;
                        }
                        // 将数据传入模型
                        double gxv = sensorsData.getGyro().getData()[0];
                        double gyv = sensorsData.getGyro().getData()[1];
                        double gzv = sensorsData.getGyro().getData()[2];

                        // Only the gyro is tested; acceleration is ignored for this skip.
                        if (gxv == 0 && gyv == 0 && gzv == 0) {
                            //当三个陀螺仪为0不统计
                            return;
                        }

                        SensorSample sensorSample = new SensorSample();
                        sensorSample.acc.x = sensorsData.getAcc().getData()[0];
                        sensorSample.acc.y = sensorsData.getAcc().getData()[1];
                        sensorSample.acc.z = sensorsData.getAcc().getData()[2];
                        sensorSample.gyro.x = gxv;
                        sensorSample.gyro.y = gyv;
                        sensorSample.gyro.z = gzv;
                        sensorSample.timestamp = sensorsData.getTimeStamp();
                        lastTimestamp = SystemClock.elapsedRealtime();
                        modelResult = sensorDetectModel.detect(sensorSample);

                        // Example: a detect returning 1 that takes 150 ms adds 150 to
                        // totalInterval, makes sampleCount 1 and makes maxInterval 150. A call
                        // taking 80 ms is not counted.
                        if (modelResult == 1) {
                            frameInterval = SystemClock.elapsedRealtime() - lastTimestamp;
                            if (frameInterval > 100) {
                                totalInterval += frameInterval;
                                sampleCount += 1;
                                maxInterval = maxInterval > frameInterval ? maxInterval : frameInterval;
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        // Integer average in milliseconds; for example, a total of 350 over 2 calls reports 175.
        if (sampleCount > 0) {
            OmegaHelper.trackNativeModelPerformance(totalInterval / sampleCount, maxInterval);
        }
        // Cleared first so new readings stop being posted and tasks already queued return early.
        running = false;
        if (!ensureHandler()) {
            return;
        }
        try {
            // Drops queued sample tasks so the teardown runs next instead of after a backlog.
            handler.removeCallbacksAndMessages(null);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Runs on the Compute thread, so it can't overlap a detect call in progress.
                    sensorDetectModel = null;
                    SensorDetectChecker.this.running = false;
                    SensorDetectChecker.this.stopped = true;
                    SensorDetectChecker.this.thread.quit();
                    SensorDetectChecker.this.handler = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing; the counters and the model stay until onStop.
     */
    @Override
    public void reset() {
    }

    /**
     * Synchronized so callers on different threads don't both create a handler. Returns true when
     * a handler exists or one can be built from the thread's looper. For a started HandlerThread,
     * getLooper waits until the looper is prepared.
     */
    public final synchronized boolean ensureHandler(){
        if (thread == null) {
            handler = null;
            return false;
        }
        if (handler == null){
            if (thread.getLooper() == null){
                return false;
            }
            try{
                handler = new Handler(thread.getLooper());
            }catch (Exception e){
                return false;
            }
        }
        return true;
    }

    /**
     * Runs the given task inside onLooperPrepared, on the thread itself, before the looper handles
     * any message.
     */
    public static class ComputeThread extends HandlerThread{

        public Runnable task;

        public ComputeThread(String name, Runnable runnable){
            super(name);
            this.task = runnable;
        }
        @Override
        public void onLooperPrepared() {
            if (task != null){
                task.run();
                // Cleared so the task runs only once.
                task = null;
            }
        }
    }
}
