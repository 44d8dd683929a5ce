/*
 * Maps a box to its short date string for RxJava chains.
 */
package com.elbevia.app.presentation.boxes.presenters

import com.elbevia.app.domain.entity.boxes.Box

import io.reactivex.rxjava3.functions.Function

internal object ShipDateFromBox : Function<Box, String> {
    override fun apply(box: Box): String = box.shortDate()
}
