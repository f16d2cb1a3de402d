/*
 * Shows a long toast on creation, then finishes itself and ends the whole process with
 * System.exit, closing the app.
 */
package com.elmerel.game;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class FinActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this,String.format("Thoát ứng dụng ..."),Toast.LENGTH_LONG).show();
		this.finish();
		System.exit(0);
	}
}
