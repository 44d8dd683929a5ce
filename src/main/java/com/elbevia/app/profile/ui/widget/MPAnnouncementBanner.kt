/*
 * Announcement banner shown inside a dialog, logging analytics events when it is shown, when its
 * call-to-action is clicked and when it is dismissed. The constructor inflates and styles the
 * layout and logs the show event. getCTAObservable dismisses the held dialog when the button is
 * clicked.
 */
package com.elbevia.app.profile.ui.widget

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.base.ui.DSCButton
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.dip

class MPAnnouncementBanner : LinearLayout {
    var dialog: AlertDialog? = null
        set(value) {
            field = value
            // This listener logs a dismiss only when the user cancels the dialog; dismissSelf
            // calls dismiss(), which does not fire it.
            value?.setOnCancelListener {
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_ANNOUNCEMENT_DISMISS)
            }
        }

    constructor(context: Context?) : super(context) {
        inflate(this.context, R.layout.view_mp_announcement_banner, this)

        orientation = LinearLayout.VERTICAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        gravity = Gravity.CENTER

        setPadding(this.context.dip(15),
            this.context.dip(40),
            this.context.dip(15),
            this.context.dip(40))

        backgroundResource = R.drawable.grey_bg_box

        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_ANNOUNCEMENT_BANNER_SHOW, "signup")
    }

    fun getCTAObservable(): Observable<Unit> {
        return findViewById<DSCButton>(R.id.get_started)
            .clicks()
            .debounce(300, TimeUnit.MILLISECONDS)
            .doOnNext {
                dismissSelf()
                AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.MP_ANNOUNCEMENT_CTA_CLICK)
            }
    }

    private fun dismissSelf() {
        dialog?.dismiss()
        // Clearing the reference turns later dismissSelf calls into no-ops.
        dialog = null
    }
}
