/*
 * Shows the order-success screen: a translated headline and body, with the body's [EMAIL]
 * placeholder filled from the address given to start. It also sets up a button that restarts the
 * app on the my_dsc section. A page view is tracked each time the screen starts.
 */
package com.elbevia.app.full_service_checkout.checkout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView

import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.contentful.ContentfulTranslations
import com.elbevia.app.shop.DSCShop
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.activities.MainActivity

class FullServiceCheckoutCompleteActivity : BaseActivity() {

    /**
     * Bound views are first used in onCreate after super.onCreate, so binding must be done by
     * then.
     */
    @BindView(R.id.title)
    lateinit var title: TextView

    @BindView(R.id.desc)
    lateinit var desc: TextView

    @BindView(R.id.go_to_myDsc)
    lateinit var ctaGoToMyDsc: Button


    override fun getContentViewId(): Int = R.layout.activity_gift_checkout_complete

    companion object {
        fun start(context: Context, email: String) {
            val intent = Intent(context, FullServiceCheckoutCompleteActivity::class.java)
            intent.putExtra("email", email)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val email = intent.getStringExtra("email")

        title.text = ContentfulTranslations.getMobileFscTranslation("success_headline")
        desc.text = ContentfulTranslations.getMobileFscTranslation("success_body")
        // The escaped bracket makes the regex match the literal text [EMAIL], and every occurrence
        // is replaced; for example "sent to [EMAIL]" becomes "sent to " followed by the email
        // extra.
        desc.text = desc.text.replace("\\[EMAIL]".toRegex(), email)

        ctaGoToMyDsc.text = ContentfulTranslations.getCTATranslationString("go_to_my_dsc")
        ctaGoToMyDsc.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // CLEAR_TASK with NEW_TASK empties the task first, so Back from MainActivity cannot
            // return to this or any checkout screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("MainActivity.Extra.Fragment", "my_dsc")
            startActivity(intent)
        }

        if (DSCShop.useNewLogos()) {
            findViewById<ImageView>(R.id.fsc_complete_dsc_logo)
                .setImageDrawable(ContextCompat.getDrawable(this, R.drawable.dsc_logo))
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the page is tracked again each time,
        // not once per creation.
        AnalyticsManager.trackPage("checkout_complete")
    }
}
