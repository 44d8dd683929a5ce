// Stand-in for the app's backend servers: what the app mostly reads (catalogue, brands, store,
// storefront, bootstrap data, how-it-works, marketing modules, survey, static JSON files,
// articles, reviews), plus analytics events, stats counters, referral links, generated images
// and plain web pages (for the shop pages the app opens in a web view).
package com.elbevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import javax.imageio.ImageIO;

import com.elbevia.stubserver.StubServer.Errors;
import com.elbevia.stubserver.StubServer.Fail;
import com.elbevia.stubserver.StubServer.Reply;
import com.elbevia.stubserver.StubServer.Req;

/**
 * Answers each matched request from the fixed data that the store loads, not from live services,
 * and route gives null when no rule matches. Articles and reviews are built once in the
 * constructor, with dates counted back from the moment the server starts. Analytics events and
 * stats counters are only kept in the shared in-memory state. Referral links, images and web pages
 * are made up on each request, and the live content is never fetched.
 */
final class Content {
    private final State state;
    private final Store store;
    private final List<JsonObject> articles = new ArrayList<>();
    private final List<JsonObject> reviews = new ArrayList<>();

    Content(StubServer server) {
        this.state = server.state;
        this.store = server.store;
        JsonObject a = store.file("articles").getAsJsonObject();
        for (JsonElement e : a.getAsJsonArray("articles")) articles.add(article(e.getAsJsonObject(), a));
        articles.sort(Comparator.comparing((JsonObject o) -> o.get("published").getAsString()).reversed());
        for (JsonElement e : store.file("reviews").getAsJsonArray()) reviews.add(review(e.getAsJsonObject()));
    }

    Object route(Req r) {
        if (r.is("GET", "pim/v1/products/*")) return products(r.arg(0));
        if (r.is("GET", "pim/v1/product_sets/*")) return productSet(r.arg(0));
        if (r.is("GET", "pim/v1/brands")) return Json.obj("brands", Json.arr(list(store.allBrands())));
        if (r.is("GET", "pim/v1/brands/*")) return Json.obj("brand", brand(r.arg(0)));
        if (r.is("GET", "content/v1/pages/brand/*")) return brandPage(brand(r.arg(0)));
        if (r.is("GET", "content/v1/collection-sets/*")) return entry(store.part("catalog", "collection_sets"), r.arg(0), "Collection set");
        if (r.is("GET", "content/v1/store-tag-map")) return store.part("store", "tag_map");
        if (r.is("GET", "content/v1/store-catalogs/*")) return storeCatalog(r.arg(0));
        if (r.is("GET", "content/v1/pages/mobileStorefront")) return storefront();
        if (r.is("GET", "content/v1/modules/marketing/enabled")) return enabled(store.part("content", "marketing_modules").getAsJsonArray());
        if (r.is("GET", "content/v1/surveys/member-profile")) return store.part("questions", "survey");
        if (r.is("GET", "content/v1/recommendations/member-profile")) return store.part("questions", "survey_recommendations");
        if (r.is("GET", "face-web/how-it-works/v1/*")) return entry(store.part("content", "how_it_works"), r.arg(0), "How it works page");
        if (r.is("GET", "mobile/bootstrap-data/v1.2.json")) return store.file("bootstrap");
        if (r.is("GET", "dle/brand_module_items.json")) return store.part("content", "dle_brand_module_items");
        if (r.is("GET", "dle/ordering_v4.json")) return store.part("content", "dle_ordering");
        if (r.is("GET", "filters_config.json")) return store.part("content", "filters_config");
        if (r.is("GET", "gifting_config.json")) return store.part("content", "gifting_config");
        if (r.is("GET", "getPosts")) return posts(r);
        if (r.is("GET", "getPost")) return post(r.q("slug"));
        if (r.is("GET", "reviews.json")) return reviews(r);
        if (r.is("GET", "statistics.json")) return statistics(r);
        if (r.is("GET", "increment")) return increment(r.q("metric"));
        if (r.is("POST", "halo/v1/event")) return haloEvent(r);
        if (r.is("POST", "*/customers") && r.arg(0).startsWith("site-")) return referral(r);
        if (r.method.equals("GET") && r.path.matches("(?i).+\\.(png|jpe?g|gif|webp)")) return image(r.path);
        if (r.method.equals("GET") && (r.path.isEmpty() || r.path.startsWith("web/") || String.join(",", r.headers("Accept")).contains("text/html"))) {
            return page(r.path);
        }
        return null;
    }

