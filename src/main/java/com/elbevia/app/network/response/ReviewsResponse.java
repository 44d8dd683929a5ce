/*
 * Holds one page of review results plus an includes block that maps product ids to product details
 * and lists those ids in order. The rating getters read only the first id in productsOrder and
 * return 0 when the order list or the product map is null or empty. getReviewStatistics instead
 * looks up a given product id and returns null when that id is not present. Each getter
 * dereferences includes directly, so the parsed response must contain it.
 */
package com.elbevia.app.network.response;

import com.elbevia.app.model.Review;
import com.elbevia.app.model.ReviewStatistics;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class ReviewsResponse {

  Includes includes;
  List<Object> errors;
  Integer limit;
  Integer offset;
  String locale;
  Integer totalResults;
  List<Review> results;
  Boolean hasErrors;

  public Includes getIncludes() {
    return includes;
  }

  public List<Review> getReviews() {
    return results;
  }

  public Integer getTotalReviewsCount() {
    return totalResults;
  }

  /**
   * Example: with productsOrder ["P1","P2"] and both ids in products, this returns P1's average
   * overall rating and ignores P2.
   */
  public Float getAvarageRating() {
    if (includes.productsOrder != null
        && includes.productsOrder.length != 0
        && includes.products != null
        && !includes.products.isEmpty()) {

      return includes.products.get(includes.productsOrder[0]).reviewStatistics.getAverageOverallRating();
    } else {
      return 0f;
    }
  }

  /**
   * Uses the same first-product rule as the average rating; the product computes the figure from
   * its statistics using its brand id.
   */
  public Float getQualityRating() {
    if (includes.productsOrder != null
        && includes.productsOrder.length != 0
        && includes.products != null
        && !includes.products.isEmpty()) {

      return includes.products.get(includes.productsOrder[0]).getQualityRating();
    } else {
      return 0f;
    }
  }

  /**
   * Returns the value rating of the first ordered product, with the same fallback to 0.
   */
  public Float getValueRating() {
    if (includes.productsOrder != null
        && includes.productsOrder.length != 0
        && includes.products != null
        && !includes.products.isEmpty()) {

      return includes.products.get(includes.productsOrder[0]).getValueRating();
    } else {
      return 0f;
    }
  }

  /**
   * Unlike the rating getters, this accepts any listed product, but hasProducts still requires
   * productsOrder to be non-empty.
   */
  public ReviewStatistics getReviewStatistics(String productId) {
    if (hasProduct(productId)) {
      return includes.products.get(productId).reviewStatistics;
    }
    return null;
  }

  private boolean hasProducts() {
    return includes.productsOrder != null
        && includes.productsOrder.length > 0
        && includes.products != null
        && includes.products.size() > 0;
  }

  private boolean hasProduct(String productId) {
    return hasProducts() && includes.products.containsKey(productId);
  }

  public class Includes {
    Map<String, ReviewedProduct> products;
    String[] productsOrder;

    public Map<String, ReviewedProduct> getProducts() {
      return products;
    }

    public String[] getProductsOrder() {
      return productsOrder;
    }
  }

  public class ReviewedProduct {
    Object attributes;
    Object[] attributesOrder;
    ReviewedBrand brand;
    String brandExternalId;
    String categoryId;
    String description;
    @SerializedName("EANs")
    Object[] eans;
    String[] familyIds;
    String id;
    String imageUrl;
    @SerializedName("ISBNs")
    Object[] isbns;
    Object[] manufacturerPartNumbers;
    String[] modelNumbers;
    String name;
    String productPageUrl;
    Object[] questionIds;
    String[] reviewIds;
    ReviewStatistics reviewStatistics;
    Object[] storyIds;
    Integer totalReviewCount;
    @SerializedName("UPCs")
    Object[] upcs;

    /**
     * Passes the brand id to the statistics lookup, so both reviewStatistics and brand must be
     * set.
     */
    public Float getQualityRating() {
      return reviewStatistics.getQualityRating(brand.getId());
    }

    public Float getValueRating() {
      return reviewStatistics.getValueRating(brand.getId());
    }

    public ReviewedBrand getBrand() {
      return brand;
    }

    public ReviewStatistics getReviewStatistics() {
      return reviewStatistics;
    }

    public class ReviewedBrand {
      String id;
      String name;

      public String getId() {
        return id;
      }
    }
  }
}
