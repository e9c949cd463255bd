/*
 * Mutable order state for display: info text, stage type, distance, progress count, start and end
 * times and passenger name. Its pickup constant is 1, while DriverStage uses 3 for pickup (both
 * use 4 for the trip), so the two sets of stage values are not interchangeable.
 */
package navi.model;

public class OrderInfo {
    /**去接驾*/
    public static final int STAGE_PICKUP = 1;
    /**出行*/
    public static final int STAGE_ON_TRIP = 4;

    public String info = ""; // 订单信息
    public int type = STAGE_PICKUP; // 界面状态(去接乘客,正在送乘客)
    /**
     * Defaults to 260 rather than 0 when no distance is set.
     */
    public int distance = 260; // 距离
    public int count = 0; // 进度
    public long startTime = 0; // 订单开始时间
    public long endTime;//服务结束时间
    public String name;//乘客姓名

    /**
     * Leaves the defaults in place: empty info, pickup type, distance 260, count 0, start and end
     * times 0, and a null name.
     */
    public OrderInfo(){

    }

    public int getDistance() {
        return distance;
    }

    public String getInfo() {
        return info;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Name is not a parameter, so it stays null until setName is called.
     */
    public OrderInfo(String info, int type, int distance, int count, long startTime, long endTime){
        this.info = info;
        this.type = type;
        this.distance = distance;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
    }

}
