// Stands in for the FinPay SDK's sign-agreement info (com.fin.pay.pay.model.FinPayAgreementInfo): the
// agreement texts, whether the agreement must be opened, and the agreement switch (1 on, 0 off).
package com.fin.pay.pay.model;

public class FinPayAgreementInfo {
    public String title;
    public String describe;
    public String agreementName;
    public boolean agreementSelected;
    public int needOpenAgreement;
    public String agreementInfoUrl;
    public int agreementSwitch;

    public FinPayAgreementInfo(String title, String describe, String agreementName, boolean agreementSelected,
                               int needOpenAgreement, String agreementInfoUrl) {
        this.title = title;
        this.describe = describe;
        this.agreementName = agreementName;
        this.agreementSelected = agreementSelected;
        this.needOpenAgreement = needOpenAgreement;
        this.agreementInfoUrl = agreementInfoUrl;
    }

    public int getNeedOpenAgreement() {
        return needOpenAgreement;
    }

    public int getAgreementSwitch() {
        return agreementSwitch;
    }

    public void setAgreementSwitch(int agreementSwitch) {
        this.agreementSwitch = agreementSwitch;
    }
}
