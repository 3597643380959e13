/*
 * Hosts two tabs, PersoninfoActivity and PersonPropActivity, each run as an embedded activity
 * through the TabActivity local activity manager. The classes, tabImg, tabImgDown and tabTitle
 * arrays are indexed together by tab position, so they must keep the same length and order.
 * onCreate builds a custom indicator for each tab and picks the start tab from the buySuccess
 * extra. It then paints the selected indicator with its highlighted image and white text and the
 * others with the normal image and the unselected color. The tab-change listener repeats that
 * painting.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.seltebex.texaspoker.slovenski.R;

public class PersonInfoView extends TabActivity {

	public Button closeBtn;
	
	private String curTab;
	private Class[] classes = { PersoninfoActivity.class, PersonPropActivity.class};
	private int[] tabImg = { R.drawable.shop_btn_left, R.drawable.shop_btn_right };
	private int[] tabImgDown = { R.drawable.shop_btn_left_hl,R.drawable.shop_btn_right_hl };
	private int[] tabTitle = { R.string.personinfo_mineinfo, R.string.personinfo_mineprop };
	public	TabHost tabhost;
	public ImageView tabimage;
	public TextView tabTV;
	
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (SplashView.isHDDevice) {
			setContentView(R.layout.personinfoview_hd);
		} else {
			setContentView(R.layout.personinfoview);
		}
		
		closeBtn = (Button) findViewById(R.id.personinfoview_close);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PersonInfoView.this.finish();
			}
		});

		
		tabhost = getTabHost();
		// Setting up with the local activity manager is needed before adding tabs whose content is
		// an Intent.
		tabhost.setup(getLocalActivityManager());
		
		tabhost.setPadding(tabhost.getPaddingLeft(), tabhost.getPaddingTop(),
				tabhost.getPaddingRight(), tabhost.getPaddingBottom());
		Intent intent = getIntent();
		for (int i = 0; i < classes.length; i++) {
			View view = getLayoutInflater().inflate(R.layout.tab_view, null);
			tabimage = (ImageView) view.findViewById(R.id.tab_icon);
			tabTV = ((TextView) view.findViewById(R.id.tab_title));
			tabimage.setBackgroundResource(tabImg[i]);
			tabTV.setText(tabTitle[i]);
			// Each tab's tag is its index as a string, "0" and "1".
			tabhost.addTab(tabhost.newTabSpec(i + "").setIndicator(view).setContent(
							new Intent(this, classes[i])));
			tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
		}
		
		// A true buySuccess extra opens the second tab (index 1); a missing or false extra opens
		// the first.
		boolean bl = intent.getBooleanExtra("buySuccess", false);
		if(bl){
			tabhost.setCurrentTab(1);
		}else{
			tabhost.setCurrentTab(0);
		}
		TabWidget tab = tabhost.getTabWidget();
		// The start tab is set before this loop so that getCurrentTab reports it when the
		// indicators are painted.
		for (int j = 0; j < tab.getChildCount(); j++) {
			View v = tab.getChildAt(j);
			tabimage = (ImageView) v.findViewById(R.id.tab_icon);
			tabTV = (TextView) v.findViewById(R.id.tab_title);
			if (tabhost.getCurrentTab() == j) {
				tabimage.setBackgroundResource(tabImgDown[j]);
				tabTV.setTextColor(getResources().getColor(R.color.white));
			} else {
				tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
				tabimage.setBackgroundResource(tabImg[j]);
			}
		}
		
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			@Override
			public void onTabChanged(String tabId) {

				for (int k = 0; k < tabhost.getTabWidget().getChildCount(); k++) {
					View v = tabhost.getTabWidget().getChildAt(k);
					tabimage = (ImageView) v.findViewById(R.id.tab_icon);
					tabTV = ((TextView) v.findViewById(R.id.tab_title));
					if (tabhost.getCurrentTab() == k) {
						
						tabimage.setBackgroundResource(tabImgDown[k]);
						tabTV.setTextColor(getResources().getColor(R.color.white));
					} else {
						tabimage.setBackgroundResource(tabImg[k]);
						tabTV.setTextColor(getResources().getColor(R.color.dialog_title_tv_unselect));
					}
				}
			}

		});
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
