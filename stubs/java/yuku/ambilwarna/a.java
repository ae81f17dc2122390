/*
 * Stand-in for the colour picker library's dialog (stubs/, see README): a small working picker
 * that lists named colours and hands the picked one to the listener.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public final class a implements DialogInterface.OnClickListener {

	static final String[] NAMES = { "White", "Black", "Red", "Orange", "Yellow", "Green", "Blue", "Purple" };
	static final int[] COLORS = { 0xFFFFFFFF, 0xFF000000, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047,
			0xFF1E88E5, 0xFF8E24AA };

	private final Context context;
	private final h listener;

	public a(Context context, h listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Shows the picker.
	 */
	public void c() {
		new AlertDialog.Builder(context).setTitle("Colour").setItems(NAMES, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		listener.a(COLORS[which]);
	}
}
