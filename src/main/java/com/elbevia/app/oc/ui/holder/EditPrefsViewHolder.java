/*
 * Turns taps on the edit_topics text view into Unit values pushed to a subject that the caller
 * supplies, so whoever owns the subject handles the request.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Unit;

import timber.log.Timber;

public class EditPrefsViewHolder extends SimpleViewHolder {

    @BindView(R.id.edit_topics)
    TextView editTopics;

    public EditPrefsViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(final PublishSubject<Unit> onEditPrefsClickedSubject) {

        // RxView.clicks sets the view's click listener, so each bind replaces the previous one. An
        // error is only logged and ends this subscription; the subject never receives onError.
        RxView.clicks(editTopics).subscribe(onEditPrefsClickedSubject::onNext, error -> Timber.e(error, "Error from Rx Subscription"));
    }
}
