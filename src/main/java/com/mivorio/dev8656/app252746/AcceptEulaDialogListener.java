/*
 * Handles a dialog button press by starting a background task that saves EULA acceptance for the
 * stored activity, then dismissing the dialog.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.content.DialogInterface;

final class AcceptEulaDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;
	
	AcceptEulaDialogListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new AcceptEulaTask(activity).execute();
		dialog.dismiss();
	}
}
