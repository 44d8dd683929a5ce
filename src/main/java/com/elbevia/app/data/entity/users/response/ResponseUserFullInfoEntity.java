/*
 * Holds the combined user payload as plain lists and objects, and derives a few answers from it. A
 * user is taken from the single user field, falling back to the first element of users.
 * getShippingAddress and safeFullName both apply that fallback, then pick an address by id or join
 * the name parts. equals and hashCode cover the same eight fields in the same order, so two
 * instances that are equal always hash alike.
 */
package com.elbevia.app.data.entity.users.response;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.elbevia.app.data.entity.gifting.response.ResponseGiftCard;
import com.elbevia.app.data.entity.locales.Locale;
import com.elbevia.app.model.Coupon;

import java.util.ArrayList;
import java.util.List;

public class ResponseUserFullInfoEntity {

    ResponseUserInfoEntity user;
    List<ResponseSubscriptionEntity> subscriptions;
    List<ResponseUserInfoEntity> users;

    /**
     * These start as empty lists, so a null here comes only from a setter or from whatever fills
     * the object. equals treats null and an empty list as different.
     */
    List<ResponsePaymentMethodEntity> paymentMethods = new ArrayList<>();
    List<ResponseAddressEntity> addresses = new ArrayList<>();

    List<Locale> locales;

    List<Coupon> coupons;

    ResponseGiftCard giftCard;

    /**
     * Picks the address by id in two tiers: the user's default shipping address id when it is set,
     * otherwise the shipping address id of the first subscription. For example, with addresses 7
     * and 9 and a default id of 9, the result is address 9. With no default and a first
     * subscription pointing at 7, it is address 7. A default id that matches nothing gives null
     * without trying the subscription.
     */
    public ResponseAddressEntity getShippingAddress() {
        //if user has saved shipping address, return that
        if (addresses == null || addresses.isEmpty()) {
            // With no addresses there is nothing to match, whatever the ids say.
            return null;
        }

        ResponseAddressEntity entity = null;
        // safeGetUser() reads the user field and falls back to the first entry of users.
        if (safeGetUser().getDefaultShippingAddressId() != null) {
            final String defaultShippingAddressId = safeGetUser().getDefaultShippingAddressId();
             // Calling equals on the id being sought means an address with a null id simply fails
             // to match.
             entity = Stream.of(addresses)
                    .filter(address -> defaultShippingAddressId.equals(address.getId()))
                    .findFirst()
                    .orElse(null);
        } else if (subscriptions != null && !subscriptions.isEmpty()) {
            final String shippingAddressId = subscriptions.get(0).getShippingAddressId();
            entity = Stream.of(addresses)
                    .filter(address -> address.getId() != null && address.getId().equals(shippingAddressId))
                    .findFirst()
                    .orElse(null);
        }

        // A match whose isEmpty() reports true is treated the same as no match.
        return (entity != null) && !(entity.isEmpty()) ? entity : null;
    }

    /**
     * Returns null when user is null and users is null or empty.
     */
    public ResponseUserInfoEntity safeGetUser() {
        if (user != null) {
            return user;
        } else if (users != null && users.size() > 0) {
            return users.get(0);
        }
        return null;
    }

    /**
     * Repeats the user fallback inline and returns a name only when both parts are non-empty. A
     * first name of Ann and a last name of Lee give "Ann Lee", while an empty or null last name
     * gives null.
     */
    public String safeFullName() {
        ResponseUserInfoEntity user = this.user;
        if (user == null && !(users == null || users.isEmpty())) {
            user = users.get(0);
        }
        if (user == null || TextUtils.isEmpty(user.getFirstName()) || TextUtils.isEmpty(user.getLastName())) {
            return null;
        }
        return user.getFirstName() + " " + user.getLastName();
    }

    public List<ResponseSubscriptionEntity> getSubscriptions() {
        return subscriptions;
    }

    public void setSubscriptions(List<ResponseSubscriptionEntity> subscriptions) {
        this.subscriptions = subscriptions;
    }

    public List<ResponsePaymentMethodEntity> getPaymentMethods() {
        return paymentMethods;
    }

    public void setPaymentMethods(List<ResponsePaymentMethodEntity> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public ResponseGiftCard getGiftCard() {return giftCard; }

    public ResponseUserInfoEntity getUser() {
        return user;
    }

    public void setUser(ResponseUserInfoEntity user) {
        this.user = user;
    }

    public List<ResponseUserInfoEntity> getUsers() {
        return users;
    }

    public void setUsers(List<ResponseUserInfoEntity> users) {
        this.users = users;
    }

    public List<ResponseAddressEntity> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<ResponseAddressEntity> addresses) {
        this.addresses = addresses;
    }

    /**
     * The getClass() comparison means an instance never equals an object of a subclass.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ResponseUserFullInfoEntity that = (ResponseUserFullInfoEntity) o;

        if (user != null ? !user.equals(that.user) : that.user != null) return false;
        if (subscriptions != null ? !subscriptions.equals(that.subscriptions) : that.subscriptions != null)
            return false;
        if (users != null ? !users.equals(that.users) : that.users != null) return false;
        if (paymentMethods != null ? !paymentMethods.equals(that.paymentMethods) : that.paymentMethods != null)
            return false;
        if (addresses != null ? !addresses.equals(that.addresses) : that.addresses != null)
            return false;
        if (locales != null ? !locales.equals(that.locales) : that.locales != null)
            return false;
        if (coupons != null ? !coupons.equals(that.coupons) : that.coupons != null)
            return false;

        return giftCard != null ? giftCard.equals(that.giftCard) : that.giftCard == null;
    }

    public void setGiftCard(ResponseGiftCard card) {
        giftCard = card;
    }

    @Override
    public int hashCode() {
        // A standard 31-multiplier fold over the same fields that equals checks, using 0 for each
        // null field.
        int result = user != null ? user.hashCode() : 0;
        result = 31 * result + (subscriptions != null ? subscriptions.hashCode() : 0);
        result = 31 * result + (users != null ? users.hashCode() : 0);
        result = 31 * result + (paymentMethods != null ? paymentMethods.hashCode() : 0);
        result = 31 * result + (addresses != null ? addresses.hashCode() : 0);
        result = 31 * result + (locales != null ? locales.hashCode() : 0);
        result = 31 * result + (coupons != null ? coupons.hashCode() : 0);
        result = 31 * result + (giftCard != null ? giftCard.hashCode() : 0);
        return result;
    }
}
