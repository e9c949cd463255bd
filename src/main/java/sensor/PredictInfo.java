/*
 * Pairs a SensorDetectModel reference with an integer prediction type, and the constructor stores
 * both exactly as given.
 */
package sensor;

import uc0.SensorDetectModel;

public class PredictInfo {
    public SensorDetectModel model; // 模型引用
    public int predictType; // 预测的类型



    public PredictInfo(SensorDetectModel model, int predictType) {
        this.model = model;
        this.predictType = predictType;
    }
    
}
