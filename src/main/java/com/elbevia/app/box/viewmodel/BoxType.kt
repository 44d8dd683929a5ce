/*
 * Two values, NOW_BOX and NEXT_BOX, naming the box that a BoxAddMoreViewModel refers to.
 */
package com.elbevia.app.box.viewmodel

enum class BoxType {
    NOW_BOX, NEXT_BOX
}
