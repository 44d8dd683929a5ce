/*
 * Builds a card-entry form from a layout inflated into this LinearLayout: a number field, an
 * expiration field and a CVV field. Text watchers format input as it is typed and move focus
 * forward; focus listeners show or hide per-field errors. The detected cardType is shared state
 * that sets the length filters, the digit grouping and the validation rules. The card getter reads
 * the three fields into a Card, which saveCard and getEncryptedCard pass on. Every edit clears the
 * cached currentCard and notifies cardChangeListener.
 */
package com.elbevia.ketone.ui

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import com.elbevia.ketone.CardValidator
import com.elbevia.ketone.Ketone
import com.elbevia.ketone.R
import com.elbevia.ketone.encryption.AdyenCSE
import com.elbevia.ketone.encryption.AdyenCreditCardDetails
import com.elbevia.ketone.entity.CardType
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import net.danlew.android.joda.JodaTimeAndroid
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk15.listeners.textChangedListener

/**
 * Credit card view.
 */
open class CreditCardView : LinearLayout {

    /**
     * Invoked on every text change in any of the three fields, including changes made by the
     * formatting watchers themselves.
     */
    var cardChangeListener: (() -> Unit)? = null

    /**
     * Invoked only when the number field gains focus, after the cached card is cleared.
     */
    var cardFocusedListener: (() -> Unit)? = null

    /**
     * Read during init to inflate the form, so an overriding layout must contain every view id
     * that this class looks up.
     */
    open val layoutResourceId: Int
        get() = R.layout.view_credit_card

    /**
     * Cached card returned by the card getter when set; each edit and each focus gain on the
     * number field resets it to null.
     */
    private var currentCard: Card? = null
    /**
     * Starts as UNKNOWN and is reassigned only by checkCreditCard, from the first two characters
     * of the number.
     */
    private var cardType: CardType = CardType.UNKNOWN

    /**
     * Reads the fields each time the cache is null; no formatting or validity check is applied
     * here.
     */
    internal val card: Card
        get() {
            if (this.currentCard != null) return this.currentCard as Card

            val cardNumber = findViewById<TextInputEditText>(R.id.card_number_edit_text).text.toString()
            val cvv = findViewById<AppCompatEditText>(R.id.card_cvv_edit_text).text.toString()
            val expDate = findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).text!!
            // Splits the expiry into month and two-digit year; fewer than two parts throws
            // IndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
            val (expMonth, expYear) = expDate.split(*charArrayOf()).map { it.toInt() }

