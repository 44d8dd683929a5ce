/*
 * Bottom modal with view-box and checkout buttons. It reports taps as typed events on an RxJava
 * stream and does not dismiss itself; callers subscribe through observeButtonsClick and choose
 * what to do.
 */
package com.elbevia.app.ui.views.modal;

import butterknife.OnClick;

import com.elbevia.app.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class MemberBoxConfirmationModal extends BaseBottomModal {

    /**
     * A PublishSubject does not replay events, so only subscribers present at tap time receive an
     * event.
     */
    private PublishSubject<MemberBoxConfirmationEvent> clickedSubject = PublishSubject.create();

    /**
     * Returns the subject itself, typed as an Observable.
     */
    public Observable<MemberBoxConfirmationEvent> observeButtonsClick() {
        return clickedSubject;
    }

    @OnClick(R.id.view_box)
    protected void viewBoxClick(){
        clickedSubject.onNext(new MemberBoxConfirmationEvent(MemberBoxConfirmationEvent.TYPE_VIEW_BOX));
    }

    @OnClick(R.id.checkout)
    protected void checkoutClick(){
        clickedSubject.onNext(new MemberBoxConfirmationEvent(MemberBoxConfirmationEvent.TYPE_CHECKOUT));
    }

    @Override
    protected int getViewLayout() {
        return R.layout.modal_member_box_confirmation;
    }

    /**
     * An inner, non-static class, so each event keeps a reference to the modal that created it.
     */
    public class MemberBoxConfirmationEvent {
        public static final int TYPE_VIEW_BOX = 1;
        public static final int TYPE_CHECKOUT = 2;

        public int type;

        public MemberBoxConfirmationEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
