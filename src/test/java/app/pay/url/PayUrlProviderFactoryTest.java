package app.pay.url;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayUrlProviderFactoryTest {

    @Test
    public void policyPicksProvider() {
        assertTrue(PayUrlProviderFactory.create(0) instanceof AlternatePayUrlProvider);
        assertTrue(PayUrlProviderFactory.create(1) instanceof WebWalletPayUrlProvider);
        assertNull(PayUrlProviderFactory.create(2).getPayUrl());
        assertNull(PayUrlProviderFactory.create(3));
    }
}
