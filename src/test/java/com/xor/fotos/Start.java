/*
 * Runs the app under Robolectric from the menu screen to the editor and writes a PNG of each
 * screen. The menu is built and set up, its photo button is clicked, and the intent it asked to
 * start is handed to a newly built MainActivity, so the editor gets exactly what the menu sent.
 * Each picture is the window's decor view drawn into a bitmap.
 */
package com.xor.fotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.bramerel.activity.MainActivity;
import com.bramerel.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part under Robolectric. It opens the menu, taps its editor button
 * and writes a picture of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void run() throws Exception {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		screen(menu, "menu");
		menu.findViewById(R.id.menu_photo).performClick();
		// Robolectric records the start request but launches nothing, so the editor is built by
		// hand from this intent.
		Intent editor = shadowOf(menu).getNextStartedActivity();
		screen(Robolectric.buildActivity(MainActivity.class, editor).setup().get(), "editor");
	}

	static void screen(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// createBitmap throws when a size is 0, so the decor view must already be laid out, which
		// setup() does.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		// The path is relative, so target/screens is made under the working folder; an existing
		// PNG is overwritten.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Screen written: " + file.getAbsolutePath());
	}
}
