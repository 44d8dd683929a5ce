/*
 * Persists a brand as a Realm object. It holds text fields for copy, a sort order and a new-badge
 * flag, plus links to lists of RealmValueProp, RealmProduct and RealmFilter and to a single
 * RealmBrandWood. Every field is filled through the full constructor and read through getters, and
 * the class exposes no setters.
 */
package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmList;
import io.realm.RealmObject;

public class RealmBrand extends RealmObject {

    /**
     * Boxed Long rather than long, so a brand may carry a null id where a primitive would default
     * to 0.
     */
    private Long id;

    /**
     * Boxed Integer, so getSortOrder can return null and callers comparing orders must handle that
     * before unboxing.
     */
    private Integer sortOrder;

    private String name;

    private String slug;

    private String word;

    private String productPrefix;

    private String intro;

    /**
     * Boxed Boolean with three states: true, false or null. Using a null value directly in a
     * condition unboxes it and throws NullPointerException.
     */
    private Boolean newBadge;

    private String outro;

    private String paragraph;

    private String tagline;

    private RealmList<RealmValueProp> valueProps;

    private String video;

    private String bundleHeadline;

    private String bundleSubheadline;

    /**
     * The getter returns this same list, so on a managed object it reflects the stored data rather
     * than a snapshot.
     */
    private RealmList<RealmProduct> products;

    private String teaser;

    private String filtersBackground;

    private RealmList<RealmFilter> filters;

    private RealmBrandWood brandWood;

    /**
     * Parameter order differs from field declaration order: filtersBackground and filters come
     * before products and teaser. Positional callers must follow this list, not the fields. The
     * list and object references are stored as given.
     */
    public RealmBrand(Long id,
                      Integer sortOrder,
                      String name,
                      String slug,
                      String word,
                      String productPrefix,
                      String intro,
                      Boolean newBadge,
                      String outro,
                      String paragraph,
                      String tagline,
                      RealmList<RealmValueProp> valueProps,
                      String video,
                      String bundleHeadline,
                      String bundleSubheadline,
                      String filtersBackground,
                      RealmList<RealmFilter> filters,
                      RealmList<RealmProduct> products,
                      String teaser,
                      RealmBrandWood brandWood) {
        this.id = id;
        this.sortOrder = sortOrder;
        this.name = name;
        this.slug = slug;
        this.word = word;
        this.productPrefix = productPrefix;
        this.intro = intro;
        this.newBadge = newBadge;
        this.outro = outro;
        this.paragraph = paragraph;
        this.tagline = tagline;
        this.valueProps = valueProps;
        this.video = video;
        this.bundleHeadline = bundleHeadline;
        this.bundleSubheadline = bundleSubheadline;
        this.filtersBackground = filtersBackground;
        this.filters = filters;
        this.products = products;
        this.teaser = teaser;
        this.brandWood = brandWood;
    }

    /**
     * Public no-argument constructor required by Realm; it leaves every field null.
     */
    public RealmBrand() {
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public String getWord() {
        return word;
    }

    public String getProductPrefix() {
        return productPrefix;
    }

    public String getIntro() {
        return intro;
    }

    public Boolean getNewBadge() {
        return newBadge;
    }

    public String getOutro() {
        return outro;
    }

    public String getParagraph() {
        return paragraph;
    }

    public String getTagline() {
        return tagline;
    }

    public RealmList<RealmValueProp> getValueProps() {
        return valueProps;
    }

    public String getVideo() {
        return video;
    }

    public String getBundleHeadline() {
        return bundleHeadline;
    }

    public String getBundleSubheadline() {
        return bundleSubheadline;
    }

    public RealmList<RealmProduct> getProducts() {
        return products;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public String getTeaser() {
        return teaser;
    }

    public String getFiltersBackground() {
        return filtersBackground;
    }

    public RealmList<RealmFilter> getFilters() {
        return filters;
    }

    public RealmBrandWood getBrandWood() {
        return brandWood;
    }
}
