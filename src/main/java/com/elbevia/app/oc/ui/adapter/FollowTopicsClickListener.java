/*
 * Callback a follow-topics row uses to report a tap to its adapter.
 */
package com.elbevia.app.oc.ui.adapter;

public interface FollowTopicsClickListener {

    void clickedFollowTopics();
}
