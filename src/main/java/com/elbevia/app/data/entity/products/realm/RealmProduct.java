/*
 * Stores one product's catalog data as a Realm record that can be persisted and queried locally. A
 * caller fills every field at once through the all-arguments constructor, or Realm builds the
 * object through the empty constructor and populates it itself. After that, reads go through
 * Lombok-generated getters plus two hand-written ones. Only planEligible has a setter, so it is
 * the single field this class lets callers change afterwards. Lists and nested parts such as
 * specs, ingredients and assets are held as RealmList fields or other Realm object types, so they
 * are stored together with the product.
 */
package com.elbevia.app.data.entity.products.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import lombok.Getter;
import lombok.Setter;

/**
 * Extending RealmObject makes this a Realm model class. Once an instance is managed by a Realm,
 * field reads and writes go through that Realm, and writes need an open write transaction.
 */
public class RealmProduct extends RealmObject {

  /**
   * Realm keeps primary-key values unique within this class, so a second product stored with the
   * same id matches the existing record instead of adding another one.
   */
  @PrimaryKey @Getter private Long productId;
  @Getter private String type;
  /**
   * Wrapper Boolean fields like this one can hold null as well as true or false, so callers should
   * not unbox them without checking.
   */
  @Getter private Boolean isStartSet;
  @Getter private int sortOrder;
  @Getter private String status;
  @Getter private String name;
  @Getter private String sku;
  @Getter private String modifier;
  @Getter private String basename;
  @Getter private String brandName;
  @Getter private String brandSlug;
  @Getter private String prefix;
  @Getter private Long brandId;
  @Getter private String slug;
  @Getter private String sizeNumber;
  @Getter private String abbrSizeUnit;
  @Getter private String headline;
  @Getter private String sentence;
  @Getter private Float shipping;
  @Getter private String paragraph;
  /**
   * Ids are wrapped in RealmLong objects inside this list rather than stored as a list of Long
   * values.
   */
  @Getter private RealmList<RealmLong> bundleProductsIds;
  @Getter private RealmList<RealmSpec> specs;
  @Getter private RealmDollarRazor realmDollarRazor;
  @Getter private RealmList<RealmIngredient> ingredients;
  @Getter private RealmList<RealmIngredient> whatsInside;
  @Getter private String image;
  @Getter private RealmProductMasterAssets masterAssets;
  @Getter private RealmProductAssets assets;
  @Getter private String lifestyleImage;
  @Getter private String completeTitle;
  @Getter private String prettySizeString;
  @Getter private String savings;
  @Getter private String family;
  @Getter private Float regularPrice;
  @Getter private String scent;
  @Getter private RealmList<RealmHowToUse> howToUse;
  @Getter private RealmList<RealmValueProp> valueProps;
  @Getter private RealmIngredientIntro ingredientIntro;
  @Getter private Float price;
  @Getter private RealmList<RealmGalleryItem> galleryItems;
  @Getter private int maxQuantity;
  @Getter private String video;
  private Boolean isShippingIncluded;
  @Getter private Boolean hiddenOnBrand;
  @Getter private Boolean hasDrugFacts;
  private Boolean isSoldOut;
  @Getter private Boolean newBadge;
  @Getter private Boolean improvedBadge;
  @Getter private Boolean memberFavoriteBadge;
  @Getter private Boolean bestSellerBadge;
  @Getter private RealmList<RealmLong> giftPlanIds;
  @Getter private RealmList<RealmLong> subscribableProducts;
  @Getter private Long fullSizeProductId;
  /**
   * Primitive boolean and int fields like this one are never null. On an instance made with the
   * empty constructor they start at false or 0.
   */
  @Getter private boolean isTrialKit;
  @Getter private boolean isEligibleForTierDiscount;
  @Getter private boolean isEligibleForTierPrice;
  /**
   * This is the only field with a setter. On a managed instance, calling setPlanEligible outside a
   * write transaction fails under Realm's rules.
   */
  @Getter @Setter private boolean planEligible;
  @Getter private int mobileSlot;
  @Getter private boolean isPurchasable;
  /**
   * A RealmList of String holds plain string values directly, without a wrapper object like
   * RealmLong.
   */
  @Getter private RealmList<String> bundledProductsSkus;
  @Getter private RealmList<String> possibleInjectedBundledProductsSkus;
  @Getter private String inactiveIngredientInfo;
  @Getter private Boolean hasNewPackaging;

