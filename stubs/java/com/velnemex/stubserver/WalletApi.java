/*
 * Stand-in REST API (see ApiServer): wallet operations and withdrawals, loyalty programs and
 * cards, the club's gamification goals, achievements and progress, and tracking events.
 */
package com.velnemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnemex.stubserver.ApiServer.ApiException;
import com.velnemex.stubserver.ApiServer.Call;
import com.velnemex.stubserver.ApiServer.Reply;
import com.velnemex.stubserver.Store.User;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class WalletApi {

    private static final Map<String, String> ACCOUNT_NAMES = Map.of(
            "paypal", "PayPal", "venmo", "Venmo", "bank_account_fr", "bank account",
            "bank_account_be", "bank account", "bank_account_uk", "bank account",
            "petits_freres_des_pauvres", "Petits Frères des Pauvres");

    private final Store store;

    WalletApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("GET", "me/wallet_operations", this::getOperations);
        server.route("POST", "me/wallet/withdraw", this::withdraw);
        server.route("GET", "loyalty_programs", call -> Reply.ok(Store.publicArray(store.loyaltyPrograms)));
        server.route("POST", "me/loyalty_cards/matching", this::matchPrograms);
        server.route("GET", "me/loyalty_cards", call -> Reply.ok(Store.publicArray(call.user().loyaltyCards)));
        server.route("POST", "me/loyalty_cards", this::postCard);
        server.route("DELETE", "me/loyalty_cards/{id}", this::deleteCard);
        server.route("GET", "gamification/goals", call -> Reply.ok(Store.publicCopy(store.goals)));
        server.route("GET", "me/gamification/achievements", this::getAchievements);
        server.route("POST", "me/gamification/progress", this::postProgress);
        server.route("POST", "me/events", this::postEvents);
    }

    // ---------------------------------------------------------------------------------------
    // Wallet

    private Reply getOperations(Call call) {
        List<JsonObject> operations = new ArrayList<>(call.user().operations);
        operations.sort(Comparator.comparing((JsonObject operation) -> Store.str(operation, "created_at")).reversed());
        return Reply.ok(Store.publicArray(operations));
    }

    /** Pays the whole balance out; every unmet condition is listed in the error body. */
    private Reply withdraw(Call call) {
        User user = call.user();
        double balance = store.balance(user);
        double threshold = store.marketOf(user).get("withdrawal_threshold").getAsDouble();
        JsonArray errors = new JsonArray();
        if (balance < threshold || balance <= 0) {
            errors.add(ApiException.error("insufficient_amount",
                    "You need at least " + store.money(user, threshold) + " to withdraw."));
        }
        if (!AccountApi.profileComplete(user)) {
            errors.add(ApiException.error("incomplete_profile", "Please complete your profile first."));
        }
        if (user.account == null) {
            errors.add(ApiException.error("account_missing", "Please choose how you want to be paid."));
        }
        if (!errors.isEmpty()) throw new ApiException(422, errors);
        JsonObject market = store.marketOf(user);
        JsonObject operation = new JsonObject();
        operation.addProperty("amount", balance);
        operation.addProperty("amount_formatted_with_entry", "-" + store.money(user, balance));
        operation.addProperty("created_at", ApiServer.now());
        operation.add("currency", market.get("currency"));
        String accountType = Store.str(user.account, "type");
        operation.addProperty("description", "Withdrawal to " + ACCOUNT_NAMES.getOrDefault(accountType, accountType));
        operation.addProperty("entry", "debit");
        operation.addProperty("operation_type", "withdrawal");
        operation.addProperty("withdrawal_status", "pending");
        user.operations.add(operation);
        return Reply.created(store.wallet(user));
    }

    // ---------------------------------------------------------------------------------------
    // Loyalty cards

    /** Programs whose card numbers start like this code, then those preferring its code type. */
    private Reply matchPrograms(Call call) {
        call.user();
        JsonObject body = call.json();
        String code = Store.str(body, "code");
        String codeType = Store.str(body, "code_type");
        if (code == null || code.isBlank()) throw ApiException.of(422, "invalid_code", "Please scan or enter the card number.");
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject program : store.loyaltyPrograms) {
            double confidence = 0;
            for (JsonElement prefix : program.getAsJsonArray("_code_prefixes")) {
                if (code.startsWith(prefix.getAsString())) confidence = 0.9;
            }
            if (confidence == 0 && codeType != null && codeType.equalsIgnoreCase(Store.str(program, "preferred_code_type"))) {
                confidence = 0.3;
            }
            if (confidence == 0) continue;
            JsonObject match = new JsonObject();
            match.add("loyalty_program", Store.publicCopy(program));
            match.addProperty("confidence", confidence);
            matches.add(match);
        }
        matches.sort(Comparator.comparingDouble((JsonObject match) -> match.get("confidence").getAsDouble()).reversed());
        JsonArray reply = new JsonArray();
        matches.forEach(reply::add);
        return Reply.ok(reply);
    }

    private Reply postCard(Call call) {
        User user = call.user();
        JsonObject body = call.json();
        String code = Store.str(body, "code");
        String codeType = Store.str(body, "code_type");
        JsonObject input = body.has("program") && body.get("program").isJsonObject() ? body.getAsJsonObject("program") : null;
        if (code == null || code.isBlank() || codeType == null) {
            throw ApiException.of(422, "invalid_code", "Please scan or enter the card number.");
        }
        if (input == null) throw ApiException.of(422, "program_missing", "Please choose the card's store.");
        JsonObject program = new JsonObject();
        if (input.has("id")) {
            JsonObject known = null;
            for (JsonObject candidate : store.loyaltyPrograms) {
                if (candidate.get("id").getAsLong() == input.get("id").getAsLong()) known = candidate;
            }
            if (known == null) throw ApiException.of(422, "loyalty_program_not_found", "This store is not available.");
            program.add("id", known.get("id"));
            program.add("name", known.get("name"));
            program.add("card_color", known.get("card_color"));
            program.add("logo_url", known.get("logo_url"));
        } else {
            String name = Store.str(input, "name");
            if (name == null || name.isBlank()) throw ApiException.of(422, "program_name_missing", "Please name the card's store.");
            program.add("id", null);
            program.addProperty("name", name);
            String color = Store.str(input, "card_color");
            program.addProperty("card_color", color == null ? "#555555FF" : color);
            program.add("logo_url", null);
        }
        for (JsonObject card : user.loyaltyCards) {
            if (code.equals(Store.str(card, "code"))
                    && Store.str(program, "name").equals(Store.str(card.getAsJsonObject("program"), "name"))) {
                throw ApiException.of(422, "loyalty_card_exists", "This card is already in your wallet.");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", store.nextId());
        card.addProperty("code", code);
        card.addProperty("code_type", codeType);
        card.add("program", program);
        user.loyaltyCards.add(card);
        return Reply.created(card.deepCopy());
    }

    private Reply deleteCard(Call call) {
        User user = call.user();
        long id = call.pathId("id");
        if (!user.loyaltyCards.removeIf(card -> card.get("id").getAsLong() == id)) {
            throw ApiException.of(404, "loyalty_card_not_found", "This card is not in your wallet.");
        }
        return Reply.noContent();
    }

    // ---------------------------------------------------------------------------------------
    // Gamification

    private List<JsonObject> goals() {
        List<JsonObject> goals = Store.objects(store.goals.get("goals"));
        goals.sort(Comparator.comparingInt(goal -> goal.has("family_rank") ? goal.get("family_rank").getAsInt() : 0));
        return goals;
    }

    private static boolean rulesDone(JsonObject goal, User user) {
        for (JsonObject rule : Store.objects(goal.get("rules"))) {
            int repetitions = rule.has("repetitions") ? rule.get("repetitions").getAsInt() : 0;
            if (user.ruleProgress.getOrDefault(Store.str(rule, "key"), 0) < repetitions) return false;
        }
        return true;
    }

    /** Marks reached goals, each family climbing rank by rank; returns the newly reached keys. */
    private List<String> evaluate(User user) {
        List<String> acquired = new ArrayList<>();
        Set<String> blockedFamilies = new HashSet<>();
        for (JsonObject goal : goals()) {
            String family = Store.str(goal, "family");
            String key = Store.str(goal, "key");
            if (blockedFamilies.contains(family)) continue;
            if (user.achieved.containsKey(key)) continue;
            if (rulesDone(goal, user)) {
                user.achieved.put(key, ApiServer.now());
                acquired.add(key);
            } else {
                blockedFamilies.add(family);
            }
        }
        return acquired;
    }

    private static JsonObject achievement(JsonObject goal, User user) {
        String key = Store.str(goal, "key");
        JsonArray progresses = new JsonArray();
        for (JsonObject rule : Store.objects(goal.get("rules"))) {
            JsonObject progress = new JsonObject();
            progress.add("rule_key", rule.get("key"));
            progress.addProperty("completed_repetitions", user.ruleProgress.getOrDefault(Store.str(rule, "key"), 0));
            progresses.add(progress);
        }
        JsonObject achievement = new JsonObject();
        achievement.addProperty("key", key);
        achievement.addProperty("gained_at", user.achieved.get(key));
        achievement.add("progresses", progresses);
        achievement.add("family", goal.get("family"));
        achievement.addProperty("already_acquired", user.achieved.containsKey(key));
        return achievement;
    }

    private Reply getAchievements(Call call) {
        User user = call.user();
        evaluate(user);
        JsonArray achieved = new JsonArray();
        JsonArray next = new JsonArray();
        Set<String> families = new HashSet<>();
        List<JsonObject> byRank = goals();
        for (JsonObject goal : byRank) {
            if (!user.achieved.containsKey(Store.str(goal, "key")) && families.add(Store.str(goal, "family"))) {
                next.add(achievement(goal, user));
            }
        }
        // achieved goals highest rank first: the app takes a family's first achieved goal as its current one
        Collections.reverse(byRank);
        for (JsonObject goal : byRank) {
            if (user.achieved.containsKey(Store.str(goal, "key"))) {
                achieved.add(achievement(goal, user));
            }
        }
        JsonObject result = new JsonObject();
        result.add("goals_fingerprint", store.goals.get("fingerprint"));
        result.add("achieved_goals", achieved);
        result.add("next_goals", next);
        return Reply.ok(result);
    }

    /** Adds each progress's event_count to its rules, then reports the goals reached. */
    private Reply postProgress(Call call) {
        User user = call.user();
        List<String> retained = new ArrayList<>(user.achieved.keySet());
        Set<String> knownRules = new HashSet<>();
        for (JsonObject goal : goals()) {
            for (JsonObject rule : Store.objects(goal.get("rules"))) knownRules.add(Store.str(rule, "key"));
        }
        for (JsonObject progress : Store.objects(call.json().get("progresses"))) {
            if (!progress.has("rule_keys") || !progress.has("event_count")) {
                throw ApiException.of(422, "invalid_progress", "This progress cannot be saved.");
            }
            int count = progress.get("event_count").getAsInt();
            for (JsonElement ruleKey : progress.getAsJsonArray("rule_keys")) {
                if (knownRules.contains(ruleKey.getAsString())) user.ruleProgress.merge(ruleKey.getAsString(), count, Integer::sum);
            }
        }
        JsonArray acquired = new JsonArray();
        evaluate(user).forEach(acquired::add);
        JsonArray retainedKeys = new JsonArray();
        retained.forEach(retainedKeys::add);
        JsonObject result = new JsonObject();
        result.add("achievements_acquired", acquired);
        result.add("achievements_retained", retainedKeys);
        return Reply.ok(result);
    }

    private Reply postEvents(Call call) {
        User user = call.user();
        JsonObject body = call.json();
        if (!body.has("events") || !body.get("events").isJsonArray()) {
            throw ApiException.of(422, "events_missing", "No events were sent.");
        }
        for (JsonObject event : Store.objects(body.get("events"))) {
            event.addProperty("received_at", ApiServer.now());
            user.events.add(event);
        }
        return Reply.noContent();
    }
}
