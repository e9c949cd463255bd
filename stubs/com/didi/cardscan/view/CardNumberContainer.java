// Stand-in for the card-scan SDK's card number field: an editable field holding the scanned
// number (the user may correct it); getCardNumber answers it without spaces.
package com.didi.cardscan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class CardNumberContainer extends EditText {
    public CardNumberContainer(Context context) {
        super(context);
    }

    public CardNumberContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCardNumber(String number) {
        setText(number);
    }

    public String getCardNumber() {
        return getText().toString().replace(" ", "");
    }
}
