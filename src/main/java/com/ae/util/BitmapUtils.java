/*
 * Static helpers that make new bitmaps from a file path or from another bitmap: a blurred outer
 * shadow, rounded corners, a colored border and a size-reduced decode. blurShadow, decodeSampled
 * and addBorder catch failures and return null instead of throwing.
 */
package com.ae.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

public final class BitmapUtils {
	
	@SuppressLint("NewApi")
	public static Bitmap blurShadow(Bitmap bitmap) {

		Bitmap convertBitmap = null;
		try {
			// Radius 7 with OUTER blurs only outside the shape's edge, leaving its inside empty.
			BlurMaskFilter blurFilter = new BlurMaskFilter(7,
					BlurMaskFilter.Blur.OUTER);

			Paint shadowPaint = new Paint();
			shadowPaint.setMaskFilter(blurFilter);

			int[] offsetXY = new int[2];
			Bitmap b = Bitmap.createBitmap(bitmap);
			// extractAlpha returns an alpha-only bitmap enlarged by the blur, and it writes into
			// offsetXY where that bitmap's top-left corner lies relative to the source.
			Bitmap shadow = b.extractAlpha(shadowPaint, offsetXY);
			// The shadow is copied into a mutable ARGB_8888 bitmap so that it can be drawn on.
			convertBitmap = shadow.copy(Bitmap.Config.ARGB_8888, true);

			// setPremultiplied exists only from KitKat on, hence the version check.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (!convertBitmap.isPremultiplied()) {
					convertBitmap.setPremultiplied(true);
				}
			}

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				if (!shadow.isPremultiplied()) {
					shadow.setPremultiplied(true);
				}
			}

			Canvas c = new Canvas(convertBitmap);
			// Drawing at minus the offset puts the original back in its place inside the enlarged
			// shadow; if the offset were (-7, -7), the image would be drawn at (7, 7).
			c.drawBitmap(b, -offsetXY[0], -offsetXY[1], null);

		} catch (Exception e) {
			e.printStackTrace();
			convertBitmap = null;
		}
		return convertBitmap;

	}
	/*
	 * rounded bitmap
	 */
	public static Bitmap roundCorners(Bitmap bitmap, int pixels) {
		// A null input gives null rather than an exception.
		if (bitmap == null) {
			return null;
		}
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		// Only this opaque color's alpha matters, because under SRC_IN the drawn bitmap replaces
		// the mask's color.
		paint.setColor(0xFF424242);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setXfermode(null);
		// Draws the opaque rounded-rectangle mask; pixels is the corner radius on both axes.
		canvas.drawRoundRect(rectF, pixels, pixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// SRC_IN keeps bitmap pixels only where the mask is opaque, so the corners stay
		// transparent.
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;

	}
	
	/*
	 * 
	 * Scale down bitmap
	 */
	public static Bitmap decodeSampled(String _path) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first pass reads only the image dimensions and allocates no pixels.
			options.inJustDecodeBounds = true;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			BitmapFactory.decodeFile(_path, options);
			final int height = options.outHeight;
			final int width = options.outWidth;
			int inSampleSize = 0;
			// Zero dimensions mean the header could not be read; the decoder treats a sample size
			// of 0 as 1.
			if (height == 0 || width == 0) {
				inSampleSize = 0;
			} else {
				// The sample size comes from the smaller side, so that side ends up near 150 px.
				// For 4000x3000, round(3000/150) = 20, which the decoder rounds down to the power
				// of two 16, giving about 250x187.
				if (height > 150 || width > 150) {
					if (width > height) {

						inSampleSize = Math.round(height / (float) 150);
					} else {

						inSampleSize = Math.round(width / (float) 150);
					}
				} else {
					inSampleSize = 1;
				}
			}
			options.inSampleSize = inSampleSize;

			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(_path, options);

		} catch (Exception o) {
		} catch (OutOfMemoryError outOfMemoryError) {
		}
		// Reached when decoding throws, including on OutOfMemoryError.
		return null;

	}

	public static Bitmap addBorder(Bitmap resource, int color) {
		try {
			// The border is 8 px on each side, so a 100x80 image becomes 116x96.
			int offset = 8;
			int updatedWidth = resource.getWidth() + offset * 2;
			int updatedHeight = resource.getHeight() + offset * 2;
			Bitmap withBorder = Bitmap.createBitmap(updatedWidth, updatedHeight,
					resource.getConfig());
			Canvas canvas = new Canvas(withBorder);
			Paint paint = new Paint();
			paint.setColor(color);
			canvas.drawRect(0, 0, withBorder.getWidth(), withBorder.getHeight(),
					paint);
			canvas.drawBitmap(resource, offset, offset, new Paint(
					Paint.FILTER_BITMAP_FLAG));
			return Bitmap.createBitmap(withBorder, 0, 0, withBorder.getWidth(),
					withBorder.getHeight(), null, true);
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Decodes at full size with default options; unlike decodeSampled, its errors are not caught.
	 */
	public static Bitmap decodeFile(String _path) {
		return BitmapFactory.decodeFile(_path, new BitmapFactory.Options());
	}



}
