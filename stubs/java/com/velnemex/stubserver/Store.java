/*
 * In-memory state of the stand-in REST API (see ApiServer): the seed data read from the class
 * path under stubdata/, the accounts, sessions, installs and uploads, and small JSON helpers.
 * Keys starting with "_" in the seed files are the server's own and never sent to the app.
 */
package com.velnemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Store {

    /** One account and everything the server remembers for it. */
    static final class User {
        long id;
        String email;
        String password;
        String firstName;
        String lastName;
        String gender = "undisclosed";
        String bornOn;
        String postalCode;
        String market;
        String languageKey;
        String newsletterStatus;
        String role = "user";
        String registeredAt;
        String referralCode;
        String facebookToken;
        String passwordResetRequestedAt;
        boolean deactivated;
        JsonObject account;
        JsonObject lastLocation;
        final List<JsonObject> operations = new ArrayList<>();
        final List<JsonObject> referees = new ArrayList<>();
        final List<JsonObject> loyaltyCards = new ArrayList<>();
        final List<JsonObject> submissions = new ArrayList<>();
        final List<JsonObject> feedbacks = new ArrayList<>();
        final List<JsonObject> reports = new ArrayList<>();
        final List<JsonObject> events = new ArrayList<>();
        final List<JsonObject> scans = new ArrayList<>();
        final Map<Long, String> clips = new LinkedHashMap<>();
        final Map<Long, Integer> bought = new HashMap<>();
        final Set<Long> granted = new HashSet<>();
        final Map<String, Integer> ruleProgress = new HashMap<>();
        final Map<String, String> achieved = new LinkedHashMap<>();
        final Map<Long, String> boostParticipations = new HashMap<>();
    }

    /** Bytes received at an upload URL. */
    record Upload(String mimeType, String purpose, byte[] bytes) {}

    String rootUrl = "http://127.0.0.1/";

    final List<JsonObject> markets = objects(load("markets.json"));
    final Map<Long, JsonObject> offers = byId(load("offers.json"), "id");
    final Map<Long, JsonObject> nodes = byId(load("nodes.json"), "id");
    final JsonObject nav = load("nav.json").getAsJsonObject();
    final List<JsonObject> shops = objects(load("shops.json"));
    final List<JsonObject> reviews = objects(load("reviews.json"));
    final List<JsonObject> surveys = objects(load("surveys.json"));
    final Map<Long, JsonObject> landingPages = byId(load("brand_landing_pages.json"), "_id");
    final Map<Long, JsonObject> boosts = byId(load("cashback_boosts.json"), "_id");
    final List<JsonObject> loyaltyPrograms = objects(load("loyalty_programs.json"));
    final JsonObject goals = load("gamification_goals.json").getAsJsonObject();
    final JsonObject referral = load("referral.json").getAsJsonObject();

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> sessions = new HashMap<>();
    final Map<String, JsonObject> installs = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();
    private long nextId = 5000;

    static Store load() {
        Store store = new Store();
        for (JsonObject seed : objects(load("users.json"))) {
            User user = store.fromSeed(seed);
            store.users.put(user.id, user);
        }
        return store;
    }

    private User fromSeed(JsonObject seed) {
        User user = new User();
        user.id = seed.get("id").getAsLong();
        user.email = str(seed, "email");
        user.password = str(seed, "password");
        user.firstName = str(seed, "first_name");
        user.lastName = str(seed, "last_name");
        user.gender = str(seed, "gender");
        user.bornOn = str(seed, "born_on");
        user.postalCode = str(seed, "postal_code");
        user.market = str(seed, "market");
        user.languageKey = str(seed, "preferred_language_key");
        user.newsletterStatus = str(seed, "newsletter_status");
        user.role = str(seed, "role");
        user.registeredAt = str(seed, "registered_at");
        user.referralCode = str(seed, "referral_code");
        user.facebookToken = str(seed, "facebook_token");
        user.account = seed.has("account") ? seed.getAsJsonObject("account") : null;
        user.operations.addAll(objects(seed.get("wallet_operations")));
        user.referees.addAll(objects(seed.get("referees")));
        user.loyaltyCards.addAll(objects(seed.get("loyalty_cards")));
        user.submissions.addAll(objects(seed.get("submissions")));
        for (JsonObject submission : user.submissions) {
            for (JsonElement coupon : submission.getAsJsonArray("coupons")) {
                long offerId = coupon.getAsJsonObject().getAsJsonObject("offer").get("id").getAsLong();
                user.bought.merge(offerId, coupon.getAsJsonObject().get("items_count").getAsInt(), Integer::sum);
            }
        }
        return user;
    }

    // ---------------------------------------------------------------------------------------
    // Accounts and sessions

    long nextId() {
        return ++nextId;
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User user : users.values()) {
            if (email.equalsIgnoreCase(user.email)) return user;
        }
        return null;
    }

    User userByFacebookToken(String token) {
        if (token == null) return null;
        for (User user : users.values()) {
            if (token.equals(user.facebookToken)) return user;
        }
        return null;
    }

    User userForToken(String token) {
        Long id = sessions.get(token);
        User user = id == null ? null : users.get(id);
        return user == null || user.deactivated ? null : user;
    }

    String openSession(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user.id);
        return token;
    }

    void closeSessions(User user) {
        sessions.values().removeIf(id -> id == user.id);
    }

    // ---------------------------------------------------------------------------------------
    // Markets and money

    JsonObject market(String code) {
        for (JsonObject market : markets) {
            if (str(market, "market").equalsIgnoreCase(code == null ? "" : code)) return market;
        }
        return null;
    }

    JsonObject marketOf(User user) {
        JsonObject market = market(user.market);
        return market != null ? market : markets.get(0);
    }

    String money(User user, double amount) {
        JsonObject market = marketOf(user);
        String number = String.format(Locale.ROOT, "%.2f", amount).replace(".", str(market, "decimal_separator"));
        return str(market, "money_format").replace("{amount}", number);
    }

    /** A whole amount of money, rounded down, in the user's market format (e.g. "9 €" for 9.50). */
    String wholeMoney(User user, double amount) {
        return str(marketOf(user), "money_format").replace("{amount}", String.valueOf((long) Math.floor(amount)));
    }

    /** What the user saved: the cashback credited for their coupons. */
    double savings(User user) {
        double savings = 0;
        for (JsonObject operation : user.operations) {
            if ("coupon_credit".equals(str(operation, "operation_type"))) savings += operation.get("amount").getAsDouble();
        }
        return Math.round(savings * 100) / 100.0;
    }

    double balance(User user) {
        double balance = 0;
        for (JsonObject operation : user.operations) {
            double amount = operation.get("amount").getAsDouble();
            balance += "debit".equals(str(operation, "entry")) ? -amount : amount;
        }
        return Math.round(balance * 100) / 100.0;
    }

    JsonObject wallet(User user) {
        JsonObject market = marketOf(user);
        double balance = balance(user);
        double threshold = market.get("withdrawal_threshold").getAsDouble();
        double remaining = Math.max(0, threshold - balance);
        JsonObject wallet = new JsonObject();
        wallet.addProperty("balance", balance);
        wallet.addProperty("balance_formatted", money(user, balance));
        wallet.addProperty("currency", str(market, "currency"));
        wallet.addProperty("threshold", threshold);
        wallet.addProperty("threshold_formatted", money(user, threshold));
        wallet.addProperty("remaining_amount", remaining);
        wallet.addProperty("remaining_amount_formatted", money(user, remaining));
        return wallet;
    }

    // ---------------------------------------------------------------------------------------
    // Offers seen by a user

    /**
     * Whether an offer is listed for these scopes ("published" when none are asked for). Offers
     * in the "assigned" scope are listed only to users who were granted them.
     */
    boolean offerVisible(JsonObject offer, Set<String> scopes, User user) {
        String scope = str(offer, "_scope");
        if (scope == null) scope = "published";
        if ("assigned".equals(scope)) {
            return user != null && user.granted.contains(offer.get("id").getAsLong());
        }
        return scopes.contains(scope);
    }

    static Set<String> scopes(String raw) {
        Set<String> scopes = new HashSet<>();
        if (raw != null) {
            for (String scope : raw.split(",")) {
                if (!scope.isBlank()) scopes.add(scope.trim());
            }
        }
        if (scopes.isEmpty()) scopes.add("published");
        return scopes;
    }

    JsonObject offer(long id) {
        JsonObject offer = offers.get(id);
        if (offer == null) throw ApiServer.ApiException.of(404, "offer_not_found", "This offer does not exist.");
        return offer;
    }

    // ---------------------------------------------------------------------------------------
    // JSON helpers

    static JsonElement load(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/stubdata/" + name)) {
            if (in == null) throw new IllegalStateException("missing seed file stubdata/" + name);
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read stubdata/" + name, e);
        }
    }

    static List<JsonObject> objects(JsonElement array) {
        List<JsonObject> list = new ArrayList<>();
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) list.add(element.getAsJsonObject());
        }
        return list;
    }

    static Map<Long, JsonObject> byId(JsonElement array, String key) {
        Map<Long, JsonObject> map = new LinkedHashMap<>();
        for (JsonObject object : objects(array)) map.put(object.get(key).getAsLong(), object);
        return map;
    }

    /** A deep copy without the server's own "_" keys. */
    static JsonElement publicCopy(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getKey().startsWith("_")) copy.add(entry.getKey(), publicCopy(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) copy.add(publicCopy(item));
            return copy;
        }
        return element;
    }

    static JsonObject publicCopy(JsonObject object) {
        return publicCopy((JsonElement) object).getAsJsonObject();
    }

    static JsonArray publicArray(Iterable<JsonObject> objects) {
        JsonArray array = new JsonArray();
        for (JsonObject object : objects) array.add(publicCopy(object));
        return array;
    }

    static String str(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static Set<Long> ids(String raw) {
        Set<Long> ids = new HashSet<>();
        if (raw == null) return ids;
        for (String part : raw.split(",")) {
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException ignored) {
                // not an id: skipped
            }
        }
        return ids;
    }
}
