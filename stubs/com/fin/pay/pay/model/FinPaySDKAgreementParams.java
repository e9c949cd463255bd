// Stands in for the FinPay SDK's sign-agreement parameters (com.fin.pay.pay.model.FinPaySDKAgreementParams)
// as the cashier hands them over; needOpenAgreement is "1" when the agreement must be opened.
package com.fin.pay.pay.model;

public class FinPaySDKAgreementParams {
    public String title;
    public String describe;
    public String agreementName;
    public boolean agreementSelected;
    public String needOpenAgreement;
    public String agreementInfoUrl;
}
