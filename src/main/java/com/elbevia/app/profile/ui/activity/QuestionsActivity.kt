/*
 * Shows one profile question at a time, with its answers in a RecyclerView, and acts as the
 * QuestionsView for an injected QuestionPresenter. onCreate injects dependencies, sets up the
 * toolbar, the list, the scroll-driven toolbar shadow and the swap animations, then attaches the
 * presenter. onDestroy clears the subscriptions and detaches it. New questions arrive through
 * setViewModel, next clicks leave through nextClickObservable, and the start and end screens
 * return the observables from their show() calls.
 */
package com.elbevia.app.profile.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.elbevia.app.App
import com.elbevia.app.R
import com.elbevia.app.analytics.AnalyticsManager
import com.elbevia.app.di.component.profile.DaggerMemberProfileComponent
import com.elbevia.app.di.module.profile.MemberProfileModule
import com.elbevia.app.di.module.store.BoxModule
import com.elbevia.app.di.module.store.ChangeBoxItemsModule
import com.elbevia.app.profile.ui.adapter.AnswerAnimator
import com.elbevia.app.profile.ui.adapter.AnswersAdapter
import com.elbevia.app.profile.ui.presenter.QuestionPresenter
import com.elbevia.app.profile.ui.view.QuestionsView
import com.elbevia.app.profile.ui.viewmodel.QuestionViewModel
import com.elbevia.app.ui.BaseActivity
import com.elbevia.app.ui.views.DividerItemDecoration
import com.elbevia.app.utils.addFinishListener
import com.elbevia.app.utils.setVisible
import com.jakewharton.rxbinding4.recyclerview.scrollEvents

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo

import kotlinx.android.synthetic.main.activity_questions.*

import org.jetbrains.anko.dip

import timber.log.Timber

import java.util.concurrent.TimeUnit
import javax.inject.Inject

class QuestionsActivity : BaseActivity(), QuestionsView {
    /**
     * Before the first setViewModel call, reading viewModel throws because this lateinit is still
     * unset. On later loads it changes only when the out animation ends.
     */
    private lateinit var questionViewModel: QuestionViewModel
    private var outAnimation: Animation? = null
    private var inAnimation: Animation? = null
    /**
     * Holds the scroll subscription so onDestroy can dispose it.
     */
    private val compositeDisposable = CompositeDisposable()
    private lateinit var adapter: AnswersAdapter

    @Inject
    lateinit var presenter: QuestionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish before presenter.attachView is called at the end of onCreate.
        DaggerMemberProfileComponent
            .builder()
            .dataLayerComponent((applicationContext as App).dataLayerComponent)
            .memberProfileModule(MemberProfileModule())
            .boxModule(BoxModule())
            .changeBoxItemsModule(
                ChangeBoxItemsModule()
            )
            .build()
            .inject(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_icon)
        optionsList.setHasFixedSize(true)
        // Uses a transparent divider 16dp high, so it only adds space between answers.
        optionsList.addItemDecoration(
            DividerItemDecoration
                .Builder()
                .orientation(3)
                .dividerHeight(dip(16))
                .color(ContextCompat.getColor(this, R.color.transparent))
                .build()
        )
        adapter = AnswersAdapter(
            AnswerAnimator(optionsList)
        )
        optionsList.adapter = adapter
        // sample passes on at most the latest scroll event every 100 ms, on the main thread. For
        // example, an offset of 150 shows the shadow and scrolling back to 40 hides it. The alpha
        // checks skip writing a value that is already set.
        optionsList
            .scrollEvents()
            .sample(100L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doOnNext {
                // Show the toolbar shadow only once the list has scrolled past the threshold
                if (it.view.computeVerticalScrollOffset() >= 100) {
                    if (toolbarShadow.alpha == 0f) {
                        toolbarShadow.alpha = 1f
                    }
                } else if (it.view.computeVerticalScrollOffset() < 100) {
                    if (toolbarShadow.alpha == 1f) {
                        toolbarShadow.alpha = 0f
                    }
                }
            }
            .subscribe({}, {
                // An error is logged and ends the subscription, so the shadow stops following
                // scrolling.
                Timber.e(it)
            })
            .addTo(compositeDisposable)
        // These durations override the ones in the anim resources: 300 ms in and 200 ms out.
        inAnimation =
            AnimationUtils.loadAnimation(this, R.anim.question_anim_in).apply {
                duration = 300L
            }
        outAnimation =
            AnimationUtils.loadAnimation(this, R.anim.question_anim_out).apply {
                duration = 200L
            }
        // Attached last, so every view and field the presenter may touch is already set up.
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
        presenter.detachView()
    }

