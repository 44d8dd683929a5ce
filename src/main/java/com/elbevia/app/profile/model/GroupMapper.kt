/*
 * Narrows groups to a fixed set of slugs and attaches the matching start and end screen string and
 * image resources to each one. map keeps the input order and drops groups with unknown slugs. It
 * fills the lateinit copy fields on the kept Group objects in place and returns those same
 * instances. Both lookup lists are keyed by slug and searched in order, and their getters return
 * null for a null or unmatched slug.
 */
package com.elbevia.app.profile.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.elbevia.app.R
import com.elbevia.app.profile.model.GroupMapper.Copy.EndScreen
import com.elbevia.app.profile.model.GroupMapper.Copy.StartScreen

object GroupMapper {

    /**
     * Every slug here needs an entry in both startScreenCopy and endScreenCopy, because map
     * asserts that both lookups are non-null.
     */
    private val KNOWN_GROUPS = listOf("general", "shaving", "skin", "hair", "body")

    fun map(groups: List<Group>): List<Group> {
        // Example: groups with slugs general, diet and skin map to a list holding the general and
        // skin groups. The diet group is left unmodified and omitted.
        return groups.mapNotNull {
            if (it.slug in KNOWN_GROUPS) {
                it.apply {
                    // The !! throws NullPointerException if a known slug has no copy entry; the
                    // current lists cover all five slugs.
                    startScreenCopy = getStartScreenCopy(it.slug)!!
                    endScreenCopy = getEndScreenCopy(it.slug)!!
                }
            } else {
                null
            }
        }
    }

    /**
     * Copy for the screen shown before a group's questions: title, subtitle, and a large and a
     * small background per slug.
     */
    private val startScreenCopy = listOf(
        StartScreen(
            slug = "general",
            title = R.string.recommendations_start_general_title,
            subtitle = R.string.recommendations_start_general_description,
            image = R.drawable.bg_profile_general,
            smallImage = R.drawable.bg_profile_general_small
        ),
        StartScreen(
            slug = "shaving",
            title = R.string.recommendations_start_shaving_title,
            subtitle = R.string.recommendations_start_shaving_description,
            image = R.drawable.bg_profile_shaving,
            smallImage = R.drawable.bg_profile_shaving_small
        ),
        StartScreen(
            slug = "skin",
            title = R.string.recommendations_start_skin_title,
            subtitle = R.string.recommendations_start_skin_description,
            image = R.drawable.bg_profile_skin,
            smallImage = R.drawable.bg_profile_skin_small
        ),
        StartScreen(
            slug = "hair",
            title = R.string.recommendations_start_hair_title,
            subtitle = R.string.recommendations_start_hair_description,
            image = R.drawable.bg_profile_hair,
            smallImage = R.drawable.bg_profile_hair_small
        ),
        StartScreen(
            slug = "body",
            title = 0,
            subtitle = 0,
            image = R.drawable.bg_profile_body,
            smallImage = R.drawable.bg_profile_body
        )
    )

    /**
     * find returns the first entry with the slug, so a repeated slug would hide any later entry.
     */
    fun getStartScreenCopy(slug: String?): StartScreen? = startScreenCopy.find { it.slug == slug }

    /**
     * Copy for the screen shown after a group is completed; body reuses the general completion
     * strings.
     */
    val endScreenCopy = listOf(
        EndScreen(
            slug = "general",
            title = R.string.recommendations_complete_general_title,
            subtitle = R.string.recommendations_complete_general_description
        ),
        EndScreen(
            slug = "shaving",
            title = R.string.recommendations_complete_shaving_title,
            subtitle = R.string.recommendations_complete_shaving_description
        ),
        EndScreen(
            slug = "skin",
            title = R.string.recommendations_complete_skin_title,
            subtitle = R.string.recommendations_complete_skin_description
        ),
        EndScreen(
            slug = "hair",
            title = R.string.recommendations_complete_hair_title,
            subtitle = R.string.recommendations_complete_hair_description
        ),
        EndScreen(
            slug = "body",
            title = R.string.recommendations_complete_general_title,
            subtitle = R.string.recommendations_complete_general_description
        )
    )

    fun getEndScreenCopy(slug: String?): EndScreen? = endScreenCopy.find { it.slug == slug }

    /**
     * Holds the slug and string resources shared by both screen kinds. Because the class is
     * sealed, StartScreen and EndScreen are its only subclasses, and only StartScreen carries
     * drawables.
     */
    sealed class Copy(
        val slug: String,
        @StringRes val title: Int,
        @StringRes val subtitle: Int
    ) {
        class StartScreen(
            slug: String,
            @StringRes title: Int,
            @StringRes subtitle: Int,
            @DrawableRes val image: Int,
            @DrawableRes val smallImage: Int
        ) : Copy(slug, title, subtitle)

        class EndScreen(
            slug: String,
            @StringRes title: Int,
            @StringRes subtitle: Int
        ) : Copy(slug, title, subtitle)
    }
}
