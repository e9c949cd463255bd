/*
 * Bundles one sensor sample as five Vector3 readings and a boxed Long timestamp, each starting at
 * zero rather than null. Only acc, linAcc and timestamp have accessors, so gyro, linGyro and grav
 * are reached through their public fields.
 */
package sensor;

/**
 * 传感器采样样本，对加速度计、陀螺仪等传感器进行封装
 */
public class SensorSample {
    // 加速度（包括重力）
    public Vector3 acc = new Vector3(0, 0, 0);
    // 线性加速度
    public Vector3 linAcc = new Vector3(0, 0, 0);
    // 陀螺仪
    public Vector3 gyro = new Vector3(0, 0, 0);
    // 线性陀螺仪
    public Vector3 linGyro = new Vector3(0, 0, 0);
    // 重力传感器
    public Vector3 grav = new Vector3(0, 0, 0);
    // 采样样本的时间戳
    public Long timestamp = 0L;

    // getter and setter
    public Vector3 getAcc() {
        return this.acc;
    }

    /**
     * Stores the caller's Vector3 itself, so later changes the caller makes to that object show up
     * in this sample.
     */
    public void setLinAcc(Vector3 linAcc) {
        this.linAcc = linAcc;
    }

    /**
     * A null argument replaces the 0L default, and a getter then returns null.
     */
    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAcc(Vector3 acc) {
        this.acc = acc;
    }

    public Vector3 getLinAcc() {
        return this.linAcc;
    }

    public Long getTimestamp() {
        return this.timestamp;
    }
}
