/*
 * Shows and checks a postal-address form with optional email and password fields, and reads it
 * back as an AddressViewModel. The constructor inflates the layout and injects the province source
 * and locale, then onFinishInflate wires up the fields. The shop code from DSCShop decides several
 * things: whether the region field becomes a province drop-down, how the zip code is checked, and
 * whether the region is stored as state or county. Each text edit calls the single change
 * callback, and losing focus on a field shows or clears that field's error.
 */
package com.elbevia.app.ui.views

import android.content.Context
import android.os.Build
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.data.sources.ProvincesDataSource
import com.elbevia.app.di.component.DaggerShopComponent
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.setTranslatedHintText
import com.elbevia.app.ui.showHackError
import com.elbevia.app.ui.adapters.ProvinceArrayAdapter
import com.elbevia.app.ui.viewmodel.AddressViewModel
import com.elbevia.app.utils.hideKeyboard
import com.elbevia.app.utils.isVisible
import com.elbevia.app.utils.Utils
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.address_element.view.*
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk15.listeners.textChangedListener
import timber.log.Timber

class AddressView : LinearLayout {

    companion object {

        /**
         * Minimum region length for every shop except "uk", which accepts any region.
         */
        private const val MIN_STATE_CHARS_COUNT = 2
        private const val MIN_ZIP_CODE_CHAR_COUNT = 5
        private const val MIN_POST_CODE_CHAR_COUNT = 4
        private const val TOP_LINE_DROPDOWN_WIDTH = 200
        private const val MARGIN_TOP_LINE_DROPDOWN = 110
    }

    /**
     * Filled by the Dagger injection in the constructors, so these must not be read before that
     * runs.
     */
    @Inject lateinit var provincesDataSource: ProvincesDataSource
    @Inject lateinit var locale: Locale

