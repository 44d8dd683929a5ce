// Stand-in for the app's backend servers: accounts and sign-in (v9 user routes, oauth tokens,
// the fingerprint auth service, card tokenisation, gift cards, profile questions and answers,
// followed article topics, support tickets).
package com.elbevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.elbevia.stubserver.State.Session;
import com.elbevia.stubserver.State.User;
import com.elbevia.stubserver.StubServer.Errors;
import com.elbevia.stubserver.StubServer.Fail;
import com.elbevia.stubserver.StubServer.Reply;
import com.elbevia.stubserver.StubServer.Req;

/**
 * Answers the stub server's account, sign-in, payment, profile, topic and support-ticket routes
 * from the users, sessions, codes, card tokens, gift cards and tickets kept in the server's State,
 * with seed data and question files read from its Store. Handlers read the user, mfaUser and
 * badToken fields that authenticate sets, so authenticate must run on a request before route.
 * route picks a handler by method and path, or gives null when none fits. Handlers report failures
 * by throwing Fail with a status and an error body, and otherwise return a JSON object or a Reply.
 */
final class Accounts {
    private final StubServer server;
    private final State state;
    private final Store store;

    Accounts(StubServer server) {
        this.server = server;
        this.state = server.state;
        this.store = server.store;
        // Each seeded member is registered, so a bad seed email or short password throws here. Its
        // address becomes the default shipping address, and a card, when given, uses that address
        // for billing. register does not check for an existing email, so a repeated seed email
        // leaves the later user in the email index.
        for (JsonElement e : store.part("accounts", "members").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            User u = register(Json.str(m, "email"), Json.str(m, "password"), Json.str(m, "first_name"), Json.str(m, "last_name"));
            JsonObject a = address(Json.objOf(m, "address"), u, null);
            u.defaultShippingAddressId = a.get("id").getAsString();
            JsonObject card = Json.objOf(m, "card");
            if (card != null) {
                // A seeded card without an expiry gets 12/2030.
                addCard(u, Json.str(card, "card_type"), Json.str(card, "number"), Json.num(card, "exp_month", 12),
                        Json.num(card, "exp_year", 2030), a.get("id").getAsString(), "adyen-credit-card");
            }
            // eligible_for_pq defaults to false; uses_plan_system and customer_has_plan default to
            // true.
            u.eligibleForPq = Json.bool(m, "eligible_for_pq", false);
            u.usesPlanSystem = Json.bool(m, "uses_plan_system", true);
            u.customerHasPlan = Json.bool(m, "customer_has_plan", true);
        }
    }

    // ---------------------------------------------------------------- identity

    /** Finds the caller from a bearer / fingerprint header, a raw Authorization token or a token query. */
    void authenticate(Req r) {
        // Candidate tokens come from every Authorization header, then every Fingerprint-User-v1
        // header, then the token query parameter.
        List<String> tokens = new ArrayList<>();
        // The Bearer prefix is matched case-insensitively and cut off, so "bearer abc" gives
        // "abc". A header without the prefix is used whole.
        for (String h : r.headers("Authorization")) tokens.add(h.regionMatches(true, 0, "Bearer", 0, 6) ? h.substring(6).trim() : h.trim());
        for (String h : r.headers("Fingerprint-User-v1")) tokens.add(h.trim());
        if (r.q("token") != null) tokens.add(r.q("token").trim());
        // An unknown or expired token sets badToken even when another token is good. An MFA
        // session sets mfaUser, and the last such token wins. The first good ordinary session sets
        // user, and later ones are ignored.
        for (String t : tokens) {
            // A bare "Bearer" header trims to an empty token, so it neither signs in nor flags a
            // bad token.
            if (t.isEmpty()) continue;
            Session s = state.sessions.get(t);
            if (s == null || s.accessExp.isBefore(Instant.now())) {
                r.badToken = true;
            } else if (s.mfa) {
                r.mfaUser = s.user;
            } else if (r.user == null) {
                r.user = s.user;
            }
        }
    }

