/*
 * Holds one status's module order, plus whether the response's name was bm2.
 */
package com.elbevia.app.data.entity.dle

import com.elbevia.app.dle.DLEModuleType

class DLEOrdering(
    val status: DLEStatus,
    val modules: List<DLEModuleType>,
    val bm2: Boolean
)
