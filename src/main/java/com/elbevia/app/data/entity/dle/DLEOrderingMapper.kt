/*
 * Turns an ordering response into one DLEOrdering per status entry. It finds each entry's
 * variation by name and converts that variation's module names into module types.
 */
package com.elbevia.app.data.entity.dle

import com.elbevia.app.data.entity.dle.response.DLEOrderingResponse
import com.elbevia.app.dle.DLEModuleType

object DLEOrderingMapper {

    fun toDLEOrdering(response: DLEOrderingResponse): List<DLEOrdering> {
        val modulesList = mutableListOf<DLEOrdering>()
        response.ordering.forEach { (key, value) ->
            val foundVariation = response.variations.first { it.name == value }
            foundVariation.let { found ->
                val moduleTypes = found.modules.map { DLEModuleType.fromSerializedName(it) }
                modulesList.add(
                    DLEOrdering(
                        DLEStatus.fromSerializedName(key),
                        moduleTypes, response.name == "bm2"
                    )
                )
            }
        }

        return modulesList
    }
}
