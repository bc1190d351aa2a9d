/*
 * The exit screen shown after back on the settings screen. It asks whether to leave the app: yes
 * closes it, no goes back to Settings_Activity.
 */
package com.lanvilin.knock.exit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lanvilin.knock.lockscreen.R;
import com.lanvilin.knock.lockscreen.Settings_Activity;

public class ExitListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_exit_list);

		findViewById(R.id.exit_btn_yes).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.exit_btn_no).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(ExitListActivity.this, Settings_Activity.class));
				finish();
			}
		});
	}
}
