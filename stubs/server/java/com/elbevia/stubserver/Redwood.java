// Stand-in for the app's backend servers: the commerce routes (red/v1 customer, plan, scheduled
// and standalone carts, pricing, purchases, orders, payment methods, promotions) and the legacy
// v9 subscription routes, which act on the same plan.
package com.elbevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import com.elbevia.stubserver.State.Item;
import com.elbevia.stubserver.State.Plan;
import com.elbevia.stubserver.State.User;
import com.elbevia.stubserver.StubServer.Errors;
import com.elbevia.stubserver.StubServer.Fail;
import com.elbevia.stubserver.StubServer.Reply;
import com.elbevia.stubserver.StubServer.Req;

final class Redwood {
    private final StubServer server;
    private final State state;
    private final Store store;
    private final JsonObject pricing;

    Redwood(StubServer server) {
        this.server = server;
        this.state = server.state;
        this.store = server.store;
        this.pricing = store.part("catalog", "pricing").getAsJsonObject();
        for (JsonElement e : store.part("accounts", "members").getAsJsonArray()) {
            JsonObject m = e.getAsJsonObject();
            User u = state.byEmail.get(Json.str(m, "email").toLowerCase());
            for (JsonElement o : Json.arrOf(m, "orders")) {
                JsonObject so = o.getAsJsonObject();
                Instant at = Instant.now().minus(Duration.ofDays(Json.num(so, "days_ago", 30)));
                placeOrder(u, items(Json.arrOf(so, "items"), false), u.paymentMethodId, u.defaultShippingAddressId, at);
            }
            JsonObject p = Json.objOf(m, "plan");
            if (p != null) {
                Plan plan = startPlan(u, items(Json.arrOf(p, "items"), false), Json.num(p, "frequency_in_months", 2));
                plan.billsAt = Instant.now().plus(Duration.ofDays(Json.num(p, "bills_in_days", 10)));
                plan.createdAt = Instant.now().minus(Duration.ofDays(90));
            }
        }
    }

    Object route(Req r) {
        if (!r.path.startsWith("red/v1/") && !r.path.startsWith("v9/subscriptions/")) return null;
        if (r.is("GET", "red/v1/promotions/*")) return promotion(r.arg(0));
        if (r.is("POST", "red/v1/actions/price_standalone_cart")) return priceStandalone(r);
        if (r.is("POST", "red/v1/actions/price_scheduled_cart_virtual")) return priceVirtual(r);
        if (r.is("POST", "red/v1/actions/price_products_if_added")) return priceIfAdded(r);
        if (r.path.startsWith("v9/subscriptions/")) return subscriptionRoute(r);
        if (r.is("GET", "red/v1/customers/me")) return Json.obj("customer", customer(user(r)));
        if (r.is("GET", "red/v1/customers/settings/shop")) return shopSettings(user(r));
        if (r.is("PUT", "red/v1/customers/settings/shop")) {
            User u = user(r);
            if (r.q("eligible_for_pq") != null) u.eligibleForPq = Boolean.parseBoolean(r.q("eligible_for_pq"));
            return shopSettings(u);
        }
        if (r.is("GET", "red/v1/orders")) return orders(user(r));
        if (r.is("GET", "red/v1/plans/*")) return Json.obj("plan", planJson(plan(user(r), r.arg(0))));
        if (r.is("GET", "red/v1/scheduled_carts/*")) return Json.obj("scheduled_cart", cartJson(cartPlan(user(r), r.arg(0))));
        if (r.is("POST", "red/v1/actions/change_plan_frequency")) return changeFrequency(r, user(r));
        if (r.is("POST", "red/v1/actions/change_plan_bills_at")) return changeBillsAt(r, user(r));
        if (r.is("POST", "red/v1/actions/snooze_plan_item")) return snooze(user(r), r.q("plan_item_id"), true);
        if (r.is("POST", "red/v1/actions/unsnooze_plan_item")) return snooze(user(r), r.q("plan_item_id"), false);
        if (r.is("POST", "red/v1/actions/stop_plan")) return stopPlan(r, user(r));
        if (r.is("POST", "red/v1/actions/price_scheduled_cart")) {
            Plan p = cartPlan(user(r), Json.str(r.body(), "scheduled_cart_id"));
            return price(p.cart, List.of(), r.user.wallet).response;
        }
        if (r.is("POST", "red/v1/actions/add_plan_and_scheduled_cart_item")) return addPlanItem(r, user(r));
        if (r.is("POST", "red/v1/actions/add_scheduled_cart_item")) return addCartItem(r, user(r));
        if (r.is("POST", "red/v1/actions/remove_plan_and_scheduled_cart_item")) return removePlanItem(r, user(r));
        if (r.is("POST", "red/v1/actions/remove_scheduled_cart_item")) return removeCartItem(r, user(r));
        if (r.is("POST", "red/v1/actions/change_plan_and_scheduled_cart_item_quantity")) return changePlanItemQuantity(r, user(r));
        if (r.is("POST", "red/v1/actions/change_scheduled_cart_item_quantity")) return changeCartItemQuantity(r, user(r));
        if (r.is("POST", "red/v1/actions/purchase_standalone_cart")) return purchase(r, user(r), false);
        if (r.is("POST", "red/v1/actions/purchase_standalone_cart_and_start_plan")) return purchase(r, user(r), true);
        // The list of a member with no payment method (the app asks for it when the customer has no id): not found.
        if (r.is("GET", "red/v1/payment_methods")) {
            User u = user(r);
            if (u.paymentMethods.isEmpty()) throw notFound("Payment method ");
            return paymentMethods(u, u.paymentMethods);
        }
        if (r.is("GET", "red/v1/payment_methods/*")) return paymentMethods(user(r), List.of(paymentMethod(user(r), r.arg(0))));
        if (r.is("PUT", "red/v1/payment_methods/*")) return paymentMethods(user(r), List.of(paymentMethod(user(r), r.arg(0))));
        if (r.is("POST", "red/v1/payment_methods")) return createPaymentMethod(r, user(r));
        if (r.is("POST", "red/v1/paypal/client_token")) return Json.obj("clientToken", "sandbox_" + user(r).id + "_" + state.token());
        return null;
    }

