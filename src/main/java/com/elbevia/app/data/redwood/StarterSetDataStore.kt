/*
 * Keeps the chosen starter set SKUs in memory and in the database. Reads come from memory whenever
 * it holds any SKUs and from the database otherwise. Both checks only ask whether any SKU is
 * selected.
 */
package com.elbevia.app.data.redwood

import com.elbevia.app.data.redwood.sources.StarterSetDatabaseSource
import com.elbevia.app.data.redwood.sources.StarterSetMemorySource

open class StarterSetDataStore(
    private val starterSetDatabaseSource: StarterSetDatabaseSource,
    private val starterSetMemorySource: StarterSetMemorySource
) : StarterSetDataStoreContract {
    override fun saveSelectedStarterSets(selectedStarterSetSkus: List<String>) {
        starterSetMemorySource.starterSetsSkus = selectedStarterSetSkus
        starterSetDatabaseSource.saveSelectedStarterSets(selectedStarterSetSkus)
    }

    /**
     * An empty memory list counts as not loaded, so each such call goes to the database, and the
     * database result is not copied back into memory.
     */
    override fun getSelectedSets(): List<String> =
        if (starterSetMemorySource.starterSetsSkus.isNotEmpty()) {
            starterSetMemorySource.starterSetsSkus
        } else {
            starterSetDatabaseSource.getSelectedStarterSets()
        }

    override fun isEligibleForStarterFlow(): Boolean =
        getSelectedSets().isNotEmpty()

    override fun invalidate() {
        starterSetMemorySource.invalidate()
        starterSetDatabaseSource.invalidate()
    }

    override fun hasSelectedStarterSet(): Boolean = getSelectedSets().isNotEmpty()
}
