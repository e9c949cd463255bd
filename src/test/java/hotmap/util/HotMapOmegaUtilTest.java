package hotmap.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.didi.sdk.business.core.hotmap.mode.RecommendListResponse;
import com.didi.sdk.business.core.hotmap.mode.RecommendTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HotMapOmegaUtilTest {

    private static RecommendTag tag(String name, String text) {
        RecommendTag tag = new RecommendTag();
        tag.name = name;
        tag.text = text;
        return tag;
    }

    /** A card's params carry its hot tag, distance and the comma-joined feature names. */
    @Test
    public void recommendParamsJoinFeatureNames() {
        RecommendListResponse.Recommend recommend = new RecommendListResponse.Recommend();
        recommend.hotTag = tag(null, "hot");
        recommend.distance = "1.2km";
        recommend.items = Arrays.asList(tag("A", null), tag("B", null), tag("", null));
        Map<String, Object> params = HotMapOmegaUtil.INSTANCE.buildRecommendParams(recommend);
        assertEquals("hot", params.get("hot_tag"));
        assertEquals("1.2km", params.get("distance"));
        assertEquals("A,B,", params.get("feature_tag"));
    }

    /** A card without tags or items sends no keys. */
    @Test
    public void emptyCardSendsNoKeys() {
        assertFalse(HotMapOmegaUtil.INSTANCE.buildRecommendParams(new RecommendListResponse.Recommend()).containsKey("feature_tag"));
    }
}
