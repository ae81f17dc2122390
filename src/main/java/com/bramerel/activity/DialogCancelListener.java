/*
 * Dialog button handler that cancels its dialog, whichever button was pressed, and does nothing
 * else.
 */
package com.bramerel.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final MainActivity activity;

	DialogCancelListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
