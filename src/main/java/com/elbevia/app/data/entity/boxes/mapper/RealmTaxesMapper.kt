/*
 * Converts Taxes to and from RealmTaxes by copying tax, pstTax and hstGstTax; the first RealmTaxes
 * argument is a fixed value rather than one taken from Taxes, and it is not read back.
 */
package com.elbevia.app.data.entity.boxes.mapper

import com.elbevia.app.data.entity.boxes.realm.RealmTaxes
import com.elbevia.app.domain.entity.Taxes

class RealmTaxesMapper {

    companion object {

        fun map(taxes: Taxes) =
            RealmTaxes(
                "",
                taxes.tax,
                taxes.pstTax,
                taxes.hstGstTax
            )

        fun map(realmTaxes: RealmTaxes) =
            Taxes(
                tax = realmTaxes.tax,
                pstTax = realmTaxes.pstTax,
                hstGstTax = realmTaxes.hstGstTax
            )
    }
}
