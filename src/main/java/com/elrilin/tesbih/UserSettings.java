/*
 * Shows an old-style preference screen built from the R.xml.settings resource, with no other
 * logic.
 */
package com.elrilin.tesbih;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class UserSettings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
