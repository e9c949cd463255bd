/*
 * Mutable holder for an order's stage, code and label, with getters, setters and two constructors;
 * stage is meant to hold STAGE_PICKUP or STAGE_ON_TRIP, but nothing checks it.
 */
package navi.model;

/**
 * 订单阶段
 * 
 */
public class DriverStage {
    
    /**去接驾*/
    public static final int STAGE_PICKUP = 3;
    /**出行*/
    public static final int STAGE_ON_TRIP = 4;
    
    /** label字段 */
    public String label = "";
    /** 订单code */
    public int code = 0;
    /** 订单阶段  见 STAGE_PICKUP、STAGE_ON_TRIP */
    public int stage = STAGE_PICKUP;
    
    public void setLabel(String label){
        this.label = label;
    }
    
    public void setCode(int code){
        this.code = code;
    }
    
    public void setStage(int stage){
       this.stage = stage;
    }
    
    public String getLabel(){
        return label;
    }
    
    public int getCode(){
        return code;
    }
    
    public int getStage(){
       return stage;
    }
    
    /**
     * Keeps the field defaults: an empty label, code 0 and stage STAGE_PICKUP.
     */
    public DriverStage(){
        
    }
    
    /**
     * Stores the arguments as given; a null label replaces the empty default.
     */
    public DriverStage(String label, int code, int stage){
        this.label = label;
        this.code = code;
        this.stage = stage;
    }
}
