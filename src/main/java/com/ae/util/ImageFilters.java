package com.ae.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * The app's own colour filters, numbered after the twelve of the photo processing library.
 */
public final class ImageFilters {

	/**
	 * Sepia: grey levels toned brown.
	 */
	public static Bitmap applyFilter13(Bitmap src) {
		return applyMatrix(src, new float[] { 0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0,
				0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0 });
	}

	/**
	 * Negative: every colour channel inverted.
	 */
	public static Bitmap applyFilter14(Bitmap src) {
		return applyMatrix(src, new float[] { -1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0,
				1, 0 });
	}

	private static Bitmap applyMatrix(Bitmap src, float[] matrix) {
		Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(matrix)));
		new Canvas(result).drawBitmap(src, 0, 0, paint);
		return result;
	}
}
