/*
 * Robolectric tests of moving between MenuActivity and MainActivity. Each test builds the activity
 * it needs, drives it by button clicks or onBackPressed, then checks three things: the started
 * intent read back from the activity's shadow, whether the activity is finishing, and which views
 * are visible. Menu tests build MenuActivity directly, while editor tests take MainActivity from
 * Jobs.editor or Jobs.editing. After a dialog button is clicked, Jobs.idle is called so the work
 * queued by that click has run before anything is checked.
 */
package com.bramerel.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.View;

import com.xor.fotos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	@Test
	public void photoButtonOpensTheEditorWithItsTools() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.menu_photo).performClick();

		// getNextStartedActivity removes the intent it returns from the shadow's queue, so each
		// intent can be read once; a null result means nothing more was started.
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(menu.isFinishing());
		// Building the editor from the intent the menu started gives it the same extras a real
		// launch from the menu would carry.
		MainActivity editor = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		for (int id : new int[] { R.id.main_bt_gallery, R.id.main_bt_camera, R.id.main_bt_background,
				R.id.main_bt_sticker, R.id.main_bt_text, R.id.main_bt_save, R.id.main_bt_share }) {
			// isShown is true only when the view and every ancestor are visible, so this also
			// proves the editor's toolbar itself is showing.
			assertTrue(editor.findViewById(id).isShown());
		}
	}

	@Test
	public void storeButtonsOpenTheirPagesAndLikeVibrates() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Robolectric's shadow of this service records whether a vibration is running and its
		// length in milliseconds.
		Vibrator vibrator = (Vibrator) menu.getSystemService(MenuActivity.VIBRATOR_SERVICE);
		// buttons and pages are parallel arrays: clicking buttons[i] must start an ACTION_VIEW
		// intent for pages[i].
		int[] buttons = { R.id.menu_pro, R.id.menu_like, R.id.menu_more };
		String[] pages = { "market://details?id=com.example.fotospro", "market://details?id=com.example.fotos",
				"https://play.google.com/store/apps/developer?id=ExampleDeveloper" };
		for (int i = 0; i < buttons.length; i++) {
			menu.findViewById(buttons[i]).performClick();
			Intent started = shadowOf(menu).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(pages[i], started.getDataString());
			// Checked only after the first button, this shows the pro button does not vibrate; the
			// check after the loop then shows one of the two later buttons did.
			if (i == 0) {
				assertFalse(shadowOf(vibrator).isVibrating());
			}
		}
		assertTrue(shadowOf(vibrator).isVibrating());
		// The recorded length of the vibration started by one of the later buttons.
		assertEquals(30, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void backOnTheMenuLeaves() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backInTheEditorAsksAndOkReturnsToTheMenu() {
		MainActivity editor = Jobs.editor();
		editor.onBackPressed();

		// Robolectric resets its shadows between tests, so the latest dialog is one this test's
		// back press showed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to back menu?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued by the OK click so the menu intent has been started before it is
		// read.
		Jobs.idle();
		Intent started = shadowOf(editor).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(editor.isFinishing());
	}

	@Test
	public void backInThePhotoEditorClosesTheOpenToolThenReturnsToTheCrop() {
		// The editor opens on a 40 by 40 red photo with the filter list showing over the edit
		// view.
		MainActivity editor = Jobs.editing(Jobs.photo(40, 40, Color.RED));
		editor.onBackPressed();
		// The first back hides only the open tool, leaving the edit view on screen.
		assertEquals(View.GONE, editor.filterList.getVisibility());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.main_ViewEditPhoto).getVisibility());

		editor.onBackPressed();
		// The second back leaves editing and shows the crop screen again.
		assertEquals(View.GONE, editor.findViewById(R.id.main_ViewEditPhoto).getVisibility());
		assertEquals(View.VISIBLE, editor.cropFlipper.getVisibility());
	}

	@Test
	public void backInTheEditorClosesAnOpenPanelFirstAndCancelStays() {
		MainActivity editor = Jobs.editor();
		editor.findViewById(R.id.main_bt_sticker).performClick();
		editor.onBackPressed();
		assertEquals(View.GONE, editor.findViewById(R.id.main_multi_viewF_Sticker).getVisibility());
		// Back with a panel open closes the panel and shows no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With no panel open, back shows the dialog; its negative button leaves the editor running
		// and starts nothing.
		editor.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Jobs.idle();
		assertFalse(editor.isFinishing());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
