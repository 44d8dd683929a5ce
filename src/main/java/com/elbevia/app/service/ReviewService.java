/*
 * Fetches pages of product reviews from ReviewAPI and keeps each successful response in memory,
 * keyed by SKU, page, page size and sort order. The shorter getProductStatistics overloads narrow
 * to the four-argument one. On a cache miss it rewrites certain SKUs, builds the query map and
 * returns a Single that does its work on the io scheduler and delivers on the Android main thread.
 * The last requested sort order is kept so the one-argument overload can reuse it.
 */
package com.elbevia.app.service;

import com.elbevia.app.network.api.ReviewAPI;
import com.elbevia.app.network.response.ReviewsResponse;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public class ReviewService {
    private ReviewAPI reviewAPI;
    /**
     * Entries are never removed, so a key returns the same response for as long as this object
     * lives.
     */
    private Map<String, ReviewsResponse> reviewsCache;
    private SortType currentSortType = SortType.MOST_RECENT;

    public SortType getCurrentSortType() {
        return currentSortType;
    }

    public ReviewService(ReviewAPI reviewAPI) {
        this.reviewAPI = reviewAPI;
        this.reviewsCache = new HashMap<>();
    }

    public Single<ReviewsResponse> getProductStatistics(String productSku, final int page, final int pageSize, final SortType sortType) {
        // Recorded even on a cache hit, so later one-argument calls reuse this order.
        currentSortType = sortType;
        final StringBuilder sb = new StringBuilder();
        // The key uses the SKU as passed in, before the rewriting below; for example "ABC", page
        // 1, size 3 and MOST_RECENT give "ABC_1_3_MOST_RECENT".
        sb.append(productSku).append('_').append(page).append('_')
                .append(pageSize).append('_').append(sortType.toString());
        if (reviewsCache.containsKey(sb.toString())) {
            return Single.just(reviewsCache.get(sb.toString()));
        } else {
            productSku = mapRazorExtraSkus(productSku);
            // doOnSuccess sits after observeOn, so the cache write runs on the main thread; a
            // failed request stores nothing.
            return reviewAPI.getReview(getParamsMap(productSku, sortType, page, pageSize)).to(RxJavaBridge::toV3Single).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess(reviewsResponse -> reviewsCache.put(sb.toString(), reviewsResponse));
        }
    }

    public Single<ReviewsResponse> getProductStatistics(String productSku, final int page, final SortType sortType) {
        // Page size is fixed at three here.
        return getProductStatistics(productSku, page, 3, sortType);
    }

    public Single<ReviewsResponse> getProductStatistics(String productSku) {
        // Always asks for the first page, with the most recently used sort order.
        return getProductStatistics(productSku, 0, currentSortType);
    }

    private HashMap<String, Object> getParamsMap(String productSku, SortType sortType, int page, int pageSize) {
        final HashMap<String, Object> queryMap = new HashMap<>();
        switch (sortType) {
            case MOST_RECENT:
                queryMap.put("Sort", "SubmissionTime:desc");
                break;
            case HIGH_2_LOW:
                queryMap.put("Sort", "Rating:desc");
                break;
            case LOW_2_HIGH:
                queryMap.put("Sort", "Rating:asc");
                break;
            case RELEVANCE:
                queryMap.put("Sort", "IsFeatured:desc");
                break;
        }
        //These are hardcoded
        queryMap.put("apiversion", 5.4);
        queryMap.put("passKey", "PASS_KEY_PLACEHOLDER");
        queryMap.put("Include", "Products");
        queryMap.put("Stats", "Reviews");
        //These are case-by-case
        queryMap.put("Offset", String.valueOf(page * pageSize));
        queryMap.put("Filter", "ProductId:" + productSku);
        queryMap.put("Limit", String.valueOf(pageSize));
        return queryMap;
    }

    private String mapRazorExtraSkus(String productSku) {
        // Six listed SKUs collapse onto three other SKUs before the query is built; any other
        // value passes through unchanged.
        if ("MRZ-6B-CURRENT".equals(productSku) || "MRZ-6H-2".equals(productSku)) {
            productSku = "M-EXEC-1";
        } else if ("MRZ-4B-CURRENT".equals(productSku) || "MRZ-4H-2".equals(productSku)) {
            productSku = "M-4X-1";
        } else if ("MRZ-2B-CURRENT".equals(productSku) || "MRZ-2H-3".equals(productSku)) {
            productSku = "M-DTWIN-1";
        }
        return productSku;
    }

    /**
     * Enum for applying supported sort types.
     */

    public enum SortType {
        RELEVANCE,
        HIGH_2_LOW,
        LOW_2_HIGH,
        MOST_RECENT
    }
}
