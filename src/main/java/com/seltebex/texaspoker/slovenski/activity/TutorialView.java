/*
 * Builds a swipeable tutorial at creation: for each picture it inflates a page with that picture
 * and its caption and adds a matching indicator dot, then hands the pages to a ViewPager through
 * GiftViewPagerAdapter. A page-change listener keeps only the dot at the selected index
 * highlighted. The picture set depends on SplashView.isHDDevice; both sets and the text array have
 * six entries in the same order.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

import java.util.ArrayList;

/**
 * Beginner's guide, opened from the settings: swipeable pages of a picture and a text, with one
 * indicator dot per page. The back button closes it.
 */
public class TutorialView extends BaseActivity {
	/** 引导图片 */
	private static final int[] TUTORIAL_IMAGES = { R.drawable.tutorial_one, R.drawable.tutorial_two,
			R.drawable.tutorial_three, R.drawable.tutorial_four, R.drawable.tutorial_five, R.drawable.tutorial_six };
	/** 高清设备的引导图片 */
	private static final int[] TUTORIAL_IMAGES_HD = { R.drawable.tutorial_one, R.drawable.tutorial_two,
			R.drawable.tutorial_three_hd, R.drawable.tutorial_four_hd, R.drawable.tutorial_five_hd,
			R.drawable.tutorial_six };
	/** 引导文字，与图片一一对应 */
	private static final int[] TUTORIAL_TEXTS = { R.string.tutorial_basic_rule, R.string.tutorial_betting_round,
			R.string.tutorial_table_seat, R.string.tutorial_table_action, R.string.tutorial_table_player,
			R.string.tutorial_poker_order };

	/** 引导页 */
	private ArrayList<View> pages = new ArrayList<View>();
	/** 指示器 */
	private ImageView[] points;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorialview);

		// The HD set differs only in pages three to five; the chosen array fixes the page count
		// for the loop and the dot array.
		int[] images = SplashView.isHDDevice ? TUTORIAL_IMAGES_HD : TUTORIAL_IMAGES;
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout pointsLayout = (LinearLayout) findViewById(R.id.tutorial_points);
		// Sized from the image array so that onPageSelected has a dot for every page position.
		points = new ImageView[images.length];
		for (int i = 0; i < images.length; i++) {
			// Inflated with no parent, because GiftViewPagerAdapter adds each page to the pager's
			// container when it instantiates it.
			View page = inflater.inflate(R.layout.tutorial_page_item, null);
			((ImageView) page.findViewById(R.id.tutorial_page_iv)).setImageResource(images[i]);
			((TextView) page.findViewById(R.id.tutorial_page_tv)).setText(TUTORIAL_TEXTS[i]);
			pages.add(page);

			// One dot per page; the first starts highlighted to match page 0.
			ImageView point = new ImageView(this);
			// Each dot is a square of layx10 by layx10 pixels with a layx10 right margin, all read
			// from the same dimension resource.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					getResources().getDimensionPixelSize(R.dimen.layx10),
					getResources().getDimensionPixelSize(R.dimen.layx10));
			layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.layx10);
			point.setLayoutParams(layoutParams);
			point.setBackgroundResource(i == 0 ? R.drawable.tutorial_move_focus : R.drawable.tutorial_move_not_focus);
			points[i] = point;
			pointsLayout.addView(point);
		}

		ViewPager viewPager = (ViewPager) findViewById(R.id.tutorial_viewpager);
		// Reuses the gift pager adapter, which serves these prebuilt views unchanged.
		viewPager.setAdapter(new GiftViewPagerAdapter(pages));
		viewPager.setOnPageChangeListener(onPageChangeListener);

		// 返回
		CommonUI.setupViewOnClickListener(this, R.id.tutorial_back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 翻页时高亮对应的指示点 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Repaints every dot rather than only the old and new one, so no previous index needs
			// to be kept; arg0 is the selected page index.
			for (int i = 0; i < points.length; i++) {
				points[i].setBackgroundResource(i == arg0 ? R.drawable.tutorial_move_focus
						: R.drawable.tutorial_move_not_focus);
			}
		}
	};
}
