/*
 * Declares an empty contract type that the Adjust data store implements.
 */
package com.elbevia.app.data

interface AdjustDataStoreContract
