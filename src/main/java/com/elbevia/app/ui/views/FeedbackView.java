/*
 * Shows one Review as a card: star rating, formatted date, title, review text clipped to seven
 * lines with a "read more" control, an author line and a recommendation row. The constructor
 * inflates the layout and binds the views, setUp fills them and keeps the review, and readMore
 * later shows the full text from that review. getAuthorSpannable builds the author line "By
 * <author>.   Member since <value>" and styles its three parts with colors and fonts.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elbevia.app.R;
import com.elbevia.app.model.Review;
import com.elbevia.app.utils.Utils;

import org.joda.time.DateTime;

public class FeedbackView extends LinearLayout {

    @BindView(R.id.title)
    protected TextView title;
    @BindView(R.id.author)
    protected TextView author;
    @BindView(R.id.date)
    protected TextView date;
    @BindView(R.id.feedback)
    protected TextView feedback;
    @BindView(R.id.read_more)
    protected TextView readMore;
    @BindView(R.id.rating)
    protected StarsRatingBar rating;
    @BindView(R.id.recommend_layout)
    protected LinearLayout recommendLayout;

    private Review review;

    public FeedbackView(Context context) {
        super(context);
        // Attaches view_feedback to this view and binds the fields; this has to happen before
        // setUp touches them.
        inflate(context);
    }

    private  void inflate(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_feedback, this);
        ButterKnife.bind(this, view);
    }

    public void setUp(Review review, String filter) {
        this.review = review;
        // intValue truncates, so a rating of 4.6 shows 4 stars.
        rating.setRating(review.getRating().intValue());
        final DateTime dateTime = new DateTime(review.getSubmissionTime());
        this.date.setText(Utils.getPrettyDate(dateTime));
        this.title.setText(review.getTitle());
        this.feedback.setMaxLines(7);
        this.feedback.setText(review.getReviewText());
        this.author.setText(getAuthorSpannable(review.getUserNickname(), review.getMemberSince(filter)), TextView.BufferType.SPANNABLE);
        // Posting waits until the text has been laid out, so getLineCount reflects the current
        // text when deciding whether to show "read more".
        readMore.post(() ->
                readMore.setVisibility(feedback.getLineCount() > 7 ? View.VISIBLE : View.GONE));
        recommendLayout.setVisibility(review.isRecommended() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.read_more)
    protected void readMore() {
        // Depends on setUp having stored review; lifting the line limit and setting the text again
        // shows the whole review.
        feedback.setMaxLines(Integer.MAX_VALUE);
        feedback.setText(review.getReviewText());
        readMore.setVisibility(View.GONE);
    }

    public SpannableStringBuilder getAuthorSpannable(String author, String memberSince) {
        // For author "abc" and memberSince "m" this is "By abc.   Member since m": "By" spans 0 to
        // 2, the author 3 to 6 and "Member since m" 10 to the end.
        String aboutText = "By " + author + ".   Member since " + memberSince;

        SpannableStringBuilder ssb = new SpannableStringBuilder(aboutText);

        // The text always begins with "By", so this is 0 and the first span covers exactly those
        // two characters.
        int firstSpanStart = aboutText.indexOf("By");
        int firstSpanEnd = firstSpanStart + 2;
        // The author starts right after "By ". indexOf returns the first match, so an author
        // containing "Member" moves the third span's start.
        int secondSpanStart = firstSpanEnd + 1;
        int secondSpanEnd = secondSpanStart + author.length();
        int thirdSpanStart = aboutText.indexOf("Member");
        int thirdSpanEnd = aboutText.length();

        Typeface regularTypeface;
        // On API 26 and later fonts load through Resources.getFont, and on older releases through
        // ResourcesCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            regularTypeface = getResources().getFont(R.font.elbevia_regular);
        } else {
            regularTypeface = ResourcesCompat.getFont(getContext(), R.font.elbevia_regular);
        }

        CustomTypefaceSpan bySpan = new CustomTypefaceSpan(regularTypeface);
        // These clickable spans have empty onClick bodies and serve only to set the link color; a
        // typeface span is placed over the same range.
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.feedback_link));
            }

            @Override
            public void onClick(View widget) {

            }
        }, firstSpanStart, firstSpanEnd, 0);
        ssb.setSpan(bySpan, firstSpanStart, firstSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.accent_blue));
            }

            @Override
            public void onClick(View widget) {

            }
        }, secondSpanStart, secondSpanEnd, 0);

        Typeface boldTypeface;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boldTypeface = getResources().getFont(R.font.circular_bold);
        } else {
            boldTypeface = ResourcesCompat.getFont(getContext(), R.font.circular_bold);
        }

        CustomTypefaceSpan authorSpan = new CustomTypefaceSpan(boldTypeface);
        ssb.setSpan(authorSpan, secondSpanStart, secondSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(getContext(), R.color.feedback_link));
            }

            @Override
            public void onClick(View widget) {

            }
        }, thirdSpanStart, thirdSpanEnd, 0);

        CustomTypefaceSpan memberSinceSpan = new CustomTypefaceSpan(regularTypeface);
        ssb.setSpan(memberSinceSpan, thirdSpanStart, thirdSpanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ssb;
    }
}
