// Stand-in for the app's backend servers: the in-memory state (users, sessions, plans, carts,
// orders, card tokens, gift cards, events) that the route handlers read and change.
package com.elbevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

final class State {
    private final SecureRandom random = new SecureRandom();
    private long seq = 100000;

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, User> byEmail = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    /** Card tokens issued by the tokenisation route: token -> card data. */
    final Map<String, JsonObject> cardTokens = new HashMap<>();
    /** Gift card code -> {amount, id, redeemed_by}. */
    final Map<String, JsonObject> giftCards = new HashMap<>();
    final List<JsonObject> haloEvents = new ArrayList<>();
    /** The Snowplow events received, one per entry of each payload's "data". */
    final List<JsonObject> snowplowEvents = new ArrayList<>();
    final Map<String, Integer> stats = new TreeMap<>();
    final Map<String, String> mails = new HashMap<>();
    final List<JsonObject> tickets = new ArrayList<>();

    State(Store store) {
        for (var e : store.part("accounts", "gift_cards").getAsJsonArray()) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.addProperty("id", nextId());
            giftCards.put(g.get("code").getAsString().toUpperCase(), g);
        }
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    String code() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    User newUser(String status) {
        User u = new User();
        u.id = nextId();
        u.uuid = java.util.UUID.randomUUID().toString();
        u.status = status;
        u.createdAt = Instant.now();
        users.put(u.id, u);
        return u;
    }

    /** A new session; MFA sessions are short-lived and only good for the account changes. */
    Session newSession(User u, boolean mfa) {
        Session s = new Session();
        s.user = u;
        s.mfa = mfa;
        s.access = token();
        s.accessExp = Instant.now().plusSeconds(mfa ? 600 : 30L * 24 * 3600);
        sessions.put(s.access, s);
        if (!mfa) {
            s.refresh = token();
            s.refreshExp = Instant.now().plusSeconds(90L * 24 * 3600);
            refreshTokens.put(s.refresh, s);
        }
        return s;
    }

    void endSession(Session s) {
        sessions.remove(s.access);
        if (s.refresh != null) refreshTokens.remove(s.refresh);
    }

    static final class Session {
        User user;
        String access;
        String refresh;
        Instant accessExp;
        Instant refreshExp;
        boolean mfa;
    }

    static final class User {
        String id;
        String uuid;
        String email;
        String password;
        String firstName;
        String lastName;
        /** "registered" or "guest". */
        String status;
        Instant createdAt;
        double wallet;
        boolean marketingOptIn;
        boolean eligibleForPq;
        /** False for a member still on the legacy subscription (the Redwood customer record says so). */
        boolean usesPlanSystem = true;
        /** False for an account in trouble: a subscription, but no plan on the Redwood customer record. */
        boolean customerHasPlan = true;
        String defaultShippingAddressId;
        String paymentMethodId;
        final List<JsonObject> addresses = new ArrayList<>();
        final List<JsonObject> paymentMethods = new ArrayList<>();
        Plan plan;
        final List<JsonObject> orders = new ArrayList<>();
        /** Member-profile answers: question id -> option ids. */
        final Map<Integer, TreeSet<Integer>> profileAnswers = new TreeMap<>();
        /** Survey answers keyed by question entry id. */
        final Map<String, JsonObject> customerAnswers = new LinkedHashMap<>();
        String tagList = "";
        /** A pending verification code: {code, type, expires}. */
        JsonObject pendingCode;
        JsonArray coupons = new JsonArray();

        JsonObject address(String id) {
            for (JsonObject a : addresses) if (a.get("id").getAsString().equals(id)) return a;
            return null;
        }

        JsonObject paymentMethod(String id) {
            for (JsonObject p : paymentMethods) if (p.get("id").getAsString().equals(id)) return p;
            return null;
        }
    }

    static final class Plan {
        String id;
        String cartId;
        Instant billsAt;
        int frequency;
        /** active, pending, rebilling, suspended or inactive. */
        String state = "active";
        boolean paused;
        Instant billsAtBeforePause;
        String shippingAddressId;
        Instant createdAt;
        String stopReason;
        final List<Item> items = new ArrayList<>();
        final List<Item> cart = new ArrayList<>();
    }

    static final class Item {
        String id;
        String sku;
        int quantity;
        String snoozeUntil;

        Item(String id, String sku, int quantity) {
            this.id = id;
            this.sku = sku;
            this.quantity = quantity;
        }
    }
}