    override val initialGroupSlug: String get() {
        // Throws if the intent has no group slug. start always puts one, because its groupSlug
        // parameter is non-null.
        return intent.getStringExtra(GROUP_SLUG)!!
    }

    override val initialQuestionSlug: String? get() {
        // Can be null, since start may pass a null questionSlug.
        return intent.getStringExtra(QUESTION_SLUG)
    }

    override fun setViewModel(viewModel: QuestionViewModel, firstLoad: Boolean) {
        nextQuestion.hideLoader()
        toolbarTitle.text = viewModel.groupName
        // A single-answer question gets a vertical list. Otherwise a two-column grid is used in
        // which position 0 spans both columns and the rest sit one per cell, so positions 1 and 2
        // share the second row.
        optionsList.layoutManager =
            if (viewModel.singleAnswer) {
                LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            } else {
                GridLayoutManager(this, 2).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            if (position == 0) {
                                return 2
                            }
                            return 1
                        }
                    }
                }
            }
        // On the first load the model is bound at once and animated in. Later loads play the out
        // animation first, then bind the new model and animate it in from the finish listener. The
        // layout manager above has already switched before that.
        if (firstLoad) {
            optionsList.startAnimation(inAnimation)
            this.questionViewModel = viewModel
            adapter.viewModel = viewModel
        } else {
            outAnimation?.let { animation ->
                animation.addFinishListener {
                    this.questionViewModel = viewModel
                    adapter.viewModel = viewModel
                    optionsList.startAnimation(inAnimation)
                }
            }
            optionsList.startAnimation(outAnimation)
        }
    }

    /**
     * Throws if read before the first setViewModel call.
     */
    override val viewModel: QuestionViewModel get() {
        return questionViewModel
    }

    override val nextClickObservable: Observable<Unit> get() {
        // debounce emits only after 300 ms with no further click, so a quick double tap gives one
        // event. observeOn moves that event back to the main thread, because debounce emits on
        // RxJava's computation scheduler by default.
        return nextQuestion.buttonClickObservable()
            .debounce(300L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar's up arrow acts like the back button, and super still receives the item.
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showStartGroup(
        @StringRes title: Int,
        @StringRes subtitle: Int,
        @DrawableRes image: Int
    ): Observable<Any> {
        // Resolves the string resources and hands off to the String overload.
        return showStartGroup(getString(title), getString(subtitle), image)
    }

    override fun showStartGroup(
        title: String,
        subtitle: String,
        @DrawableRes image: Int
    ): Observable<Any> {
        // Records the page view, fills in startGroupView, and returns what its show() emits.
        AnalyticsManager.trackPage("member_profile_question")
        return startGroupView.apply {
            setImage(image)
            setTitle(title)
            setSubTitle(subtitle)
        }.show()
    }

    override fun showEndGroup(@StringRes title: Int, @StringRes subtitle: Int): Observable<Any> {
        // Records the interstitial page view, then fills in endGroupView and returns its show()
        // observable.
        AnalyticsManager.trackPage("member_profile_section_success_interstitial")
        return endGroupView.apply {
            setTitle(getString(title))
            setSubTitle(getString(subtitle))
        }.show()
    }

    override fun showContent() {
        // Makes the list, the next-button container and the toolbar visible together.
        listOf<ViewGroup>(optionsList, next_button_container, toolbar).forEach { it.setVisible(true) }
    }

    override fun showLoader() {
        nextQuestion.showLoader()
    }

    override fun hideLoader() {
        nextQuestion.hideLoader()
    }

    companion object {
        private const val GROUP_SLUG = "group_slug"
        private const val QUESTION_SLUG = "question_slug"

        /**
         * The only entry point shown: it puts both slugs into the intent extras that
         * initialGroupSlug and initialQuestionSlug read.
         */
        fun start(context: Context, groupSlug: String, questionSlug: String?) {
            val intent = Intent(context, QuestionsActivity::class.java)
            intent.putExtra(GROUP_SLUG, groupSlug)
            intent.putExtra(QUESTION_SLUG, questionSlug)
            context.startActivity(intent)
        }
    }

    /**
     * This layout supplies the synthetic views used throughout, such as optionsList, toolbar and
     * nextQuestion.
     */
    override fun getContentViewId() = R.layout.activity_questions
}
