/*
 * Requires module views to supply four color values as ints.
 */
package com.elbevia.app.dle.billboard

import com.elbevia.app.dle.ModuleView

interface CATStyleableView : ModuleView {
    val orangeColor: Int
    val whiteColor: Int
    val darkTextColor: Int
    val darkestTextColor: Int
}
