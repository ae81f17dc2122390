/*
 * Dialog button handler that opens MenuActivity and finishes the current activity, whichever
 * button was pressed, so Back does not return here.
 */
package com.bramerel.activity;

import android.content.DialogInterface;
import android.content.Intent;

final class StartMenuDialogListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	StartMenuDialogListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(activity.context, MenuActivity.class));
		activity.finish();
	}
}
