/*
 * Base for the box list rows; type is set once at construction and, being a val, cannot change
 * afterwards.
 */
package com.elbevia.app.box.viewmodel

abstract class BoxItemViewModel(val type: BoxItemType)
