// Stand-in for the app's backend servers: the seed data (catalogue, content, questions, articles,
// reviews, seed accounts) read from the data folder, and lookups over the catalogue.
package com.elbevia.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Loads every .json file in the data folder, with each "{base}" replaced by the base URL, into
 * memory keyed by file name without ".json", then fills catalogue brands and products with
 * generated media defaults and a max quantity. Each brand is indexed under id and slug and lists
 * its product ids; each product is indexed under id, sku and slug, so allBrands drops duplicate
 * entries.
 */
final class Store {
    final String base;
    private final Map<String, JsonElement> files = new LinkedHashMap<>();
    /** Products by id, sku and slug, each already filled out for the wire. */
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, JsonObject> brands = new LinkedHashMap<>();

    Store(Path dir, String base) {
        this.base = base;
        if (!Files.isDirectory(dir)) throw new IllegalStateException("stub server data folder not found: " + dir.toAbsolutePath());
        try (Stream<Path> list = Files.list(dir)) {
            for (Path f : (Iterable<Path>) list::iterator) {
                String name = f.getFileName().toString();
                if (!name.endsWith(".json")) continue;
                String text = Files.readString(f, StandardCharsets.UTF_8).replace("{base}", base);
                files.put(name.substring(0, name.length() - 5), JsonParser.parseString(text));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JsonObject catalog = file("catalog").getAsJsonObject();
        for (JsonElement e : catalog.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            String slug = b.get("slug").getAsString();
            if (!b.has("master_assets")) {
                b.add("master_assets", Json.obj("name", slug, "wood", Json.obj("name", slug,
                        "pattern_image", media(slug + "-pattern"), "light_color", "#F4EFE8", "dark_color", "#554740")));
            }
            b.add("product_ids", new JsonArray());
            brands.put(b.get("id").getAsString(), b);
            brands.put(slug, b);
        }
        for (JsonElement e : catalog.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            String image = p.has("image") ? p.remove("image").getAsString() : p.get("slug").getAsString();
            if (!p.has("assets")) {
                p.add("assets", Json.obj("product_tile", media(image), "thumbnail", media(image + "-thumb"),
                        "contentful_entry_id", "asset-" + image, "name", image));
            }
            if (!p.has("master_assets")) {
                p.add("master_assets", Json.obj("detail_image", media(image), "cell_image", media(image + "-cell"),
                        "cropped_cell_image", media(image + "-cropped")));
            }
            if (!p.has("maximum_quantity")) p.add("maximum_quantity", catalog.getAsJsonObject("pricing").get("max_quantity"));
            JsonObject brand = brands.get(Json.str(p, "brand_id"));
            if (brand != null) {
                p.addProperty("brand_slug", brand.get("slug").getAsString());
                brand.getAsJsonArray("product_ids").add(p.get("id"));
            }
            products.put(p.get("id").getAsString(), p);
            products.put(p.get("sku").getAsString(), p);
            products.put(p.get("slug").getAsString(), p);
        }
    }

    JsonElement file(String name) {
        JsonElement e = files.get(name);
        if (e == null) throw new IllegalStateException("missing data file " + name + ".json");
        return e;
    }

    /** A member of a data file that is a JSON object. */
    JsonElement part(String file, String key) {
        return file(file).getAsJsonObject().get(key);
    }

    /** A product by numeric id, sku or slug, or null. */
    JsonObject product(String key) {
        return key == null ? null : products.get(key);
    }

    JsonObject brand(String idOrSlug) {
        return brands.get(idOrSlug);
    }

    Iterable<JsonObject> allBrands() {
        return brands.values().stream().distinct()::iterator;
    }

    /** A media object as the content service sends it, pointing at a generated image. */
    JsonObject media(String name) {
        return Json.obj("title", name, "file", Json.obj("url", base + "images/" + name + ".png",
                "details", Json.obj("size", 100, "image", Json.obj("width", 600, "height", 600)),
                "file_name", name + ".png", "content_type", "image/png"));
    }
}
