/*
 * Construction methods for the member-profile screens. Use cases are built from data stores, and
 * presenters are built from those use cases plus others passed in by the caller. GroupUseCase
 * feeds the question, member-profile and club presenters, MemberProfileSurveyUseCase feeds the
 * question and club presenters, and QuestionsUseCase feeds the member-profile and for-you
 * presenters. No method caches anything: every call returns a new object, so whether instances are
 * shared depends entirely on what the caller passes in.
 */
package com.elbevia.app.di.module.profile;

import com.elbevia.app.data.UsersDataStoreContract;
import com.elbevia.app.data.sources.survey.SurveyDataStoreContract;
import com.elbevia.app.domain.interactors.StarterSetUseCase;
import com.elbevia.app.domain.interactors.boxes.CurrentBoxUseCase;
import com.elbevia.app.domain.interactors.boxes.SubscriptionBoxUseCase;
import com.elbevia.app.domain.interactors.products.BladesUseCase;
import com.elbevia.app.domain.interactors.redwood.CustomerUseCase;
import com.elbevia.app.domain.interactors.redwood.StandaloneCartUseCase;
import com.elbevia.app.domain.interactors.users.subscription.ManageSubscriptionUseCase;
import com.elbevia.app.domain.interactors.users.user_info.GetUserInfoUseCase;
import com.elbevia.app.profile.data.ProfileDataStoreContract;
import com.elbevia.app.profile.domain.GroupUseCase;
import com.elbevia.app.profile.domain.questions.QuestionsUseCase;
import com.elbevia.app.profile.domain.questions.SendAnswerUseCase;
import com.elbevia.app.profile.domain.recommendations.RecommendationsUseCase;
import com.elbevia.app.profile.domain.survey.MemberProfileSurveyUseCase;
import com.elbevia.app.profile.ui.presenter.ClubProfilePresenter;
import com.elbevia.app.profile.ui.presenter.ForYouPresenter;
import com.elbevia.app.profile.ui.presenter.MemberProfilePresenter;
import com.elbevia.app.profile.ui.presenter.QuestionPresenter;
import com.elbevia.app.service.ReviewService;

public class MemberProfileModule {

    /**
     * Wraps the profile data store. The same store type also backs SendAnswerUseCase, so both use
     * cases read and write through one contract.
     */
    public GroupUseCase provideGroupUseCase(ProfileDataStoreContract profileDataStoreContract) {
        return new GroupUseCase(profileDataStoreContract);
    }

    /**
     * Built over the users data store rather than the profile store that the group and answer use
     * cases use.
     */
    public GetUserInfoUseCase provideGetUserInfoUseCase(UsersDataStoreContract usersDataStoreContract) {
        return new GetUserInfoUseCase(usersDataStoreContract);
    }

    public SendAnswerUseCase provideSendAnswerUseCase(ProfileDataStoreContract profileDataStoreContract) {
        return new SendAnswerUseCase(profileDataStoreContract);
    }

    /**
     * The survey store becomes the only dependency of this use case, which the question and club
     * presenters then consume.
     */
    public MemberProfileSurveyUseCase provideMemberProfileSurveyUseCase(SurveyDataStoreContract memberProfileSurveyStore) {
        return new MemberProfileSurveyUseCase(memberProfileSurveyStore);
    }

    /**
     * Arguments go to the constructor in the order group, send-answer, survey. Any change to the
     * QuestionPresenter constructor's parameter order must be mirrored here.
     */
    public QuestionPresenter provideQuestionPresenter(GroupUseCase groupUseCase, SendAnswerUseCase sendAnswerUseCase,
                                               MemberProfileSurveyUseCase memberProfileSurveyUseCase) {
        return new QuestionPresenter(groupUseCase, sendAnswerUseCase, memberProfileSurveyUseCase);
    }

    /**
     * Receives ten use cases from the caller, most of them unrelated to profile data, such as
     * boxes, blades, cart and starter set.
     */
    public MemberProfilePresenter provideMemberProfilePresenter(GroupUseCase groupUseCase,
                                                         GetUserInfoUseCase getUserInfoUseCase,
                                                         CurrentBoxUseCase currentBoxUseCase,
                                                         SubscriptionBoxUseCase currentSubscriptionBoxUseCase,
                                                         ManageSubscriptionUseCase manageSubscriptionUseCase,
                                                         BladesUseCase bladesUseCase,
                                                         CustomerUseCase customerUseCase,
                                                         StandaloneCartUseCase standaloneCartUseCase,
                                                         StarterSetUseCase starterSetUseCase,
                                                         QuestionsUseCase questionsUseCase) {
        // Arguments are passed by position, so reordering MemberProfilePresenter's constructor
        // parameters needs the same change here. The subscription box use case sits in fourth
        // place.
        return new MemberProfilePresenter(groupUseCase, getUserInfoUseCase, currentBoxUseCase, currentSubscriptionBoxUseCase,
                bladesUseCase, customerUseCase, standaloneCartUseCase, starterSetUseCase, questionsUseCase);
    }

    /**
     * Shares the group and survey use case types with QuestionPresenter but not the answer-sending
     * one.
     */
    public ClubProfilePresenter provideClubProfilePresenter(GroupUseCase groupUseCase,
                                                     MemberProfileSurveyUseCase memberProfileSurveyUseCase) {
        return new ClubProfilePresenter(groupUseCase, memberProfileSurveyUseCase);
    }

    /**
     * The only presenter here that takes a service rather than use cases alone. The ReviewService
     * is passed straight through.
     */
    public ForYouPresenter provideForYouPresenter(RecommendationsUseCase recommendationsUseCase, QuestionsUseCase questionsUseCase,
                                           ReviewService reviewService) {
        return new ForYouPresenter(recommendationsUseCase, questionsUseCase, reviewService);
    }

}
