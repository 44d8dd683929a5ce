/*
 * Shows a question's options in a vertical list and lets the user either continue or back out of
 * cancelling. The presenter is bound in onViewCreated, notified in onStart and released in
 * onDestroyView. It pushes a CancelPlanViewModel through setViewModel, which stores it here and
 * hands it to the adapter. It also subscribes to the continue button and receives that stored view
 * model on each accepted click. Selecting an option in the adapter toggles whether continue can be
 * pressed.
 */
package com.elbevia.app.account

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.di.component.account.DaggerAccountComponent
import com.elbevia.app.ui.BaseFragment
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class CancelReasonsFragment : BaseFragment(), CancelPlanView {

    @BindView(R.id.questions_recycler_view)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.continue_cancel_plan_button)
    lateinit var continueButton: Button

    @BindView(R.id.nevermind_button)
    lateinit var nevermindButton: Button

    /**
     * Read from onViewCreated onward, so it must be assigned by then or the lateinit access
     * throws.
     */
    lateinit var presenter: CancelPlanPresenter

    private val recyclerViewAdapter = CancelPlanReasonsAdapter()

    /**
     * Stays null until the presenter calls setViewModel; continue clicks that arrive before then
     * are dropped.
     */
    var cancelPlanViewModel: CancelPlanViewModel? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DaggerAccountComponent.builder().dataLayerComponent(
            (activity?.application as App).dataLayerComponent)
            .build().inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            recyclerView.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
        }
        recyclerView.adapter = recyclerViewAdapter

        // The adapter passes a Boolean, so continue is enabled only while the adapter reports
        // true.
        recyclerViewAdapter.onOptionSelectedListener = {
            continueButton.isEnabled = it
        }

        // throttleFirst keeps the first tap and ignores further taps for 500 ms, so a double tap
        // runs setResult and finish once.
        nevermindButton.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .subscribe {
                activity?.apply {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }

        presenter.bindView(this)
    }

    override fun onStart() {
        super.onStart()

        presenter.onStart()
    }

    override fun onDestroyView() {
        // The presenter hears of the teardown before the superclass runs its own onDestroyView.
        presenter.onViewDestroyed()
        super.onDestroyView()
    }

    override fun setViewModel(viewModel: CancelPlanViewModel) {
        cancelPlanViewModel = viewModel
        recyclerViewAdapter.setViewModel(viewModel)
    }

    override fun onStopPlanSuccess() {
        (activity as CancelPlanActivity).showGoodByeFragment()
    }

    /**
     * The caller owns the returned Disposable and must dispose it to stop listening. Errors from
     * the click stream go to onError. Clicks are throttled to one per 500 ms and delivered on the
     * main thread.
     */
    override fun subscribeToContinueButton(onSuccess: (CancelPlanViewModel) -> Unit,
                                           onError: (Throwable) -> Unit): Disposable =
        continueButton.clicks()
            .throttleFirst(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                cancelPlanViewModel?.let{
                    onSuccess.invoke(it)
                }
            }, {
                onError.invoke(it)
            })

    override fun getContentViewId(): Int = R.layout.fragment_cancel_reasons
}
