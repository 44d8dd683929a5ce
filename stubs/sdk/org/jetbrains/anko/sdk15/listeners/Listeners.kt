// Stand-in for Anko's sdk15 listeners (org.jetbrains.anko.sdk15.listeners), which no registry serves: a text
// watcher set up with one block per callback.
package org.jetbrains.anko.sdk15.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

fun TextView.textChangedListener(init: __TextWatcher.() -> Unit) {
    val listener = __TextWatcher()
    listener.init()
    addTextChangedListener(listener)
}

@Suppress("ClassName")
class __TextWatcher : TextWatcher {
    private var _onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null
    private var _afterTextChanged: ((Editable) -> Unit)? = null

    /**
     * This does nothing and has no setter for a block, unlike Anko's __TextWatcher, which lets a
     * beforeTextChanged block be set.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        _onTextChanged?.invoke(s, start, before, count)
    }

    fun onTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        _onTextChanged = listener
    }

    override fun afterTextChanged(s: Editable) {
        _afterTextChanged?.invoke(s)
    }

    fun afterTextChanged(listener: (Editable) -> Unit) {
        _afterTextChanged = listener
    }
}
