/*
 * Holds a coupon's id, code, name and use counts as a mutable, Java-serializable value with
 * value-based equality. The constructor sets only the code; the other fields start null and are
 * filled through setters. equals and hashCode both cover all five fields, so two coupons match
 * only when each field is equal, or null on both sides.
 */
package com.elbevia.app.model;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Coupon implements Serializable {
    String couponId;
    String code;
    String name;
    Integer maxUseCount;
    Integer useCount;

    public Coupon(String coupon){
        this.code = coupon;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getMaxUseCount() {
        return maxUseCount;
    }

    public void setMaxUseCount(Integer maxUseCount) {
        this.maxUseCount = maxUseCount;
    }

    public Integer getUseCount() {
        return useCount;
    }

    public void setUseCount(Integer useCount) {
        this.useCount = useCount;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // a plain Coupon.
        if (obj == null || getClass() != obj.getClass()) return false;

        Coupon coupon = (Coupon) obj;

        if (couponId != null ? !couponId.equals(coupon.couponId) : coupon.couponId != null)
            return false;
        if (code != null ? !code.equals(coupon.code) : coupon.code != null) return false;
        if (name != null ? !name.equals(coupon.name) : coupon.name != null) return false;
        if (maxUseCount != null ? !maxUseCount.equals(coupon.maxUseCount) : coupon.maxUseCount != null)
            return false;
        return useCount != null ? useCount.equals(coupon.useCount) : coupon.useCount == null;
    }

    @Override
    public int hashCode() {
        // Folds the five field hashes with multiplier 31, counting null as 0. With only code "A"
        // set, the steps give 0, 65, 2015, 62465 and 1936415. Because setters change the hash, a
        // coupon should not be modified while it is held in a hash-based set or used as a map key.
        int result = couponId != null ? couponId.hashCode() : 0;
        result = 31 * result + (code != null ? code.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (maxUseCount != null ? maxUseCount.hashCode() : 0);
        result = 31 * result + (useCount != null ? useCount.hashCode() : 0);
        return result;
    }
}
