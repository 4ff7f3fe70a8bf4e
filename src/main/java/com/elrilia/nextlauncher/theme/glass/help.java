package com.elrilia.nextlauncher.theme.glass;

import android.app.Activity;
import android.os.Bundle;

/**
 * Help screen: says what the start screen's buttons do.
 */
public class help extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
	}
}
