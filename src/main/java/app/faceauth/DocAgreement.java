/*
 * Holds one immutable agreement outcome, which is one of three int codes plus a document id, with
 * checks for the agreed and refused codes.
 */
package app.faceauth;

public class DocAgreement {
    public static final int AGREE_NO = 0;
    public static final int AGREE = 1;
    public static final int AGREE_CANCEL = 2;
    public final int agree;
    public final String docId;

    /**
     * Defaults to the cancel code with an empty id, so both isAgreed and isDisagree return false.
     */
    public DocAgreement() {
        this(AGREE_CANCEL, "");
    }

    public DocAgreement(int agree, String docId) {
        this.agree = agree;
        this.docId = docId;
    }

    public boolean isAgreed() {
        return agree == AGREE;
    }

    public boolean isDisagree() {
        return agree == AGREE_NO;
    }
}