    private static User user(Req r) {
        return r.requireUser();
    }

    private static Fail notFound(String what) {
        return new Fail(404, Errors.red(404, what + " not found"));
    }

    private static Fail bad(String message) {
        return new Fail(400, Errors.red(400, message));
    }

    // ---------------------------------------------------------------- customer

    private JsonObject customer(User u) {
        Plan p = u.plan;
        return Json.obj("id", u.id, "email", u.email, "plan_ids", p == null || !u.customerHasPlan ? new JsonArray() : Json.arr(p.id),
                "uses_plan_system", u.usesPlanSystem, "wallet_balance", Json.money(u.wallet), "shipping_address_id", u.defaultShippingAddressId,
                "payment_method_id", u.paymentMethodId, "first_name", u.firstName, "last_name", u.lastName,
                "login_state", u.status, "uuid", u.uuid);
    }

    private JsonObject shopSettings(User u) {
        return Json.obj("shop_settings", Json.obj("customer_id", u.id, "marketing_opt_in_preference", u.marketingOptIn ? "opted_in" : "opted_out",
                "uses_plan_system", u.usesPlanSystem, "eligible_for_pq", u.eligibleForPq));
    }

    private JsonObject promotion(String id) {
        JsonObject promo = pricing.getAsJsonObject("promotion");
        if (!promo.get("id").getAsString().equals(id)) throw notFound("Promotion " + id);
        return Json.obj("id", promo.get("id").getAsLong(), "eligible_skus", promo.get("eligible_skus"));
    }

    // ---------------------------------------------------------------- plans and the scheduled cart

    private Plan startPlan(User u, List<Item> items, int frequency) {
        Plan p = new Plan();
        p.id = state.nextId();
        p.cartId = state.nextId();
        p.frequency = frequency;
        p.createdAt = Instant.now();
        p.billsAt = plusMonths(Instant.now(), frequency);
        p.shippingAddressId = u.defaultShippingAddressId;
        for (Item i : items) {
            p.items.add(new Item(state.nextId(), i.sku, i.quantity));
            p.cart.add(new Item(state.nextId(), i.sku, i.quantity));
        }
        u.plan = p;
        return p;
    }

    private static Instant plusMonths(Instant t, int months) {
        return t.atOffset(ZoneOffset.UTC).plusMonths(months).toInstant();
    }

