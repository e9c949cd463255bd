/*
 * Holds the outcome of one ping run: the raw normal and error output plus the attempt counts, IP
 * and mean round-trip time derived from it. The constructor parses the normal output through
 * PingOutputParser when it is non-empty and otherwise marks every attempt as failed. The setters
 * overwrite derived values directly without parsing again, so they can drift from normalValue.
 */
package net.calrerel;

import android.text.TextUtils;

import java.util.List;

import parser.PingOutputParser;

public class PingResult {

    public int totalCount;
    public int sucCount;
    public int failCount;
    public float averageTime;
    public String normalValue;
    public String errValue;
    public String ip;

    public PingResult(int totalCount, String normalValue, String errValue) {
        this.normalValue = normalValue;
        this.errValue = errValue;
        this.totalCount = totalCount;
        // Null or empty output means no reply was read, so all totalCount attempts count as failed
        // and averageTime gets the -1 sentinel.
        if (!TextUtils.isEmpty(normalValue)) {
            parseValue();
        } else {
            this.failCount = totalCount;
            this.ip = "";
            this.averageTime = -1;
        }
    }

    public final void parseValue() {
        ip = PingOutputParser.parseIp(normalValue);
        List<String> list = PingOutputParser.parseTimes(normalValue);
        // Each parsed time counts as one success; for example, totalCount 4 with three parsed
        // times gives sucCount 3 and failCount 1.
        sucCount = list.size();
        failCount = totalCount - sucCount;

        // Returning here keeps the division below from running with a zero divisor.
        if (sucCount == 0) {
            averageTime = -1;
            return;
        }

        float sum = 0;
        for (String time : list) {
            try {
                sum += Float.parseFloat(time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        // For times 10, 20 and 30 the sum is 60 and the average is 20.
        averageTime = sum / sucCount;
    }

    public float getAverageTime() {
        return averageTime;
    }

    public String getNormalValue() {
        return normalValue;
    }

    public void setNormalValue(String normalValue) {
        this.normalValue = normalValue;
    }

    /**
     * True only when output existed yet no time was parsed; empty output also has failCount equal
     * to totalCount but returns false here.
     */
    public boolean isAllFailed() {
        return !TextUtils.isEmpty(normalValue) && failCount == totalCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getSuccessCount() {
        return sucCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }

    public void setSuccessCount(int successCount) {
        this.sucCount = successCount;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setAverageTime(float averageTime) {
        this.averageTime = averageTime;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getErrValue() {
        return errValue;
    }

    public void setErrValue(String errValue) {
        this.errValue = errValue;
    }

    @Override
    public String toString() {
        return "PingResult{" +
                "normalValue='" + normalValue + '\'' +
                ", errValue='" + errValue + '\'' +
                ", ip='" + ip + '\'' +
                ", totalCount=" + totalCount +
                ", sucCount=" + sucCount +
                ", failCount=" + failCount +
                ", averageTime=" + averageTime +
                '}';
    }
}