    private static List<JsonObject> list(Iterable<JsonObject> it) {
        List<JsonObject> out = new ArrayList<>();
        it.forEach(out::add);
        return out;
    }

    private static JsonElement entry(JsonElement map, String key, String what) {
        JsonElement e = map.getAsJsonObject().get(key);
        if (e == null) throw new Fail(404, Errors.rails("not_found", what + " " + key + " not found"));
        return e;
    }

    private static JsonArray enabled(JsonArray modules) {
        JsonArray out = new JsonArray();
        for (JsonElement m : modules) if (Json.bool(m.getAsJsonObject(), "enabled", true)) out.add(m);
        return out;
    }

    // ---------------------------------------------------------------- catalogue

    /** One product by id, sku or slug; a comma-joined key answers a list. */
    private JsonElement products(String key) {
        if (key.contains(",")) {
            JsonArray out = new JsonArray();
            for (String k : key.split(",")) {
                JsonObject p = store.product(k.trim());
                if (p != null) out.add(Json.obj("product", p));
            }
            return out;
        }
        JsonObject p = store.product(key);
        if (p == null) throw new Fail(404, Errors.rails("not_found", "Product " + key + " not found"));
        return Json.obj("product", p);
    }

    /** A named set from the data, or brand_<slug>_mobile / brand_<slug>_bundles_mobile from the brand. */
    private JsonObject productSet(String name) {
        JsonElement skus = store.part("catalog", "product_sets").getAsJsonObject().get(name);
        JsonArray out = new JsonArray();
        if (skus != null) {
            for (JsonElement s : skus.getAsJsonArray()) if (store.product(s.getAsString()) != null) out.add(store.product(s.getAsString()));
            return Json.obj("products", out);
        }
        boolean bundles = name.endsWith("_bundles_mobile");
        String slug = name.startsWith("brand_") ? name.replaceFirst("^brand_", "").replaceFirst(bundles ? "_bundles_mobile$" : "_mobile$", "") : null;
        JsonObject b = slug == null ? null : store.brand(slug);
        if (b == null || !name.endsWith("_mobile")) throw new Fail(404, Errors.rails("not_found", "Product set " + name + " not found"));
        for (JsonElement id : b.getAsJsonArray("product_ids")) {
            JsonObject p = store.product(id.getAsString());
            if (bundles == "bundle".equals(Json.str(p, "group_type"))) out.add(p);
        }
        return Json.obj("products", out);
    }

    private JsonObject brand(String key) {
        JsonObject b = store.brand(key);
        if (b == null) throw new Fail(404, Errors.rails("not_found", "Brand " + key + " not found"));
        return b;
    }

    private JsonObject brandPage(JsonObject b) {
        JsonArray props = new JsonArray();
        for (JsonElement e : Json.arrOf(b, "value_props")) {
            JsonObject v = e.getAsJsonObject();
            props.add(Json.obj("name", Json.str(v, "headline"), "title", Json.str(v, "headline"), "description", Json.str(v, "caption"),
                    "master_image", store.media(Json.str(v, "image")), "image", store.media(Json.str(v, "image"))));
        }
        return Json.obj("name", Json.str(b, "name"), "identifier", Json.str(b, "slug"), "intro", Json.str(b, "intro"),
                "outro", Json.str(b, "outro"), "tagline", Json.str(b, "tagline"), "value_propositions", props,
                "master_assets", b.get("master_assets"));
    }

    private JsonObject storeCatalog(String audience) {
        JsonElement skus = store.part("store", "catalogs").getAsJsonObject().get(audience);
        if (skus == null) throw new Fail(404, Errors.rails("not_found", "Store catalog " + audience + " not found"));
        return Json.obj("audience_type", audience, "shop_code", "www", "purchasable_product_skus", skus,
                "available_filter_tag_sets", store.part("store", "filter_tag_sets"));
    }

