/*
 * Presents the topics a user can follow, each marked as followed or not. On attach, topics load
 * once by pairing all tags with the user's tag ids. Saving sends the ids of the favourite topics,
 * rebuilds the list from the server's reply and then shows the posts list. A failed save shows an
 * error but is swallowed, so later saves still work.
 */
package com.elbevia.app.oc.presenter;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.elbevia.app.oc.model.Tag;
import com.elbevia.app.oc.usecase.FollowTopicsUsecase;
import com.elbevia.app.oc.view.FollowTopicsView;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FollowTopicsPresenter extends Presenter<FollowTopicsView> {
    private static final String TAG = FollowTopicsPresenter.class.getSimpleName();
    private FollowTopicsUsecase usecase;

    public FollowTopicsPresenter(FollowTopicsUsecase usecase) {
        this.usecase = usecase;
    }

    @Override
    public void attachView(FollowTopicsView view) {
        super.attachView(view);
        view.getSaveObservable()
            .map(topics -> Stream.of(topics)
                .filter(TopicViewModel::isFavorite)
                .map(TopicViewModel::getId)
                .collect(Collectors.toList()))
            .flatMapMaybe(tagIds -> saveTopics(tagIds)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> {
                    // This runs on the main thread because observeOn comes first. Afterwards the
                    // error becomes an empty completion, so the outer save stream is not
                    // terminated.
                    view.showError(e);
                    Timber.e(e, "Error from Rx Subscription");
                })
                .toMaybe()
                .onErrorComplete())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(topicViewModels -> view.showPostsList(), e -> {
                view.showError(e);
                Timber.e(e, "Error from Rx Subscription");
            });

        // The loader appears at subscription time, before either tag request returns.
        getTopics()
            .doOnSubscribe(disposable -> view.showLoader())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setTopics, e -> {
                view.showError(e);
                Timber.e(e, "Error from Rx Subscription");
            });
    }

    public Single<List<TopicViewModel>> getTopics() {
        return usecase.getAllTags()
            .zipWith(usecase.getTagList(), this::getTopicViewModels);
    }

    public Single<List<TopicViewModel>> saveTopics(List<String> tagIds) {
        // The reply of postUserTags serves as the followed ids, so the rebuilt list reflects what
        // the save returned.
        return usecase.getAllTags()
            .zipWith(usecase.postUserTags(tagIds), this::getTopicViewModels);
    }

    /**
     * Builds one TopicViewModel per tag, in tag order, and marks it followed when its id is in
     * userTagIds. For example, tags A, B, C with ids [B] give false, true, false.
     */
    private List<TopicViewModel> getTopicViewModels(List<Tag> tags, List<String> userTagIds) {
        List<TopicViewModel> list = new ArrayList<>(tags.size());
        Stream.of(tags).forEach(tag -> list.add(new TopicViewModel(tag.getName(), tag.getId(), tag.getSlug(), userTagIds.contains(tag.getId()))));
        return list;
    }
}
