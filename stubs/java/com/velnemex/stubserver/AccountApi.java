/*
 * Stand-in REST API (see ApiServer): sign-in, registration and account checks, installs, market
 * lookup, profile, Facebook link, referral and payment accounts.
 */
package com.velnemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnemex.stubserver.ApiServer.ApiException;
import com.velnemex.stubserver.ApiServer.Call;
import com.velnemex.stubserver.ApiServer.Reply;
import com.velnemex.stubserver.Store.User;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

final class AccountApi {

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    /** Misspelt mail domains answered with a "hint" and the corrected address. */
    private static final Map<String, String> DOMAIN_TYPOS = Map.of(
            "gmial.com", "gmail.com", "gmail.co", "gmail.com", "hotmial.com", "hotmail.com",
            "hotmail.fr.com", "hotmail.fr", "yahooo.fr", "yahoo.fr", "outlok.com", "outlook.com");
    private static final List<String> GENDERS = List.of("male", "female", "non_binary", "unlisted", "undisclosed");

    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("POST", "sessions", this::postSession);
        server.route("GET", "users", this::getUsers);
        server.route("POST", "users", this::postUser);
        server.route("POST", "users/password/check", this::checkPassword);
        server.route("POST", "users/postal_code/check", this::checkPostalCode);
        server.route("DELETE", "users/password", this::resetPassword);
        server.route("POST", "installs", this::postInstall);
        server.route("PUT", "installs/{install_key}", this::putInstall);
        server.route("GET", "market", this::getMarket);
        server.route("GET", "me/profile", call -> Reply.ok(profile(call.user())));
        server.route("PUT", "me/profile", this::putProfile);
        server.route("PUT", "me/email", this::putEmail);
        server.route("PUT", "me/password", this::putPassword);
        server.route("POST", "me/deactivation", this::deactivate);
        server.route("POST", "me/facebook", this::linkFacebook);
        server.route("DELETE", "me/facebook", this::unlinkFacebook);
        server.route("GET", "me/referral", call -> Reply.ok(referral(call.user())));
        server.route("POST", "me/referral/referees/revive_all", this::reviveAll);
        server.route("POST", "me/referral/referees/{referee_id}/revive", this::revive);
        server.route("POST", "me/accounts", this::postAccount);
        server.route("POST", "me/accounts/paypal_connect", this::paypalConnect);
    }

    // ---------------------------------------------------------------------------------------
    // Sessions and registration

    /** "Basic email:password" signs in; "Token token=..." (the SDK) confirms a session. */
    private Reply postSession(Call call) {
        String[] credentials = call.basicCredentials();
        String token = call.token();
        User user;
        if (credentials != null) {
            user = store.userByEmail(credentials[0]);
            if (user == null || user.password == null || !user.password.equals(credentials[1])) {
                throw ApiException.of(401, "invalid_credentials", "The email or password is incorrect.");
            }
            if (user.deactivated) {
                throw ApiException.of(401, "account_deactivated", "This account has been closed.");
            }
            token = store.openSession(user);
        } else if (token != null) {
            if (store.userForToken(token) == null) {
                throw ApiException.of(401, "invalid_token", "Your session has expired. Please sign in again.");
            }
        } else {
            throw ApiException.of(401, "unauthorized", "Please sign in with your email and password.");
        }
        JsonObject session = new JsonObject();
        session.addProperty("access_token", token);
        return Reply.created(session);
    }

    private Reply getUsers(Call call) {
        JsonObject validation = new JsonObject();
        String email = call.query("email");
        String facebookToken = call.query("facebook_token");
        if (email != null) {
            validation.addProperty("existence", store.userByEmail(email) != null);
            JsonObject verification = new JsonObject();
            String hint = emailHint(email);
            verification.addProperty("status", !EMAIL.matcher(email).matches() ? "invalid" : hint != null ? "hint" : "valid");
            verification.addProperty("replacement", hint);
            validation.add("email", verification);
        } else {
            validation.addProperty("existence", facebookToken != null && store.userByFacebookToken(facebookToken) != null);
        }
        return Reply.ok(validation);
    }

    /** One of EmailRegistration, FacebookRegistration or FacebookLogin, told apart by its fields. */
    private Reply postUser(Call call) {
        JsonObject body = call.json();
        String facebookToken = Store.str(body, "facebook_token");
        if (facebookToken != null && !body.has("market")) {
            User user = store.userByFacebookToken(facebookToken);
            if (user == null || user.deactivated) {
                throw ApiException.of(404, "facebook_account_not_found", "No account is linked to this Facebook profile.");
            }
            return Reply.ok(account(user));
        }
        JsonObject market = store.market(Store.str(body, "market"));
        if (market == null) throw ApiException.of(422, "invalid_market", "This country is not available.");
        User user = new User();
        if (facebookToken != null) {
            if (store.userByFacebookToken(facebookToken) != null) {
                throw ApiException.of(422, "facebook_account_taken", "This Facebook profile already has an account.");
            }
            user.facebookToken = facebookToken;
        } else {
            String email = Store.str(body, "email");
            String password = Store.str(body, "password");
            if (email == null || !EMAIL.matcher(email).matches()) {
                throw ApiException.of(422, "invalid_email", "This email address is not valid.");
            }
            if (store.userByEmail(email) != null) {
                throw ApiException.of(422, "email_taken", "An account already exists with this email address.");
            }
            String weakness = passwordWeakness(password);
            if (weakness != null) throw ApiException.of(422, "password_too_weak", weakness);
            user.email = email;
            user.password = password;
        }
        String postalCode = Store.str(body, "postal_code");
        if (postalCode != null && !postalCodeValid(postalCode, market)) {
            throw ApiException.of(422, "invalid_postal_code", "This postal code is not valid.");
        }
        user.id = store.nextId();
        user.market = Store.str(market, "market");
        user.languageKey = languageKey(market, call.header("Language"));
        user.newsletterStatus = Store.str(body, "newsletter_status");
        user.postalCode = postalCode;
        user.registeredAt = ApiServer.now();
        user.referralCode = "VEL" + user.id;
        store.users.put(user.id, user);
        return Reply.created(account(user));
    }

    private JsonObject account(User user) {
        JsonObject account = new JsonObject();
        account.addProperty("access_token", store.openSession(user));
        account.add("profile", profile(user));
        return account;
    }

    private Reply checkPassword(Call call) {
        String weakness = passwordWeakness(call.form("password"));
        return Reply.ok(usersValidation(weakness == null ? null : ApiException.error("password_too_weak", weakness)));
    }

    private Reply checkPostalCode(Call call) {
        JsonObject market = store.market(call.form("market"));
        String postalCode = call.form("postal_code");
        if (market == null) {
            return Reply.ok(usersValidation(ApiException.error("invalid_market", "This country is not available.")));
        }
        boolean valid = postalCode != null && postalCodeValid(postalCode, market);
        return Reply.ok(usersValidation(valid ? null : ApiException.error("invalid_postal_code", "This postal code is not valid.")));
    }

    private static JsonObject usersValidation(JsonObject error) {
        JsonObject validation = new JsonObject();
        validation.addProperty("eligible", error == null);
        validation.add("error", error);
        return validation;
    }

    private Reply resetPassword(Call call) {
        User user = store.userByEmail(call.query("email"));
        if (user == null || user.deactivated) {
            throw ApiException.of(404, "user_not_found", "No account exists with this email address.");
        }
        user.passwordResetRequestedAt = ApiServer.now();
        return Reply.noContent();
    }

    // ---------------------------------------------------------------------------------------
    // Installs and market

    private Reply postInstall(Call call) {
        String key = UUID.randomUUID().toString();
        store.installs.put(key, call.json());
        return Reply.created(installKey(key));
    }

    /** Answers with the key (not 204) because the SDK reads this reply as a body. */
    private Reply putInstall(Call call) {
        String key = call.path("install_key");
        if (!store.installs.containsKey(key)) throw ApiException.of(404, "install_not_found", "Unknown install.");
        store.installs.put(key, call.json());
        return Reply.ok(installKey(key));
    }

    private static JsonObject installKey(String key) {
        JsonObject installKey = new JsonObject();
        installKey.addProperty("install_key", key);
        return installKey;
    }

    /** The market whose locales hold the given locale, else the one speaking its language. */
    private Reply getMarket(Call call) {
        String locale = call.query("locale") == null ? "" : call.query("locale").replace('-', '_');
        String language = locale.contains("_") ? locale.substring(0, locale.indexOf('_')) : locale;
        JsonObject found = null;
        for (JsonObject market : store.markets) {
            for (JsonElement known : market.getAsJsonArray("locales")) {
                if (known.getAsString().equalsIgnoreCase(locale)) found = market;
            }
        }
        if (found == null) {
            for (JsonObject market : store.markets) {
                if (found == null && Store.str(market, "language").equalsIgnoreCase(language)) {
                    found = market;
                    language = Store.str(market, "language");
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("market", found == null ? null : Store.str(found, "market"));
        reply.addProperty("language", found == null ? null : language.toLowerCase());
        return Reply.ok(reply);
    }

    // ---------------------------------------------------------------------------------------
    // Profile

    JsonObject profile(User user) {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", user.id);
        profile.addProperty("first_name", user.firstName);
        profile.addProperty("last_name", user.lastName);
        profile.addProperty("gender", user.gender);
        profile.addProperty("referral_code", user.referralCode);
        profile.addProperty("email", user.email);
        profile.addProperty("role", user.role);
        profile.addProperty("newsletter_status", user.newsletterStatus);
        profile.add("dashboard", dashboard(user));
        profile.addProperty("registered_at", user.registeredAt);
        profile.addProperty("registered_at_formatted", formatDay(user.registeredAt));
        profile.addProperty("born_on", user.bornOn);
        profile.addProperty("market", user.market);
        profile.addProperty("preferred_language_key", user.languageKey);
        profile.add("account", user.account);
        profile.addProperty("completed", profileComplete(user));
        JsonObject facebook = new JsonObject();
        facebook.addProperty("integration", user.facebookToken != null);
        profile.add("facebook", facebook);
        profile.addProperty("postal_code", user.postalCode);
        profile.add("wallet", store.wallet(user));
        return profile;
    }

    private JsonObject dashboard(User user) {
        double rebated = store.savings(user);
        double referralCredit = 0;
        for (JsonObject operation : user.operations) {
            if ("bonus_credit".equals(Store.str(operation, "operation_type"))) referralCredit += operation.get("amount").getAsDouble();
        }
        int reviews = 0;
        for (JsonObject feedback : user.feedbacks) {
            if (feedback.has("review") && !feedback.get("review").isJsonNull()) reviews++;
        }
        JsonObject dashboard = new JsonObject();
        dashboard.addProperty("total_rebated_amount_formatted", store.money(user, rebated));
        dashboard.addProperty("reviews_count", reviews);
        dashboard.addProperty("reviews_count_formatted", String.valueOf(reviews));
        dashboard.addProperty("referral_credit_formatted", store.money(user, referralCredit));
        return dashboard;
    }

    static boolean profileComplete(User user) {
        return user.firstName != null && !user.firstName.isEmpty() && user.lastName != null && !user.lastName.isEmpty()
                && user.gender != null && !"undisclosed".equals(user.gender) && user.bornOn != null;
    }

    private Reply putProfile(Call call) {
        User user = call.user();
        JsonObject body = call.json();
        String email = Store.str(body, "email");
        if (email != null && !email.equalsIgnoreCase(user.email)) changeEmail(user, email);
        String gender = Store.str(body, "gender");
        if (gender != null && !GENDERS.contains(gender)) throw ApiException.of(422, "invalid_gender", "Please choose a gender.");
        String bornOn = Store.str(body, "born_on");
        if (bornOn != null) {
            try {
                ApiServer.DATE_FORMAT.parse(bornOn);
            } catch (DateTimeParseException e) {
                throw ApiException.of(422, "invalid_born_on", "This birth date is not valid.");
            }
        }
        String postalCode = Store.str(body, "postal_code");
        if (postalCode != null && !postalCodeValid(postalCode, store.marketOf(user))) {
            throw ApiException.of(422, "invalid_postal_code", "This postal code is not valid.");
        }
        String languageKey = Store.str(body, "preferred_language_key");
        if (languageKey != null) {
            JsonObject market = marketForLanguageKey(languageKey);
            if (market == null) throw ApiException.of(422, "invalid_language", "This language is not available.");
            user.market = Store.str(market, "market");
            user.languageKey = languageKey;
        }
        if (body.has("first_name")) user.firstName = Store.str(body, "first_name");
        if (body.has("last_name")) user.lastName = Store.str(body, "last_name");
        if (gender != null) user.gender = gender;
        if (bornOn != null) user.bornOn = bornOn;
        if (postalCode != null) user.postalCode = postalCode;
        if (body.has("newsletter_status") && !body.get("newsletter_status").isJsonNull()) {
            user.newsletterStatus = Store.str(body, "newsletter_status");
        }
        return Reply.ok(profile(user));
    }

    private Reply putEmail(Call call) {
        User user = call.user();
        JsonObject body = call.json();
        requirePassword(user, Store.str(body, "current_password"));
        changeEmail(user, Store.str(body, "email"));
        return Reply.noContent();
    }

    private void changeEmail(User user, String email) {
        if (email == null || !EMAIL.matcher(email).matches()) {
            throw ApiException.of(422, "invalid_email", "This email address is not valid.");
        }
        User owner = store.userByEmail(email);
        if (owner != null && owner != user) {
            throw ApiException.of(422, "email_taken", "An account already exists with this email address.");
        }
        user.email = email;
    }

    private Reply putPassword(Call call) {
        User user = call.user();
        JsonObject body = call.json();
        requirePassword(user, Store.str(body, "current_password"));
        String password = Store.str(body, "password");
        if (password == null || !password.equals(Store.str(body, "password_confirmation"))) {
            throw ApiException.of(422, "password_confirmation_mismatch", "The two passwords do not match.");
        }
        String weakness = passwordWeakness(password);
        if (weakness != null) throw ApiException.of(422, "password_too_weak", weakness);
        user.password = password;
        return Reply.noContent();
    }

    /** A wrong current password is a 422: a 401 would make the app sign the user out. */
    private static void requirePassword(User user, String password) {
        if (user.password == null || !user.password.equals(password)) {
            throw ApiException.of(422, "invalid_password", "Your current password is incorrect.");
        }
    }

    private Reply deactivate(Call call) {
        User user = call.user();
        user.deactivated = true;
        store.closeSessions(user);
        return Reply.noContent();
    }

    private Reply linkFacebook(Call call) {
        User user = call.user();
        String token = call.form("facebook_token");
        if (token == null || token.isEmpty()) {
            throw ApiException.of(422, "facebook_token_missing", "Facebook did not confirm your profile.");
        }
        User owner = store.userByFacebookToken(token);
        if (owner != null && owner != user) {
            throw ApiException.of(422, "facebook_account_taken", "This Facebook profile is linked to another account.");
        }
        user.facebookToken = token;
        return Reply.noContent();
    }

    private Reply unlinkFacebook(Call call) {
        User user = call.user();
        if (user.facebookToken == null) throw ApiException.of(422, "facebook_not_linked", "No Facebook profile is linked.");
        if (user.password == null) {
            throw ApiException.of(422, "password_missing", "Set a password before unlinking Facebook.");
        }
        user.facebookToken = null;
        return Reply.noContent();
    }

    // ---------------------------------------------------------------------------------------
    // Referral

    private JsonObject referral(User user) {
        double bonus = store.referral.get("bonus_credit").getAsDouble();
        double earned = 0;
        for (JsonObject operation : user.operations) {
            if ("bonus_credit".equals(Store.str(operation, "operation_type"))) earned += operation.get("amount").getAsDouble();
        }
        JsonArray registered = new JsonArray();
        JsonArray converted = new JsonArray();
        boolean canReviveAll = false;
        for (JsonObject referee : user.referees) {
            JsonObject entry = new JsonObject();
            entry.add("id", referee.get("id"));
            entry.add("email", referee.get("email"));
            if (referee.get("_converted").getAsBoolean()) {
                converted.add(entry);
            } else {
                entry.add("revivable", referee.get("revivable"));
                canReviveAll |= referee.get("revivable").getAsBoolean();
                registered.add(entry);
            }
        }
        JsonObject referral = new JsonObject();
        referral.addProperty("referral_code", user.referralCode);
        referral.addProperty("earned_credit", store.money(user, earned));
        referral.addProperty("bonus_credit", store.money(user, bonus));
        referral.addProperty("potential_earnings", store.money(user, bonus * registered.size()));
        referral.addProperty("can_revive_all", canReviveAll);
        referral.add("registered_referees", referees(registered));
        referral.add("converted_referees", referees(converted));
        referral.add("offer_image_url", store.referral.get("offer_image_url"));
        String share = ApiServer.GSON.toJson(store.referral.get("share")).replace("{code}", user.referralCode);
        referral.add("share_options", ApiServer.GSON.fromJson(share, JsonObject.class));
        return referral;
    }

    private static JsonObject referees(JsonArray list) {
        JsonObject referees = new JsonObject();
        referees.add("referees", list);
        referees.addProperty("referees_count", list.size());
        return referees;
    }

    private Reply revive(Call call) {
        User user = call.user();
        long id = call.pathId("referee_id");
        for (JsonObject referee : user.referees) {
            if (referee.get("id").getAsLong() != id) continue;
            if (referee.get("_converted").getAsBoolean() || !referee.get("revivable").getAsBoolean()) {
                throw ApiException.of(422, "referee_not_revivable", "This friend has already been reminded.");
            }
            revive(referee);
            return Reply.noContent();
        }
        throw ApiException.of(404, "referee_not_found", "This friend is not in your list.");
    }

    private Reply reviveAll(Call call) {
        User user = call.user();
        List<JsonObject> revivable = new ArrayList<>();
        for (JsonObject referee : user.referees) {
            if (!referee.get("_converted").getAsBoolean() && referee.get("revivable").getAsBoolean()) revivable.add(referee);
        }
        if (revivable.isEmpty()) throw ApiException.of(422, "no_revivable_referee", "There is no friend to remind.");
        revivable.forEach(AccountApi::revive);
        return Reply.noContent();
    }

    private static void revive(JsonObject referee) {
        referee.addProperty("revivable", false);
        referee.addProperty("_revived_at", ApiServer.now());
    }

    // ---------------------------------------------------------------------------------------
    // Payment accounts

    private Reply postAccount(Call call) {
        User user = call.user();
        JsonObject body = call.json();
        String type = Store.str(body, "type");
        String number = Store.str(body, "number");
        boolean allowed = false;
        for (JsonElement known : store.marketOf(user).getAsJsonArray("payment_types")) {
            allowed |= known.getAsString().equals(type);
        }
        if (!allowed) throw ApiException.of(422, "invalid_account_type", "This payment method is not available.");
        boolean needsNumber = !"petits_freres_des_pauvres".equals(type);
        if (needsNumber && (number == null || number.isBlank())) {
            throw ApiException.of(422, "invalid_account_number", "Please enter your account details.");
        }
        if (body.has("number_confirmation") && !body.get("number_confirmation").isJsonNull()
                && !Store.str(body, "number_confirmation").equals(number)) {
            throw ApiException.of(422, "number_confirmation_mismatch", "The two entries do not match.");
        }
        if ("paypal".equals(type) && !EMAIL.matcher(number).matches()) {
            throw ApiException.of(422, "invalid_account_number", "Please enter the email address of your PayPal account.");
        }
        return Reply.created(setAccount(user, type, needsNumber ? number : null));
    }

    private Reply paypalConnect(Call call) {
        User user = call.user();
        String code = Store.str(call.json(), "authorization_code");
        if (code == null || code.isBlank()) throw ApiException.of(422, "paypal_code_missing", "PayPal did not confirm your account.");
        String email = user.email != null ? user.email : "paypal-" + user.id + "@paypal.example";
        return Reply.created(setAccount(user, "paypal", email));
    }

    private static JsonObject setAccount(User user, String type, String number) {
        JsonObject account = new JsonObject();
        account.addProperty("type", type);
        account.addProperty("number", number);
        user.account = account;
        return account.deepCopy();
    }

    // ---------------------------------------------------------------------------------------
    // Checks

    /** Null when the password meets the app's rules (8 to 50 characters, mixed kinds). */
    static String passwordWeakness(String password) {
        if (password == null) return "Please choose a password.";
        List<String> missing = new ArrayList<>();
        if (password.length() < 8) missing.add("at least 8 characters");
        if (password.length() > 50) missing.add("at most 50 characters");
        if (!password.matches(".*[0-9].*")) missing.add("a number");
        if (!password.matches(".*[A-Z].*")) missing.add("an uppercase letter");
        if (!password.matches(".*[a-z].*")) missing.add("a lowercase letter");
        if (!password.matches(".*[^A-Za-z0-9].*")) missing.add("a special character");
        return missing.isEmpty() ? null : "Your password needs " + String.join(", ", missing) + ".";
    }

    private static boolean postalCodeValid(String postalCode, JsonObject market) {
        return postalCode.matches(Store.str(market, "postal_code_pattern"));
    }

    private static String emailHint(String email) {
        int at = email.indexOf('@');
        if (at < 0) return null;
        String domain = DOMAIN_TYPOS.get(email.substring(at + 1).toLowerCase());
        return domain == null ? null : email.substring(0, at + 1) + domain;
    }

    /** The request's Language header when the market speaks it, else the market's first locale. */
    private static String languageKey(JsonObject market, String requested) {
        for (JsonElement locale : market.getAsJsonArray("locales")) {
            if (locale.getAsString().equalsIgnoreCase(requested)) return locale.getAsString();
        }
        return market.getAsJsonArray("locales").get(0).getAsString();
    }

    private JsonObject marketForLanguageKey(String languageKey) {
        for (JsonObject market : store.markets) {
            for (JsonElement locale : market.getAsJsonArray("locales")) {
                if (locale.getAsString().equalsIgnoreCase(languageKey)) return market;
            }
        }
        return null;
    }

    private static String formatDay(String date) {
        if (date == null) return null;
        LocalDate day = LocalDate.parse(date.substring(0, 10));
        return String.format("%02d/%02d/%04d", day.getDayOfMonth(), day.getMonthValue(), day.getYear());
    }
}
