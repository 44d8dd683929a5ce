/*
 * Converts a Filter to and from its Realm form, copying id, title, position, icons, selection mark
 * and deep link unchanged. Each product entry is wrapped in a RealmSpec for storage and read back
 * from that entry's value, in the same order.
 */
package com.elbevia.app.data.entity.products.mapper

import com.elbevia.app.data.entity.products.Filter
import com.elbevia.app.data.entity.products.realm.RealmFilter
import com.elbevia.app.data.entity.products.realm.RealmSpec

import io.realm.RealmList

class FilterMapper {
    companion object {
        fun map(filter: Filter): RealmFilter {
            return RealmFilter(
                filter.id,
                filter.title,
                filter.position,
                filter.defaultIcon,
                filter.selectedIcon,
                filter.selectionMark,
                filter.deepLink,
                RealmList<RealmSpec>().apply {
                    // An empty product list gives an empty RealmList, not null.
                    addAll(filter.products.map { RealmSpec(it) })
                })
        }

        fun map(filter: RealmFilter): Filter {
            return Filter(
                filter.id,
                filter.title,
                filter.position,
                filter.defaultIcon,
                filter.selectedIcon,
                filter.selectionMark,
                filter.deepLink,
                filter.products.map { it.value }
            )
        }
    }
}
