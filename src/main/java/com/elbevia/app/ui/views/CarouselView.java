/*
 * A layout of three product images, each with a matching shadow image, that moves and scales them
 * in step with a ViewPager as that pager's page-change listener. setInitialPosition lays out a
 * starting page: it shifts every item by the same amount, shows the current item at full size with
 * the largest shadow offset, and records each translation. onPageScrolled then recomputes
 * translations from the page index and drag pixels, and blends scale and shadow offset between the
 * current and next item. When scrolling stops, onPageScrollStateChanged writes the settled
 * translations back into the recorded lists. The products and shadows lists are filled by
 * CarouselView_ViewBinding and must be set before either method runs.
 */
package com.elbevia.app.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindViews;

import com.elbevia.app.R;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CarouselView extends RelativeLayout implements ViewPager.OnPageChangeListener
{
	/**
	 * Picks FIT_CENTER over FIT_START in setInitialPosition and picks the branch for position 1 in
	 * onPageScrolled.
	 */
	private boolean bladesMode;

	/**
	 * Horizontal distance for one page; page shifts are multiples of this width.
	 */
	private int bladeWidth;
	/**
	 * The selected item's shadow sits maxShadowOffset from its image and the others sit
	 * minShadowOffset away; scrolling blends between the two.
	 */
	private int minShadowOffset;
	private int maxShadowOffset;

	private int currentItem = 0;

	/**
	 * Parallel to products by index: filled by setInitialPosition and refreshed once scrolling
	 * goes idle.
	 */
	List<Integer> bladeShadowsXTranslations;
	List<Integer> bladeXTranslations;

	@BindViews({R.id.product_1, R.id.product_2, R.id.product_3})
	List<SimpleDraweeView> products;

	@BindViews({R.id.shadow_1, R.id.shadow_2, R.id.shadow_3})
	List<SimpleDraweeView> shadows;

	public CarouselView(Context context)
	{
		super(context);
		initLayout(context);
	}

	public CarouselView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initLayout(context);
	}

	public CarouselView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		initLayout(context);
	}

	public CarouselView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
		initLayout(context);
	}

	private void initLayout(Context context)
	{
		inflate(context, R.layout.view_carousel, this);
	}

	public void setInitialPosition(int currentItem)
	{
		this.currentItem = currentItem;

		// Every item gets the same shift, so their spacing comes from the layout; with bladeWidth
		// 300 and currentItem 1 each item moves to -300.
		int xTrans = -bladeWidth * currentItem;

		bladeShadowsXTranslations.clear();
		bladeXTranslations.clear();

		for (int i = 0; i < products.size(); i++)
		{
			float scale = 1.0f;
			int shadowOffset = maxShadowOffset;

			// Only the selected index keeps scale 1.0 and the larger shadow offset; the others
			// shrink to 0.75.
			if (i != currentItem)
			{
				scale = 0.75f;
				shadowOffset = minShadowOffset;
			}

			SimpleDraweeView imageView = products.get(i);
			imageView.setTranslationX(xTrans);
			bladeXTranslations.add(xTrans);
			imageView.setScaleX(scale);
			imageView.setScaleY(scale);

			SimpleDraweeView shadow = shadows.get(i);
			int shadowXTrans = xTrans + shadowOffset;
			shadow.setTranslationX(shadowXTrans);
			bladeShadowsXTranslations.add(shadowXTrans);
			shadow.setScaleX(scale);
			shadow.setScaleY(scale);

			ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.FIT_START;
			if (bladesMode)
			{
				scaleType = ScalingUtils.ScaleType.FIT_CENTER;
			}

			imageView.getHierarchy().setActualImageScaleType(scaleType);
			shadow.getHierarchy().setActualImageScaleType(scaleType);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// A zero pixel offset means the pager rests exactly on a page, so the last positions are
		// left as they are.
		if (positionOffsetPixels == 0)
		{
			return;
		}

		SimpleDraweeView firstProd = products.get(0);
		// The first item moves a full bladeWidth per page plus half the drag; with position 0 and
		// 200 drag pixels it sits at -100.
		firstProd.setTranslationX(-position * bladeWidth - positionOffsetPixels * 0.5f);
		shadows.get(0).setTranslationX(-position * bladeWidth - positionOffsetPixels * 0.5f + minShadowOffset);
		SimpleDraweeView secondProd = products.get(1);
		// Integer division halves the page step: with bladeWidth 300, position 0 and a 200 px
		// drag, the second item lands at -150 - 100 = -250.
		secondProd.setTranslationX(-(position + 1) * bladeWidth / 2 - positionOffsetPixels * 0.5f);
		shadows.get(1).setTranslationX(-(position + 1) * bladeWidth / 2 - positionOffsetPixels * 0.5f + minShadowOffset);

		if (products.size() > 2)
		{
			products.get(2).setTranslationX(-position * bladeWidth / 2 - positionOffsetPixels * 0.5f);
			shadows.get(2).setTranslationX(-position * bladeWidth / 2 - positionOffsetPixels * 0.5f + minShadowOffset);
		}

		// The next item is reset to follow only the drag; the bound of 3 keeps the index inside
		// the three bound views.
		final int nextItem = position + 1;
		if (nextItem < 3)
		{
			SimpleDraweeView nextImageView = products.get(nextItem);
			float negativeOffsetPixels = -positionOffsetPixels * 0.5f;
			nextImageView.setTranslationX(negativeOffsetPixels);
			shadows.get(nextItem).setTranslationX(negativeOffsetPixels + minShadowOffset);

			// Position 1 is the scroll from the second item to the third, so the third item is
			// placed again here.
			if (position == 1)
			{
				if (bladesMode)
				{
					if (products.size() > 2)
					{
						products.get(2).setTranslationX(-(position + 1) * bladeWidth / 2 - positionOffsetPixels * 0.5f);
						shadows.get(2).setTranslationX(-(position + 1) * bladeWidth / 2 - positionOffsetPixels * 0.5f + minShadowOffset);
					}
				}
				else
				{
					if (products.size() > 2)
					{
						products.get(2).setTranslationX(-(position + 1) * bladeWidth / 2 - positionOffsetPixels * 0.5f);
						// Outside blades mode the third item also rises by 5 plus a tenth of the
						// drag pixels, and its shadow's Y adds minShadowOffset.
						products.get(2).setTranslationY(-5 - positionOffsetPixels * 0.1f);
						shadows.get(2).setTranslationX(-(position + 1) * bladeWidth / 2 - positionOffsetPixels * 0.5f + minShadowOffset);
						shadows.get(2).setTranslationY(-5 - positionOffsetPixels * 0.1f + minShadowOffset);
					}
				}
			}

			//scaling current image
			float scale = 1.0f - positionOffset / 4;
			products.get(position).setScaleX(scale);
			shadows.get(position).setScaleX(scale);
			products.get(position).setScaleY(scale);
			shadows.get(position).setScaleY(scale);

			// The extra shadow offset is split so the two shares always add up to maxShadowOffset
			// - minShadowOffset: the current shadow loses it as the next one gains it, and both
			// are added to translations set earlier in this call.
			shadows.get(position).setTranslationX(shadows.get(position).getTranslationX() + (maxShadowOffset - minShadowOffset) * (1.0f - positionOffset));
			shadows.get(nextItem).setTranslationX(shadows.get(nextItem).getTranslationX() + (maxShadowOffset - minShadowOffset) * positionOffset);

			//scaling next image
			if (nextItem < products.size())
			{
				SimpleDraweeView nextProd = products.get(nextItem);
				// Mirrors the current item's shrink, growing the next one from 0.75 to 1.0.
				nextProd.setScaleX(0.75f + positionOffset / 4);
				SimpleDraweeView nextShadow = shadows.get(nextItem);
				nextShadow.setScaleX(0.75f + positionOffset / 4);

				nextProd.setScaleY(0.75f + positionOffset / 4);
				nextShadow.setScaleY(0.75f + positionOffset / 4);
			}
		}
	}

	public List<SimpleDraweeView> getProducts()
	{
		return products;
	}

	@Override
	public void onPageSelected(int position)
	{
		// Only records the index; positions are driven by onPageScrolled.
		currentItem = position;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
		// The settled translations are stored after being truncated to int.
		if (state == ViewPager.SCROLL_STATE_IDLE)
		{
			// Walks the recorded list's size, so this does nothing until setInitialPosition has
			// filled it.
			for (int i = 0; i < bladeXTranslations.size(); i++)
			{
				bladeXTranslations.set(i, (int) products.get(i).getTranslationX());
				bladeShadowsXTranslations.set(i, (int) shadows.get(i).getTranslationX());
			}
		}
	}
}
