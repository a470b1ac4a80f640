/*
 * Background task that records EULA acceptance by setting the boolean accepted_eula to true in the
 * app's default shared preferences.
 */
package com.mivorio.dev8656.app252746;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

final class AcceptEulaTask extends AsyncTask {
	final Context context;
	
	AcceptEulaTask(Context context) {
		this.context = context;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// commit() writes synchronously, which is acceptable here because doInBackground runs on a
		// worker thread.
		prefs.edit().putBoolean("accepted_eula", true).commit();
		return null;
	}
}
