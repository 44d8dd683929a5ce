/*
 * Builds the tag-posts chain by hand: a PostListUsecase wraps the repository, and a
 * TagPostsPresenter wraps that use case. Each call to either method creates a new instance.
 */
package com.elbevia.app.di.module.oc;

import com.elbevia.app.oc.api.OCRepoContract;
import com.elbevia.app.oc.presenter.TagPostsPresenter;
import com.elbevia.app.oc.usecase.PostListUsecase;

public class TagPostsModule {

    public PostListUsecase provideOriginalContentUsecase(OCRepoContract repository) {
        return new PostListUsecase(repository);
    }

    public TagPostsPresenter provideTagPostsPresenter(PostListUsecase usecase) {
        return new TagPostsPresenter(usecase);
    }
}