    /**
     * Called on every text change in any field registered by setupOnChangeTextListeners; null
     * means edits are ignored.
     */
    private var onAddressChangeListener: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Inflating comes before injection and init, so the child views exist before anything else in
     * this class touches them.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(getContext(), R.layout.address_element, this)
        DaggerShopComponent.builder()
            .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
            .build().inject(this)
        init(attrs)
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(getContext(), R.layout.address_element, this)
        DaggerShopComponent.builder()
            .dataLayerComponent((context.applicationContext as App).dataLayerComponent)
            .build().inject(this)
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        val styledAttributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.AddressView, 0, 0
        )
        styledAttributes.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setUpCommonFields()

        setUpProvinceIfNecessary()

        setupOnChangeTextListeners()
        setupFocusChangeListeners()
        setupHints()
    }

    private fun setUpCommonFields() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL

        // Appends to any filters already set on the field, so zip input is upper-cased as it is
        // typed.
        zipCode.filters += InputFilter.AllCaps()
    }

    /**
     * Each view is null-checked, so a layout without these rows is left as it is.
     */
    fun setEmailAndPasswordFieldVisibility(isVisible: Boolean) {
        val visible = if (isVisible) View.VISIBLE else View.GONE
        express_checkout_email_tile?.visibility = visible
        email_separator?.visibility = visible
        express_checkout_pwd_tile?.visibility = visible
        pwd_separator?.visibility = visible
    }

    /**
     * Only the "au", "ca" and "www" shops turn the region field into a province picker; every
     * other shop keeps it as plain text entry.
     */
    private fun setUpProvinceIfNecessary() {
        when (DSCShop.getShopCode()) {
            "au", "ca", "www" -> {
                // Provinces are looked up by the injected locale's country code in lower case.
                // Loading happens on the io scheduler and the adapter is applied on the main
                // thread. A failure is only logged, and the field then keeps its plain behaviour.
                provincesDataSource
                    .loadProvinces(locale.country.toLowerCase(locale))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ provinces ->
                        val provincesAdapter = ProvinceArrayAdapter(context)
                        provincesAdapter.addList(provinces)
                        (state as AutoCompleteTextView).apply {
                            setAdapter(provincesAdapter)
                            // Both values are converted from dp to pixels for the current screen
                            // density.
                            dropDownWidth = dip(TOP_LINE_DROPDOWN_WIDTH)

                            val arrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_arrow_dropdown)
                            // The drawable is mutated before tinting so the tint does not carry
                            // over to other users of the same drawable resource.
                            arrowDrawable?.mutate()?.let {
                                DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.light_gray_071))
                                setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, it, null)
                            }
                            // The negative offset shifts the drop-down left of the field's start.
                            dropDownHorizontalOffset = -MARGIN_TOP_LINE_DROPDOWN
                            // With no key listener the field cannot be typed into, so its value
                            // can only come from picking a province.
                            keyListener = null
                            setOnTouchListener { _, _ ->
                                // Leave the touch unconsumed so the default handling still runs
                                return@setOnTouchListener false
                            }
                        }
                    }, { error ->
                        Timber.e(error, "Error loading provinces")
                    })
            }
            else -> {
                //No-op
            }
        }
    }

    /**
     * Every field listed here, including email and password, notifies the change callback with no
     * argument, so the listener must read the values back itself.
     */
    private fun setupOnChangeTextListeners() {
        mutableListOf<EditText>(firstName, lastName, express_checkout_email,
                         express_checkout_pwd, addressLine1, addressLine2, city,
                         state as EditText, zipCode)
            .forEach {
                it.textChangedListener {
                    onTextChanged { _, _, _, _ ->
                        onAddressChangeListener?.invoke()
                    }
                }
            }
    }

    private fun setupFocusChangeListeners() {

        // Each validity check runs when focus changes, so it sees the field's current text.
        firstName.setOnFocusChangeListener { _, hasFocus -> onFieldFocusChange(firstName, hasFocus, isValidFirstName()) }
        lastName.setOnFocusChangeListener { _, hasFocus -> onFieldFocusChange(lastName, hasFocus, isValidLastName()) }
        addressLine1.setOnFocusChangeListener { _, hasFocus -> onFieldFocusChange(addressLine1, hasFocus, isValidAddress1()) }
        city.setOnFocusChangeListener { _, hasFocus -> onFieldFocusChange(city, hasFocus, isValidCity()) }
        zipCode.setOnFocusChangeListener { _, hasFocus -> onFieldFocusChange(zipCode, hasFocus, isValidZipCode()) }
        // For picker shops, gaining focus hides the keyboard and opens the list after a 100 ms
        // delay.
        state.setOnFocusChangeListener { _, hasFocus ->
            when (DSCShop.getShopCode()) {
                "au", "ca", "www" ->
                    if (hasFocus) {
                        hideKeyboard(this)
                        postDelayed({ (state as AutoCompleteTextView).showDropDown() }, 100)
                    }
                else -> {
                    //No-op
                }
            }

            // Runs for every shop, after the picker handling.
            onFieldFocusChange(state as EditText, hasFocus, isValidState())
        }
    }

    private fun setupHints() {
        address_line_1_layout.hint = context.getString(R.string.address_line_1)
        address_line_2_layout.hint = context.getString(R.string.address_line_2)
        address_zip_code_layout.setTranslatedHintText("postal")
        address_city_layout.setTranslatedHintText("city")
        address_state_layout.setTranslatedHintText("state")
    }

    /**
     * Writes every field except email and password; the region is written last through setRegion,
     * which picks state or county.
     */
    fun setAddress(address: AddressViewModel) {
        firstName.setText(address.firstName)
        lastName.setText(address.lastName)
        city.setText(address.city)
        zipCode.setText(address.zipCode)
        addressLine1.setText(address.addressLine1)
        addressLine2.setText(address.addressLine2)
        setRegion(address)
    }

    /**
     * Only one of state and county is filled. For shop "uk", state is "" and county is the region
     * text; for any other shop, state is the text and county is "". The country code is the
     * three-letter ISO code of the shop locale.
     */
    fun getConstructedAddress(): AddressViewModel {
        return AddressViewModel(
            firstName = firstName.text.toString(),
            lastName = lastName.text.toString(),
            addressLine1 = addressLine1.text.toString(),
            addressLine2 = addressLine2.text.toString(),
            city = city.text.toString(),
            state = getRegionName(DSCShop.getShopCode() != "uk"),
            zipCode = zipCode.text.toString(),
            county = getRegionName(DSCShop.getShopCode() == "uk"),
            countryCode = DSCShop.getShopLocale().locale.isO3Country
        )
    }

    fun getEmailAddress() = express_checkout_email.text.toString()

    fun getPassword() = express_checkout_pwd.text.toString()

    /**
     * Short-circuits at the first failing check, so the checks after it do not run.
     */
    fun isValid(): Boolean = isValidFirstName() &&
            isValidLastName() &&
            isValidAddress1() &&
            isValidCity() &&
            isValidState() &&
            isValidZipCode()

    /**
     * Email and password only count when both of their tiles are visible; otherwise the address
     * checks alone decide.
     */
    fun isValidForExpressCheckout(): Boolean {
        return if (express_checkout_email_tile.isVisible() && express_checkout_pwd_tile.isVisible()) {
            isValid() && isValidEmail() && isValidPassword()
        } else {
            isValid()
        }
    }

    /**
     * Passing null turns off the change notifications.
     */
    fun setOnAddressChangeListener(onAddressChangeListener: (() -> Unit)?) {
        this.onAddressChangeListener = onAddressChangeListener
    }

    /**
     * Returns "" when the flag is false, so the caller leaves the unused one of state and county
     * empty.
     */
    private fun getRegionName(needsToReadState: Boolean) = if (needsToReadState) (state as EditText).text.toString() else ""

    private fun isValidFirstName(): Boolean = !firstName.text.toString().isBlank()

    private fun isValidLastName(): Boolean = !lastName.text.toString().isBlank()

    private fun isValidAddress1(): Boolean = !addressLine1.text.toString().isBlank()

    private fun isValidCity(): Boolean = !city.text.toString().isBlank()

    private fun isValidEmail(): Boolean {
        return Utils.isValidEmail(express_checkout_email.text.toString())
    }

    private fun isValidPassword(): Boolean {
        return Utils.isValidPassword(express_checkout_pwd.text.toString())
    }

    /**
     * Counts characters, not content, so two spaces pass for non-"uk" shops.
     */
    internal fun isValidState(): Boolean = when (DSCShop.getShopCode()) {
        "uk" -> true
        else -> (state as EditText).length() >= MIN_STATE_CHARS_COUNT
    }

    /**
     * "ca" and "uk" are checked with a pattern, "au" needs exactly 4 characters, and every other
     * shop falls through to the exactly-5-character check. For example, "1234" passes for "au" but
     * fails for "www".
     */
    private fun isValidZipCode(): Boolean {
        when (DSCShop.getShopCode()) {
            "ca", "uk" -> {
                return validateZipCodeUsingRegex()
            }
            "au" ->
                return zipCode.text.toString().length == MIN_POST_CODE_CHAR_COUNT
            else -> {
                //No-op
            }
        }
        return validateUSZipCode()
    }

    private fun validateUSZipCode(): Boolean = zipCode.length() == MIN_ZIP_CODE_CHAR_COUNT

    /**
     * Returns false when the shop has no pattern, which only happens when this is reached from a
     * shop other than "ca" or "uk".
     */
    private fun validateZipCodeUsingRegex(): Boolean {
        val zipCode: String = this.zipCode.text.toString()
        var match: Boolean
        val validator: String?
        validator = when (DSCShop.getShopCode()) {
            "ca" -> "^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]\$"
            "uk" -> "^[A-Z|a-z]{1,2}[0-9R][0-9A-Z|a-z]? [0-9][ABD-HJLNP-UW-Z|abd-hjlnp-uw-z]{2}\$"
            else -> null
        }
        // matches needs the whole string to fit the pattern, not only part of it.
        match = validator?.let { zipCode.matches(it.toRegex()) } ?: false
        return match
    }

    internal fun onFieldFocusChange(view: EditText, hasFocus: Boolean, isValid: Boolean) {
        // The error goes on the TextInputLayout two levels up. A field nested any other way gets
        // no error shown.
        val parent = view.parent.parent
        if (parent is TextInputLayout) {
            // The error is shown only when the field is invalid and has lost focus, so the user is
            // not flagged while typing.
            parent.showHackError(!isValid && !hasFocus)
        }
    }

    /**
     * "uk" fills the region field from county; every other shop, including unlisted ones, fills it
     * from state.
     */
    private fun setRegion(model: AddressViewModel) {
        (state as EditText).setText(when (DSCShop.getShopCode()) {
            "ca" -> model.state
            "uk" -> model.county
            "au" -> model.state
            else -> model.state
        })
    }
}
