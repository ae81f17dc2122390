/*
 * Cancels the given background task with interruption when the dialog it is attached to is
 * cancelled. Because dismissLoading calls cancel(), closing the loading dialog that way also
 * triggers it.
 */
package com.bramerel.activity;

import android.content.DialogInterface;
import android.os.AsyncTask;

/**
 * On cancel listener to process background task.
 * 
 */
final class CancelTaskListener implements DialogInterface.OnCancelListener {
	final BaseActivity activity;

	AsyncTask<?, ?, ?> task;

	public CancelTaskListener(BaseActivity activity, AsyncTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}

}
