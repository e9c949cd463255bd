// Stand-in for the card-scan SDK's scan result: the card number and the card's picture.
package card;

import android.graphics.Bitmap;

public class CardInfo {
    public String cardNumber;
    public Bitmap cardImage;

    public CardInfo(String cardNumber, Bitmap cardImage) {
        this.cardNumber = cardNumber;
        this.cardImage = cardImage;
    }
}