    /** The storefront pages (guest, guestPQ, member, memberPQ), each a list of the sections in the data. */
    private JsonArray storefront() {
        JsonObject sections = store.part("storefront", "sections").getAsJsonObject();
        JsonArray pages = new JsonArray();
        for (var page : store.part("storefront", "pages").getAsJsonObject().entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement id : page.getValue().getAsJsonArray()) {
                JsonObject s = sections.getAsJsonObject(id.getAsString()).deepCopy();
                s.addProperty("identifier", id.getAsString());
                if (!s.has("master_image")) s.add("master_image", store.media("storefront-" + id.getAsString()));
                list.add(s);
            }
            pages.add(Json.obj("name", page.getKey(), "identifier", page.getKey(), "sections", list));
        }
        return pages;
    }

    // ---------------------------------------------------------------- articles

    private JsonObject article(JsonObject in, JsonObject data) {
        String slug = Json.str(in, "slug");
        JsonObject section = null;
        for (JsonElement s : data.getAsJsonArray("sections")) if (Json.str(s.getAsJsonObject(), "slug").equals(Json.str(in, "section"))) section = s.getAsJsonObject();
        JsonArray tags = new JsonArray();
        for (JsonElement id : Json.arrOf(in, "tags")) {
            for (JsonElement t : data.getAsJsonArray("tags")) if (Json.str(t.getAsJsonObject(), "id").equals(id.getAsString())) tags.add(t);
        }
        // The publish date is the server's start time minus published_days_ago, 1 day when that
        // field is absent. Modified is set to the same instant, so every article looks unedited,
        // and the dates move forward each time the server restarts.
        Instant published = Instant.now().minus(Duration.ofDays(Json.num(in, "published_days_ago", 1)));
        String image = store.base + "images/article-" + slug;
        return Json.obj("id", Json.str(in, "id"), "slug", slug, "full_url", store.base + "web/articles/" + slug, "content", Json.str(in, "content"),
                "title", Json.str(in, "title"), "subheadline", Json.str(in, "subheadline"), "excerpt", Json.str(in, "excerpt"),
                "meta_description", Json.str(in, "excerpt"), "social_headline", Json.str(in, "title"), "seo_headline", Json.str(in, "title"),
                "published", published, "modified", published, "url", "web/articles/" + slug,
                "featured_image", Json.obj("square", image + "-square.png", "splash", image + "-splash.png", "card", image + "-card.png", "raw", image + ".png"),
                "gallery_present", false, "gallery", new JsonArray(), "author", in.get("author"),
                "primary_section", section, "sections", section == null ? new JsonArray() : Json.arr(section), "tags", tags);
    }

    private static boolean hasTag(JsonObject a, String idOrSlug) {
        for (JsonElement t : a.getAsJsonArray("tags")) {
            JsonObject tag = t.getAsJsonObject();
            if (idOrSlug.equals(Json.str(tag, "id")) || idOrSlug.equals(Json.str(tag, "slug"))) return true;
        }
        return false;
    }

    private JsonArray posts(Req r) {
        String section = r.q("section");
        String tag = r.q("tag");
        String tagList = r.q("tag_list");
        int limit = r.q("limit") == null ? 10 : Math.max(1, Integer.parseInt(r.q("limit")));
        int page = r.q("page") == null ? 1 : Math.max(1, Integer.parseInt(r.q("page")));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles) {
            JsonObject primary = Json.objOf(a, "primary_section");
            if (section != null && (primary == null || !section.equals(Json.str(primary, "slug")))) continue;
            if (tag != null && !hasTag(a, tag)) continue;
            if (tagList != null && java.util.Arrays.stream(tagList.split(",")).noneMatch(t -> hasTag(a, t.trim()))) continue;
            found.add(a);
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * limit; i < Math.min(found.size(), page * limit); i++) out.add(found.get(i));
        return out;
    }

    /** One article by its slug or by its url (web/articles/<slug>), which the app's list passes on as the slug. */
    private Object post(String slug) {
        for (JsonObject a : articles) if (Json.str(a, "slug").equals(slug) || Json.str(a, "url").equals(slug)) return Json.obj("data", a, "error", null);
        return Reply.json(404, Json.obj("data", null, "error", "Article " + slug + " not found"));
    }

    // ---------------------------------------------------------------- reviews

    private JsonObject review(JsonObject in) {
        JsonObject r = in.deepCopy();
        // Review times are counted back the same way from the start time, using days_ago, with 10
        // days when that field is absent.
        String when = Json.date(Instant.now().minus(Duration.ofDays(Json.num(in, "days_ago", 10))));
        r.remove("days_ago");
        String line = r.has("Line") ? r.remove("Line").getAsString() : "blades";
        String since = r.has("MemberSince") ? r.remove("MemberSince").getAsString() : "2020";
        r.add("ContextDataValues", Json.obj("custom_30_yourInfo_600_" + line + "MemberSince",
                Json.obj("Value", since, "DimensionLabel", "Member since", "ValueLabel", since)));
        for (Object[] kv : new Object[][]{{"SubmissionTime", when}, {"LastModeratedTime", when}, {"LastModificationTime", when},
                {"SubmissionId", "s" + Json.str(in, "Id")}, {"IsSyndicated", false}, {"RatingRange", 5}, {"IsFeatured", false},
                {"ContentLocale", "en_US"}, {"AuthorId", "a" + Json.str(in, "Id")}, {"TotalNegativeFeedbackCount", 0}, {"IsRatingsOnly", false},
                {"TotalPositiveFeedbackCount", 0}, {"ModerationStatus", "APPROVED"}, {"TotalCommentCount", 0}, {"TotalFeedbackCount", 0}}) {
            if (!r.has((String) kv[0])) r.add((String) kv[0], Json.el(kv[1]));
        }
        return r;
    }

    /** The product ids of a Filter=ProductId:a,b query value. */
    private static List<String> filterIds(Req r) {
        String f = r.q("Filter") != null ? r.q("Filter") : r.q("filter");
        List<String> ids = new ArrayList<>();
        if (f != null && f.startsWith("ProductId:")) for (String s : f.substring(10).split(",")) if (!s.isBlank()) ids.add(s.trim());
        return ids;
    }

    /** The review line of a product: its brand's review_line, else the brand's slug. */
    private String line(JsonObject product) {
        JsonObject b = store.brand(Json.str(product, "brand_id"));
        return b != null && b.has("review_line") ? Json.str(b, "review_line") : Json.str(product, "brand_slug");
    }

    private List<JsonObject> reviewsOf(String productId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : reviews) if (productId.equals(Json.str(r, "ProductId"))) out.add(r);
        return out;
    }

    private JsonObject stats(String productId) {
        List<JsonObject> list = reviewsOf(productId);
        JsonObject product = store.product(productId);
        String line = product == null ? "blades" : line(product);
        double sum = 0;
        double quality = 0;
        double value = 0;
        int recommended = 0;
        String first = null;
        String last = null;
        for (JsonObject r : list) {
            sum += Json.num(r, "Rating", 0);
            quality += Json.dbl(r, "Quality", Json.num(r, "Rating", 0));
            value += Json.dbl(r, "Value", Json.num(r, "Rating", 0));
            if (Json.bool(r, "IsRecommended", false)) recommended++;
            String t = Json.str(r, "SubmissionTime");
            if (first == null || t.compareTo(first) < 0) first = t;
            if (last == null || t.compareTo(last) > 0) last = t;
        }
        int n = list.size();
        String valueKey = "fresh".equals(line) ? "custom_20_detailRating_300_freshClean" : "custom_20_detailRating_200_" + line + "Value";
        JsonObject secondary = n == 0 ? new JsonObject() : Json.obj(
                "custom_20_detailRating_100_" + line + "Quality", Json.obj("Id", line + "Quality", "AverageRating", quality / n),
                valueKey, Json.obj("Id", line + "Value", "AverageRating", value / n));
        return Json.obj("SecondaryRatingsAverages", secondary, "AverageOverallRating", n == 0 ? 0 : sum / n, "TotalReviewCount", n,
                "RecommendedCount", recommended, "NotRecommendedCount", n - recommended, "RatingsOnlyReviewCount", 0,
                "HelpfulVoteCount", 0, "NotHelpfulVoteCount", 0, "FeaturedReviewCount", 0, "OverallRatingRange", 5,
                "FirstSubmissionTime", first, "LastSubmissionTime", last);
    }

    private JsonObject reviews(Req r) {
        List<String> ids = filterIds(r);
        List<JsonObject> found = new ArrayList<>();
        for (String id : ids) found.addAll(reviewsOf(id));
        String sort = r.q("Sort") != null ? r.q("Sort") : "SubmissionTime:desc";
        String field = sort.split(":")[0];
        Comparator<JsonObject> cmp = field.equals("Rating") ? Comparator.comparingInt(o -> Json.num(o, "Rating", 0))
                : field.equals("IsFeatured") ? Comparator.comparing(o -> Json.bool(o, "IsFeatured", false))
                : Comparator.comparing(o -> Json.str(o, "SubmissionTime"));
        found.sort(sort.endsWith(":asc") ? cmp : cmp.reversed());
        int limit = r.q("Limit") == null ? 10 : Integer.parseInt(r.q("Limit"));
        int offset = r.q("Offset") == null ? 0 : Integer.parseInt(r.q("Offset"));
        JsonArray results = new JsonArray();
        for (int i = offset; i < Math.min(found.size(), offset + limit); i++) results.add(found.get(i));
        JsonObject products = new JsonObject();
        JsonArray order = new JsonArray();
        if (!"Products".equals(r.q("Include")) && r.q("Include") != null) ids = List.of();
        for (String id : ids) {
            JsonObject p = store.product(id);
            if (p == null) continue;
            JsonObject b = store.brand(Json.str(p, "brand_id"));
            products.add(id, Json.obj("Id", id, "Name", Json.str(p, "name"), "Brand", Json.obj("Id", line(p), "Name", Json.str(b, "name")),
                    "BrandExternalId", Json.str(p, "brand_slug"), "Description", Json.str(p, "sentence"), "ImageUrl", store.base + "images/" + Json.str(p, "slug") + ".png",
                    "ReviewStatistics", stats(id), "TotalReviewCount", reviewsOf(id).size(), "ReviewIds", new JsonArray()));
            order.add(id);
        }
        return Json.obj("Includes", Json.obj("Products", products, "ProductsOrder", order), "Results", results, "TotalResults", found.size(),
                "Limit", limit, "Offset", offset, "Locale", "en_US", "HasErrors", false, "Errors", new JsonArray());
    }

    private JsonObject statistics(Req r) {
        JsonArray results = new JsonArray();
        for (String id : filterIds(r)) {
            if (store.product(id) != null) results.add(Json.obj("ProductStatistics", Json.obj("ProductId", id, "ReviewStatistics", stats(id))));
        }
        return Json.obj("Results", results, "TotalResults", results.size(), "HasErrors", false, "Errors", new JsonArray());
    }

    // ---------------------------------------------------------------- events, referral, images, pages

    private Object increment(String metric) {
        if (metric == null || metric.isBlank()) throw new Fail(400, Errors.rails("bad_request", "metric is required"));
        state.stats.merge(metric, 1, Integer::sum);
        return Json.obj("metric", metric, "count", state.stats.get(metric));
    }

    private Object haloEvent(Req r) {
        JsonObject b = r.body();
        if (Json.objOf(b, "data") == null || Json.objOf(b, "meta") == null) throw new Fail(400, Errors.rails("bad_request", "meta and data are required"));
        state.haloEvents.add(b);
        return Reply.noContent();
    }

    private Object referral(Req r) {
        JsonObject b = r.body();
        String email = Json.str(b, "email_address");
        if (email == null) throw new Fail(400, Errors.rails("bad_request", "email_address is required"));
        // The link comes only from a hash of the lower-cased email, so the same address always
        // gets the same link and nothing is recorded. The link path is not matched by any GET rule
        // here, so opening it only gives the plain placeholder page.
        return Json.obj("trackable_link", store.base + "web/r/" + Integer.toHexString(email.toLowerCase().hashCode()));
    }

    /** A small PNG whose colour follows the file name. */
    private static Reply image(String path) {
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(0x808080 | (path.hashCode() & 0x7F7F7F));
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new Reply(200, out.toByteArray(), "image/png");
    }

    private static Reply page(String path) {
        String title = path.isEmpty() ? "home" : path.replace('/', ' ').replaceAll("[<>&\"]", "");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>";
        return new Reply(200, html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }
}
