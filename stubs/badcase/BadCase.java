// Stand-in for the speech SDK's bad-case text fixer (badcase.BadCase): the toggle's list is a JSON
// object of wrong -> right spellings, replaced in the text before synthesis.
package badcase;

import org.json.JSONObject;

import java.util.Iterator;

public class BadCase {
    public static String replaceBadCases(String badCaseListJson, String text) {
        if (text == null) return null;
        try {
            JSONObject map = new JSONObject(badCaseListJson);
            String result = text;
            for (Iterator<String> it = map.keys(); it.hasNext(); ) {
                String bad = it.next();
                result = result.replace(bad, map.optString(bad));
            }
            return result;
        } catch (Exception e) {
            return text;
        }
    }
}
