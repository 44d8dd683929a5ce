package com.elbevia.app.config

import android.content.Context

/**
 * Identical to [BaseApplicationPreferences], but not abstract.
 */
class ApplicationPreferences(context: Context) : BaseApplicationPreferences(context)
