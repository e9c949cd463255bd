// Stands in for the FinPay SDK's pay session (com.fin.pay.pay.PayContext): the view parameters of the
// cashier page now open.
package com.fin.pay.pay;

import com.fin.pay.pay.model.pay.FinPayViewParams;

public final class PayContext {
    private static final PayContext INSTANCE = new PayContext();

    private volatile FinPayViewParams viewParams;

    private PayContext() {
    }

    public static PayContext getInstance() {
        return INSTANCE;
    }

    public FinPayViewParams getViewParams() {
        return viewParams;
    }

    public void setViewParams(FinPayViewParams viewParams) {
        this.viewParams = viewParams;
    }
}