    User register(String email, String password, String first, String last) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Fail(422, Errors.rails("invalid_email", "Email is invalid"));
        if (password == null || password.length() < 6) throw new Fail(422, Errors.rails("invalid_password", "Password is too short (minimum is 6 characters)"));
        User u = state.newUser("registered");
        u.email = email;
        u.password = password;
        u.firstName = first;
        u.lastName = last;
        // The index key is lower-cased while the stored email keeps its case, so every lookup by
        // email ignores case.
        state.byEmail.put(email.toLowerCase(), u);
        return u;
    }

    private User byEmail(String email) {
        // A null email finds no user instead of throwing.
        return email == null ? null : state.byEmail.get(email.toLowerCase());
    }

    private User checkPassword(String email, String password) {
        User u = byEmail(email);
        // An unknown email and a wrong password give the same 400 error.
        if (u == null || !u.password.equals(password)) throw new Fail(400, Errors.rails("invalid_resource_owner", "Your email or password is invalid."));
        return u;
    }

    private void mail(User u, String text) {
        // Mail is kept under the lower-cased address and also printed, so a code sent here can be
        // read from the console.
        state.mails.put(u.email.toLowerCase(), text);
        System.out.println("[stub server] mail to " + u.email + ": " + text);
    }

    // ---------------------------------------------------------------- routes

    Object route(Req r) {
        // The first pattern that fits the method and path wins. A request that no pattern fits
        // gives null.
        if (r.is("POST", "oauth/token/*")) return oauthToken(r);
        if (r.is("POST", "v9/users/register")) return registerV9(r);
        if (r.is("POST", "v9/users/forgot_password")) return forgotPassword(r);
        if (r.is("GET", "v9/user")) return currentUser(r);
        if (r.is("POST", "v9/addresses/default_shipping_address")) return changeShippingAddress(r);
        if (r.is("POST", "v9/secure/payment_methods")) return securePaymentMethod(r);
        if (r.is("POST", "v9/users/*/change_password")) return changePassword(r);
        if (r.is("POST", "v9/users/*/change_email")) return changeEmail(r);
        if (r.is("POST", "v9/gift_cards/redeem")) return redeemGiftCard(r);
        if (r.is("GET", "v9/categories/questions")) return questions(r);
        if (r.is("GET", "v9/recommendations")) return recommendations(r);
        if (r.is("POST", "v9/questions/*/answer")) return answer(r);
        if (r.is("GET", "v9/customer_answers")) return customerAnswers(r.requireUser());
        if (r.is("POST", "v9/customer_answers/add_customer_answers")) return addCustomerAnswers(r);
        if (r.is("GET", "v9/dynamic_product_sets/trial_kit_history_full_size")) return trialKitFullSizes(r);
        if (r.is("POST", "fingerprint/v1/auth/email")) return fpLogin(r);
        if (r.is("POST", "fingerprint/v1/users/register/email")) return fpRegister(r);
        if (r.is("POST", "fingerprint/v1/auth/refreshToken")) return fpRefresh(r);
        if (r.is("POST", "fingerprint/v1/auth/verifiedAction")) return verifiedAction(r);
        if (r.is("PUT", "fingerprint/v1/users/password")) return fpUpdatePassword(r);
        if (r.is("PUT", "fingerprint/v1/users/email")) return fpUpdateEmail(r);
        if (r.is("DELETE", "fingerprint/v1/userSessions/*")) return fpLogout(r);
        if (r.is("POST", "1/payment_card_tokens")) return cardToken(r);
        if (r.is("GET", "user_tags")) return userTags(r);
        if (r.is("POST", "user_tag")) return setUserTags(r);
        if (r.is("POST", "api/v2/requests.json")) return createTicket(r);
        if (r.is("GET", "api/v2/requests.json")) return tickets(r);
        return null;
    }

    private Object oauthToken(Req r) {
        JsonObject b = r.body();
        // Either grant key is read. String.valueOf turns a missing grant into "null", which is
        // then refused like any other grant that is not password.
        String grant = String.valueOf(Json.str(b, "grant_type", "grantType")).toLowerCase();
        if (!grant.equals("password")) {
            String source = Json.str(b, "source");
            // The message names the source when one is sent, else the grant: grant "assertion"
            // with source "apple" gives "Sign-in with apple is not available".
            throw new Fail(400, Errors.rails("invalid_grant", "Sign-in with " + (source == null ? grant : source) + " is not available"));
        }
        User u = checkPassword(Json.str(b, "username"), Json.str(b, "password"));
        Session s = state.newSession(u, false);
        // expires_in is the access token's remaining lifetime, in whole seconds, at the time of
        // the reply.
        return Json.obj("token_type", "bearer", "access_token", s.access,
                "expires_in", s.accessExp.getEpochSecond() - Instant.now().getEpochSecond());
    }

    private Object registerV9(Req r) {
        JsonObject user = Json.objOf(r.body(), "user");
        String email = Json.str(user, "email");
        // The duplicate check runs before register's validation, so a taken email gives
        // already_registered even when the password is too short.
        if (byEmail(email) != null) throw new Fail(422, Errors.rails("already_registered", "An account with this email already exists."));
        User u = register(email, Json.str(user, "password"), Json.str(user, "first_name"), Json.str(user, "last_name"));
        u.marketingOptIn = Json.bool(user, "marketing_email_opt_in", false);
        // Unlike fingerprint registration, this issues no session or token.
        return new Reply(201, "{}".getBytes(), "application/json");
    }

    private Object forgotPassword(Req r) {
        // An unknown email is ignored and the reply is 204 either way, so the response does not
        // show whether the account exists.
        User u = byEmail(Json.str(Json.objOf(r.body(), "user"), "email"));
        if (u != null) {
            // The code lasts 900 seconds and replaces any pending one. verifiedAction compares its
            // type "forgotPassword" only when a type is sent.
            u.pendingCode = Json.obj("code", state.code(), "type", "forgotPassword", "expires", Instant.now().plusSeconds(900).toString());
            mail(u, "Reset your password with code " + Json.str(u.pendingCode, "code"));
        }
        return Reply.noContent();
    }

    private Object currentUser(Req r) {
        if (r.user != null) return fullInfo(r.user);
        // A request that carried only bad tokens is rejected through requireUser instead of
        // falling back to a guest.
        if (r.badToken) r.requireUser();
        String guestId = r.cookie("guest_id");
        User g = guestId == null ? null : state.users.get(guestId);
        // A guest_id cookie is reused only when it names a guest. A missing cookie, an unknown id
        // or a registered user's id gives a new guest, so that user's data is not returned.
        if (g == null || !"guest".equals(g.status)) g = state.newUser("guest");
        Reply reply = Reply.json(200, fullInfo(g));
        // The cookie names the guest that was used, so later calls that send it reach the same
        // guest.
        reply.cookie = "guest_id=" + g.id + "; Path=/; HttpOnly";
        return reply;
    }

    /** The user as GET v9/user answers it. */
    JsonObject fullInfo(User u) {
        // Guests get a null referral code and URL. Other users get "REF" plus their id, so user 42
        // has REF42 and the URL base + "web/r/REF42".
        JsonObject user = Json.obj("id", u.id, "uuid", u.uuid, "email", u.email, "created_at", u.createdAt,
                "first_name", u.firstName, "last_name", u.lastName, "status", u.status,
                "referral_code", "guest".equals(u.status) ? null : "REF" + u.id,
                "referral_url", "guest".equals(u.status) ? null : store.base + "web/r/REF" + u.id,
                "wallet_balance", Json.money(u.wallet), "uses_plan_system", u.usesPlanSystem,
                "payment_method_id", u.paymentMethodId, "default_shipping_address_id", u.defaultShippingAddressId);
        JsonArray cards = new JsonArray();
        u.paymentMethods.forEach(cards::add);
        JsonArray addresses = new JsonArray();
        u.addresses.forEach(addresses::add);
        // Subscriptions come from the redwood routes, and the locales list is one fixed en-US
        // entry.
        return Json.obj("user", user, "subscriptions", server.redwood.subscriptions(u), "payment_methods", cards,
                "addresses", addresses, "locales", Json.arr(Json.obj("id", 1, "iso_code", "en-US", "regions", new JsonArray())),
                "coupons", u.coupons);
    }

    /** Creates or updates an address of the user from a request address (snake_case or camelCase keys). */
    JsonObject address(JsonObject in, User u, String fallbackId) {
        if (in == null) throw new Fail(422, Errors.rails("invalid_address", "Address is missing"));
        String line1 = Json.str(in, "address_line1", "address_line_1", "addressLine1");
        String city = Json.str(in, "city");
        String zip = Json.str(in, "zip_code", "zipcode", "zipCode", "postal_code");
        if (line1 == null || line1.isBlank()) throw new Fail(422, Errors.rails("invalid_address", "Address line 1 can't be blank"));
        if (city == null || city.isBlank()) throw new Fail(422, Errors.rails("invalid_address", "City can't be blank"));
        if (zip == null || zip.isBlank()) throw new Fail(422, Errors.rails("invalid_address", "Zip code can't be blank"));
        String id = Json.str(in, "id");
        JsonObject a = id == null ? null : u.address(id);
        if (a == null && fallbackId != null) a = u.address(fallbackId);
        if (a == null) {
            a = new JsonObject();
            a.addProperty("id", state.nextId());
            u.addresses.add(a);
        }
        // Every field is rewritten, so a key absent from the input becomes null instead of keeping
        // its old value.
        a.addProperty("first_name", Json.str(in, "first_name", "firstName"));
        a.addProperty("last_name", Json.str(in, "last_name", "lastName"));
        a.addProperty("address_line1", line1);
        a.addProperty("address_line2", Json.str(in, "address_line2", "address_line_2", "addressLine2"));
        a.addProperty("city", city);
        a.addProperty("state", Json.str(in, "state"));
        a.addProperty("zip_code", zip);
        a.addProperty("county", Json.str(in, "county"));
        String country = Json.str(in, "country_code", "countryCode");
        // A missing country code becomes US.
        a.addProperty("country_code", country == null ? "US" : country);
        return a;
    }

    private Object changeShippingAddress(Req r) {
        User u = r.requireUser();
        JsonObject a = address(Json.objOf(r.body(), "default_shipping_address"), u, null);
        u.defaultShippingAddressId = a.get("id").getAsString();
        // When the user has a plan, the plan's shipping address follows the new default.
        if (u.plan != null) u.plan.shippingAddressId = u.defaultShippingAddressId;
        return fullInfo(u);
    }

    /** Adds a payment method and makes it the user's current one. */
    JsonObject addCard(User u, String cardType, String number, int expMonth, int expYear, String billingAddressId, String type) {
        // The new method is appended and becomes the current one, and earlier methods stay in the
        // list. bin is fixed at 0. customer_id comes from Long.parseLong of the user id, which
        // throws for an id that is not a number.
        JsonObject pm = Json.obj("id", state.nextId(), "card_type", cardType, "number", number, "exp_month", expMonth,
                "exp_year", expYear, "billing_address_id", billingAddressId, "payment_method_type", type, "type", type,
                "bin", 0, "customer_id", Long.parseLong(u.id));
        u.paymentMethods.add(pm);
        u.paymentMethodId = pm.get("id").getAsString();
        return pm;
    }

    /** The billing address of a new card: the shipping address, or the one sent. */
    String billingAddressId(User u, JsonObject pm, String addressKey) {
        // When billing_address_same_as_shipping_address is true and a default shipping address
        // exists, that address is reused. Otherwise the address under addressKey is created or
        // updated, and a missing one fails with 422.
        boolean same = Json.bool(pm, "billing_address_same_as_shipping_address", false);
        if (same && u.defaultShippingAddressId != null) return u.defaultShippingAddressId;
        return address(Json.objOf(pm, addressKey), u, null).get("id").getAsString();
    }

    private Object securePaymentMethod(Req r) {
        User u = r.requireUser();
        JsonObject pm = Json.objOf(r.body(), "payment_method");
        if (pm == null) throw new Fail(422, Errors.rails("invalid_payment_method", "Payment method is missing"));
        // A payment_method_nonce makes a PayPal method from the sent email and needs no card
        // token.
        if (Json.str(pm, "payment_method_nonce") != null) {
            JsonObject p = Json.obj("id", state.nextId(), "payment_method_type", "payment-method-paypal",
                    "type", "payment-method-paypal", "email", Json.str(pm, "email"), "customer_id", Long.parseLong(u.id));
            u.paymentMethods.add(p);
            u.paymentMethodId = p.get("id").getAsString();
            return Reply.noContent();
        }
        // Otherwise dsc_hash must name a token that cardToken made for this same user, or the card
        // is refused with 422.
        JsonObject card = state.cardTokens.get(Json.str(pm, "dsc_hash"));
        if (card == null || !u.id.equals(Json.str(card, "user_id"))) {
            throw new Fail(422, Errors.rails("invalid_card", "The card could not be verified"));
        }
        String billing = billingAddressId(u, pm, "billing_address");
        // The stored number is the token's last four digits. An expiry sent in the request
        // overrides the token's, and 0 is used when neither has one.
        addCard(u, Json.str(card, "card_type"), Json.str(card, "last4"), Json.num(pm, "exp_month", Json.num(card, "exp_month", 0)),
                Json.num(pm, "exp_year", Json.num(card, "exp_year", 0)), billing, "payment-method-credit-card");
        return Reply.noContent();
    }

    private User pathUser(Req r) {
        User u = r.requireUser();
        // r.arg(0) must equal the caller's id, else the request fails with 403, so a caller can
        // change only their own account.
        if (!u.id.equals(r.arg(0))) throw new Fail(403, Errors.rails("forbidden", "You can only change your own account"));
        return u;
    }

    private Object changePassword(Req r) {
        User u = pathUser(r);
        JsonObject b = Json.objOf(r.body(), "user");
        // The checks run in this order: current password, then a length of at least six, then the
        // confirmation. Each failure names its field in the messages shape.
        if (!u.password.equals(Json.str(b, "current_password"))) throw new Fail(422, messages("current_password", "does not match the current password"));
        String np = Json.str(b, "new_password");
        if (np == null || np.length() < 6) throw new Fail(422, messages("new_password", "is too short (minimum is 6 characters)"));
        if (!np.equals(Json.str(b, "new_password_confirmation"))) throw new Fail(422, messages("new_password_confirmation", "doesn't match the new password"));
        u.password = np;
        return fullInfo(u);
    }

    private Object changeEmail(Req r) {
        User u = pathUser(r);
        JsonObject b = Json.objOf(r.body(), "user");
        if (!u.password.equals(Json.str(b, "current_password"))) throw new Fail(422, messages("current_password", "does not match the current password"));
        // true selects the v9 error shape, which is 422 with per-field messages.
        setEmail(u, Json.str(b, "new_email"), true);
        return fullInfo(u);
    }

    private static JsonObject messages(String field, String text) {
        // For field "new_password" and text "is too short…", the message is "new password is too
        // short…" and messages holds {"new_password": ["is too short…"]}.
        JsonObject o = Errors.rails("invalid", field.replace('_', ' ') + " " + text);
        o.add("messages", Json.obj(field, Json.arr(text)));
        return o;
    }

    private void setEmail(User u, String email, boolean railsShape) {
        // Uses the same email pattern as register. railsShape picks the v9 messages shape or the
        // plain invalid_email error of the fingerprint routes.
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Fail(422, railsShape ? messages("new_email", "is invalid") : Errors.rails("invalid_email", "Email is invalid"));
        }
        User other = byEmail(email);
        // An email held by another user gives 422 in the v9 shape and 409 in the fingerprint
        // shape. The user's own email passes, even in a different letter case.
        if (other != null && other != u) throw new Fail(railsShape ? 422 : 409, railsShape ? messages("new_email", "is already used") : Errors.rails("already_registered", "Email already used"));
        // The old key is removed before the new one is put, so the old address stops finding the
        // user. This order also keeps the entry when only the letter case changes.
        state.byEmail.remove(u.email.toLowerCase());
        u.email = email;
        state.byEmail.put(email.toLowerCase(), u);
    }

    private Object redeemGiftCard(Req r) {
        User u = r.requireUser();
        String code = Json.str(Json.objOf(r.body(), "gift_card"), "code");
        // Codes are trimmed and upper-cased before lookup, so " gift25 " finds "GIFT25".
        JsonObject card = code == null ? null : state.giftCards.get(code.trim().toUpperCase());
        if (card == null) throw new Fail(422, Errors.rails("invalid_gift_card", "That gift code is not valid"));
        // redeemed_by is set on first use, so every later attempt fails with 422, whoever makes
        // it.
        if (card.has("redeemed_by")) throw new Fail(422, Errors.rails("already_redeemed", "That gift code has already been used"));
        card.addProperty("redeemed_by", u.id);
        u.wallet += card.get("amount").getAsDouble();
        JsonObject out = fullInfo(u);
        // The amount is formatted with two decimals in the root locale, so 25 becomes "25.00" with
        // a dot, whatever the default locale.
        out.add("gift_card", Json.obj("id", card.get("id").getAsString(), "amount", String.format(java.util.Locale.ROOT, "%.2f", card.get("amount").getAsDouble()), "user_id", u.id));
        return out;
    }

    // ---------------------------------------------------------------- questions and answers

    private Object questions(Req r) {
        User u = r.requireUser();
        String type = r.q("type");
        // The type query picks an entry of the questions file. A missing or unknown type gives
        // 404.
        JsonElement q = type == null ? null : store.file("questions").getAsJsonObject().get(type);
        if (q == null) throw new Fail(404, Errors.rails("not_found", "Unknown question type " + type));
        // The deep copy keeps the per-user selections added below out of the file data that other
        // requests read.
        JsonObject out = q.getAsJsonObject().deepCopy();
        for (JsonElement c : Json.arrOf(out, "question_categories")) {
            for (JsonElement qe : Json.arrOf(c.getAsJsonObject(), "questions")) {
                JsonObject question = qe.getAsJsonObject();
                int qid = Json.num(question, "id", 0);
                JsonArray selected = new JsonArray();
                // Options come from the user's TreeSet, so they are listed in ascending id order.
                // alternate is always false.
                for (int opt : u.profileAnswers.getOrDefault(qid, new TreeSet<>())) {
                    selected.add(Json.obj("question_id", qid, "option_id", opt, "alternate", false));
                }
                question.add("previously_selected_options", selected);
            }
        }
        return out;
    }

    private JsonObject profileQuestion(int id) {
        // Only member_profile questions are searched, and null means that no id matched.
        for (JsonElement c : Json.arrOf(store.file("questions").getAsJsonObject().getAsJsonObject("member_profile"), "question_categories")) {
            for (JsonElement q : Json.arrOf(c.getAsJsonObject(), "questions")) if (Json.num(q.getAsJsonObject(), "id", -1) == id) return q.getAsJsonObject();
        }
        return null;
    }

    private Object answer(Req r) {
        User u = r.requireUser();
        int qid;
        try {
            // A path segment that is not a number becomes -1 and is looked up as that id.
            qid = Integer.parseInt(r.arg(0));
        } catch (NumberFormatException e) {
            qid = -1;
        }
        JsonObject q = profileQuestion(qid);
        if (q == null) throw new Fail(404, Errors.rails("not_found", "Unknown question"));
        Set<Integer> valid = new TreeSet<>();
        for (JsonElement o : Json.arrOf(q, "question_options")) valid.add(Json.num(o.getAsJsonObject(), "id", -1));
        TreeSet<Integer> chosen = new TreeSet<>();
        // Any option that is not one of the question's options rejects the whole request before
        // anything is stored. Repeated options collapse in the set, so [3, 3] counts as one
        // answer.
        for (JsonElement a : Json.arrOf(r.body(), "answers")) {
            int opt = Json.num(a.getAsJsonObject(), "option_id", -1);
            if (!valid.contains(opt)) throw new Fail(422, Errors.rails("invalid_option", "Unknown option " + opt));
            chosen.add(opt);
        }
        // single_answer questions allow at most one distinct option.
        if ("single_answer".equals(Json.str(q, "display_type")) && chosen.size() > 1) throw new Fail(422, Errors.rails("invalid_option", "Only one answer is allowed"));
        // An empty answer list removes the stored answer instead of storing an empty set.
        if (chosen.isEmpty()) u.profileAnswers.remove(qid);
        else u.profileAnswers.put(qid, chosen);
        return Json.obj("answer", Json.obj("success", true, "code", 200, "message", "Answer saved"));
    }

    private Object recommendations(Req r) {
        User u = r.requireUser();
        JsonArray recs = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        // Rules are taken in file order. A rule fires when the user chose its option for its
        // question.
        for (JsonElement e : store.part("questions", "member_profile_rules").getAsJsonArray()) {
            JsonObject rule = e.getAsJsonObject();
            int q = Json.num(rule, "question_id", 0);
            int opt = Json.num(rule, "option_id", 0);
            String product = Json.str(rule, "product_id");
            // seen.add is false for a product already recommended, so each product appears once,
            // with the reason of its first matching rule.
            if (u.profileAnswers.getOrDefault(q, new TreeSet<>()).contains(opt) && seen.add(product)) {
                recs.add(Json.obj("id", u.id + "-" + product, "product_id", product, "reason", Json.str(rule, "reason")));
            }
        }
        return Json.obj("member_profile_recommendation", Json.obj("id", "mpr-" + u.id, "recommendations", recs),
                "meta", Json.obj("count", recs.size()));
    }

    private JsonObject customerAnswers(User u) {
        JsonArray list = new JsonArray();
        // Answers are stored under the key question|option, so the list has one entry per distinct
        // pair.
        u.customerAnswers.values().forEach(list::add);
        return Json.obj("customer_answers", list, "meta", Json.obj("count", list.size()));
    }

    private Object addCustomerAnswers(Req r) {
        User u = r.requireUser();
        JsonArray in = Json.arrOf(r.body(), "customer_answers");
        Set<String> questions = new LinkedHashSet<>();
        // Every entry is checked before any stored answer changes, so one bad entry leaves the
        // stored answers as they were.
        for (JsonElement e : in) {
            String q = Json.str(e.getAsJsonObject(), "question_contentful_id");
            if (q == null || Json.str(e.getAsJsonObject(), "option_contentful_id") == null) {
                throw new Fail(422, Errors.rails("invalid_answer", "question_contentful_id and option_contentful_id are required"));
            }
            questions.add(q);
        }
        // Stored answers to each question named in the request are dropped first. With q1|a and
        // q1|b stored, sending q1|c leaves only q1|c.
        u.customerAnswers.values().removeIf(a -> questions.contains(Json.str(a, "question_contentful_id")));
        for (JsonElement e : in) {
            JsonObject a = e.getAsJsonObject();
            // A pair repeated in the request is stored once, and the later copy wins.
            u.customerAnswers.put(Json.str(a, "question_contentful_id") + "|" + Json.str(a, "option_contentful_id"), a);
        }
        return new JsonObject();
    }

    private Object trialKitFullSizes(Req r) {
        Set<Long> ids = new LinkedHashSet<>();
        // No sign-in is required, and an anonymous caller gets an empty list.
        if (r.user != null) {
            for (JsonObject order : r.user.orders) {
                for (JsonElement i : Json.arrOf(order, "order_items")) {
                    JsonObject p = store.product(Json.str(i.getAsJsonObject(), "product_sku"));
                    // For each ordered item whose product is a trial kit with a full-size product
                    // id, that id is collected once, in first-seen order.
                    if (p != null && Json.bool(p, "is_trial_kit", false) && Json.str(p, "full_size_product_id") != null) {
                        ids.add(p.get("full_size_product_id").getAsLong());
                    }
                }
            }
        }
        return Json.obj("dynamic_product_set", Json.obj("product_ids", Json.arr(ids)));
    }

    // ---------------------------------------------------------------- fingerprint auth service

    private static JsonObject session(Session s) {
        // Every value appears under both a camelCase and a snake_case key, so readers of either
        // naming find it.
        return Json.obj("userUuid", s.user.uuid, "accessToken", s.access, "accessExpiresAt", s.accessExp,
                "refreshToken", s.refresh, "refreshExpiresAt", s.refreshExp,
                "user_uuid", s.user.uuid, "access_token", s.access, "access_expires_at", s.accessExp,
                "refresh_token", s.refresh, "refresh_expires_at", s.refreshExp);
    }

    private Object fpLogin(Req r) {
        JsonObject b = r.body();
        // Uses the same password check as oauth/token, and the session is not an MFA one.
        return session(state.newSession(checkPassword(Json.str(b, "email"), Json.str(b, "password")), false));
    }

    private Object fpRegister(Req r) {
        JsonObject b = r.body();
        String email = Json.str(b, "email");
        // A taken email gives 409 here, against 422 from v9 registration.
        if (byEmail(email) != null) throw new Fail(409, Errors.rails("already_registered", "An account with this email already exists."));
        // Names come from additionalData.user, or from additional_data.user when the first is
        // absent.
        JsonObject user = Json.objOf(Json.objOf(b, "additionalData") != null ? Json.objOf(b, "additionalData") : Json.objOf(b, "additional_data"), "user");
        User u = register(email, Json.str(b, "password"), Json.str(user, "firstName", "first_name"), Json.str(user, "lastName", "last_name"));
        // Unlike v9 registration, this signs the new user in at once, and the session appears
        // under both key styles.
        JsonObject session = session(state.newSession(u, false));
        return Json.obj("userSession", session, "user_session", session);
    }

    private Object fpRefresh(Req r) {
        String token = Json.str(r.body(), "refreshToken", "refresh_token");
        Session old = token == null ? null : state.refreshTokens.get(token);
        // An unknown or expired refresh token gives 404.
        if (old == null || old.refreshExp.isBefore(Instant.now())) throw new Fail(404, Errors.rails("not_found", "Unknown refresh token"));
        // The old session is ended before a new, non-MFA session is issued for the same user.
        state.endSession(old);
        return session(state.newSession(old.user, false));
    }

    private Object verifiedAction(Req r) {
        JsonObject b = r.body();
        String type = Json.str(b, "verificationType", "verification_type");
        User u = r.user != null ? r.user : byEmail(Json.str(b, "email"));
        // In the first step, a deliveryMethod only issues and mails a 15-minute code. The code
        // goes to the signed-in caller or to the user with the sent email, and the reply is 204
        // even when no user is found.
        if (Json.str(b, "deliveryMethod", "delivery_method") != null) {
            if (u != null) {
                u.pendingCode = Json.obj("code", state.code(), "type", type, "expires", Instant.now().plusSeconds(900).toString());
                mail(u, "Your verification code is " + Json.str(u.pendingCode, "code"));
            }
            return Reply.noContent();
        }
        String code = Json.str(b, "code");
        if (code == null) throw new Fail(400, Errors.rails("bad_request", "code or deliveryMethod is required"));
        JsonObject pending = u == null ? null : u.pendingCode;
        // The code must equal the pending one, match its type when a type is sent, and not be past
        // its expiry.
        if (pending == null || !code.equals(Json.str(pending, "code")) || (type != null && !type.equals(Json.str(pending, "type")))
                || Instant.parse(Json.str(pending, "expires")).isBefore(Instant.now())) {
            throw new Fail(400, Errors.rails("invalid_code", "The code is not valid"));
        }
        // Clearing the code makes it usable once. The session returned is an MFA one, and its
        // token makes authenticate set mfaUser, which the password and email updates require.
        u.pendingCode = null;
        return session(state.newSession(u, true));
    }

    private User mfaUser(Req r) {
        // An ordinary session does not pass here. Only a session from a verified action does.
        if (r.mfaUser == null) throw new Fail(401, Errors.rails("verification_required", "Verify your identity first"));
        return r.mfaUser;
    }

    private Object fpUpdatePassword(Req r) {
        User u = mfaUser(r);
        String pw = Json.str(r.body(), "password");
        // Uses the same six-character rule as register, but fails with 400 here, not 422.
        if (pw == null || pw.length() < 6) throw new Fail(400, Errors.rails("invalid_password", "Password is too short (minimum is 6 characters)"));
        u.password = pw;
        return Reply.noContent();
    }

    private Object fpUpdateEmail(Req r) {
        // false selects the fingerprint error shape.
        setEmail(mfaUser(r), Json.str(r.body(), "email"), false);
        return Reply.noContent();
    }

    private Object fpLogout(Req r) {
        // The path token is looked up among access tokens. An unknown token is ignored, and the
        // reply is 204 anyway.
        Session s = state.sessions.get(r.arg(0));
        if (s != null) state.endSession(s);
        return Reply.noContent();
    }

    // ---------------------------------------------------------------- card tokenisation

    private Object cardToken(Req r) {
        User u = r.requireUser();
        JsonObject attrs = Json.objOf(Json.objOf(r.body(), "data"), "attributes");
        // Spaces and dashes are removed, so "4111 1111-1111 1111" becomes 16 digits. A missing
        // number becomes "null" and fails the Luhn check.
        String number = String.valueOf(Json.str(attrs, "payment_card_number")).replaceAll("[\\s-]", "");
        JsonObject data = Json.objOf(Json.objOf(attrs, "shop"), "data");
        int month = Json.num(data, "expiration_month", 0);
        int year = Json.num(data, "expiration_year", 0);
        // Two-digit years are taken as 20xx, so 30 becomes 2030.
        if (year < 100) year += 2000;
        String error = null;
        // The checks run in order: number, then a security code of 3 or 4 digits, then expiry. The
        // month range is tested before YearMonth.of, which throws for months outside 1–12. A card
        // that expires in the current month still passes.
        if (!luhn(number)) error = "The card number is not valid";
        else if (!String.valueOf(Json.str(attrs, "verification_value")).matches("\\d{3,4}")) error = "The security code is not valid";
        else if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(java.time.YearMonth.now())) error = "The card has expired";
        // Errors here use a JSON:API errors array, not the rails shape.
        if (error != null) throw new Fail(422, Json.obj("errors", Json.arr(Json.obj("status", "422", "title", error))));
        String token = "tok_" + state.token();
        // The token keeps the card type, last four digits, expiry, names and owner id, and
        // securePaymentMethod checks that owner id.
        state.cardTokens.put(token, Json.obj("card_type", cardType(number), "last4", number.substring(number.length() - 4),
                "exp_month", month, "exp_year", year, "first_name", Json.str(data, "first_name"),
                "last_name", Json.str(data, "last_name"), "user_id", u.id));
        return Reply.json(201, Json.obj("data", Json.obj("type", "payment_card_tokens", "id", token)));
    }

    private static boolean luhn(String n) {
        // Only strings of 12 to 19 digits are considered.
        if (!n.matches("\\d{12,19}")) return false;
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            // From the right, every second digit is doubled, less 9 when over 9. For
            // 4111111111111111, seven doubled 1s give 14, eight plain 1s give 8 and the leading 4
            // doubles to 8, so the sum is 30 and the number is valid.
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String cardType(String n) {
        // Prefixes are tested in order. For example, "2221…" gives master and "6011…" gives
        // discover, and an unmatched number gives "card".
        if (n.startsWith("4")) return "visa";
        if (n.matches("^(5[1-5]|2[2-7]).*")) return "master";
        if (n.matches("^3[47].*")) return "american_express";
        if (n.startsWith("6")) return "discover";
        return "card";
    }

    // ---------------------------------------------------------------- followed article topics

    private static JsonObject wrapped(JsonElement data, String error) {
        // These routes report problems in the error field of a data/error envelope instead of
        // throwing Fail.
        return Json.obj("data", data, "error", error);
    }

    private Object userTags(Req r) {
        if (r.user == null) return wrapped(null, "Not signed in");
        return wrapped(Json.obj("type", "user_tag", "attributes", Json.obj("user_id", r.user.id, "tag_list", r.user.tagList)), null);
    }

    private Object setUserTags(Req r) {
        if (r.user == null) return wrapped(null, "Not signed in");
        Set<String> known = new TreeSet<>();
        for (JsonElement t : store.part("articles", "tags").getAsJsonArray()) known.add(Json.str(t.getAsJsonObject(), "id"));
        Set<String> tags = new LinkedHashSet<>();
        // The tag_list query is split on commas, blank pieces are skipped and the rest are
        // trimmed, so " a, b,,a" stores "a,b".
        for (String t : String.valueOf(r.q("tag_list") == null ? "" : r.q("tag_list")).split(",")) {
            if (t.isBlank()) continue;
            // The first unknown tag rejects the request and leaves the stored tags unchanged.
            if (!known.contains(t.trim())) return wrapped(null, "Unknown tag " + t.trim());
            tags.add(t.trim());
        }
        // A missing or empty tag_list clears the tags to an empty string.
        r.user.tagList = String.join(",", tags);
        return wrapped(Json.obj("type", "user_tag", "attributes", Json.obj("user_id", r.user.id, "tag_list", r.user.tagList)), null);
    }

    // ---------------------------------------------------------------- support tickets

    private Object createTicket(Req r) {
        // No sign-in is required. The text comes from comment.body, else from description.
        JsonObject in = Json.objOf(r.body(), "request");
        String subject = Json.str(in, "subject");
        String text = Json.str(Json.objOf(in, "comment"), "body");
        if (text == null) text = Json.str(in, "description");
        JsonObject requester = Json.objOf(in, "requester");
        // A signed-in user's email wins over requester.email.
        String email = r.user != null ? r.user.email : Json.str(requester, "email");
        if (subject == null || subject.isBlank() || text == null || text.isBlank() || email == null) {
            throw new Fail(422, Json.obj("error", "RecordInvalid", "description", "Subject, description and requester e-mail are required"));
        }
        // The id comes from the same counter as other stored ids, parsed as a long. Tags and
        // custom fields are kept as sent, or are empty arrays when absent.
        JsonObject t = Json.obj("id", Long.parseLong(state.nextId()), "subject", subject, "description", text, "status", "new",
                "requester_email", email, "tags", in.has("tags") ? in.get("tags") : new JsonArray(),
                "custom_fields", in.has("custom_fields") ? in.get("custom_fields") : new JsonArray(), "created_at", Instant.now());
        state.tickets.add(t);
        return Reply.json(201, Json.obj("request", t));
    }

    private Object tickets(Req r) {
        // Uses the signed-in user's email, else the email query. The match ignores case, and with
        // neither the list is empty.
        String email = r.user != null ? r.user.email : r.q("email");
        JsonArray list = new JsonArray();
        for (JsonObject t : state.tickets) if (email != null && email.equalsIgnoreCase(Json.str(t, "requester_email"))) list.add(t);
        return Json.obj("requests", list, "count", list.size());
    }
}
