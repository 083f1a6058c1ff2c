/*
 * Stand-in REST API (see ApiServer): nodes, offers, navigation, per-user offer overrides, clips,
 * promo codes, reviews, surveys and feedback, brand landing pages, cashback boosts, shops,
 * geolocations and reports.
 */
package com.velnemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnemex.stubserver.ApiServer.ApiException;
import com.velnemex.stubserver.ApiServer.Call;
import com.velnemex.stubserver.ApiServer.Reply;
import com.velnemex.stubserver.Store.User;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class OfferApi {

    private final Store store;

    OfferApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("GET", "nodes", this::getNodes);
        server.route("GET", "nodes/{id}", this::getNode);
        server.route("GET", "offers", this::getOffers);
        server.route("GET", "me/nav", this::getNav);
        server.route("GET", "me/overrides", this::getOverrides);
        server.route("GET", "me/social", this::getSocial);
        server.route("POST", "me/offers/grant_by_code", this::grantByCode);
        server.route("GET", "me/welcome_check", call -> Reply.ok(welcome("welcome_offer", welcomeOffer(call.query("code")))));
        server.route("POST", "me/welcome", this::grantWelcome);
        server.route("POST", "me/offers/{id}/clip", this::clip);
        server.route("POST", "me/offers/{id}/unclip", this::unclip);
        server.route("GET", "offers/{offer_id}/reviews", this::getReviews);
        server.route("GET", "offers/{id}/survey", this::getSurvey);
        server.route("POST", "me/feedbacks", this::postFeedback);
        server.route("GET", "brand_landing_pages/{page_id}", this::getLandingPage);
        server.route("GET", "me/cashback_boost/campaigns/{id}", this::getBoost);
        server.route("POST", "me/cashback_boost/campaigns/{id}/participations", this::participate);
        server.route("GET", "shops", this::getShops);
        server.route("POST", "me/geolocations", this::postGeolocation);
        server.route("POST", "me/reports", this::postReport);
    }

    // ---------------------------------------------------------------------------------------
    // Nodes, offers and navigation

    /** A node as the app reads it; an offer tile carries its offer's id and fingerprint. */
    private JsonObject node(JsonObject seed) {
        JsonObject node = Store.publicCopy(seed);
        if (seed.has("offer_id")) {
            JsonObject offer = store.offers.get(seed.get("offer_id").getAsLong());
            JsonObject partial = new JsonObject();
            partial.add("id", seed.get("offer_id"));
            partial.add("fingerprint", offer == null ? null : offer.get("fingerprint"));
            node.add("offer", partial);
        }
        return node;
    }

    private Reply getNodes(Call call) {
        JsonArray nodes = new JsonArray();
        for (long id : Store.ids(call.query("ids"))) {
            if (store.nodes.containsKey(id)) nodes.add(node(store.nodes.get(id)));
        }
        return Reply.ok(nodes);
    }

    private Reply getNode(Call call) {
        JsonObject node = store.nodes.get(call.pathId("id"));
        if (node == null) throw ApiException.of(404, "node_not_found", "This content does not exist.");
        return Reply.ok(node(node));
    }

    private Reply getOffers(Call call) {
        boolean tags = !"false".equals(call.query("supports_tags"));
        JsonArray offers = new JsonArray();
        for (long id : Store.ids(call.query("ids"))) {
            JsonObject seed = store.offers.get(id);
            if (seed == null) continue;
            JsonObject offer = Store.publicCopy(seed);
            // served to everyone (a CDN): the whole usage limit remains; /me/overrides gives the user's
            offer.add("submission", submission(seed, 0));
            if (!tags && offer.has("presentation")) offer.getAsJsonObject("presentation").remove("tags");
            JsonObject social = social(id, 3);
            if (social != null) offer.add("social", social);
            offers.add(offer);
        }
        return Reply.ok(offers);
    }

    /** The navigation with, in each section, the nodes this user may see for these scopes. */
    private Reply getNav(Call call) {
        User user = call.user();
        Set<String> scopes = Store.scopes(call.query("scopes"));
        JsonObject nav = Store.publicCopy(store.nav);
        JsonArray seedTabs = store.nav.getAsJsonArray("tabs");
        JsonArray tabs = nav.getAsJsonArray("tabs");
        for (int t = 0; t < tabs.size(); t++) {
            JsonArray seedSections = seedTabs.get(t).getAsJsonObject().getAsJsonArray("sections");
            JsonArray sections = tabs.get(t).getAsJsonObject().getAsJsonArray("sections");
            for (int s = 0; s < sections.size(); s++) {
                JsonArray nodes = new JsonArray();
                for (JsonElement id : seedSections.get(s).getAsJsonObject().getAsJsonArray("_node_ids")) {
                    JsonObject seed = store.nodes.get(id.getAsLong());
                    if (seed != null && nodeVisible(seed, scopes, user)) nodes.add(interpolated(node(seed), user));
                }
                sections.get(s).getAsJsonObject().add("nodes", nodes);
            }
        }
        return Reply.ok(nav);
    }

    /**
     * A total-gain self-promo with the user's savings, as the wallet's dashboard counts them, in its
     * interpolations (a JSON text); whole units, as the tile draws digits and currency signs only.
     */
    private JsonObject interpolated(JsonObject node, User user) {
        JsonObject selfPromo = node.getAsJsonObject("self_promo");
        if (selfPromo == null || !"total_gain".equals(Store.str(selfPromo, "key"))) return node;
        JsonObject totalGain = new JsonObject();
        totalGain.addProperty("amount_formatted", store.wholeMoney(user, store.savings(user)));
        selfPromo.addProperty("interpolations", ApiServer.GSON.toJson(totalGain));
        return node;
    }

    private boolean nodeVisible(JsonObject node, Set<String> scopes, User user) {
        if (!node.has("offer_id")) return true;
        JsonObject offer = store.offers.get(node.get("offer_id").getAsLong());
        return offer != null && store.offerVisible(offer, scopes, user);
    }

    /** The offer's submission settings with the items still allowed: its usage limit less those bought. */
    private static JsonObject submission(JsonObject offer, int bought) {
        JsonObject submission = offer.getAsJsonObject("submission").deepCopy();
        int limit = offer.has("_usage_limit") ? offer.get("_usage_limit").getAsInt() : 1;
        submission.getAsJsonObject("product_selection").addProperty("remaining_items", Math.max(0, limit - bought));
        return submission;
    }

    /** The user's state of each visible offer: bought, unlocked, limit and clip. */
    private Reply getOverrides(Call call) {
        User user = call.user();
        Set<String> scopes = Store.scopes(call.query("scopes"));
        if ("true".equals(call.query("demo"))) scopes.add("draft");
        JsonArray overrides = new JsonArray();
        for (JsonObject offer : store.offers.values()) {
            if (!store.offerVisible(offer, scopes, user)) continue;
            long id = offer.get("id").getAsLong();
            int bought = user.bought.getOrDefault(id, 0);
            int limit = offer.has("_usage_limit") ? offer.get("_usage_limit").getAsInt() : 1;
            JsonObject override = new JsonObject();
            override.addProperty("id", id);
            override.add("node_id", offer.get("node_id"));
            override.addProperty("bought", bought > 0);
            override.addProperty("bought_items", bought);
            override.addProperty("unlocked", !"assigned".equals(Store.str(offer, "_scope")) || user.granted.contains(id));
            override.addProperty("limit_reached", bought >= limit);
            override.add("submission", submission(offer, bought));
            JsonObject seedFavorites = offer.getAsJsonObject("favorites");
            if (seedFavorites != null) {
                JsonObject favorites = Store.publicCopy(seedFavorites);
                String clippedAt = user.clips.get(id);
                favorites.addProperty("clipped", clippedAt != null);
                if (clippedAt != null) favorites.add("expired_at", offer.getAsJsonObject("lifecycle").get("closed_at"));
                override.add("favorites", favorites);
            }
            overrides.add(override);
        }
        return Reply.ok(overrides);
    }

    private JsonObject visibleOffer(Call call, User user) {
        JsonObject offer = store.offer(call.pathId("id"));
        if (!store.offerVisible(offer, Set.of("published", "displayed"), user)) {
            throw ApiException.of(404, "offer_not_found", "This offer does not exist.");
        }
        return offer;
    }

    private Reply clip(Call call) {
        User user = call.user();
        JsonObject offer = visibleOffer(call, user);
        JsonObject favorites = offer.getAsJsonObject("favorites");
        if (favorites == null || !favorites.has("clippable") || !favorites.get("clippable").getAsBoolean()) {
            throw ApiException.of(422, "offer_not_clippable", "This offer cannot be added to your favorites.");
        }
        String before = Store.str(favorites, "clippable_before");
        if (before != null && Instant.parse(before).isBefore(Instant.now())) {
            throw ApiException.of(422, "clip_period_over", "This offer can no longer be added to your favorites.");
        }
        user.clips.putIfAbsent(offer.get("id").getAsLong(), ApiServer.now());
        return Reply.noContent();
    }

    private Reply unclip(Call call) {
        User user = call.user();
        JsonObject offer = visibleOffer(call, user);
        user.clips.remove(offer.get("id").getAsLong());
        return Reply.noContent();
    }

    private Reply grantByCode(Call call) {
        User user = call.user();
        String code = call.form("code");
        for (JsonObject offer : store.offers.values()) {
            String offerCode = Store.str(offer, "_promo_code");
            if (offerCode == null || code == null || !offerCode.equalsIgnoreCase(code.trim())) continue;
            long id = offer.get("id").getAsLong();
            if (!user.granted.add(id)) {
                throw ApiException.of(422, "promo_code_already_used", "You have already used this code.");
            }
            JsonObject summary = offer.getAsJsonObject("presentation").getAsJsonObject("summary");
            JsonArray logos = new JsonArray();
            for (JsonObject brand : Store.objects(offer.get("customer_brands"))) {
                if (brand.has("offer_list_logo_image_url")) logos.add(brand.get("offer_list_logo_image_url"));
            }
            JsonObject granted = new JsonObject();
            granted.addProperty("id", id);
            granted.addProperty("code", offerCode);
            granted.add("code_type", offer.get("_promo_type"));
            granted.add("customer_brand_offer_list_logos", logos);
            granted.add("image_url", summary.get("image_url"));
            granted.add("name", offer.get("name"));
            granted.add("node_id", offer.get("node_id"));
            return Reply.created(granted);
        }
        throw ApiException.of(404, "promo_code_not_found", "This code is not valid.");
    }

    /** The offer whose welcome code this is, or 404. */
    private JsonObject welcomeOffer(String code) {
        for (JsonObject offer : store.offers.values()) {
            if ("welcome".equals(Store.str(offer, "_promo_type")) && code != null
                    && code.trim().equalsIgnoreCase(Store.str(offer, "_promo_code"))) return offer;
        }
        throw ApiException.of(404, "welcome_code_not_found", "This code is not valid.");
    }

    private Reply grantWelcome(Call call) {
        JsonObject offer = welcomeOffer(call.form("code"));
        if (!call.user().granted.add(offer.get("id").getAsLong())) {
            throw ApiException.of(422, "welcome_code_already_used", "You have already used this code.");
        }
        return Reply.created(welcome("granted_offer", offer));
    }

    private static JsonObject welcome(String key, JsonObject offer) {
        JsonObject summary = offer.getAsJsonObject("presentation").getAsJsonObject("summary");
        JsonObject welcome = new JsonObject();
        welcome.add("id", offer.get("id"));
        welcome.add("node_id", offer.get("node_id"));
        welcome.add("welcome_image_url", summary.get("image_url"));
        welcome.add("welcome_description", summary.get("heading"));
        JsonObject body = new JsonObject();
        body.add(key, welcome);
        return body;
    }

    // ---------------------------------------------------------------------------------------
    // Reviews, surveys and feedback

    private List<JsonObject> reviewsOf(long offerId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject review : store.reviews) {
            if (review.get("_offer_id").getAsLong() == offerId) list.add(review);
        }
        list.sort(Comparator.comparing((JsonObject review) -> Store.str(review, "reviewed_at")).reversed());
        return list;
    }

    /** Ratings and the latest reviews of an offer, or null when it has none. */
    private JsonObject social(long offerId, int limit) {
        List<JsonObject> reviews = reviewsOf(offerId);
        if (reviews.isEmpty()) return null;
        double sum = 0;
        for (JsonObject review : reviews) sum += review.get("rating").getAsDouble();
        JsonObject ratings = new JsonObject();
        ratings.addProperty("average_rating", Math.round(sum / reviews.size() * 10) / 10.0);
        ratings.addProperty("count", reviews.size());
        JsonObject social = new JsonObject();
        social.add("ratings", ratings);
        social.add("reviews", Store.publicArray(reviews.subList(0, Math.min(limit, reviews.size()))));
        return social;
    }

    private Reply getReviews(Call call) {
        JsonObject offer = store.offer(call.pathId("offer_id"));
        long id = offer.get("id").getAsLong();
        JsonObject summary = offer.getAsJsonObject("presentation").getAsJsonObject("summary");
        JsonObject social = social(id, Integer.MAX_VALUE);
        JsonObject reviews = new JsonObject();
        reviews.add("ratings", social == null ? null : social.get("ratings"));
        reviews.add("reviews", social == null ? new JsonArray() : social.get("reviews"));
        JsonObject about = new JsonObject();
        about.addProperty("id", id);
        about.add("title", summary.get("heading"));
        about.add("image_url", summary.get("image_url"));
        reviews.add("offer", about);
        return Reply.ok(reviews);
    }

    /** The offer's survey asked at the given moment ("post_validation", "submission"). */
    private Reply getSurvey(Call call) {
        long offerId = call.pathId("id");
        String askedOn = call.query("asked_on");
        for (JsonObject survey : store.surveys) {
            if (survey.get("_offer_id").getAsLong() == offerId
                    && (askedOn == null || askedOn.equals(Store.str(survey, "_asked_on")))) {
                return Reply.ok(Store.publicCopy(survey));
            }
        }
        throw ApiException.of(404, "survey_not_found", "There is no survey for this offer.");
    }

    /** Stores the answers; a rating becomes a review of the offer. */
    private Reply postFeedback(Call call) {
        User user = call.user();
        JsonObject feedback = call.json();
        if (!feedback.has("offer_id")) throw ApiException.of(422, "offer_missing", "Which offer is this about?");
        long offerId = feedback.get("offer_id").getAsLong();
        store.offer(offerId);
        JsonObject review = feedback.has("review") && feedback.get("review").isJsonObject()
                ? feedback.getAsJsonObject("review") : null;
        if (review != null && review.has("rating") && !review.get("rating").isJsonNull()) {
            for (JsonObject sent : user.feedbacks) {
                if (sent.get("offer_id").getAsLong() == offerId && sent.get("review").isJsonObject()) {
                    throw ApiException.of(422, "review_already_sent", "You have already reviewed this offer.");
                }
            }
            JsonObject added = new JsonObject();
            added.addProperty("id", store.nextId());
            added.addProperty("username", user.firstName);
            added.add("rating", review.get("rating"));
            String comment = Store.str(review, "review");
            added.addProperty("comment", comment == null ? "" : comment);
            added.addProperty("reviewed_at", ApiServer.now());
            added.addProperty("_offer_id", offerId);
            added.addProperty("_user_id", user.id);
            store.reviews.add(added);
        }
        // the offer's coupons show the answer and ask for no more feedback
        for (JsonObject submission : user.submissions) {
            for (JsonObject coupon : Store.objects(submission.get("coupons"))) {
                if (coupon.getAsJsonObject("offer").get("id").getAsLong() != offerId || !coupon.has("survey")) continue;
                JsonObject survey = coupon.getAsJsonObject("survey");
                if (review != null) {
                    survey.add("rating", review.get("rating"));
                    survey.add("review", review.get("review"));
                }
                survey.addProperty("available", false);
            }
        }
        user.feedbacks.add(feedback);
        return Reply.noContent();
    }

    /** For each offer with reviews, its latest reviewer who gave a name. */
    private Reply getSocial(Call call) {
        call.user();
        JsonArray socials = new JsonArray();
        for (long offerId : store.offers.keySet()) {
            JsonObject latest = null;
            for (JsonObject review : reviewsOf(offerId)) {
                if (latest == null && Store.str(review, "username") != null) latest = review;
            }
            if (latest == null) continue;
            JsonObject social = new JsonObject();
            social.addProperty("offer_id", offerId);
            social.add("first_name", latest.get("username"));
            social.addProperty("photo", latest.has("_photo") ? latest.get("_photo").getAsString() : "");
            social.add("date", latest.get("reviewed_at"));
            social.addProperty("rating", Math.round(latest.get("rating").getAsFloat()));
            socials.add(social);
        }
        return Reply.ok(socials);
    }

    // ---------------------------------------------------------------------------------------
    // Landing pages and cashback boosts

    private Reply getLandingPage(Call call) {
        JsonObject page = store.landingPages.get(call.pathId("page_id"));
        if (page == null) throw ApiException.of(404, "page_not_found", "This page does not exist.");
        return Reply.ok(Store.publicCopy(page));
    }

    private JsonObject boost(Call call) {
        JsonObject boost = store.boosts.get(call.pathId("id"));
        if (boost == null) throw ApiException.of(404, "campaign_not_found", "This campaign does not exist.");
        return boost;
    }

    /** The campaign with this user's participation, counted from their coupons since joining. */
    private Reply getBoost(Call call) {
        User user = call.user();
        JsonObject seed = boost(call);
        JsonObject boost = Store.publicCopy(seed);
        String joinedAt = user.boostParticipations.get(seed.get("_id").getAsLong());
        int pending = 0;
        int validated = 0;
        if (joinedAt != null) {
            Set<Long> included = new HashSet<>();
            for (JsonElement id : seed.getAsJsonArray("included_offer_ids")) included.add(id.getAsLong());
            for (JsonObject submission : user.submissions) {
                for (JsonObject coupon : Store.objects(submission.get("coupons"))) {
                    long offerId = coupon.getAsJsonObject("offer").get("id").getAsLong();
                    if (!included.contains(offerId) || Store.str(coupon, "created_at").compareTo(joinedAt) < 0) continue;
                    String status = Store.str(coupon, "coupon_status");
                    if ("admin_accepted".equals(status) || "admin_paid".equals(status)) validated++;
                    else if ("user_submitted".equals(status) || "admin_inquired".equals(status)) pending++;
                }
            }
            JsonObject participation = new JsonObject();
            participation.addProperty("pending_coupons_count", pending);
            participation.addProperty("validated_coupons_count", validated);
            boost.add("participation", participation);
        }
        int required = Math.max(1, seed.get("required_coupons_count").getAsInt());
        int max = seed.get("max_participations_limit").getAsInt();
        boost.addProperty("completed_participations_count", Math.min(max, validated / required));
        return Reply.ok(boost);
    }

    private Reply participate(Call call) {
        User user = call.user();
        JsonObject boost = boost(call);
        String closedAt = Store.str(boost.getAsJsonObject("lifecycle"), "closed_at");
        if (closedAt != null && Instant.parse(closedAt).isBefore(Instant.now())) {
            throw ApiException.of(422, "campaign_closed", "This campaign is over.");
        }
        if (user.boostParticipations.putIfAbsent(boost.get("_id").getAsLong(), ApiServer.now()) != null) {
            throw ApiException.of(422, "already_participating", "You already take part in this campaign.");
        }
        return Reply.noContent();
    }

    // ---------------------------------------------------------------------------------------
    // Shops, geolocations and reports

    /** Shops selling any of offer_ids, nearest first from latitude/longitude, at most limit. */
    private Reply getShops(Call call) {
        Set<Long> offerIds = Store.ids(call.query("offer_ids"));
        Double latitude = number(call.query("latitude"));
        Double longitude = number(call.query("longitude"));
        String limitParam = call.query("limit");
        int limit = limitParam == null ? 20 : Integer.parseInt(limitParam);
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject seed : store.shops) {
            if (!offerIds.isEmpty()) {
                boolean sells = false;
                for (JsonElement id : seed.getAsJsonArray("offer_ids")) sells |= offerIds.contains(id.getAsLong());
                if (!sells) continue;
            }
            JsonObject shop = Store.publicCopy(seed);
            if (latitude != null && longitude != null) {
                shop.addProperty("distance", Math.round(meters(latitude, longitude,
                        seed.get("latitude").getAsDouble(), seed.get("longitude").getAsDouble())));
            }
            shops.add(shop);
        }
        if (latitude != null && longitude != null) {
            shops.sort(Comparator.comparingDouble(shop -> shop.get("distance").getAsDouble()));
        }
        JsonArray reply = new JsonArray();
        for (JsonObject shop : shops.subList(0, Math.min(limit, shops.size()))) reply.add(shop);
        return Reply.ok(reply);
    }

    private static Double number(String value) {
        return value == null ? null : Double.valueOf(value);
    }

    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Reply postGeolocation(Call call) {
        User user = call.user();
        JsonObject location = call.json();
        if (!location.has("latitude") || !location.has("longitude")) {
            throw ApiException.of(422, "location_missing", "The location is missing.");
        }
        location.addProperty("recorded_at", ApiServer.now());
        user.lastLocation = location;
        return Reply.noContent();
    }

    private Reply postReport(Call call) {
        User user = call.user();
        JsonObject report = call.json();
        if (!"offer".equalsIgnoreCase(Store.str(report, "origin_type")) || !report.has("origin_id")) {
            throw ApiException.of(422, "invalid_report", "This report cannot be sent.");
        }
        store.offer(report.get("origin_id").getAsLong());
        if ("shop".equalsIgnoreCase(Store.str(report, "reported_type"))) {
            long shopId = report.has("reported_id") ? report.get("reported_id").getAsLong() : -1;
            boolean known = false;
            for (JsonObject shop : store.shops) known |= shop.get("id").getAsLong() == shopId;
            if (!known) throw ApiException.of(404, "shop_not_found", "This shop does not exist.");
        }
        report.addProperty("reported_at", ApiServer.now());
        user.reports.add(report);
        return Reply.noContent();
    }
}
