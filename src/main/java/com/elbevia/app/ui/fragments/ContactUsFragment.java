/*
 * Shows a contact form that files a Zendesk support ticket, and can open a Zendesk chat.
 * onViewCreated builds the topic list for the spinner and reads the optional "issue_type" argument
 * to preselect a topic and prefill subject and message. It loads the user info once to decide
 * whether the name and email fields are shown, and joins the text streams of five fields to enable
 * or disable submit. Submit reloads the user info, chooses the name and email to send, and passes
 * the topic code for the spinner position to sendTicket. Subscriptions are collected in
 * compositeDisposable and cleared in onDestroyView, while the box-count presenter is bound in
 * onStart and stopped in onStop.
 */
package com.elbevia.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.elbevia.app.App;
import com.elbevia.app.R;
import com.elbevia.app.analytics.AnalyticsManager;
import com.elbevia.app.contentful.ContentfulTranslations;
import com.elbevia.app.di.component.DaggerContactUsComponent;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.presentation.boxes.presenters.CurrentBoxCountChangedPresenter;
import com.elbevia.app.presentation.boxes.views.CurrentBoxCountChangedView;
import com.elbevia.app.shop.DSCShop;
import com.elbevia.app.ui.BaseFragment;
import com.elbevia.app.ui.adapters.IssuesSpinnerAdapter;
import com.elbevia.app.ui.views.HintSpinner;
import com.elbevia.app.utils.StringUtil;
import com.elbevia.app.utils.Utils;
import com.elbevia.base.ui.DSCButton;
import com.google.android.material.textfield.TextInputLayout;
import com.jakewharton.rxbinding4.view.RxView;
import com.jakewharton.rxbinding4.widget.RxTextView;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import zendesk.chat.Chat;
import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatMenuAction;
import zendesk.chat.PreChatFormFieldStatus;
import zendesk.chat.VisitorInfo;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Zendesk;
import zendesk.messaging.MessagingActivity;
import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.Request;
import zendesk.support.RequestProvider;
import zendesk.support.Support;

public class ContactUsFragment extends BaseFragment {

