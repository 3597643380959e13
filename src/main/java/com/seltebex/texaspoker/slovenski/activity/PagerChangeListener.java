/*
 * Keeps a row of page-indicator dots and two buttons in step with a ViewPager. When a page is
 * selected, the dot at that index gets gift_dot and every other dot gets gift_dot_hl. The selected
 * page view then becomes the tag of each non-null button, with player stored as the view's own tag
 * when one was given.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.model.TablePlayer;

import java.util.List;

/**
 * 礼物的滑动事件监听类
 */
public class PagerChangeListener implements ViewPager.OnPageChangeListener{
	
	private ImageView[] ivs;
	private List<View> listView;
	private Button btn1;
	private Button btn2;
	private TablePlayer player;
	
	public PagerChangeListener(ImageView[] ivs, List<View> listView, Button btn1, Button btn2,TablePlayer player) {
		super();
		this.ivs = ivs;
		this.listView = listView;
		this.btn1 = btn1;
		this.btn2 = btn2;
		this.player = player;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		for (int i = 0; i < ivs.length; i++) {
			if (arg0 == i) {
				ivs[i].setBackgroundResource(R.drawable.gift_dot);
			} else {
				ivs[i].setBackgroundResource(R.drawable.gift_dot_hl);
			}
		}
		
		if (null == listView || listView.size() == 0) {
			return;
		}
		// The page index is used directly as the list index, so listView needs a view for every
		// page the pager can select.
		View v = listView.get(arg0);
		if (null != player) {
			v.setTag(player);			
		}
		
		if (btn1 != null) {
			btn1.setTag(v);
		}
		if (null != btn2) {
			btn2.setTag(v);
		}
	}

}
