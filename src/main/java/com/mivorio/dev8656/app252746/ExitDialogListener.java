/*
 * Dialog button handler that cancels the dialog and then finishes the activity it was built with.
 */
package com.mivorio.dev8656.app252746;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
	final Activity activity;
	
	ExitDialogListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		activity.finish();
	}
}