    /**
     * Holds the subscriptions made in onViewCreated and startChat. onDestroyView calls clear
     * rather than dispose, so the same container can take new subscriptions when the view is
     * created again.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    @BindView(R.id.cancel)
    protected DSCButton cancelButton;
    @BindView(R.id.chat_container)
    protected RelativeLayout chatContainer;
    @BindView(R.id.chat_with_us)
    protected Button chatWithUs;
    @BindView(R.id.contact_us_opening)
    protected TextView contactUsOpening;
    @BindView(R.id.dummy_view)
    protected View dummyView;
    @BindView(R.id.email)
    protected EditText email;
    @BindView(R.id.emailInputLayout)
    protected TextInputLayout emailInputLayout;
    @BindView(R.id.issue)
    protected EditText issue;
    @BindView(R.id.issuesSpinner)
    protected HintSpinner issuesSpinner;
    @Inject
    protected GetUserInfoUseCase getUserInfoUseCase;
    /**
     * Spinner labels in spinner order; a label's index is the position that getIssueTypeByPosition
     * turns into a ticket topic code.
     */
    private List<String> issues;
    /**
     * Topic labels loaded from string resources by initIssueTypeStrings; besides filling the list,
     * they are looked up with indexOf to find preselection positions.
     */
    private String accountQuestionsOrIssues;
    private String shippingAndOrderStatus;
    private String productQuestionOrIssue;
    private String reactivation;
    private String feedbackOther;
    private String clubQuestions;
    @BindView(R.id.messageInputLayout)
    protected TextInputLayout messageInputLayout;
    @BindView(R.id.replyTimeForEmail)
    protected TextView replyTimeForEmail;
    @BindView(R.id.name)
    protected EditText name;
    @BindView(R.id.nameInputLayout)
    protected TextInputLayout nameInputLayout;
    @BindView(R.id.subject)
    protected EditText subject;
    @BindView(R.id.subjectInputLayout)
    protected TextInputLayout subjectInputLayout;
    @BindView(R.id.submit)
    protected Button submit;
    @BindView(R.id.message)
    protected EditText message;
    @Inject
    protected CurrentBoxCountChangedPresenter<CurrentBoxCountChangedView> boxCountChangedPresenter;
    /**
     * Set from outside through setOnBoxCountChangeListener and bound to the presenter in onStart;
     * whatever is set at that moment is bound, including null if it was never set.
     */
    private CurrentBoxCountChangedView onBoxCountChangeListener;
    private String userFullName = null;
    private String userEmail = null;
    /**
     * Written by the user info subscription in onViewCreated and read by the submit validity
     * combiner each time a field changes, so a new value takes effect at the next text change.
     */
    private boolean isLoggedIn;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate, using the data layer component held by the App
        // instance, so the injected fields are set before any later lifecycle step reads them.
        DaggerContactUsComponent.builder()
                .dataLayerComponent(((App) getActivity().getApplication()).getDataLayerComponent())
                .build()
                .inject(this);
        super.onCreate(savedInstanceState);
        // Loads the time zone data that the ThreeTen backport needs before any date or time work.
        AndroidThreeTen.init(getContext());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.CONTACT_US_SHOWED);

        hideStatusBar();
        // Gives focus to a placeholder view so that no input field holds focus when the screen
        // opens.
        dummyView.requestFocus();

        contactUsOpening.setText(ContentfulTranslations.getMobileGeneralTranslation("club_pro_chat_availability"));
        replyTimeForEmail.setText(ContentfulTranslations.getMobileGeneralTranslation("club_pro_email_response_time"));

        // Stays null when the fragment has no arguments or no "issue_type" entry; in that case no
        // topic is preselected.
        IssueType defaultIssue = null;
        if (getArguments() != null) {
            defaultIssue = (IssueType) getArguments().getSerializable("issue_type");
        }
        initIssueTypeStrings();
        // The order of this list must match the positions in getIssueTypeByPosition. Entry 0 is
        // account questions and entry 4 is feedback.
        issues = new ArrayList<>(Arrays.asList(accountQuestionsOrIssues, shippingAndOrderStatus, productQuestionOrIssue, clubQuestions, feedbackOther));

        if (defaultIssue != null && defaultIssue == IssueType.REACTIVATE) {
            // The reactivation topic is added only when the screen opens with REACTIVATE. It then
            // sits at index 5, which getIssueTypeByPosition maps to "reactivation".
            issues.add(reactivation);
        }

        if(defaultIssue != null  && defaultIssue == IssueType.CANT_USE_APP) {
            // A user who opened the screen because the app is unusable gets no cancel button and
            // leaves only by submitting or by the system back action.
            cancelButton.setVisibility(View.GONE);
        }

        IssuesSpinnerAdapter adapter = new IssuesSpinnerAdapter(getActivity(), R.layout.issue_spinner_item, R.id.text, issues);

        issuesSpinner.setAdapter(adapter);
        // Choosing a topic copies its label into the issue field. That text change reaches
        // issueObservable, so a selection is what makes hasIssue true.
        issuesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                issue.setText(issues.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Example: with REACTIVATE the list has six entries, so position 5 is selected and the
        // ticket type later becomes "reactivation". With CANT_USE_APP the account entry at
        // position 0 is selected, which maps to "account_questions_or_issues". Both branches also
        // prefill subject and message from string resources.
        if (defaultIssue == IssueType.REACTIVATE && issues.indexOf(reactivation) > 0) {
            issuesSpinner.setSelection(issues.indexOf(reactivation));
            subject.setText(getString(R.string.contact_us_reactivate_subject));
            message.setText(getString(R.string.contact_us_reactivate_message));
        }else if(defaultIssue == IssueType.CANT_USE_APP && issues.indexOf(accountQuestionsOrIssues) == 0){
            issuesSpinner.setSelection(issues.indexOf(accountQuestionsOrIssues));
            subject.setText(getString(R.string.cart_account_questions_or_issues_subject));
            message.setText(getString(R.string.cart_account_questions_or_issues_message));

        }

        // The chat section appears only when the shop reports the "zendesk_chat" feature.
        chatContainer.setVisibility(DSCShop.hasFeature("zendesk_chat") ? View.VISIBLE : View.GONE);

        chatWithUs.setBackground(getResources().getDrawable(R.drawable.button_green_selector));
        chatWithUs.setEnabled(true);
        // The hint shows the characters left: the limit minus the current length. If the limit
        // were 500 and a prefilled message had 120 characters, the hint would show 380.
        messageInputLayout.setHint(getString(R.string.contact_us_message, getResources().getInteger(R.integer.text_limit_for_message) - message.length()));
        // RxTextView.textChanges emits the current text when subscribed, so each stream starts
        // with the field's present value.
        Observable<CharSequence> nameObservable = RxTextView.textChanges(name);
        Observable<CharSequence> emailObservable = RxTextView.textChanges(email);
        Observable<CharSequence> issueObservable = RxTextView.textChanges(issue);
        Observable<CharSequence> subjectObservable = RxTextView.textChanges(subject);
        Observable<CharSequence> messageObservable = RxTextView.textChanges(message);

        // Skip the initial focus state and the first focus gain, so validation starts once the field loses focus
        io.reactivex.rxjava3.core.Observable<Boolean> emailFocusChanges = RxView.focusChanges(email).skip(2L);

        // For guests only, the name and email fields are shown and email validation is attached to
        // focus changes. For logged-in users those fields stay as the layout defines them and are
        // not required for submit.
        compositeDisposable.add(getUserInfoUseCase.getUserInfo()
                .subscribe(userInfo -> {
                    userInfo.fullName();
                    isLoggedIn = userInfo.isLoggedIn();
                    userFullName = userInfo.fullName();
                    userEmail = userInfo.getEmail();
                    if (!isLoggedIn) {
                        nameInputLayout.setVisibility(View.VISIBLE);
                        emailInputLayout.setVisibility(View.VISIBLE);
                            compositeDisposable.add(emailFocusChanges.subscribe(focused -> {
                                boolean valid;
                                // A field that has focus always counts as valid, so the error and
                                // the error hint appear only after focus leaves an invalid address
                                // and clear once focus returns.
                                valid = focused || Utils.isValidEmail(email.getText().toString());
                                emailInputLayout.setError(valid ? null : getString(R.string.email_invalid));
                                emailInputLayout.setHint(valid ? getString(R.string.user_email) : getString(R.string.email_invalid));
                            }));
                        }
                }, error -> {
                    Timber.e(error, "Error from Rx Subscription");
                    showError(error);
                })
        );

        // Because every stream starts with the current text, the combiner runs at once and then on
        // each edit. Guests need a non-empty name and a valid email; everyone needs an issue, a
        // subject and a valid message. Example: a logged-in user with a topic chosen, subject
        // "Box" and a 10-character message enables submit even with the name and email blank.
        Disposable disposable = Observable.combineLatest(nameObservable, emailObservable, issueObservable, subjectObservable,
                messageObservable, (nameCharSequence, emailCharSequence, issueCharSequence, subjectCharSequence, messageCharSequence) ->
                {
                    boolean isNameEmpty = TextUtils.isEmpty(nameCharSequence);
                    boolean isEmailValid = Utils.isValidEmail(emailCharSequence.toString());
                    boolean hasIssue = !TextUtils.isEmpty(issueCharSequence);
                    boolean hasSubject = !TextUtils.isEmpty(subjectCharSequence);
                    boolean isMessageValid = checkMessageValid(messageCharSequence);

                    return (isLoggedIn || (
                                    !isNameEmpty
                                            && isEmailValid))
                            && hasIssue
                            && hasSubject
                            && isMessageValid;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isValid -> submit.setEnabled(isValid));
        compositeDisposable.add(disposable);

    }

    private boolean checkMessageValid(CharSequence message) {
        // A message is valid from 1 character up to one below text_limit_for_message. An empty
        // message, or one at the limit or longer, disables submit.
        return !(TextUtils.isEmpty(message) || message.length() >= getResources().getInteger(R.integer.text_limit_for_message));
    }

    /**
     * Tapping the issue field hides the keyboard and opens the spinner list instead, so the topic
     * is picked from the list rather than typed.
     */
    @OnClick(R.id.issue)
    protected void issue() {
        hideKeyboard();
        issuesSpinner.performClick();
        issuesSpinner.requestFocus();
    }

    /**
     * Recomputes the remaining-characters hint on every edit with the same formula used in
     * onViewCreated.
     */
    @OnTextChanged(R.id.message)
    protected void onTextChanged(CharSequence message) {
        messageInputLayout.setHint(String.format(getString(R.string.contact_us_message), getResources().getInteger(R.integer.text_limit_for_message) - message.length()));
    }

    /**
     * Fetches the user info again rather than using the values cached in onViewCreated. A
     * logged-in user with an email sends the profile name and email, a logged-in user without one
     * sends null for both, and a guest sends what was typed. The topic code comes from the
     * spinner's current position.
     */
    @OnClick(R.id.submit)
    protected void submit() {
        getUserInfoUseCase.getUserInfo()
                .subscribe(userInfo -> {
                    String emailSubmit;
                    String nameSubmit;
                    if (userInfo != null && userInfo.isLoggedIn()) {
                        if (!TextUtils.isEmpty(userInfo.getEmail())) {
                            emailSubmit = userInfo.getEmail();
                            nameSubmit = userInfo.fullName();
                        } else {
                            nameSubmit = null;
                            emailSubmit = null;
                        }
                    } else {
                        nameSubmit = name.getText().toString();
                        emailSubmit = email.getText().toString();
                    }
                    AnalyticsManager.trackApplicationEvent(AnalyticsManager.ApplicationEvent.CONTACT_US_SUBMITTED);
                    sendTicket(getIssueTypeByPosition(issuesSpinner.getSelectedItemPosition()), subject.getText().toString(),
                            message.getText().toString(), nameSubmit, emailSubmit);

                }, error -> {
                    Timber.e(error, "Error from Rx Subscription");
                    showError(error);
                });

    }

    @OnClick(R.id.cancel)
    protected void cancel() {
        getActivity().onBackPressed();
    }

    @OnClick(R.id.chat_with_us)
    protected void startChat() {
        Timber.d("Start of ZenDesk Chat");
        // Runs only when the Chat providers exist and the fragment is attached. The user info is
        // read on the io scheduler and handled on the main thread, because the chat screen is
        // opened from the subscriber.
        if (Chat.INSTANCE.providers() != null && getActivity() != null) {
            compositeDisposable.add(getUserInfoUseCase.getUserInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(userInfo -> {

                        VisitorInfo visitorInfo = VisitorInfo.builder()
                                .withName(userInfo.fullName())
                                .withEmail(userInfo.getEmail())
                                .build();

                        // Setting the visitor info is asynchronous and its callbacks only log, so
                        // the chat screen opens without waiting for the result.
                        Chat.INSTANCE.providers()
                                .profileProvider()
                                .setVisitorInfo(visitorInfo, new ZendeskCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        Timber.d("successfully set visitor info");
                                    }

                                    @Override
                                    public void onError(ErrorResponse errorResponse) {
                                        Timber.e("error setting visitor info");
                                        Timber.e(errorResponse.getResponseBody());
                                    }
                                });


                        // The pre-chat form is enabled for guests, and for logged-in users when
                        // StringUtil.isAnyEmpty reports an empty name or email. When the form is
                        // shown, name and email are required, while phone and department are
                        // hidden.
                        MessagingActivity.builder()
                                .withEngines(ChatEngine.engine())
                                .show(getActivity(),
                                        ChatConfiguration.builder()
                                                .withChatMenuActions(ChatMenuAction.CHAT_TRANSCRIPT, ChatMenuAction.END_CHAT)
                                                .withTranscriptEnabled(true)
                                                .withPreChatFormEnabled(!userInfo.isLoggedIn() || StringUtil.INSTANCE.isAnyEmpty(userInfo.fullName(),(userInfo.getEmail())))
                                                .withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
                                                .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
                                                .withPhoneFieldStatus(PreChatFormFieldStatus.HIDDEN)
                                                .withDepartmentFieldStatus(PreChatFormFieldStatus.HIDDEN).build());
                    }
                    , e -> Timber.e(e)));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Identifies the sender anonymously by the given email and name, which may be null for a
     * logged-in user without an email. The topic code is added as a tag next to the two platform
     * tags and is also put in a custom field. The description is the message, a line break and the
     * email, so support sees the address in the ticket body.
     */
    private void sendTicket(String type, String subject, String messageText, String fullName, String emailAddress) {

        AnonymousIdentity.Builder builder = new AnonymousIdentity.Builder();

        builder.withEmailIdentifier(emailAddress);
        builder.withNameIdentifier(fullName);
        Zendesk.INSTANCE.setIdentity(builder.build());

        ArrayList<String> subjectTags = new ArrayList<>();
        subjectTags.add("Android");
        subjectTags.add("Android_APP");
        subjectTags.add(type);

        CustomField customField = new CustomField(21725882L, type);

        CreateRequest createRequest = new CreateRequest();
        createRequest.setSubject(subject);
        createRequest.setDescription(messageText + "\n" + emailAddress);
        createRequest.setCustomFields(Collections.singletonList(customField));
        createRequest.setTags(subjectTags);

        RequestProvider requestProvider = Support.INSTANCE.provider().requestProvider();

        // The loader stays up until a callback runs. Both callbacks hide it when the fragment is
        // still attached; success also shows a toast and leaves the screen.
        showLoader();
        requestProvider.createRequest(createRequest, new ZendeskCallback<Request>() {
            @Override
            public void onSuccess(Request request) {
                // The screen may have been left before the answer came; its loader went with it.
                if (!isAdded()) return;
                toast(getString(R.string.message_send));
                hideLoader();
                getActivity().onBackPressed();
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if (!isAdded()) return;
                hideLoader();
                showError(errorResponse.getReason());
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the subscriptions when the view goes so that none of them touch views that no
        // longer exist.
        compositeDisposable.clear();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_contact_us;
    }

    private void initIssueTypeStrings() {
        accountQuestionsOrIssues = getString(R.string.cart_account_questions_or_issues_subject);
        shippingAndOrderStatus = getString(R.string.cart_shipping_and_order_status_subject);
        productQuestionOrIssue = getString(R.string.cart_product_question_or_issue_subject);
        clubQuestions = getString(R.string.cart_club_questions_subject);
        feedbackOther = getString(R.string.cart_feedback_other_subject);
        reactivation = getString(R.string.cart_reactivation_subject);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is bound before the presenter starts, and onStop stops the presenter before
        // super.onStop runs.
        boxCountChangedPresenter.bindView(onBoxCountChangeListener);
        boxCountChangedPresenter.onStart();
    }

    @Override
    public void onStop() {
        boxCountChangedPresenter.onStop();
        super.onStop();
    }

    public void setOnBoxCountChangeListener(CurrentBoxCountChangedView onBoxCountChangeListener) {
        this.onBoxCountChangeListener = onBoxCountChangeListener;
    }

    /**
     * Passed in as the serializable "issue_type" argument. REACTIVATE adds and preselects the
     * reactivation topic, CANT_USE_APP hides cancel and preselects the account topic, and OTHER
     * gets no special handling here.
     */
    public enum IssueType {
        REACTIVATE, CANT_USE_APP, OTHER
    }

    /**
     * Turns a spinner position into the topic code that sendTicket uses as a tag and custom field
     * value. The cases must follow the order of the issues list; any position outside the listed
     * cases gives an empty string.
     */
    private String getIssueTypeByPosition(int position) {
        switch (position) {
            case 0:
                return "account_questions_or_issues";

            case 1:
                return "shipping_and_order_status";

            case 2:
                return "product_questions_or_issues";

            case 3:
                return "club_questions";

            case 4:
                return "feedback_other";

            case 5:
                return "reactivation";

            case 6:
                return "cant_use_app";

            default:
                return "";
        }
    }
}
