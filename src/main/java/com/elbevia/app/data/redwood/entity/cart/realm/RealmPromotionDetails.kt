/*
 * Stores promotion details as a Realm object. The companion's from copies an id and SKU list into
 * a new instance, and mapTo builds a PromotionDetails back from the stored fields.
 */
package com.elbevia.app.data.redwood.entity.cart.realm

import com.elbevia.app.data.redwood.entity.cart.PromotionDetails
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmPromotionDetails : RealmObject() {

    @PrimaryKey private var id: Long = 0L

    private var eligibleSkus: RealmList<String> = RealmList()

    fun setId(id: Long) {
        this.id = id
    }

    fun setEligibleSkus(eligibleSkus: RealmList<String>) {
        this.eligibleSkus = eligibleSkus
    }

    companion object {
        fun from(promotionDetails: PromotionDetails) = RealmPromotionDetails().apply {
            setId(promotionDetails.id)
            // The SKUs are spread as varargs, so an empty list gives an empty RealmList.
            setEligibleSkus(RealmList(*promotionDetails.eligibleSkus.toTypedArray()))
        }
    }

    fun mapTo(): PromotionDetails {
        // toList turns the RealmList into a plain Kotlin list for the returned object.
        return PromotionDetails(id, eligibleSkus.toList())
    }
}
