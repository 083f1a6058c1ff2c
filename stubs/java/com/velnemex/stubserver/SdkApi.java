/*
 * Stand-in REST API (see ApiServer): the SDK's calls - upload URLs and the uploads they name,
 * submissions (send, list, read, resubmit, abandon), and product checks and scans.
 */
package com.velnemex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.velnemex.stubserver.ApiServer.ApiException;
import com.velnemex.stubserver.ApiServer.Call;
import com.velnemex.stubserver.ApiServer.Reply;
import com.velnemex.stubserver.Store.Upload;
import com.velnemex.stubserver.Store.User;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

final class SdkApi {

    private final Store store;

    SdkApi(Store store) {
        this.store = store;
    }

    void register(ApiServer server) {
        server.route("POST", "me/upload_urls", this::postUploadUrl);
        server.route("POST", "me/submissions", this::postSubmission);
        server.route("GET", "me/submissions", this::getSubmissions);
        server.route("GET", "me/submissions/{submission_id}", call -> Reply.ok(publicSubmission(submission(call, "submission_id"))));
        server.route("PUT", "me/submissions/{id}", this::resubmit);
        server.route("POST", "me/submissions/{submission_id}/abandon", this::abandon);
        server.route("POST", "me/offers/{offer_id}/products/verify", this::verifyProduct);
        server.route("POST", "me/offers/{offer_id}/products/{product_id}/scan", this::scanProduct);
    }

    // ---------------------------------------------------------------------------------------
    // Uploads

    /** Hands out a URL on this server where the picture is then PUT. */
    private Reply postUploadUrl(Call call) {
        call.user();
        JsonObject body = call.json();
        String mimeType = Store.str(body, "mime_type");
        if (mimeType == null) throw ApiException.of(422, "mime_type_missing", "The picture type is missing.");
        String reference = UUID.randomUUID().toString();
        store.uploads.put(reference, new Upload(mimeType, Store.str(body, "purpose"), null));
        JsonObject info = new JsonObject();
        info.addProperty("url", store.rootUrl + "uploads/" + reference);
        info.addProperty("reference", reference);
        return Reply.created(info);
    }

    /** PUT or POST of the bytes to an upload URL handed out above. */
    static Reply receiveUpload(Store store, Call call) {
        String method = call.exchange.getRequestMethod();
        Upload pending = store.uploads.get(call.path("reference"));
        if (pending == null || !(method.equals("PUT") || method.equals("POST"))) {
            throw ApiException.of(404, "upload_not_found", "Unknown upload address.");
        }
        byte[] bytes = call.bytes();
        if (bytes.length == 0) throw ApiException.of(422, "upload_empty", "The picture is empty.");
        String mimeType = call.header("Content-Type");
        store.uploads.put(call.path("reference"), new Upload(mimeType != null ? mimeType : pending.mimeType(), pending.purpose(), bytes));
        return Reply.ok(new JsonObject());
    }

    private boolean uploaded(JsonObject proof) {
        Upload upload = store.uploads.get(Store.str(proof, "reference"));
        return upload != null && upload.bytes() != null;
    }

    // ---------------------------------------------------------------------------------------
    // Submissions

    private static JsonObject publicSubmission(JsonObject submission) {
        return Store.publicCopy(submission);
    }

    private JsonObject submission(Call call, String param) {
        User user = call.user();
        long id = call.pathId(param);
        for (JsonObject submission : user.submissions) {
            if (submission.get("id").getAsLong() == id) return submission;
        }
        throw ApiException.of(404, "submission_not_found", "This purchase does not exist.");
    }

