/*
 * Supplies subclasses with lifecycle flags, one reusable toast and one loading dialog. Subclasses
 * and background tasks open the dialog with showLoading and close it with dismissLoading. The
 * lifecycle callbacks keep destroyed, stopped, paused and launchingActivity in step with the
 * activity's state, and pausing or pressing back closes any open dialog. showDialog reuses an
 * existing dialog and, when it is given a task, hooks a CancelTaskListener so that cancelling the
 * dialog cancels that task.
 */
package com.bramerel.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.ae.dialog.LoadingDialog;

/**
 * Base Activity
 * 
 */
public class BaseActivity extends Activity {
	private Toast toast;
	protected boolean destroyed = false;
	protected boolean stopped = false;
	protected boolean paused = false;
	/**
	 * Starts true and is only written, in onPause and onResume.
	 */
	private boolean resumed = true;

	/** If launchingActivity is true, the other activity is launching */
	protected boolean launchingActivity = false;

	/** The loading dialog */
	protected LoadingDialog loadingDialog;

	/**
	 * Dismisses the loading dialog.
	 */
	public final void dismissLoading() {
		try {
			if (loadingDialog != null) {
				loadingDialog.cancel();
				// Clearing the field makes the next showDialog build a new dialog with its own
				// message instead of reusing this one.
				loadingDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		try {
			if (loadingDialog != null)
				dismissLoading();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Must run before any content view is set, so subclasses need to call super.onCreate
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		System.gc();
		System.runFinalization();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
		toast = null;
		loadingDialog = null;
		System.gc();
		System.runFinalization();
	}

	@Override
	protected void onPause() {
		super.onPause();
		dismissLoading();
		System.gc();
		System.runFinalization();
		paused = true;
		resumed = false;
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.gc();
		System.runFinalization();
		paused = false;
		stopped = false;
		resumed = true;
		launchingActivity = false;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		// The flag is set before super.onStop runs.
		stopped = true;
		if (toast != null)
			try {
				// Only a toast that is currently on screen is cancelled.
				if (toast != null && toast.getView().isShown())
					toast.cancel();
			} catch (Exception e) {
				e.printStackTrace();
			}
		super.onStop();
	}

	@Override
	public void startActivity(Intent intent) {
		launchingActivity = true;
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		launchingActivity = true;
		super.startActivityForResult(intent, requestCode);
	}

	private void showDialog(String message, AsyncTask<?, ?, ?> cancelTask) {
		try {
			// A dialog that is already showing is left as it is, so a second call neither changes
			// its message nor attaches a new cancel task.
			if (loadingDialog != null && loadingDialog.isShowing()) {

			} else {
				// The message argument takes effect only when the dialog is created; an existing
				// hidden dialog is shown again with its old message.
				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(this, message);
					loadingDialog.setCanceledOnTouchOutside(false);
				}
				loadingDialog.show();
				// The listener is set only when a task is given, so a reused dialog keeps any
				// listener from an earlier call.
				if (cancelTask != null)
					loadingDialog.setOnCancelListener(new CancelTaskListener(
							this, cancelTask));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a loading dialog.
	 */
	public final void showLoading() {
		showDialog("", null);
	}

	/**
	 * Shows a toast message.
	 * 
	 * @param msg
	 */
	public final void showToast(CharSequence msg) {

		try {
			// The toast is built once with the application context and then reused, so later calls
			// replace its text rather than stacking toasts.
			if (toast == null)
				toast = Toast.makeText(getApplicationContext(), "",
						Toast.LENGTH_SHORT);

			if (toast != null) {
				// A visible toast is cancelled first, so the new text is shown again for its full
				// duration.
				if (toast.getView().isShown())
					toast.cancel();

				toast.setText(msg);
				toast.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a loading dialog with a message.
	 * 
	 * @param message
	 *            the message to show while loading.
	 */
	public final void showLoading(String message) {
		showDialog(message, null);
	}

	/**
	 * Shows a loading dialog with a message.
	 * 
	 * @param message
	 *            the message to show while loading.
	 * @param cancelTask
	 *            {@link android.os.AsyncTask} to cancel when dismiss the loading
	 *            dialog.
	 */
	public final void showLoading(String message, AsyncTask<?, ?, ?> cancelTask) {
		showDialog(message, cancelTask);

	}

}
