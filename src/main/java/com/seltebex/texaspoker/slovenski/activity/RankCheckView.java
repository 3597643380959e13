/*
 * Shows the rankcheckview layout and closes itself when rankcheck_back_btn is tapped.
 */
package com.seltebex.texaspoker.slovenski.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.seltebex.texaspoker.slovenski.R;

public class RankCheckView extends Activity {
	
	private ImageButton rankCheckViewBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.rankcheckview);
		rankCheckViewBtn = (ImageButton)this.findViewById(R.id.rankcheck_back_btn);
		rankCheckViewBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// finish() closes only this screen and returns to the activity beneath it.
				RankCheckView.this.finish();
			}
		});
	}
}
