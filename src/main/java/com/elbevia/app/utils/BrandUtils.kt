/*
 * Builds two Brand objects locally instead of loading them: one for blades and one for trial kits.
 * Each has a fixed negative leading number, a StoreFrontItem tag and marketing text. Each also
 * gets its value props from a private builder. getBrandId returns the trial-kit brand's leading
 * number when asked for a trial kit, so callers can match that locally built brand.
 */
package com.elbevia.app.utils

import com.elbevia.app.data.entity.products.Brand
import com.elbevia.app.data.entity.products.ValueProp
import com.elbevia.app.model.StoreFrontItem

object BrandUtils {

    /**
     * Arguments are positional; the value props come from getBladesValueProps and the
     * StoreFrontItem is BLADES.
     */
    fun getBladesBrand(): Brand {
        return Brand(
            -4,
            -1,
            "razors",
            "blades",
            "blades",
            "",
            "FREE Handle with first purchase\nof cartridge. Handle does not\nship on recurring basis.",
            false,
            "",
            "",
            "",
            getBladesValueProps(),
            null,
            "",
            "",
            StoreFrontItem.BLADES,
            "",
            emptyList(),
            emptyList(),
            "Get the coverage you want. Pick a razor with 2, 4, or 6 blades."
        )
    }

    /**
     * Same shape as the blades brand, but with leading value -3, TRIAL_KITS and the trial-kit
     * value props.
     */
    fun getTrialKitsBrand(): Brand {
        return Brand(
            -3,
            -1,
            "trial size products",
            "trial-kits",
            "trial kits",
            "trial size products",
            "Experience a fun-sized combo platter\nof our amazing products.",
            false,
            "Try a little. Fall in love.\nBuy the full-size. Easy.",
            "",
            "why try a trial kit?",
            getTrialKitsValueProps(),
            null,
            "",
            "",
            StoreFrontItem.TRIAL_KITS,
            "",
            emptyList(),
            emptyList(),
            "We just made it ridiculously easy to\nexperience all of our products."
        )
    }

    /**
     * Each value prop passes one key both to Utils.getBrandVPImageUri for its image and as its own
     * second field.
     */
    private fun getTrialKitsValueProps(): List<ValueProp>
        = listOf(
        ValueProp(Utils.getBrandVPImageUri("trialkits-01"),
            "trialkits-01",
            "satisfy every curiosity",
            "From face cheeks to butt cheeks, there's a Trial Kit to help you explore all of our most popular products."),
        ValueProp(Utils.getBrandVPImageUri("trialkits-02"),
            "trialkits-02",
            "feel sooooooo good",
            "All Kits contain enough of the good stuff to give your body an out of body experience."),
        ValueProp(Utils.getBrandVPImageUri("trialkits-03"),
            "trialkits-03",
            "get hooked on the feeling",
            "Here's the truth: We know you'll get so addicted to feeling great, you'll buy full-sized products."
        )
    )


    /**
     * Only one value prop, whose image comes from the key "blades-01".
     */
    private fun getBladesValueProps(): List<ValueProp>
            = listOf(
        ValueProp(Utils.getBrandVPImageUri("blades-01"),
            "blades-01",
            "LIVE THE FRESH\nBLADE SHAVE",
            "On Sunday (or whatever day works for you), remember to pop on a fresh blade and enjoy a buttery smooth, fresh blade shave. Only millionaires and Club members like you enjoy that luxury."
        )
    )

    /**
     * For a trial kit this returns -3, matching getTrialKitsBrand's first argument; otherwise
     * defaultId passes through unchanged.
     */
    fun getBrandId(isTrialKit: Boolean, defaultId: Long): Long {
        return if (isTrialKit) -3 else defaultId
    }
}
