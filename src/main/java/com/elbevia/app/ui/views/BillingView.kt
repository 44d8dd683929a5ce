/*
 * Combines a credit card entry view, a billing address form and a checkbox saying billing matches
 * shipping, all inflated from a layout that subclasses may swap. Each constructor inflates the
 * layout and then wires the checkbox, form and card view to this class's nullable callback
 * properties, so a host only sets those properties to hear about edits. Toggling the checkbox
 * collapses or expands the form with a 400 ms vertical scale and switches the CVV keyboard action
 * between finishing input and moving on to the address. billingInfo, isValid and getBillingAddress
 * read live values from the child views.
 */
package com.elbevia.app.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.annotation.LayoutRes

import com.elbevia.app.R
import com.elbevia.app.domain.entity.users.Address
import com.elbevia.app.presentation.AddressModelMapper
import com.elbevia.app.ui.viewmodel.AddressViewModel
import com.elbevia.app.utils.showKeyboard
import com.elbevia.ketone.ui.CreditCardView
import com.google.android.material.textfield.TextInputEditText
import kotlinx.android.synthetic.main.partial_billing_view.view.*

@SuppressLint("ViewConstructor")
open class BillingView : LinearLayout {

    /**
     * If false then no onchange will make focus change to billing view.
     * Use if you want to control which view has focus explicitly.
     */
    var shouldFocusOnAddress = true

    // Fired on every billing edit: checkbox toggles, address form changes and card changes, each
    // time before the more specific listener.
    var billingChangeListener : (() -> Unit)? = null
    // Fired on checkbox toggles and address form changes, right after billingChangeListener; card
    // edits do not reach it.
    var billingAddressChangedListener : (() -> Unit)? = null
    // Fired after billingChangeListener whenever the card view reports a change.
    var cardChangeListener : (() -> Unit)? = null
    // Forwarded from the card view's own focus callback, with no other handling here.
    var cardFocusedListener : (() -> Unit)? = null

    // Read by the base constructor during inflation, so an override must compute its value in a
    // getter; an overriding property with a backing field would still hold 0 at that point.
    @get:LayoutRes open val layoutResourceId: Int
        get() = R.layout.partial_billing_view

    // Inflation comes first so the synthetic child references resolve before listeners are
    // attached; the same steps are copied into every constructor, so a change here must be
    // repeated in all four.
    constructor(ctx: Context) : super(ctx) {
        View.inflate(context, layoutResourceId, this)


        // Runs only when the checked state changes, which is why the constructor also applies the
        // CVV action once for the starting state below.
        billingAddressSameAsShipping.setOnCheckedChangeListener { _, targetChecked ->
            updateCvvImeAction(targetChecked)
            // Checked shrinks the form's height from full to zero; unchecked grows it from zero to
            // full, with width kept at 1 in both.
            val animation  = if (targetChecked) {
                ScaleAnimation(1.0f, 1.0f,1f,0f)
            } else {
                ScaleAnimation(1.0f, 1.0f,0f,1f).apply {
                    // Only on expand, and only when allowed, does focus jump to the form's
                    // firstName field with the keyboard opened.
                    if (shouldFocusOnAddress) {
                        // move the focus to the first field of the address view
                        billing_address_view.findViewById<TextInputEditText>(R.id.firstName).requestFocus()
                        this@BillingView.showKeyboard(
                                findViewById<TextInputEditText>(R.id.firstName))
                    }
                }
            }.apply {
                duration = 400
            }
            billing_address_view.visibility =  if (targetChecked) {
                View.GONE
            } else {
                View.VISIBLE
            }

            billing_address_view.startAnimation(animation)
            billingChangeListener?.invoke()
            billingAddressChangedListener?.invoke()
        }
        // Applies the CVV action for the state the inflated layout starts in, since attaching the
        // listener does not invoke it.
        billingAddressSameAsShipping.isChecked.apply {
            updateCvvImeAction(this)
        }
        billing_address_view.setOnAddressChangeListener {
            billingChangeListener?.invoke()
            billingAddressChangedListener?.invoke()
        }
        creditCard.cardChangeListener = {
            billingChangeListener?.invoke()
            cardChangeListener?.invoke()
        }
        creditCard.cardFocusedListener = {
            cardFocusedListener?.invoke()
        }
    }

    // Same steps as the one-argument constructor, with the attributes passed on to LinearLayout.
    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        View.inflate(context, layoutResourceId, this)

        billingAddressSameAsShipping.setOnCheckedChangeListener { _, targetChecked ->
            updateCvvImeAction(targetChecked)
            val animation  = if (targetChecked) {
                ScaleAnimation(1.0f, 1.0f,1f,0f)
            } else {
                ScaleAnimation(1.0f, 1.0f,0f,1f).apply {
                    if (shouldFocusOnAddress) {
                        // move the focus to the first field of the address view
                        billing_address_view.findViewById<TextInputEditText>(R.id.firstName).requestFocus()
                        this@BillingView.showKeyboard(
                                findViewById<TextInputEditText>(R.id.firstName))
                    }
                }
            }.apply {
                duration = 400
            }
            billing_address_view.visibility =  if (targetChecked) {
                View.GONE
            } else {
                View.VISIBLE
            }

            billing_address_view.startAnimation(animation)
            billingChangeListener?.invoke()
            billingAddressChangedListener?.invoke()
        }
        billingAddressSameAsShipping.isChecked.apply {
            updateCvvImeAction(this)
        }
        billing_address_view.setOnAddressChangeListener {
            billingChangeListener?.invoke()
            billingAddressChangedListener?.invoke()
        }
        creditCard.cardChangeListener = {
            billingChangeListener?.invoke()
            cardChangeListener?.invoke()
        }
        creditCard.cardFocusedListener = {
            cardFocusedListener?.invoke()
        }
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        View.inflate(context, layoutResourceId, this)