    /** The user's plan, after billing every cycle that has come due (each bill makes an order). */
    private Plan current(User u) {
        Plan p = u.plan;
        for (int guard = 0; p != null && "active".equals(p.state) && !p.billsAt.isAfter(Instant.now()) && guard < 36; guard++) {
            p.paused = false;
            Instant billed = p.billsAt;
            if (!p.cart.isEmpty() && u.paymentMethodId != null) placeOrder(u, p.cart, u.paymentMethodId, p.shippingAddressId, billed);
            p.billsAt = plusMonths(billed, p.frequency);
            p.cart.clear();
            for (Item i : p.items) {
                if (i.snoozeUntil != null && Json.parseDate(i.snoozeUntil).isAfter(p.billsAt)) continue;
                i.snoozeUntil = null;
                p.cart.add(new Item(state.nextId(), i.sku, i.quantity));
            }
        }
        return p;
    }

    private Plan plan(User u, String id) {
        Plan p = current(u);
        if (p == null) throw notFound("Plan");
        if (id != null && !id.isEmpty() && !id.equals(p.id)) throw notFound("Plan " + id);
        return p;
    }

    /** The plan that owns a scheduled cart; with no id, the user's current one. */
    private Plan cartPlan(User u, String cartId) {
        Plan p = current(u);
        if (p == null || (cartId != null && !cartId.isEmpty() && !cartId.equals(p.cartId))) throw notFound("Scheduled cart");
        return p;
    }

    JsonObject planJson(Plan p) {
        JsonArray items = new JsonArray();
        for (Item i : p.items) items.add(Json.obj("id", i.id, "product_sku", i.sku, "quantity", i.quantity, "snooze_until", i.snoozeUntil));
        return Json.obj("id", p.id, "bills_at", p.billsAt, "frequency_in_months", p.frequency, "shipping_address_id", p.shippingAddressId,
                "state", p.state, "scheduled_cart_id", p.cartId, "plan_items", items, "created_at", p.createdAt);
    }

    JsonObject cartJson(Plan p) {
        JsonArray items = new JsonArray();
        for (Item i : p.cart) items.add(itemJson(i));
        return Json.obj("id", p.cartId, "cart_items", items, "closed_at", null, "plan_id", p.id);
    }

    private static JsonObject itemJson(Item i) {
        return Json.obj("id", i.id, "product_sku", i.sku, "quantity", i.quantity);
    }

    private JsonObject planAndCart(Plan p) {
        return Json.obj("plan", planJson(p), "scheduled_cart", cartJson(p));
    }

    /** The legacy subscription view of the user's plan, as v9/user lists it. */
    JsonArray subscriptions(User u) {
        Plan p = current(u);
        if (p == null) return new JsonArray();
        JsonObject first = p.items.isEmpty() ? null : store.product(p.items.get(0).sku);
        String status = "inactive".equals(p.state) ? "stopped" : p.paused ? "paused" : "active";
        return Json.arr(Json.obj("id", p.id, "status", status, "product_id", first == null ? 0 : first.get("id").getAsLong(),
                "prevent_switches", false, "next_bill_date", p.billsAt, "next_cycle_date", p.paused ? keptBillDate(p) : plusMonths(p.billsAt, p.frequency),
                "quantity", p.items.isEmpty() ? 0 : p.items.get(0).quantity, "frequency", p.frequency,
                "shipping_address_id", p.shippingAddressId, "start_date_time", p.createdAt));
    }

    private Object changeFrequency(Req r, User u) {
        JsonObject b = r.body();
        Plan p = plan(u, Json.str(b, "plan_id"));
        p.frequency = frequency(Json.num(b, "frequency_in_months", 0));
        return Json.obj("plan", planJson(p));
    }

    private int frequency(int months) {
        if (months < 1 || months > Json.num(pricing, "max_frequency_in_months", 6)) throw bad("Frequency must be between 1 and " + Json.num(pricing, "max_frequency_in_months", 6) + " months");
        return months;
    }

    private Object changeBillsAt(Req r, User u) {
        JsonObject b = r.body();
        Plan p = plan(u, Json.str(b, "plan_id"));
        Instant at = Json.parseDate(Json.str(b, "bills_at"));
        if (at == null || at.isBefore(Instant.now())) throw bad("The ship date must be in the future");
        p.billsAt = at;
        return Json.obj("plan", planJson(p));
    }

    private Object snooze(User u, String planItemId, boolean snooze) {
        Plan p = plan(u, null);
        Item i = find(p.items, planItemId, "Plan item");
        if (snooze) {
            i.snoozeUntil = Json.date(plusMonths(p.billsAt, p.frequency));
            p.cart.removeIf(c -> c.sku.equals(i.sku));
        } else if (i.snoozeUntil != null) {
            i.snoozeUntil = null;
            merge(p.cart, i.sku, i.quantity);
        }
        return Json.obj("plan", planJson(p));
    }

