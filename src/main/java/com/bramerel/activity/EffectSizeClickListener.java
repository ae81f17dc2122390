/*
 * Starts a ProcessFilterTask for the tapped size and passes the running task to showLoading; the
 * alternate source is switched off first.
 */
package com.bramerel.activity;

import android.view.View;
import android.widget.AdapterView;

final class EffectSizeClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	EffectSizeClickListener(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.useAlternateSource = false;
		// Position 0 is raised to 1, so the first two rows start the task with the same value.
		if (position == 0) {
			position = 1;
		}
		activity.showLoading("", new ProcessFilterTask(activity).execute(new Integer[] { position }));
	}
}
