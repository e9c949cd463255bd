/*
 * Pairs a fee distance label with a fee time label as public strings and prints them in a readable
 * form.
 */
package app.token;

public class FeeLabelData {

    public String feeLabelDistance;
    public String feeLabelTime;

    public FeeLabelData(String feeLabelDistance, String feeLabelTime) {
        this.feeLabelDistance = feeLabelDistance;
        this.feeLabelTime = feeLabelTime;
    }

    public String getFeeLabelDistance() {
        return feeLabelDistance;
    }

    public String getFeeLabelTime() {
        return feeLabelTime;
    }

    @Override
    public String toString() {
        // A null label prints as the text null inside the quotes.
        return "FeeLabelData{" +
                "feeLabelDistance='" + feeLabelDistance + '\'' +
                ", feeLabelTime='" + feeLabelTime + '\'' +
                '}';
    }
}