    private Object stopPlan(Req r, User u) {
        JsonObject b = r.body();
        Plan p = plan(u, Json.str(b, "plan_id"));
        if ("inactive".equals(p.state)) throw bad("The plan is already stopped");
        p.state = "inactive";
        p.paused = false;
        p.stopReason = Json.str(b, "other_reason_text") != null ? Json.str(b, "other_reason_text") : Json.str(b, "question_option_id");
        p.cart.clear();
        return planAndCart(p);
    }

    private static Item find(List<Item> items, String id, String what) {
        for (Item i : items) if (i.id.equals(id)) return i;
        throw notFound(what + " " + id);
    }

    /** Adds a quantity of a sku to a list, merging with an existing line. */
    private Item merge(List<Item> items, String sku, int quantity) {
        for (Item i : items) {
            if (i.sku.equals(sku)) {
                i.quantity += quantity;
                return i;
            }
        }
        Item i = new Item(state.nextId(), sku, quantity);
        items.add(i);
        return i;
    }

    /** Checks that a sku exists, is in stock and that the new quantity is allowed. */
    private void checkItem(String sku, int newQuantity) {
        if (sku == null) throw new Fail(422, Errors.red(422, "product_sku is required"));
        JsonObject product = store.product(sku);
        if (product == null) throw new Fail(422, Errors.red(422, "Unknown product " + sku));
        if (Json.bool(product, "is_sold_out", false)) throw new Fail(403, Errors.red(403, "Not enough stock for " + sku));
        int max = Json.num(product, "maximum_quantity", -1);
        if (max <= 0) max = Json.num(pricing, "max_quantity", 10);
        if (newQuantity > max) throw bad("Max quantity of " + max + " reached for " + sku);
        if (newQuantity < 1) throw bad("Quantity must be at least 1");
    }

    private static int quantityOf(List<Item> items, String sku) {
        for (Item i : items) if (i.sku.equals(sku)) return i.quantity;
        return 0;
    }

    private Object addPlanItem(Req r, User u) {
        JsonObject b = r.body();
        Plan p = plan(u, Json.str(b, "plan_id"));
        JsonObject item = Json.objOf(b, "plan_item");
        String sku = Json.str(item, "product_sku");
        int qty = Json.num(item, "quantity", 1);
        checkItem(sku, quantityOf(p.items, sku) + qty);
        checkItem(sku, quantityOf(p.cart, sku) + qty);
        merge(p.items, sku, qty);
        merge(p.cart, sku, qty);
        return planAndCart(p);
    }

    private Object addCartItem(Req r, User u) {
        JsonObject b = r.body();
        Plan p = cartPlan(u, Json.str(b, "scheduled_cart_id"));
        JsonObject item = Json.objOf(b, "scheduled_cart_item");
        String sku = Json.str(item, "product_sku");
        int qty = Json.num(item, "quantity", 1);
        checkItem(sku, quantityOf(p.cart, sku) + qty);
        merge(p.cart, sku, qty);
        return Json.obj("scheduled_cart", cartJson(p));
    }

    private Object removePlanItem(Req r, User u) {
        JsonObject b = r.body();
        Plan p = plan(u, Json.str(b, "plan_id"));
        Item i = find(p.items, Json.str(b, "plan_item_id"), "Plan item");
        p.items.remove(i);
        p.cart.removeIf(c -> c.sku.equals(i.sku));
        return planAndCart(p);
    }

    private Object removeCartItem(Req r, User u) {
        JsonObject b = r.body();
        Plan p = cartPlan(u, Json.str(b, "scheduled_cart_id"));
        p.cart.remove(find(p.cart, Json.str(b, "scheduled_cart_item_id"), "Scheduled cart item"));
        return Json.obj("scheduled_cart", cartJson(p));
    }

    private Object changePlanItemQuantity(Req r, User u) {
        JsonObject b = r.body();
        Plan p = plan(u, null);
        Item i = find(p.items, Json.str(b, "plan_item_id"), "Plan item");
        int qty = Json.num(b, "quantity", -1);
        if (qty <= 0) {
            p.items.remove(i);
            p.cart.removeIf(c -> c.sku.equals(i.sku));
            return planAndCart(p);
        }
        int delta = qty - i.quantity;
        checkItem(i.sku, qty);
        i.quantity = qty;
        if (i.snoozeUntil == null) {
            Item c = merge(p.cart, i.sku, delta);
            if (c.quantity <= 0) p.cart.remove(c);
        }
        return planAndCart(p);
    }

