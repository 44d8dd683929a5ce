/*
 * Loads the user's referral link once the view exists and lets four buttons share it. The load
 * reuses the stored link, or fetches a new one and saves it, and then displays the result. The
 * link field carries that result over to the share buttons, which do nothing until it is set.
 * Injection happens in onCreate, before onViewCreated starts the load, and the pending load is
 * dropped when the view is destroyed.
 */
package com.elbevia.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.di.component.DaggerShareComponent;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.domain.interactors.users.user_info.UpdateUserInfoUseCase;
import com.elbevia.app.network.api.ReferralAPI;
import com.elbevia.app.network.request.ReferralRequest;
import com.elbevia.app.network.response.TrackableLinkRespnse;
import com.elbevia.app.ui.BaseFragment;
import com.elbevia.app.utils.Utils;

import hu.akarnokd.rxjava3.bridge.RxJavaBridge;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The "share" section of MainActivity. Shows the user's trackable referral link, asked from the
 * referral API once and then kept as the user's friendBuyUrl, and shares it by SMS, Twitter, the
 * clipboard or any app that takes text.
 */
public class ShareFragment extends BaseFragment {

    @Inject
    protected ReferralAPI referralAPI;
    @Inject
    protected GetUserInfoUseCase getUserInfoUseCase;
    @Inject
    protected UpdateUserInfoUseCase updateUserInfoUseCase;

    /**
     * onDestroyView clears this container rather than disposing it, so the container still accepts
     * a new load if the view is created again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private TextView shareLink;
    /**
     * Stays null until a load succeeds. share checks it, so a tap that comes before then, or after
     * a failed load, is ignored.
     */
    private String link;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the fields are already set when the
        // superclass's onCreate runs.
        DaggerShareComponent.builder()
                .dataLayerComponent(((App) getActivity().getApplication()).getDataLayerComponent())
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        shareLink = view.findViewById(R.id.share_link);
        // Each channel string is both the analytics label and the key for share's switch. "other"
        // matches no case and therefore opens the chooser.
        view.findViewById(R.id.share_sms).setOnClickListener(v -> share("sms"));
        view.findViewById(R.id.share_twitter).setOnClickListener(v -> share("twitter"));
        view.findViewById(R.id.share_copy).setOnClickListener(v -> share("copy"));
        view.findViewById(R.id.share_more).setOnClickListener(v -> share("other"));

        showLoader();
        // The work runs on the io scheduler, and the results come back on the main thread because
        // both callbacks touch views.
        compositeDisposable.add(getUserInfoUseCase.getUserInfo()
                .flatMap(userInfo -> {
                    // A link already kept for the user is reused; otherwise a new one is asked for
                    // and saved.
                    if (!TextUtils.isEmpty(userInfo.getFriendBuyUrl())) {
                        return Single.just(userInfo.getFriendBuyUrl());
                    }
                    // The request carries the user's id, first and last name, and email. The API
                    // returns an RxJava 2 Single, which the bridge turns into an RxJava 3 one.
                    return RxJavaBridge.toV3Single(referralAPI.getTrackableLink(new ReferralRequest(userInfo.getUserId(),
                            userInfo.getFirstName(), userInfo.getLastName(), userInfo.getEmail())))
                            .map(TrackableLinkRespnse::getTrackableLink)
                            .flatMap(newLink -> updateUserInfoUseCase.changeFriendBuyUrl(newLink).first(newLink));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newLink -> {
                    hideLoader();
                    link = newLink;
                    shareLink.setText(newLink);
                }, error -> {
                    // After a failure, link stays null, so the share buttons stay inert.
                    Timber.e(error, "Error while getting the referral link");
                    hideLoader();
                    showError(error);
                }));
    }

    private void share(String channel) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.CLICK_REFERRAL, channel);
        String message = getString(R.string.share_message, link);
        switch (channel) {
            case "sms":
                Utils.shareWithSms(getActivity(), message);
                break;
            case "twitter":
                // Twitter gets two things: the message formatted with an empty link and trimmed,
                // and the link as a separate argument.
                Utils.shareWithTwitter(getActivity(), getString(R.string.share_message, "").trim(), link);
                break;
            case "copy":
                // Copy puts only the link on the clipboard, not the full message.
                Utils.copyToClipboard(getActivity(), getString(R.string.share_title), link);
                toast(getString(R.string.share_link_copied));
                break;
            default:
                Intent intent = new Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, message);
                startActivity(Intent.createChooser(intent, getString(R.string.share_title)));
                break;
        }
    }

    @Override
    public void setTitle() {
        if (isLive()) getActivity().setTitle(getString(R.string.share_title));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        compositeDisposable.clear();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_share;
    }
}
