// Stands in for the passport (login) server: SMS codes, sign-in by code, ticket checks, one-time
// tickets, password checks and sign-off, answered from the accounts kept in memory here. A code
// "sent by SMS" is only kept in CODES.
package server;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class LoginHandlers {

    public static final int ERRNO_PARAM_MISSING = 10001;
    public static final int ERRNO_WRONG_CODE = 40001;
    public static final int ERRNO_TICKET_INVALID = 40101;
    public static final int ERRNO_WRONG_PASSWORD = 40201;
    static final long TICKET_VALID_MS = 7L * 24 * 3600 * 1000;

    /** The last code sent to each phone. */
    public static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** Accounts: phone -> uid, made on first sign-in. */
    public static final Map<String, String> UIDS = new ConcurrentHashMap<>();
    /** Business role of an account, by phone (none: -1). */
    public static final Map<String, Integer> ROLES = new ConcurrentHashMap<>();
    /** Passwords, by uid (accounts sign in by code and have none unless set). */
    public static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();
    /** Live tickets -> uid. */
    static final Map<String, String> TICKETS = new ConcurrentHashMap<>();

    private static final AtomicLong NEXT_UID = new AtomicLong(100001);
    private static final SecureRandom RANDOM = new SecureRandom();

    private LoginHandlers() {
    }

    private static boolean blank(String s) {
        return s == null || s.isEmpty();
    }

    /** The uid of a live ticket, or null. */
    private static String uidOf(AppServer.Request request, ServerState state) {
        String ticket = request.param("ticket");
        return blank(ticket) || state.isTicketExpired(ticket) ? null : TICKETS.get(ticket);
    }

    static void install(AppServer server) {
        server.register("passport/login/v5/codeMT", (request, state) -> {
            String cell = request.param("cell");
            if (blank(cell)) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "cell is required");
            CODES.put(cell, String.format("%06d", RANDOM.nextInt(1000000)));
            return AppServer.Reply.ok(null);
        });
        server.register("passport/login/v5/signInByCode", (request, state) -> {
            String cell = request.param("cell");
            String code = request.param("code");
            if (blank(cell) || blank(code)) return AppServer.Reply.error(ERRNO_PARAM_MISSING, "cell and code are required");
            if (!code.equals(CODES.get(cell))) return AppServer.Reply.error(ERRNO_WRONG_CODE, "wrong code");
            CODES.remove(cell);
            boolean first = !UIDS.containsKey(cell);
            String uid = UIDS.computeIfAbsent(cell, c -> String.valueOf(NEXT_UID.getAndIncrement()));
            String ticket = UUID.randomUUID().toString();
            state.issueTicket(ticket, TICKET_VALID_MS);
            TICKETS.put(ticket, uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", uid);
            data.put("cell", cell);
            data.put("ticket", ticket);
            data.put("role", ROLES.getOrDefault(cell, -1));
            data.put("first_login", first);
            return AppServer.Reply.ok(data);
        });
        server.register("passport/login/v5/validate", (request, state) -> {
            String uid = uidOf(request, state);
            if (uid == null) return AppServer.Reply.error(ERRNO_TICKET_INVALID, "ticket invalid");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", uid);
            return AppServer.Reply.ok(data);
        });
        server.register("passport/login/v5/getOtt", (request, state) -> {
            if (uidOf(request, state) == null) return AppServer.Reply.error(ERRNO_TICKET_INVALID, "ticket invalid");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ott", UUID.randomUUID().toString());
            return AppServer.Reply.ok(data);
        });
        server.register("passport/login/v5/verifyPassword", (request, state) -> {
            String uid = uidOf(request, state);
            if (uid == null) return AppServer.Reply.error(ERRNO_TICKET_INVALID, "ticket invalid");
            String password = PASSWORDS.get(uid);
            return password != null && password.equals(request.param("password")) ? AppServer.Reply.ok(null)
                    : AppServer.Reply.error(ERRNO_WRONG_PASSWORD, "wrong password");
        });
        server.register("passport/login/v5/signOff", (request, state) -> {
            String ticket = request.param("ticket");
            if (!blank(ticket) && TICKETS.remove(ticket) != null) {
                state.expireTicket(ticket);
            }
            return AppServer.Reply.ok(null);
        });
    }
}