            // The year is widened by adding 2000, so a typed 27 becomes 2027.
            return Card(cardNumber, expMonth, expYear + 2000, cvv, cardType)
        }

    data class Card(val number: String, val expMonth: Int, val expYear: Int, val cvv: String?, val cardType: CardType) {
        override fun toString(): String {
            return "Card(number=$number, expMonth=$expMonth, expYear=$expYear" + "" + "$cvv, cardType=$cardType)"
        }
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init()
    }

    /**
     * Called from every constructor after property initializers have run, so cardFields already
     * exists; the order inflate, collect fields, then attach listeners is required because each
     * later step looks up inflated views.
     */
    open fun init() {
        JodaTimeAndroid.init(context)

        View.inflate(context, layoutResourceId, this)

        cardFields.add(findViewById(R.id.card_number_edit_text))
        cardFields.add(findViewById(R.id.card_expiration_date_edit_text))
        cardFields.add(findViewById(R.id.card_cvv_edit_text))

        // Validity is computed each time focus changes, so the error reflects the field's text at
        // the moment it loses focus.
        findViewById<AppCompatEditText>(R.id.card_cvv_edit_text).setOnFocusChangeListener { _, hasFocus -> onFieldFocusChange(findViewById(R.id.card_cvv_edit_text), hasFocus, isCvvValid()) }
        findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).setOnFocusChangeListener { _, hasFocus -> onFieldFocusChange(findViewById(R.id.card_expiration_date_edit_text), hasFocus, isExpDateValid()) }
        // On any focus change the number hint is reset and the details container is made visible;
        // the cache clear and the callback happen only on gain.
        findViewById<TextInputEditText>(R.id.card_number_edit_text).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                this.currentCard = null
                cardFocusedListener?.invoke()
            }
            val cardNumberLayout = findViewById<TextInputLayout>(R.id.credit_card_number_layout)
            cardNumberLayout.hint = context.getString(R.string.card_number)
            findViewById<LinearLayout>(R.id.card_details_container).visibility = View.VISIBLE
            onFieldFocusChange(findViewById(R.id.card_number_edit_text), hasFocus, isCardNumberValid())
        }

        // Attached before the formatting watchers, so these run on the user's edit and again on
        // each programmatic insert or delete the watchers make.
        for (editText in cardFields) {
            editText.textChangedListener {
                onTextChanged { _, _, _, _ ->
                    this@CreditCardView.currentCard = null
                    cardChangeListener?.invoke()
                }
            }
        }

        // cardType is still UNKNOWN here, so the CVV starts at 3 characters until checkCreditCard
        // resets the filter.
        findViewById<AppCompatEditText>(R.id.card_cvv_edit_text).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(if (cardType == CardType.AMEX) 4 else 3))

        findViewById<TextInputEditText>(R.id.card_number_edit_text).addTextChangedListener(object : TextWatcher {

            // Guards against re-entry: insert and delete on the Editable fire afterTextChanged
            // again while a pass is running.
            private var mIsEditing = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                if (mIsEditing) {
                    return
                }
                mIsEditing = false
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // When the field is non-empty and its text fails the pattern check, the last
                // character is removed; setText re-enters this watcher, so the method returns
                // before formatting.
                if (findViewById<TextInputEditText>(R.id.card_number_edit_text).length() > 0 && !findViewById<TextInputEditText>(R.id.card_number_edit_text).text.toString().matches("".toRegex())) {
                    findViewById<TextInputEditText>(R.id.card_number_edit_text).setText(findViewById<TextInputEditText>(R.id.card_number_edit_text).text?.subSequence(0, findViewById<TextInputEditText>(R.id.card_number_edit_text).length() - 1))
                    findViewById<TextInputEditText>(R.id.card_number_edit_text).setSelection(findViewById<TextInputEditText>(R.id.card_number_edit_text).length())

                    return
                }
                if (mIsEditing) {
                    return
                }
                mIsEditing = true

                // Digits only, not counting spaces: 15 for AMEX and 16 otherwise.
                val expectedLength = if (cardType == CardType.AMEX) 15 else 16

                val code = StringBuilder()
                for (i in s.indices) {
                    val character = s[i]

                    if (Character.isDigit(character)) {
                        code.append(character)
                    }
                }

                val codeLength = code.length

                // Typing the final digit, for example the sixteenth in "4111 1111 1111 1111",
                // moves focus to the expiration field.
                if (codeLength == expectedLength) {
                    findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).requestFocus()
                }

                // Type detection runs only while fewer than 3 digits are entered; from 2 digits on
                // it can recognize a type, and from 3 on only spacing is applied.
                if (codeLength < 3) {
                    checkCreditCard()
                } else {
                    // Put spaces between the digit groups
                    var i = 0
                    // Non-AMEX text gets spaces at indexes 4, 9 and 14 (4-4-4-4) and AMEX at 4 and
                    // 11 (4-6-5). For example, "41111" gets a space inserted at 4 to give "4111
                    // 1", and i then skips past the inserted space and the shifted digit.
                    while (i < s.length) {
                        val character = s[i]

                        // Remove spaces where none is expected, insert one where it is
                        if (cardType == CardType.AMEX && i != 4 && i != 11 ||
                                cardType != CardType.AMEX && i != 4 && i != 9 && i != 14) {
                            if (character == ' ') {
                                s.delete(i, i + 1)
                                // Stepping back offsets the increment below, so the character that
                                // moved into index i is checked next.
                                i--
                            }
                        } else if (character != ' ') {
                            s.insert(i, " ")
                            i += 1
                        }
                        i++
                    }
                }
                mIsEditing = false
            }
        })

        findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).addTextChangedListener(object : TextWatcher {
            private var shouldAppendSlash: Boolean = false

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                // s is the field's current text, so this is true unless exactly one existing
                // character is being replaced, as with a backspace; that keeps checkExpDate from
                // re-adding a slash the user just deleted.
                shouldAppendSlash = s.length != findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).length() || count != 1
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Five characters is a full MM/YY entry, which updates the hint on the enclosing
                // layout and moves focus to the CVV.
                if (findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).hasFocus() &&
                        findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).length() == 5) {
                    val hint = if (isExpDateValid()) R.string.mmyy else R.string.invalid_mmyy
                    (findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).parent.parent as? TextInputLayout)?.hint = context.getString(hint)

                    findViewById<AppCompatEditText>(R.id.card_cvv_edit_text).requestFocus()
                }
                // Append slash if shouldAppendSlash is true
                if (shouldAppendSlash) {
                    // checkExpDate edits the field, which re-enters this watcher.
                    checkExpDate()
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

    }

    private val cardFields = ArrayList<EditText>()

    /**
     * Used for validation so the inserted group spaces do not count as digits.
     */
    private fun cardNumberWithoutSpaces(): String {
        return findViewById<TextInputEditText>(R.id.card_number_edit_text).text.toString().replace(" ", "")
    }

    /**
     * Goes through the card getter, so it needs a parseable expiration date even though it returns
     * only the type.
     */
    val creditCardType: String
            get() = card.cardType.toString()

    /**
     * @return true if all fields are valid, otherwise return false
     */
    fun isValid(): Boolean {
        return isCardNumberValid() && isExpDateValid() && isCvvValid()
    }

    /**
     * Runs its body only when the number text passes the pattern check; the type is reset first,
     * so fewer than two characters leaves it UNKNOWN.
     */
    private fun checkCreditCard() {

        if (findViewById<TextInputEditText>(R.id.card_number_edit_text).text.toString().matches("".toRegex())) {
            cardType = CardType.UNKNOWN

            val text = findViewById<TextInputEditText>(R.id.card_number_edit_text).text

            if (text!= null && text.length>=2) {
                // parseInt throws NumberFormatException if either of the first two characters is
                // not a digit.
                val firstTwoDigits = Integer.parseInt(text.toString().substring(0, 2))
                cardType = CardType.fromNumber(firstTwoDigits)
                if (cardType === CardType.UNKNOWN) {
                    findViewById<TextInputEditText>(R.id.card_number_edit_text).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    val drawable = ContextCompat.getDrawable(context, cardType.accountImage)
                    // setCompoundDrawables uses the drawable's existing bounds, so they are set to
                    // 28 by 20 dp first; the UNKNOWN branch clears the drawable instead.
                    drawable?.setBounds(0, 0, context.dip(28), context.dip(20))
                    findViewById<TextInputEditText>(R.id.card_number_edit_text).setCompoundDrawables(drawable, null, null, null)
                }
            }

            // Limits include the group spaces: 15 digits plus 2 spaces for AMEX, 16 digits plus 3
            // spaces otherwise.
            val cardNumberLength = if (cardType === CardType.AMEX) 17 else 19
            findViewById<TextInputEditText>(R.id.card_number_edit_text).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(cardNumberLength))
            findViewById<AppCompatEditText>(R.id.card_cvv_edit_text).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(if (cardType === CardType.AMEX) 4 else 3))

        }

    }

    // Formats the expiration date field while it is typed
    private fun checkExpDate() {
        val text = findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text)

        // A first digit other than 0 or 1 cannot start a two-digit month, so the text is rewritten
        // through a format call and the cursor is moved to the end.
        if (text.length() == 1 &&
                text.text.toString() != "1" && text.text.toString() != "0" &&
                !text.text.toString().contains("/")) {
            text.setText(String.format("", text.text.toString()))
            text.setSelection(text.length())

        } else if (text.length() > 1) {


            // Two characters without a slash get one appended, so "12" becomes "12/".
            if (!text.text.toString().contains("/")) {
                text.append("/")
            } else {

                val slash = text.text.toString().indexOf("/")

                if (slash > 0) {
                    val firstNumber = Integer.parseInt(text.text.toString().substring(0, slash))

                    // A month above 12 clears the whole field, so "13/" becomes empty.
                    if (firstNumber > 12) {
                        text.setText("")
                    }

                }

            }
        }
    }

    private fun isCardNumberValid(): Boolean {
        // Refreshes cardType from the current text first, because the validator's rules depend on
        // the type.
        checkCreditCard()

        return CardValidator.isCardNumberValid(cardNumberWithoutSpaces(), cardType)
    }

    private fun isExpDateValid(): Boolean {
        val exp = findViewById<AppCompatEditText>(R.id.card_expiration_date_edit_text).text
        // Requires at least five characters that pass the pattern check, then passes month and
        // year to the validator; the year is passed as typed, whereas the card getter adds 2000.
        return exp != null && exp.length >= 5 && exp.toString().matches("".toRegex()) && exp.split(*charArrayOf()).map { Integer.parseInt(it) }.let { CardValidator.isCardExpirationValid(it[0], it[1]) }
    }

    private fun isCvvValid(): Boolean {
        return CardValidator.isCardCvvValid(findViewById<AppCompatEditText>(R.id.card_cvv_edit_text).text.toString(), cardType)
    }

    private fun onFieldFocusChange(field: EditText, hasFocus: Boolean, fieldIsValid: Boolean) {
        // The error shows only when the field loses focus while invalid; gaining focus always
        // hides it.
        showError(field, !hasFocus && !fieldIsValid)
    }

    private fun showError(field: EditText, show: Boolean) {
        (field.parent.parent as? TextInputLayout)?.let{
            showHackError(it, show)
        }
    }

    // Enables an empty error on the layout and hides the container of its error view.
    private fun showHackError(textInputLayout: TextInputLayout, enabled: Boolean) {
        // Disabling the error is all that is done when enabled is false.
        textInputLayout.isErrorEnabled = enabled
        if (enabled) {
            // A single space turns on the layout's error styling. The view that holds the error
            // text is then found through reflection on a private field and its parent container is
            // hidden. If that field does not exist, the failure is only logged and the space error
            // stays visible.
            textInputLayout.error = " " // show error
            try {
                val field = textInputLayout.javaClass.getDeclaredField("mErrorView")
                field.isAccessible = true
                val errorView = field.get(textInputLayout) as? View
                val parent = errorView?.parent as? ViewGroup
                parent?.visibility = View.GONE

            } catch (e: NoSuchFieldException) {
                Log.e("TextInputLayout", "Failed to get error view. Oh well.")
            }
        }
    }

    fun saveCard() {
        // Builds the card through the getter, so a malformed expiration date throws here.
        Ketone.saveCard(card)
    }

    fun getEncryptedCard(production: Boolean): AdyenCreditCardDetails {
        // The production flag is passed through unchanged; the card is built the same way as for
        // saveCard.
        return AdyenCSE.encrypt(production, card)
    }

    /**
     * Set a custom IME action.
     * @param nextFocusId next view to put focus on
     * @param options android options
     */
    fun setCvvImeAction(nextFocusId: Int, options: Int) {
        // Sets where focus goes from the CVV field and which IME options it uses.
        findViewById<AppCompatEditText>(R.id.card_cvv_edit_text).nextFocusDownId = nextFocusId
        findViewById<AppCompatEditText>(R.id.card_cvv_edit_text).imeOptions = options
    }

    companion object
}
