/*
 * Turns vertical scrolls of a list laid out by a LinearLayoutManager into page requests. When the
 * last visible item comes within five items of the end and no page is pending, it emits the next
 * page number on loadNextPageObservable. It then waits until the item count grows before asking
 * again.
 */
package com.elbevia.base.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.rxjava3.subjects.PublishSubject

class EndlessRecyclerViewScrollListenerRx(private var layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    val loadNextPageObservable: PublishSubject<Int> = PublishSubject.create()
    private var startingPageIndex = 0
    private var currentPage = startingPageIndex
    private var previousTotalItemCount = 0
    private var loading = true
    private var visibleThreshold = 5

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Ignore callbacks without any vertical scroll
        if (dy == 0) return

        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val totalItemCount = layoutManager.getItemCount()

        // If the item count shrank, the list was invalidated: reset back to the initial state
        if (totalItemCount < previousTotalItemCount){
            this.currentPage = this.startingPageIndex
            this.previousTotalItemCount = totalItemCount
            if (totalItemCount == 0){
                this.loading = true
            }
        }

        // While loading, a grown item count means the page has arrived
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }

        // With 20 items and the last visible at position 16, 16 + 5 = 21 > 20, so page 1 is
        // emitted, and loading stays true until the count exceeds 20.
        if (!loading && (lastVisibleItemPosition + visibleThreshold) > totalItemCount) {
            currentPage++
            loadNextPageObservable.onNext(currentPage)
            loading = true
        }
    }

    /**
     * Call when the list is replaced, so paging restarts from page 0 and waits for the first load
     * before emitting again.
     */
    fun resetState() {
        currentPage = startingPageIndex
        previousTotalItemCount = 0
        loading = true
    }
}
