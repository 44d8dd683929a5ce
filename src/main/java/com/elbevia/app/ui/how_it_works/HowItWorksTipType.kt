/*
 * Three tip kinds, held in HowItWorksTipViewModel.type.
 */
package com.elbevia.app.ui.how_it_works

enum class HowItWorksTipType {
    HEADER, GENERAL, WITH_LINK
}