    /** The offer id of a coupon: a number, a string, or an object with an id. */
    private static long offerId(JsonElement offer) {
        try {
            if (offer.isJsonObject()) return offer.getAsJsonObject().get("id").getAsLong();
            return offer.getAsLong();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static JsonObject partError(String code, String message, String partKey, long offerId) {
        JsonObject error = ApiException.error(code, message);
        error.addProperty("submission_part_key", partKey);
        JsonObject offer = new JsonObject();
        offer.addProperty("id", offerId);
        error.add("offer", offer);
        return error;
    }

    /** Checks every coupon and proof; on any problem answers 422 with one error per problem. */
    private Reply postSubmission(Call call) {
        User user = call.user();
        JsonObject body = call.json();
        List<JsonObject> parts = Store.objects(body.get("submission"));
        List<JsonObject> proofs = Store.objects(body.get("proofs"));
        JsonArray errors = new JsonArray();
        if (parts.isEmpty()) errors.add(ApiException.error("submission_empty", "Please choose at least one offer."));
        for (JsonObject proof : proofs) {
            if (!uploaded(proof)) errors.add(ApiException.error("proof_not_uploaded", "A picture was not received. Please try again."));
        }
        for (JsonObject part : parts) {
            String partKey = Store.str(part, "submission_part_key");
            long offerId = part.has("offer") ? offerId(part.get("offer")) : -1;
            JsonObject offer = store.offers.get(offerId);
            if (offer == null || !store.offerVisible(offer, Set.of("published", "displayed"), user)) {
                errors.add(partError("offer_not_found", "This offer is not available.", partKey, offerId));
                continue;
            }
            int limit = offer.has("_usage_limit") ? offer.get("_usage_limit").getAsInt() : 1;
            if (user.bought.getOrDefault(offerId, 0) >= limit) {
                errors.add(partError("offer_limit_reached", "You have already used this offer.", partKey, offerId));
            }
            Set<Long> productIds = new HashSet<>();
            for (JsonObject product : Store.objects(offer.get("products"))) productIds.add(product.get("id").getAsLong());
            List<JsonObject> products = Store.objects(part.get("products"));
            for (JsonObject product : products) {
                if (product.has("id") && !product.get("id").isJsonNull() && !productIds.contains(product.get("id").getAsLong())) {
                    errors.add(partError("product_not_eligible", "This product is not part of the offer.", partKey, offerId));
                }
            }
            JsonObject selection = offer.getAsJsonObject("submission").getAsJsonObject("product_selection");
            if (!"none".equals(Store.str(selection, "method")) && products.size() < selection.get("items_min").getAsInt()) {
                errors.add(partError("not_enough_products", "Please add the products you bought.", partKey, offerId));
            }
            for (JsonObject proof : Store.objects(part.get("additional_proofs"))) {
                if (!uploaded(proof)) {
                    errors.add(partError("proof_not_uploaded", "A picture was not received. Please try again.", partKey, offerId));
                }
            }
        }
        if (!errors.isEmpty()) throw new ApiException(422, errors);

        String now = ApiServer.now();
        long submissionId = store.nextId();
        JsonObject market = store.marketOf(user);
        JsonArray coupons = new JsonArray();
        double total = 0;
        for (JsonObject part : parts) {
            long offerId = offerId(part.get("offer"));
            JsonObject offer = store.offers.get(offerId);
            JsonObject summary = offer.getAsJsonObject("presentation").getAsJsonObject("summary");
            double amount = offer.get("_rebate").getAsDouble();
            total += amount;
            JsonObject couponOffer = new JsonObject();
            couponOffer.addProperty("id", offerId);
            couponOffer.add("title", summary.get("heading"));
            couponOffer.add("image_url", summary.get("image_url"));
            couponOffer.add("rebate_summary", offer.get("rebate_summary_with_conditions"));
            JsonObject coupon = new JsonObject();
            coupon.addProperty("id", store.nextId());
            coupon.addProperty("created_at", now);
            coupon.addProperty("submission_id", String.valueOf(submissionId));
            coupon.addProperty("coupon_status", "user_submitted");
            coupon.addProperty("amount", amount);
            coupon.add("currency", market.get("currency"));
            coupon.add("offer", couponOffer);
            coupon.addProperty("status_title", "Submitted");
            coupon.addProperty("items_count", Math.max(1, Store.objects(part.get("products")).size()));
            coupon.addProperty("abandonable", true);
            JsonObject survey = new JsonObject();
            survey.add("rating", null);
            survey.add("review", null);
            survey.addProperty("available", false);
            survey.add("available_before", null);
            survey.add("available_parts", new JsonArray());
            coupon.add("survey", survey);
            coupon.add("_products", part.get("products"));
            coupon.add("_additional_proofs", part.get("additional_proofs"));
            coupon.add("_survey_answer", part.get("survey_answer"));
            coupons.add(coupon);
            user.bought.merge(offerId, coupon.get("items_count").getAsInt(), Integer::sum);
        }
        JsonObject submission = new JsonObject();
        submission.addProperty("id", submissionId);
        submission.add("coupons", coupons);
        submission.addProperty("created_at", now);
        submission.addProperty("updated_at", now);
        submission.addProperty("resubmittable", false);
        submission.addProperty("submitted_at", now);
        submission.add("given_chain_alias", body.get("chain"));
        submission.addProperty("total_amount", total);
        submission.add("currency", market.get("currency"));
        submission.add("_proofs", body.get("proofs"));
        submission.add("_location", body.get("location"));
        submission.add("_continuity_refs", body.get("quotient_continuity_refs"));
        user.submissions.add(submission);
        return Reply.created(publicSubmission(submission));
    }

    private Reply getSubmissions(Call call) {
        User user = call.user();
        String offerParam = call.query("offer_id");
        Instant after = date(call.query("submitted_after"));
        Instant before = date(call.query("submitted_before"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject submission : user.submissions) {
            Instant submittedAt = Instant.parse(Store.str(submission, "submitted_at"));
            if (after != null && submittedAt.isBefore(after)) continue;
            if (before != null && submittedAt.isAfter(before)) continue;
            if (offerParam != null) {
                boolean hasOffer = false;
                for (JsonObject coupon : Store.objects(submission.get("coupons"))) {
                    hasOffer |= String.valueOf(coupon.getAsJsonObject("offer").get("id").getAsLong()).equals(offerParam);
                }
                if (!hasOffer) continue;
            }
            list.add(submission);
        }
        String sort = call.query("sort") == null ? "-submitted_at" : call.query("sort");
        String field = sort.startsWith("-") ? sort.substring(1) : sort;
        if (!field.equals("created_at") && !field.equals("submitted_at") && !field.equals("updated_at")) {
            throw ApiException.of(422, "invalid_sort", "Unknown sort order.");
        }
        Comparator<JsonObject> order = Comparator.comparing(submission -> Store.str(submission, field));
        list.sort(sort.startsWith("-") ? order.reversed() : order);
        int offset = call.query("offset") == null ? 0 : Integer.parseInt(call.query("offset"));
        int limit = call.query("limit") == null ? list.size() : Integer.parseInt(call.query("limit"));
        JsonArray reply = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) reply.add(publicSubmission(list.get(i)));
        return Reply.ok(reply);
    }

    /** A query date: ISO-8601, the JDK's Date.toString() text, or epoch milliseconds. */
    private static Instant date(String value) {
        if (value == null) return null;
        try {
            return Instant.parse(value);
        } catch (RuntimeException ignored) {
            // next format
        }
        try {
            return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(value).toInstant();
        } catch (ParseException ignored) {
            // next format
        }
        try {
            return Instant.ofEpochMilli(Long.parseLong(value));
        } catch (NumberFormatException e) {
            throw ApiException.of(422, "invalid_date", "This date is not valid.");
        }
    }

    /** New proofs for a submission the review team asked about. */
    private Reply resubmit(Call call) {
        JsonObject submission = submission(call, "id");
        if (!submission.get("resubmittable").getAsBoolean()) {
            throw ApiException.of(422, "submission_not_resubmittable", "This purchase cannot be sent again.");
        }
        List<JsonObject> proofs = Store.objects(call.json().get("proofs"));
        if (proofs.isEmpty()) throw ApiException.of(422, "proofs_missing", "Please add a picture of your receipt.");
        for (JsonObject proof : proofs) {
            if (!uploaded(proof)) throw ApiException.of(422, "proof_not_uploaded", "A picture was not received. Please try again.");
        }
        for (JsonObject coupon : Store.objects(submission.get("coupons"))) {
            if (!"admin_inquired".equals(Store.str(coupon, "coupon_status"))) continue;
            coupon.addProperty("coupon_status", "user_submitted");
            coupon.add("status_reason", null);
            coupon.addProperty("status_title", "Submitted");
        }
        JsonArray allProofs = submission.has("_proofs") && submission.get("_proofs").isJsonArray()
                ? submission.getAsJsonArray("_proofs") : new JsonArray();
        proofs.forEach(allProofs::add);
        submission.add("_proofs", allProofs);
        submission.addProperty("resubmittable", false);
        submission.add("resubmittable_before", null);
        submission.addProperty("updated_at", ApiServer.now());
        return Reply.ok(publicSubmission(submission));
    }

    private Reply abandon(Call call) {
        User user = call.user();
        JsonObject submission = submission(call, "submission_id");
        JsonArray ids = call.json().getAsJsonArray("coupon_ids");
        if (ids == null || ids.isEmpty()) throw ApiException.of(422, "coupons_missing", "Please choose what to cancel.");
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject found = null;
            for (JsonObject coupon : Store.objects(submission.get("coupons"))) {
                if (coupon.get("id").getAsLong() == id.getAsLong()) found = coupon;
            }
            if (found == null) throw ApiException.of(422, "coupon_not_found", "This coupon is not part of the purchase.");
            if (!found.get("abandonable").getAsBoolean()) {
                throw ApiException.of(422, "coupon_not_abandonable", "This coupon can no longer be cancelled.");
            }
            chosen.add(found);
        }
        for (JsonObject coupon : chosen) {
            coupon.addProperty("coupon_status", "user_abandoned");
            coupon.addProperty("status_title", "Cancelled");
            coupon.addProperty("abandonable", false);
            user.bought.merge(coupon.getAsJsonObject("offer").get("id").getAsLong(), -coupon.get("items_count").getAsInt(), Integer::sum);
        }
        submission.addProperty("updated_at", ApiServer.now());
        return Reply.ok(publicSubmission(submission));
    }

    // ---------------------------------------------------------------------------------------
    // Products

    /** Whether a scanned barcode names this product, by the offer's matching method. */
    private static boolean matches(JsonObject offer, JsonObject product, String barcode) {
        String known = Store.str(product, "barcode");
        if (barcode == null || known == null) return false;
        JsonObject scan = offer.getAsJsonObject("submission").getAsJsonObject("product_selection").getAsJsonObject("scan");
        if (scan != null && "prefix".equals(Store.str(scan, "matching_method"))) {
            return barcode.startsWith(known) || known.startsWith(barcode);
        }
        return barcode.equals(known);
    }

    private Reply verifyProduct(Call call) {
        call.user();
        JsonObject offer = store.offer(call.pathId("offer_id"));
        String barcode = Store.str(call.json(), "barcode");
        JsonArray products = new JsonArray();
        for (JsonObject product : Store.objects(offer.get("products"))) {
            if (!matches(offer, product, barcode)) continue;
            JsonObject found = new JsonObject();
            found.add("id", product.get("id"));
            found.add("barcode", product.get("barcode"));
            products.add(found);
        }
        return Reply.ok(products);
    }

    private Reply scanProduct(Call call) {
        User user = call.user();
        JsonObject offer = store.offer(call.pathId("offer_id"));
        long productId = call.pathId("product_id");
        JsonObject body = call.json();
        JsonObject product = null;
        for (JsonObject candidate : Store.objects(offer.get("products"))) {
            if (candidate.get("id").getAsLong() == productId) product = candidate;
        }
        long offerId = offer.get("id").getAsLong();
        int limit = offer.has("_usage_limit") ? offer.get("_usage_limit").getAsInt() : 1;
        JsonObject response = new JsonObject();
        if (product == null) {
            refuse(response, "product_not_eligible", "This product is not part of the offer.");
        } else if (Store.str(body, "barcode") != null && !matches(offer, product, Store.str(body, "barcode"))) {
            refuse(response, "barcode_mismatch", "This barcode does not match the product.");
        } else if (user.bought.getOrDefault(offerId, 0) >= limit) {
            refuse(response, "offer_limit_reached", "You have already used this offer.");
        } else {
            response.addProperty("accepted", true);
        }
        JsonObject scan = body.deepCopy();
        scan.addProperty("offer_id", offerId);
        scan.addProperty("product_id", productId);
        scan.add("accepted", response.get("accepted"));
        scan.addProperty("scanned_at", ApiServer.now());
        user.scans.add(scan);
        return Reply.ok(response);
    }

    private static void refuse(JsonObject response, String cause, String message) {
        response.addProperty("accepted", false);
        response.addProperty("refusal_cause", cause);
        response.addProperty("refusal_message", message);
    }
}
