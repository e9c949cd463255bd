package text.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import ag.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {

    @Test
    public void encryptDecryptRoundTripAndBadInputComesBack() {
        String secret = AesCipher.encrypt("driver-42");
        assertNotEquals("driver-42", secret);
        assertEquals("driver-42", AesCipher.decrypt(secret));
        assertEquals("not base64 aes", AesCipher.decrypt("not base64 aes"));
    }

    @Test
    public void jsonUtilsKeepsNullsAndNeverReturnsNull() {
        Map<String, Object> in = new HashMap<>();
        in.put("a", 1);
        in.put("b", null);
        assertTrue(JsonUtils.toJsonMap(in).containsKey("b"));
        assertEquals(0, JsonUtils.convertToJSONObject(java.util.Arrays.asList(1, 2)).length());
    }
}
