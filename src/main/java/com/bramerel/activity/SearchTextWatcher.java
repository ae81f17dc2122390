/*
 * Keeps the activity's text views in step with the edited text by calling syncTextViews from every
 * TextWatcher callback, so one edit triggers it three times.
 */
package com.bramerel.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final MainActivity activity;

	SearchTextWatcher(final MainActivity a) {
		this.activity = a;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.syncTextViews();
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
		activity.syncTextViews();
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.syncTextViews();
	}
}
