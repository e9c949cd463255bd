// Stand-in for the onesdk guide page parameters: the flow's ids and the card to capture.
package bean;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public class GuideParams {
    public String oneId;
    public String token;
    public int bizCode;
    public String cardArray;
    public int cardIndex;
    public GuideResponseResult.Card card;
}
