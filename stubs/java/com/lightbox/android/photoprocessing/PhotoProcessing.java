/*
 * Stand-in for the native photo processing library (stubs/, see README): the same call, done in
 * plain Java. Filters 1 to 12 each map every pixel's colour in their own way.
 */
package com.lightbox.android.photoprocessing;

import android.graphics.Bitmap;

public final class PhotoProcessing {

	/**
	 * Returns a new bitmap: src with filter index applied; an unknown index copies src.
	 */
	public static Bitmap a(Bitmap src, int index) {
		int width = src.getWidth();
		int height = src.getHeight();
		int[] pixels = new int[width * height];
		src.getPixels(pixels, 0, width, 0, 0, width, height);
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
			int grey = (r * 30 + g * 59 + b * 11) / 100;
			switch (index) {
			case 1: // black and white
				r = g = b = grey;
				break;
			case 2: // brighter
				r += 40; g += 40; b += 40;
				break;
			case 3: // darker
				r -= 40; g -= 40; b -= 40;
				break;
			case 4: // more contrast
				r = (r - 128) * 3 / 2 + 128; g = (g - 128) * 3 / 2 + 128; b = (b - 128) * 3 / 2 + 128;
				break;
			case 5: // warm
				r += 30; b -= 30;
				break;
			case 6: // cool
				r -= 30; b += 30;
				break;
			case 7: // faded
				r = (r + 2 * 200) / 3; g = (g + 2 * 200) / 3; b = (b + 2 * 200) / 3;
				break;
			case 8: // posterised in four levels
				r = r / 64 * 85; g = g / 64 * 85; b = b / 64 * 85;
				break;
			case 9: // channels turned round
				int t = r; r = g; g = b; b = t;
				break;
			case 10: // green tint
				r = grey * 3 / 4; g = grey; b = grey * 3 / 4;
				break;
			case 11: // half the saturation
				r = (r + grey) / 2; g = (g + grey) / 2; b = (b + grey) / 2;
				break;
			case 12: // threshold
				r = g = b = grey < 128 ? 0 : 255;
				break;
			default:
				break;
			}
			pixels[i] = (p & 0xFF000000) | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(int value) {
		return value < 0 ? 0 : value > 255 ? 255 : value;
	}
}
