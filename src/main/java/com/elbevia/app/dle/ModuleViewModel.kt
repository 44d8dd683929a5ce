/*
 * Pairs a module type with a changeable flag for whether it has loaded.
 */
package com.elbevia.app.dle

class ModuleViewModel(val moduleType: DLEModuleType, var loaded: Boolean)