        billingAddressSameAsShipping.setOnCheckedChangeListener { _, targetChecked ->
            updateCvvImeAction(targetChecked)
            val animation  = if (targetChecked) {
                ScaleAnimation(1.0f, 1.0f,1f,0f)
            } else {
                ScaleAnimation(1.0f, 1.0f,0f,1f).apply {
                    if (shouldFocusOnAddress) {
                        // move the focus to the first field of the address view
                        billing_address_view.findViewById<TextInputEditText>(R.id.firstName).requestFocus()
                        this@BillingView.showKeyboard(
                                findViewById<TextInputEditText>(R.id.firstName))
                    }
                }
            }.apply {
                duration = 400
            }
            billing_address_view.visibility =  if (targetChecked) {
                View.GONE
            } else {
                View.VISIBLE
            }

            billing_address_view.startAnimation(animation)
            billingChangeListener?.invoke()
            billingAddressChangedListener?.invoke()
        }
        billingAddressSameAsShipping.isChecked.apply {
            updateCvvImeAction(this)
        }
        billing_address_view.setOnAddressChangeListener {
            billingChangeListener?.invoke()
            billingAddressChangedListener?.invoke()
        }
        creditCard.cardChangeListener = {
            billingChangeListener?.invoke()
            cardChangeListener?.invoke()
        }
        creditCard.cardFocusedListener = {
            cardFocusedListener?.invoke()
        }
    }

    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(ctx, attrs, defStyleAttr, defStyleRes) {
        View.inflate(context, layoutResourceId, this)

        billingAddressSameAsShipping.setOnCheckedChangeListener { _, targetChecked ->
            updateCvvImeAction(targetChecked)
            val animation  = if (targetChecked) {
                ScaleAnimation(1.0f, 1.0f,1f,0f)
            } else {
                ScaleAnimation(1.0f, 1.0f,0f,1f).apply {
                    if (shouldFocusOnAddress) {
                        // move the focus to the first field of the address view
                        billing_address_view.findViewById<TextInputEditText>(R.id.firstName).requestFocus()
                        this@BillingView.showKeyboard(
                                findViewById<TextInputEditText>(R.id.firstName))
                    }
                }
            }.apply {
                duration = 400
            }
            billing_address_view.visibility =  if (targetChecked) {
                View.GONE
            } else {
                View.VISIBLE
            }

            billing_address_view.startAnimation(animation)
            billingChangeListener?.invoke()
            billingAddressChangedListener?.invoke()
        }
        billingAddressSameAsShipping.isChecked.apply {
            updateCvvImeAction(this)
        }
        billing_address_view.setOnAddressChangeListener {
            billingChangeListener?.invoke()
            billingAddressChangedListener?.invoke()
        }
        creditCard.cardChangeListener = {
            billingChangeListener?.invoke()
            cardChangeListener?.invoke()
        }
        creditCard.cardFocusedListener = {
            cardFocusedListener?.invoke()
        }
    }

    // first argument is the id of the view focused next, -1 for none
    private fun updateCvvImeAction(targetChecked: Boolean) {
        // With billing matching shipping the CVV is the last field, so Done ends input; otherwise
        // Next moves to the address form's firstName field.
        if (targetChecked) {
            creditCardView().setCvvImeAction(-1, EditorInfo.IME_ACTION_DONE)
        } else {
            creditCardView().setCvvImeAction(R.id.firstName, EditorInfo.IME_ACTION_NEXT)
        }
    }

    fun creditCardView() : CreditCardView = creditCard

    fun billingAddressView() : AddressView = billing_address_view

    // A different value fires the checkbox listener with its animation, focus move and callbacks;
    // setting the current value fires nothing.
    fun setBillingSameAsShippingChecked(checked: Boolean) {
        billingAddressSameAsShipping.isChecked = checked
    }

    // Hides only the checkbox; the checked state and the address form's visibility stay as they
    // are.
    fun setBillingSameAsShippingVisible(visible: Boolean) {
        billingAddressSameAsShipping.visibility = if(visible) VISIBLE else GONE
    }

    // The getter reads the form whether or not the checkbox is set, so billingAddress holds
    // whatever was typed even when shipping is used.
    var billingInfo : BillingInfo
        get() {
            return BillingInfo(
                isBillingAddressSameAsShipping,
                billing_address_view.getConstructedAddress()
            )
        }
        set(billingInfo) {
            // A null address leaves the form untouched; the address goes in before the checkbox so
            // callbacks from the toggle see it.
            billingInfo.billingAddress?.apply {
                billing_address_view.setAddress(this)
            }
            setBillingSameAsShippingChecked(billingInfo.billingSameAsShipping)

        }

    val isBillingAddressSameAsShipping : Boolean
        get() = billingAddressSameAsShipping.isChecked

    // The address is nullable so a setter call can change only the checkbox.
    data class BillingInfo(
        val billingSameAsShipping : Boolean,
        val billingAddress : AddressViewModel?
    ) {
        companion object
    }

    // The card must always pass; the form counts only when it is in use. Example: valid card, box
    // checked, empty form gives true; the same with the box unchecked gives false unless the form
    // validates.
    fun isValid() : Boolean {
        return creditCard.isValid() && (isBillingAddressSameAsShipping || billing_address_view.isValid())
    }

    // Maps the form's current view model to the domain Address, whatever the checkbox state.
    fun getBillingAddress() : Address {
        return AddressModelMapper.fromAddressViewModel(billingAddressView().getConstructedAddress())
    }
}
