/*
 * Top-level string constants for product set identifiers; their spelling mixes underscores and
 * hyphens, so comparisons must use the exact values.
 */
package com.elbevia.app.data.entity.products

const val STARTER_SET = "full_service_starter_sets"
const val BLADES = "blades"
const val FROM_BRAIN = "from_brain"
const val FUNNEL_EXTRAS = "funnel_extras"
const val PLAN_RAZORS = "plan_razors"
const val ULTIMATE_CORE_STARTER_SET = "ultimate-core"
const val ULTIMATE_CORE_PQ_STARTER_SET = "ultimate-core-pq"
const val MULTI_CORE_STARTER_SET = "multi-core"
const val MULTI_CORE_PQ_STARTER_SET = "multi-core-pq"
const val FRESH_BLADES = "brand_fresh-blades_mobile"
