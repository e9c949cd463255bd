// Stands in for the app's server: the state the local server (AppServer) keeps in memory and answers
// from. Requests change it (signing an agreement records it); areas add the state their endpoints need.
package server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ServerState {

    /** Signed agreements: "scene/docId" -> the signature record. */
    private final Map<String, Map<String, Object>> signatures = new LinkedHashMap<>();
    /** Tickets the server knows: token -> expiry time (ms). Unknown tokens are not checked here. */
    private final Map<String, Long> tickets = new HashMap<>();
    /** Marketing resource slots (e.g. d_swan_startpage = splash, d_swan_popup): name -> entries. */
    private final Map<String, List<Map<String, Object>>> resources = new HashMap<>();

    // --- agreements

    /** Records that docId of scene was signed (first signature kept); returns the record. */
    public synchronized Map<String, Object> sign(String scene, String docId, String token) {
        String key = scene + "/" + docId;
        Map<String, Object> record = signatures.get(key);
        if (record == null) {
            record = new LinkedHashMap<>();
            record.put("scene", scene);
            record.put("doc_id", docId);
            record.put("sign_time", System.currentTimeMillis() / 1000);
            if (token != null) {
                record.put("token", token);
            }
            signatures.put(key, record);
        }
        return record;
    }

    public synchronized boolean isSigned(String scene, String docId) {
        return signatures.containsKey(scene + "/" + docId);
    }

    // --- tickets

    public synchronized void issueTicket(String token, long validForMillis) {
        tickets.put(token, System.currentTimeMillis() + validForMillis);
    }

    public synchronized void expireTicket(String token) {
        tickets.put(token, System.currentTimeMillis());
    }

    public synchronized boolean isTicketExpired(String token) {
        Long expiry = token == null ? null : tickets.get(token);
        return expiry != null && expiry <= System.currentTimeMillis();
    }

    // --- resource slots (splash, popups)

    public synchronized void addResource(String slot, Map<String, Object> entry) {
        resources.computeIfAbsent(slot, k -> new ArrayList<>()).add(entry);
    }

    public synchronized List<Map<String, Object>> resources(String slot) {
        List<Map<String, Object>> list = resources.get(slot);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    // --- versions "x.y.z"

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