  /**
   * The fields are assigned by name, not by position. The parameter list puts
   * isEligibleForTierPrice before isEligibleForTierDiscount, the reverse of the field order, so
   * callers must follow the parameter order shown here. The constructor stores each argument as
   * given, with no null checks and no default values.
   */
  public RealmProduct(Long productId, String type, Boolean isStartSet, int sortOrder, String status,
      String name, String sku, String modifier, String basename, String brandName,
      String brandSlug, String prefix, Long brandId, String slug, String sizeNumber,
      String abbrSizeUnit, String headline, String sentence, Float shipping, String paragraph,
      RealmList<RealmLong> bundleProductsIds, RealmList<RealmSpec> specs,
      RealmDollarRazor realmDollarRazor, RealmList<RealmIngredient> ingredients,
      RealmList<RealmIngredient> whatsInside, String image,
      RealmProductMasterAssets masterAssets, RealmProductAssets assets, String lifestyleImage,
      String completeTitle, String prettySizeString, String savings, String family,
      Float regularPrice, String scent, RealmList<RealmHowToUse> howToUse,
      RealmList<RealmValueProp> valueProps, RealmIngredientIntro ingredientIntro, Float price,
      RealmList<RealmGalleryItem> galleryItems, int maxQuantity, String video,
      Boolean isShippingIncluded, Boolean hiddenOnBrand, Boolean hasDrugFacts, Boolean isSoldOut,
      Boolean newBadge, Boolean improvedBadge, Boolean memberFavoriteBadge, Boolean bestSellerBadge,
      RealmList<RealmLong> giftPlanIds, RealmList<RealmLong> subscribableProducts,
      Long fullSizeProductId, boolean isTrialKit, boolean isEligibleForTierPrice,
      boolean isEligibleForTierDiscount, boolean planEligible, int mobileSlot, boolean isPurchasable,
      RealmList<String> bundledProductsSkus, RealmList<String> possibleInjectedBundledProductsSkus,
      String inactiveIngredientInfo, Boolean hasNewPackaging) {
    this.productId = productId;
    this.type = type;
    this.isStartSet = isStartSet;
    this.sortOrder = sortOrder;
    this.status = status;
    this.name = name;
    this.sku = sku;
    this.modifier = modifier;
    this.basename = basename;
    this.brandName = brandName;
    this.brandSlug = brandSlug;
    this.prefix = prefix;
    this.brandId = brandId;
    this.slug = slug;
    this.sizeNumber = sizeNumber;
    this.abbrSizeUnit = abbrSizeUnit;
    this.headline = headline;
    this.sentence = sentence;
    this.shipping = shipping;
    this.paragraph = paragraph;
    this.bundleProductsIds = bundleProductsIds;
    this.specs = specs;
    this.realmDollarRazor = realmDollarRazor;
    this.ingredients = ingredients;
    this.whatsInside = whatsInside;
    this.image = image;
    this.masterAssets = masterAssets;
    this.assets = assets;
    this.lifestyleImage = lifestyleImage;
    this.completeTitle = completeTitle;
    this.prettySizeString = prettySizeString;
    this.savings = savings;
    this.family = family;
    this.regularPrice = regularPrice;
    this.scent = scent;
    this.howToUse = howToUse;
    this.valueProps = valueProps;
    this.ingredientIntro = ingredientIntro;
    this.price = price;
    this.galleryItems = galleryItems;
    this.maxQuantity = maxQuantity;
    this.video = video;
    this.isShippingIncluded = isShippingIncluded;
    this.hiddenOnBrand = hiddenOnBrand;
    this.hasDrugFacts = hasDrugFacts;
    this.isSoldOut = isSoldOut;
    this.newBadge = newBadge;
    this.improvedBadge = improvedBadge;
    this.memberFavoriteBadge = memberFavoriteBadge;
    this.bestSellerBadge = bestSellerBadge;
    this.giftPlanIds = giftPlanIds;
    this.subscribableProducts = subscribableProducts;
    this.fullSizeProductId = fullSizeProductId;
    this.isTrialKit = isTrialKit;
    this.isEligibleForTierDiscount = isEligibleForTierDiscount;
    this.isEligibleForTierPrice = isEligibleForTierPrice;
    this.planEligible = planEligible;
    this.mobileSlot = mobileSlot;
    this.isPurchasable = isPurchasable;
    this.bundledProductsSkus = bundledProductsSkus;
    this.possibleInjectedBundledProductsSkus = possibleInjectedBundledProductsSkus;
    this.inactiveIngredientInfo = inactiveIngredientInfo;
    this.hasNewPackaging = hasNewPackaging;
  }

  // For Realm.
  public RealmProduct() {
  }

  /**
   * Returns the stored wrapper value unchanged, so the result may be null.
   */
  public Boolean getShippingIncluded() {
    return isShippingIncluded;
  }

  /**
   * Returns the stored wrapper value unchanged, so the result may be null. Only a Boolean.TRUE
   * result means the product is marked sold out.
   */
  public Boolean getSoldOut() {
    return isSoldOut;
  }

}
