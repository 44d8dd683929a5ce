/*
 * Click callbacks that post and tag rows report through, with enums that label where a click came
 * from for analytics.
 */
package com.elbevia.app.oc.ui.adapter;

import com.elbevia.app.oc.viewmodel.PostViewModel;
import com.elbevia.app.oc.viewmodel.TopicViewModel;

public interface ListClickListener {

    enum ArticleType {
        /**
         * Each constant carries the lowercase label the adapters pass to analytics.
         */
        LARGE("large"),
        SMALL("small"),
        SIDE("side"),
        TEXT("text");

        private String name;
        ArticleType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    enum TagClickedFrom {
        ARTICLE, BROWSE_BY_INTEREST
    }

    void clickedArticle(PostViewModel postViewModel, ArticleType type);
    void clickedTag(TopicViewModel topicViewModel, TagClickedFrom source);
}