    private Object changeCartItemQuantity(Req r, User u) {
        JsonObject b = r.body();
        Plan p = plan(u, null);
        Item i = find(p.cart, Json.str(b, "scheduled_cart_item_id"), "Scheduled cart item");
        int qty = Json.num(b, "quantity", -1);
        if (qty <= 0) p.cart.remove(i);
        else {
            checkItem(i.sku, qty);
            i.quantity = qty;
        }
        return Json.obj("scheduled_cart_item", Json.obj("id", i.id, "product_sku", i.sku, "quantity", Math.max(qty, 0)));
    }

    // ---------------------------------------------------------------- legacy subscription routes

    private Object subscriptionRoute(Req r) {
        if (!r.is("PUT", "v9/subscriptions/*") && !r.is("POST", "v9/subscriptions/*/pause") && !r.is("POST", "v9/subscriptions/*/resume")) return null;
        User u = null;
        for (User x : state.users.values()) if (x.plan != null && x.plan.id.equals(r.arg(0))) u = x;
        if (u == null) throw new Fail(404, Errors.rails("not_found", "Subscription not found"));
        Plan p = current(u);
        JsonObject sub = Json.objOf(r.body(), "subscription");
        if (sub == null) throw new Fail(422, Errors.rails("invalid", "subscription is missing"));
        if (r.method.equals("PUT")) {
            if (sub.has("frequency")) p.frequency = frequency(Json.num(sub, "frequency", 0));
            JsonObject product = sub.has("product_id") ? store.product(Json.str(sub, "product_id")) : null;
            if (sub.has("product_id") && product == null) throw new Fail(422, Errors.rails("invalid", "Unknown product"));
            if (product != null) switchProduct(p, product);
            return Reply.noContent();
        }
        if ("inactive".equals(p.state)) throw new Fail(422, Errors.rails("invalid", "The subscription is stopped"));
        if (r.path.endsWith("/pause")) {
            int months = Json.num(sub, "number_of_months", 0);
            if (months < 1 || months > 12) throw new Fail(422, Errors.rails("invalid", "number_of_months must be between 1 and 12"));
            if (!"one_month_skip".equals(Json.str(sub, "survey_option_id")) && !p.paused) {
                p.paused = true;
                p.billsAtBeforePause = p.billsAt;
            }
            p.billsAt = plusMonths(p.billsAt, months);
            return server.accounts.fullInfo(u);
        }
        if (Json.bool(sub, "immediately", false)) {
            p.billsAt = Instant.now();
        } else if (p.paused) {
            p.billsAt = keptBillDate(p);
        }
        p.paused = false;
        current(u);
        return Reply.noContent();
    }

    /**
     * The date a paused plan resumes to when the member keeps its bill date (the resume sheet offers it as
     * the subscription's next_cycle_date): the bill date before the pause while that is ahead, else the pause's end.
     */
    private static Instant keptBillDate(Plan p) {
        return p.billsAtBeforePause.isAfter(Instant.now()) ? p.billsAtBeforePause : p.billsAt;
    }

    /** Replaces the plan's item of the same product type (e.g. another blade) with the given product. */
    private void switchProduct(Plan p, JsonObject product) {
        String sku = product.get("sku").getAsString();
        String type = Json.str(product, "type");
        for (Item i : p.items) {
            JsonObject old = store.product(i.sku);
            if (old != null && type != null && type.equals(Json.str(old, "type"))) {
                for (Item c : p.cart) if (c.sku.equals(i.sku)) c.sku = sku;
                i.sku = sku;
                return;
            }
        }
        merge(p.items, sku, 1);
        merge(p.cart, sku, 1);
    }

    // ---------------------------------------------------------------- pricing

