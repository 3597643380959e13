package com.seltebex.texaspoker.slovenski.activity;

import android.os.Bundle;
import android.view.View;

import com.seltebex.texaspoker.slovenski.R;
import com.seltebex.texaspoker.slovenski.util.CommonUI;

/**
 * Game description screen, opened from the settings; the back button closes it.
 */
public class SettingDesc extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settingdesc);
		// 返回
		CommonUI.setupViewOnClickListener(this, R.id.settingdesc_back_btn, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This only finishes, with no result. The screen that opened it comes back.
				finish();
			}
		});
	}
}
