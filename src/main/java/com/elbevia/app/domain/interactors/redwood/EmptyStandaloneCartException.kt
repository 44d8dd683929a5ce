/*
 * Exception with a fixed message signalling that the stand-alone cart is empty.
 */
package com.elbevia.app.domain.interactors.redwood

class EmptyStandaloneCartException :
    Exception("Stand Alone cart is empty!")
