/*
 * Holds bootstrap settings: links, rules, switches, per-key translation maps and shop configs are
 * public, while dimensions and Android data stay private.
 */
package com.elbevia.app.shop

import com.elbevia.app.data.entity.configs.ShopConfigs
import com.elbevia.app.shop.response.Android
import com.elbevia.app.shop.response.Dimensions

class BootstrapData(
        private val dimensions: Dimensions?,
        private val android: Android?,
        val links: Map<String, String>,
        val rules: Map<String, Any>,
        val switches: Map<String, Boolean>,
        val translations: Map<String, Map<String, String>>,
        val shopConfigs: ShopConfigs?) {

    /**
     * Both version getters return null when no Android section was supplied.
     */
    fun oldestSupportedVersion() = android?.oldestSupportedVersion
    fun oldestAllowedVersion() = android?.oldestAllowedVersion
}
