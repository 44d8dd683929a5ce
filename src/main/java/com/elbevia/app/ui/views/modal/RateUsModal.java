/*
 * Bottom modal offering rate, later and no-thanks choices. Each tap emits a typed RateUsModalEvent
 * on a stream that callers reach through observeButtonsClick, then dismisses the modal, so the
 * modal closes after any of the three choices.
 */
package com.elbevia.app.ui.views.modal;

import butterknife.OnClick;

import com.elbevia.app.R;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

public class RateUsModal extends BaseBottomModal {

    /**
     * Events are not replayed, so only current subscribers see a choice.
     */
    private PublishSubject<RateUsModalEvent> clickedSubject = PublishSubject.create();

    public Observable<RateUsModalEvent> observeButtonsClick() {
        return clickedSubject;
    }

    @OnClick(R.id.rate)
    protected void rateClick(){
        // The event is emitted before dismiss, so subscribers receive the choice before dismissal
        // starts.
        clickedSubject.onNext(new RateUsModalEvent(RateUsModalEvent.TYPE_RATE));
        this.dismiss();
    }

    @OnClick(R.id.later)
    protected void laterClick(){
        clickedSubject.onNext(new RateUsModalEvent(RateUsModalEvent.TYPE_LATER));
        this.dismiss();
    }

    @OnClick(R.id.no_thanks)
    protected void onNeverClick(){
        clickedSubject.onNext(new RateUsModalEvent(RateUsModalEvent.TYPE_NEVER));
        this.dismiss();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.modal_rate_us;
    }

    /**
     * The type constants are private, so code outside RateUsModal compares getType against the raw
     * values: 0 for rate, 1 for later, 2 for no thanks.
     */
    public class RateUsModalEvent {
        private static final int TYPE_RATE = 0;
        private static final int TYPE_LATER = 1;
        private static final int TYPE_NEVER = 2;

        private int type;

        public RateUsModalEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
