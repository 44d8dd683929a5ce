/*
 * Declares how selected starter set SKUs are saved, read and cleared, plus two selection checks.
 */
package com.elbevia.app.data.redwood

interface StarterSetDataStoreContract {
    fun saveSelectedStarterSets(selectedStarterSetSkus: List<String>)

    fun getSelectedSets() : List<String>

    fun invalidate()

    fun isEligibleForStarterFlow(): Boolean

    fun hasSelectedStarterSet(): Boolean
}
