/*
 * Forwards each tap on the follow_topics_button view to a caller-supplied subject as a Unit value.
 */
package com.elbevia.app.oc.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elbevia.app.R;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.subjects.PublishSubject;

import kotlin.Unit;

public class FollowMoreViewHolder extends SimpleViewHolder {

    @BindView(R.id.follow_topics_button)
    TextView followTopicsButton;

    public FollowMoreViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(PublishSubject<Unit> followMoreTopicsClickedSubject) {

        // An error ends the subscription silently; the subject receives neither the error nor
        // completion.
        RxView.clicks(followTopicsButton)
                .subscribe(followMoreTopicsClickedSubject::onNext, error -> {});
    }
}
