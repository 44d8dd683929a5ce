/*
 * Base screen shown after a purchase: it injects checkout dependencies from the app's data layer
 * component, then wires two buttons that return to MainActivity, one at the storefront and one at
 * the account section. Subclasses supply only the layout id, and that layout must contain both
 * buttons.
 */
package com.elbevia.app.ui.activities.post_purchase

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.DaggerCheckoutComponent
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.activities.MainActivity

abstract class MemberPostPurchase : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerCheckoutComponent.builder()
                .dataLayerComponent((application as App).dataLayerComponent)
                .build().inject(this)

        findViewById<Button>(R.id.shop).setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // Clearing the task leaves the new MainActivity alone on the back stack.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("MainActivity.Extra.Fragment", "storefront")
            startActivity(intent)
        }

        findViewById<Button>(R.id.account).setOnClickListener {
            MainActivity.startActivity(this, "account")
        }
    }

}
