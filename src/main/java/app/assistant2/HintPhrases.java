/*
 * Singleton store of hint texts: phrase lists grouped by key, plus a list of bubble text contents,
 * each drawn at random on demand. Callers fill it with putPhrases and setContents, then read with
 * hasPhrases, randomPhrase and randomContent, which give an empty string or null when nothing
 * usable is stored.
 */
package app.assistant2;

import android.os.SystemClock;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import utils.CollectionUtils;

public class HintPhrases {
    public static final String EMPTY_STRING = "";

    public List<TextContent> contents;
    // 按key分组的提示文案
    public Map<String, List<String>> phrasesByKey = new HashMap<>();


    public static class InstanceHolder {
        public static final HintPhrases INSTANCE = new HintPhrases();
    }

    public static HintPhrases getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public HintPhrases() {

    }


    public boolean hasPhrases(String key) {
        if (!CollectionUtils.isMapEmpty(phrasesByKey)) {
            return !CollectionUtils.isListEmpty(phrasesByKey.get(key));
        }
        return false;
    }

    public void putPhrases(String key, List<String> phrases) {
        // An empty list is not stored, so a key that already has phrases keeps its old list.
        if (!CollectionUtils.isListEmpty(phrases)) {
            phrasesByKey.put(key, phrases);
        }
    }


    public String randomPhrase(String key) {
        if (!CollectionUtils.isMapEmpty(phrasesByKey)) {
            List<String> phrases = phrasesByKey.get(key);
            if (!CollectionUtils.isListEmpty(phrases)) {
                // nextInt(size) gives an index from 0 to size-1, for example 0 to 2 for three
                // phrases.
                Random rand = new Random();
                int index = rand.nextInt(phrases.size());
                return phrases.get(index);
            }
        }
        return EMPTY_STRING;
    }


    /**
     * 随机返回一条搜索或导航的示例提示
     *
     * @return 搜索or导航提示
     */
    public String randomHint() {
        // Uptime parity picks the hint: 1001 ms gives 1 and the search example, 1000 ms gives 0
        // and the navigation one.
        int seed = (int) (SystemClock.uptimeMillis() % 2);
        if (seed == 1) {
            return "搜索天安门";
        } else {
            return "导航到天安门";
        }
    }

    public void setContents(List<TextContent> contents) {
        this.contents = contents;
    }

    public TextContent randomContent() {

        if (!CollectionUtils.isListEmpty(contents)) {
            Random rand = new Random();
            int index = rand.nextInt(contents.size());
            return contents.get(index);
        }

        return null;
    }

}