    /** Items of a request cart: [{product_sku, quantity}]. */
    private List<Item> items(JsonArray array, boolean check) {
        List<Item> items = new ArrayList<>();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            String sku = Json.str(o, "product_sku", "sku");
            int qty = Json.num(o, "quantity", 1);
            if (check) checkItem(sku, qty);
            Item i = new Item(Json.str(o, "id") != null ? Json.str(o, "id") : state.nextId(), sku, qty);
            items.add(i);
        }
        return items;
    }

    private static final class Priced {
        JsonObject response;
        JsonArray lines;
        double subtotal;
        double subtotalTax;
        double promotionDiscount;
        double couponDiscount;
        double tax;
        double shipping;
        double shippingTax;
        double credits;
        double total;
    }

    private Priced price(List<Item> items, List<String> coupons, double wallet) {
        double rate = pricing.get("tax_rate").getAsDouble();
        JsonObject promo = pricing.getAsJsonObject("promotion");
        List<String> eligible = new ArrayList<>();
        for (JsonElement e : promo.getAsJsonArray("eligible_skus")) eligible.add(e.getAsString());
        int eligibleQty = 0;
        for (Item i : items) if (eligible.contains(i.sku)) eligibleQty += i.quantity;
        double pct = 0;
        JsonArray unlock = new JsonArray();
        for (JsonElement t : promo.getAsJsonArray("tiers")) {
            JsonObject tier = t.getAsJsonObject();
            int need = tier.get("quantity").getAsInt();
            if (eligibleQty >= need) pct = Math.max(pct, tier.get("discount_percentage").getAsDouble());
            else unlock.add(Json.obj("remaining_quantity", need - eligibleQty, "discount_percentage", tier.get("discount_percentage")));
        }
        JsonObject tierDiscount = Json.obj("promo_id", promo.get("id").getAsString(), "promo_name", "TieredPercentageBehavior",
                "meta", Json.obj("discount_percentage", pct, "full_size_tiers_to_unlock", unlock).toString());
        Priced out = new Priced();
        out.lines = new JsonArray();
        double retail = 0;
        for (Item i : items) {
            JsonObject product = store.product(i.sku);
            if (product == null) throw new Fail(422, Errors.red(422, "Unknown product " + i.sku));
            double unit = product.get("price").getAsDouble();
            boolean discounted = eligible.contains(i.sku) && pct > 0;
            double eff = Json.money(unit * (1 - (discounted ? pct : 0)));
            double rollup = Json.money(eff * i.quantity);
            retail += unit * i.quantity;
            out.subtotal += rollup;
            out.lines.add(Json.obj("discounts", discounted ? Json.arr(tierDiscount) : new JsonArray(),
                    "effective_rollup_price", rollup, "effective_rollup_price_with_sales_tax", Json.money(rollup * (1 + rate)),
                    "effective_unit_price", eff, "effective_unit_price_with_sales_tax", Json.money(eff * (1 + rate)),
                    "quantity", i.quantity, "retail_price", unit, "retail_price_with_sales_tax", Json.money(unit * (1 + rate)),
                    "retail_sales_tax_amount", Json.money(unit * rate), "sku", i.sku,
                    "id", i.id, "product_sku", i.sku, "unit_price", unit));
        }
        out.subtotal = Json.money(out.subtotal);
        out.promotionDiscount = Json.money(retail - out.subtotal);
        JsonArray discounts = new JsonArray();
        if (eligibleQty > 0) discounts.add(tierDiscount);
        for (String code : coupons) {
            JsonObject coupon = null;
            for (JsonElement c : pricing.getAsJsonArray("coupons")) if (Json.str(c.getAsJsonObject(), "code").equalsIgnoreCase(code)) coupon = c.getAsJsonObject();
            if (coupon == null) throw new Fail(422, Errors.rails("bad_coupon", "The coupon " + code + " is not valid"));
            double amount = Json.money(Math.min(out.subtotal - out.couponDiscount, coupon.has("percent")
                    ? out.subtotal * coupon.get("percent").getAsDouble() : coupon.get("amount").getAsDouble()));
            out.couponDiscount += amount;
            discounts.add(Json.obj("promo_id", Json.str(coupon, "code"), "promo_name", Json.str(coupon, "name"),
                    "meta", Json.obj("discount_amount", amount, "discount_amount_with_sales_tax", Json.money(amount * (1 + rate))).toString()));
        }
        double after = Json.money(out.subtotal - out.couponDiscount);
        out.shipping = items.isEmpty() || after >= pricing.get("free_shipping_from").getAsDouble() ? 0 : pricing.get("shipping").getAsDouble();
        out.shippingTax = Json.money(out.shipping * rate);
        out.subtotalTax = Json.money(after * rate);
        out.tax = Json.money(out.subtotalTax + out.shippingTax);
        double gross = Json.money(after + out.tax + out.shipping);
        out.credits = Json.money(Math.min(Math.max(wallet, 0), gross));
        out.total = Json.money(gross - out.credits);
        double discountAll = Json.money(out.promotionDiscount + out.couponDiscount);
        JsonObject cart = Json.obj("discount_amount", discountAll, "discount_amount_with_sales_tax", Json.money(discountAll * (1 + rate)),
                "discounts", discounts, "effective_subtotal", out.subtotal, "effective_subtotal_with_sales_tax", Json.money(out.subtotal * (1 + rate)),
                "effective_total", out.total, "retail_subtotal", Json.money(retail), "retail_subtotal_with_sales_tax", Json.money(retail * (1 + rate)),
                "total_tax", out.tax, "shipping_amount", out.shipping, "shipping_tax", out.shippingTax,
                "shipping_amount_with_shipping_tax", Json.money(out.shipping + out.shippingTax), "wallet_balance", Json.money(wallet),
                "credits", out.credits, "tax_rate_meta", Json.obj("collectable_tax_rate", rate * 100, "state_tax_rate", rate * 100,
                        "postal_code_tax_rate", 0, "country_tax_rate", 0));
        out.response = Json.obj("priced_cart_items", out.lines, "priced_cart", cart, "currency_code", "USD", "shop_code", "www");
        return out;
    }

    private static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) out.add(e.getAsString());
        return out;
    }

    private Object priceStandalone(Req r) {
        JsonObject b = r.body();
        return price(items(Json.arrOf(b, "standalone_cart_items"), false), strings(Json.arrOf(b, "coupons")), r.user == null ? 0 : r.user.wallet).response;
    }

    /** The cart of a request ({cart: {cart_items}}), else the caller's scheduled cart. */
    private List<Item> requestCart(Req r, JsonObject b) {
        JsonObject cart = Json.objOf(b, "cart");
        if (cart != null && cart.has("cart_items")) return items(Json.arrOf(cart, "cart_items"), false);
        return r.user == null || r.user.plan == null ? new ArrayList<>() : new ArrayList<>(cartPlan(r.user, null).cart);
    }

    private Object priceVirtual(Req r) {
        JsonObject b = r.body();
        return price(requestCart(r, b), List.of(), r.user == null ? 0 : r.user.wallet).response;
    }

    private Object priceIfAdded(Req r) {
        JsonObject b = r.body();
        List<Item> base = requestCart(r, b);
        double wallet = r.user == null ? 0 : r.user.wallet;
        JsonObject out = price(base, List.of(), wallet).response;
        JsonArray lines = new JsonArray();
        for (String sku : strings(Json.arrOf(b, "product_skus"))) {
            List<Item> with = new ArrayList<>();
            for (Item i : base) with.add(new Item(i.id, i.sku, i.quantity));
            merge(with, sku, 1);
            for (JsonElement line : price(with, List.of(), wallet).lines) {
                if (sku.equals(Json.str(line.getAsJsonObject(), "sku"))) lines.add(line);
            }
        }
        out.add("priced_cart_items", lines);
        return out;
    }

    // ---------------------------------------------------------------- purchases and orders

    private JsonObject placeOrder(User u, List<Item> items, String paymentMethodId, String addressId, Instant at) {
        if (items.isEmpty()) throw bad("The cart is empty");
        if (paymentMethodId == null || u.paymentMethod(paymentMethodId) == null) throw bad("Failed To Process Payment");
        if (addressId == null || u.address(addressId) == null) throw bad("A shipping address is required");
        Priced p = price(items, List.of(), u.wallet);
        u.wallet = Json.money(u.wallet - p.credits);
        JsonArray lines = new JsonArray();
        for (JsonElement e : p.lines) {
            JsonObject l = e.getAsJsonObject();
            lines.add(Json.obj("id", state.nextId(), "product_sku", l.get("sku"), "quantity", l.get("quantity"), "unit_price", l.get("retail_price"),
                    "effective_unit_price", l.get("effective_unit_price"), "effective_unit_price_with_sales_tax", l.get("effective_unit_price_with_sales_tax"),
                    "effective_rollup_price", l.get("effective_rollup_price"), "effective_rollup_price_with_sales_tax", l.get("effective_rollup_price_with_sales_tax"),
                    "retail_price", l.get("retail_price"), "retail_price_with_sales_tax", l.get("retail_price_with_sales_tax")));
        }
        double rate = pricing.get("tax_rate").getAsDouble();
        JsonObject order = Json.obj("id", state.nextId(), "ordered_at", at, "subtotal", p.subtotal,
                "subtotal_with_sales_tax", Json.money(p.subtotal + p.subtotalTax), "shipping", p.shipping, "shipping_amount", p.shipping,
                "shipping_tax_amount", p.shippingTax, "discount", p.couponDiscount, "tax", p.tax, "total", p.total, "status", "processing",
                "shipped_at", null, "delivered_at", null, "credit", p.credits, "tracking_number", null, "tracking_url", null,
                "order_items", lines, "shop_code", "www", "currency_code", "USD", "promotion_discount", p.promotionDiscount,
                "promotion_discount_with_sales_tax", Json.money(p.promotionDiscount * (1 + rate)), "pst_tax", 0, "hst_gst_tax", 0,
                "shipping_address_id", addressId, "payment_method_id", paymentMethodId);
        u.orders.add(0, order);
        return order;
    }

    /** Orders move on with time: shipped a day after ordering, delivered after four. */
    private Object orders(User u) {
        current(u);
        JsonArray list = new JsonArray();
        for (JsonObject o : u.orders) {
            Instant at = Json.parseDate(Json.str(o, "ordered_at"));
            Instant shipped = at.plus(Duration.ofDays(1));
            if (shipped.isBefore(Instant.now()) && Json.str(o, "shipped_at") == null) {
                o.addProperty("status", "shipped");
                o.addProperty("shipped_at", Json.date(shipped));
                o.addProperty("tracking_number", "TRK" + Json.str(o, "id"));
                o.addProperty("tracking_url", store.base + "web/tracking/TRK" + Json.str(o, "id"));
            }
            if (at.plus(Duration.ofDays(4)).isBefore(Instant.now()) && Json.str(o, "delivered_at") == null) {
                o.addProperty("status", "delivered");
                o.addProperty("delivered_at", Json.date(at.plus(Duration.ofDays(4))));
            }
            list.add(o);
        }
        return Json.obj("order_set", Json.obj("id", "orders-" + u.id, "meta", Json.obj("count", list.size()), "orders", list));
    }

    private Object purchase(Req r, User u, boolean startPlan) {
        JsonObject b = r.body();
        List<Item> items = items(Json.arrOf(Json.objOf(b, "standalone_cart"), "cart_items"), true);
        String pm = Json.str(b, "payment_method_id") != null ? Json.str(b, "payment_method_id") : u.paymentMethodId;
        String address = Json.str(b, "shipping_address_id") != null ? Json.str(b, "shipping_address_id") : u.defaultShippingAddressId;
        JsonObject planIn = Json.objOf(b, "plan");
        List<Item> planItems = startPlan ? items(Json.arrOf(planIn, "plan_items"), true) : List.of();
        int frequency = startPlan ? frequency(Json.num(planIn, "frequency_in_months", 2)) : 0;
        if (startPlan && u.plan != null && !"inactive".equals(u.plan.state)) throw bad("A plan is already active");
        JsonObject order = placeOrder(u, items, pm, address, Instant.now());
        if (!startPlan) return Json.obj("order", order);
        u.defaultShippingAddressId = address;
        Plan p = startPlan(u, planItems, frequency);
        Instant billsAt = Json.parseDate(Json.str(planIn, "bills_at"));
        if (billsAt != null && billsAt.isAfter(Instant.now())) p.billsAt = billsAt;
        return Json.obj("order", order, "plan", planJson(p), "scheduled_cart", cartJson(p), "shipping_address_id", address);
    }

    // ---------------------------------------------------------------- payment methods

    private static JsonObject paymentMethod(User u, String id) {
        JsonObject pm = u.paymentMethod(id);
        if (pm == null) throw notFound("Payment method " + id);
        return pm;
    }

    private JsonObject paymentMethods(User u, List<JsonObject> list) {
        JsonArray pms = new JsonArray();
        JsonArray addresses = new JsonArray();
        for (JsonObject pm : list) {
            pms.add(pm);
            JsonObject a = u.address(String.valueOf(Json.str(pm, "billing_address_id")));
            if (a != null) addresses.add(a);
        }
        return Json.obj("payment_methods", pms, "addesses", addresses);
    }

    private Object createPaymentMethod(Req r, User u) {
        JsonObject in = Json.objOf(r.body(), "payment_method");
        if (in == null) throw bad("payment_method is missing");
        String type = Json.str(in, "type");
        if (type == null || type.isBlank()) throw bad("The card type is missing");
        String billing = server.accounts.billingAddressId(u, in, "billing_address");
        String kind = Json.str(in, "payment_method_type") != null ? Json.str(in, "payment_method_type") : "adyen-credit-card";
        JsonObject pm = server.accounts.addCard(u, type, "", 0, 0, billing, kind);
        return paymentMethods(u, List.of(pm));
    }
}
