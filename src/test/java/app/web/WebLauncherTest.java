package app.web;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.didi.payment.base.view.webview.PayFusionWebActivity;
import com.didi.payment.base.view.webview.WebModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import rd.WebPageParams;

@RunWith(RobolectricTestRunner.class)
public class WebLauncherTest {

    @After
    public void tearDown() {
        WebLauncher.setFactory(null);
    }

    @Test
    public void factoryIntentIsUsedElseThePayWebPage() {
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        WebLauncher.setFactory(model -> new Intent("web.OPEN").putExtra("url", model.url));
        WebLauncher.launch(app, new WebPageParams("Bill", "https://pay.example/bill"));
        Intent viaFactory = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("web.OPEN", viaFactory.getAction());
        assertEquals("https://pay.example/bill", viaFactory.getStringExtra("url"));

        WebLauncher.setFactory(null);
        WebLauncher.launch(app, new WebPageParams("Bill", "https://pay.example/bill"));
        Intent fallback = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(PayFusionWebActivity.class.getName(), fallback.getComponent().getClassName());
        assertEquals("Bill", ((WebModel) fallback.getSerializableExtra("WEB_MODEL")).title);
    }
}
