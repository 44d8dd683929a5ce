/*
 * Fills a personalised feed, appending entries to the view one at a time: a lead post first, then
 * one group of posts per followed topic. Topic view models and per-topic post lists are zipped in
 * order, so the nth id from getTagIdList is paired with the posts fetched for the nth slug from
 * getTagList. Click streams for follow-topics, tags and articles route straight to view
 * navigation.
 */
package com.elbevia.app.oc.presenter;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.elbevia.app.oc.model.TagUtil;
import com.elbevia.app.oc.usecase.PersonalPostsUsecase;
import com.elbevia.app.oc.view.PersonalPostsView;
import com.elbevia.app.oc.viewmodel.GroupedPersonalPostsViewModel;
import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Collections;

import timber.log.Timber;

@SuppressWarnings("CheckResult")
public class PersonalPostsPresenter extends Presenter<PersonalPostsView> {
    private static final String TAG = PersonalPostsPresenter.class.getSimpleName();

    public PersonalPostsUsecase usecase;

    public PersonalPostsPresenter(PersonalPostsUsecase usecase) {
        this.usecase = usecase;
    }

    @Override
    public void attachView(PersonalPostsView view) {
        super.attachView(view);
        // A one-element array, so the lambdas can write the lead post id once it is known and read
        // it later; it starts as null.
        String[] leadPostId = new String[1];

        // Nothing is fetched until the lead-post chain subscribes. concatMapSingle fetches each
        // topic's posts one after another, keeping the order the zip relies on. The lead post is
        // filtered out of every group so it does not appear twice.
        Observable<GroupedPersonalPostsViewModel> groupedPersonalPostsObservable =
            Observable.zip(
                usecase.getTagIdList()
                        .flattenAsObservable(o -> o)
                        .map(tagId -> new TopicViewModel(TagUtil.findById(tagId))),
                usecase.getTagList()
                        .flattenAsObservable(o -> o)
                        .concatMapSingle(tagSlug -> usecase.getPersonalPosts(tagSlug)),
                (topic, personalizedPosts) -> new GroupedPersonalPostsViewModel(topic,
                    Stream.of(personalizedPosts)
                            .filter(post -> ! post.getId().equals(leadPostId[0]))
                            .map(PostViewModel::new)
                            .collect(Collectors.toList())
            ));

        // The grouped stream is only subscribed after the lead post succeeds, so leadPostId[0] is
        // already set when the filter runs. The lead post goes in first, then an empty group, then
        // one entry per topic, and a final empty group on completion.
        usecase.getLeadPost()
                .doOnSuccess(leadPost -> leadPostId[0] = leadPost.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(post -> view.addPosts(Collections.singletonList(new GroupedPersonalPostsViewModel(new PostViewModel(post)))))
                .doOnSuccess(post -> view.addPosts(Collections.singletonList(new GroupedPersonalPostsViewModel())))
                .flatMapObservable(post -> groupedPersonalPostsObservable)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(topicPosts -> view.addPosts(Collections.singletonList(topicPosts)))
                .doOnComplete(() -> view.addPosts(Collections.singletonList(new GroupedPersonalPostsViewModel())))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {

                }, e -> Timber.e(e, "Error from Rx Subscription"));

        // Only the subscription is moved to the main thread; each click opens topic selection.
        view.getFollowTopicsClickObservable()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> view.openFollowTopics(), (e) -> Timber.e(e, "Error from Rx Subscription"));

        // No error callback is given, so an error here goes to RxJava's global error handler.
        view.getTagClicksObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::openSearchListView);

        // Opens the article by its slug; like the tag stream, it has no error callback.
        view.getArticleClicksObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(article -> view.openArticleView(article.getSlug()));
    }

}
