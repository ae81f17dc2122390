/*
 * Robolectric tests that drive the editor's text panel and its Save and Share buttons by clicking
 * views, then check the canvas text, the drawn pixels, the saved file and the chooser intent that
 * Share starts. JUnit makes a new instance for each test, so each test gets its own activity from
 * the field initialisers. The helpers type into the panel, count pixels of one exact colour on the
 * drawn canvas, and register two JPEG-taking apps before tapping Share and returning the chooser
 * it starts.
 */
package com.bramerel.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.customview.PhotoSortrView;
import com.xor.fotos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextSaveShareTest {

	/**
	 * Field initialisers run before each test method, so every test starts from the activity
	 * Jobs.editor() returns.
	 */
	MainActivity activity = Jobs.editor();
	/**
	 * Looked up once; the tests read its text, typeface, colour and size after each action.
	 */
	TextView canvasText = (TextView) activity.findViewById(R.id.main_tv_text);

	private void type(String text) {
		((EditText) activity.findViewById(R.id.view_edittext_edittext)).setText(text);
		Jobs.idle();
	}

	private int pixelsOf(int color) {
		Bitmap canvas = Jobs.drawn(activity.photoSortView);
		int count = 0;
		for (int y = 0; y < canvas.getHeight(); y++) {
			for (int x = 0; x < canvas.getWidth(); x++) {
				// Only exact ARGB matches count, so blended edge pixels are left out and the total
				// is a lower bound.
				count += canvas.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void textPanelTypesPicksAFontAndAColourAndOkAddsTheText() {
		activity.findViewById(R.id.main_bt_text).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_vf_edittext).getVisibility());
		type("Hello");
		// Typing fills both the canvas text and the panel's own preview with the same string.
		assertEquals("Hello", canvasText.getText().toString());
		assertEquals("Hello", ((TextView) activity.findViewById(R.id.view_edit_textview)).getText().toString());

		// Each sample loads its own font file, sets it and is the one marked.
		int[] samples = { R.id.font_text_1, R.id.font_text_2, R.id.font_text_3, R.id.font_text_4, R.id.font_text_5,
				R.id.font_text_6, R.id.font_text_7, R.id.font_text_8, R.id.font_text_9, R.id.font_text_10,
				R.id.font_text_11, R.id.font_text_12, R.id.font_text_13, R.id.font_text_14 };
		// Each click must change the typeface from the one before it, including the first against
		// the starting one. The modulo wraps the neighbour check: at i = 13 it looks at sample 0,
		// which was marked at i = 0 and must now be unmarked again.
		for (int i = 0; i < samples.length; i++) {
			Typeface before = canvasText.getTypeface();
			activity.findViewById(samples[i]).performClick();
			assertNotEquals(before, canvasText.getTypeface());
			assertEquals(R.drawable.bg_trang_alpha,
					shadowOf(activity.findViewById(samples[i]).getBackground()).getCreatedFromResId());
			assertEquals(R.drawable.bg_black_alpha,
					shadowOf(activity.findViewById(samples[(i + 1) % 14]).getBackground()).getCreatedFromResId());
		}

		activity.findViewById(R.id.view_edittext_color).performClick();
		// The test expects the pick at (1, 1) to set the text colour to pure red.
		Jobs.pickColour(1, 1);
		assertEquals(Color.RED, canvasText.getCurrentTextColor());
		Jobs.idle();

		activity.findViewById(R.id.view_edittext_ok).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.main_vf_edittext).getVisibility());
		// "Hello" (5 characters) is set at 40, while the 16-character caption in the next test
		// gets 30.
		assertEquals(40, canvasText.getTextSize(), 0.01);
		// More than 20 exact red pixels on the drawn canvas show that the text was added to it.
		assertTrue(pixelsOf(Color.RED) > 20);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_del_sticker).getVisibility());
	}

	@Test
	public void longTextIsSetSmallerAndEmptyTextAddsNothingAndCancelCloses() {
		activity.findViewById(R.id.main_bt_text).performClick();
		// OK with nothing typed must leave the canvas empty; isEmpty is called on the class, not
		// on the activity's view.
		activity.findViewById(R.id.view_edittext_ok).performClick();
		assertTrue(PhotoSortrView.isEmpty());

		activity.findViewById(R.id.main_bt_text).performClick();
		type("A longer caption");
		activity.findViewById(R.id.view_edittext_ok).performClick();
		// Once text is added, the canvas is no longer empty.
		assertEquals(30, canvasText.getTextSize(), 0.01);
		assertFalse(PhotoSortrView.isEmpty());

		activity.findViewById(R.id.main_bt_text).performClick();
		activity.findViewById(R.id.view_edittext_cancel).performClick();
		assertEquals(View.GONE, activity.findViewById(R.id.main_vf_edittext).getVisibility());
	}

	@Test
	public void saveWritesTheFrameAsJpegIntoTheAppFolder() throws Exception {
		// A 10 by 10 blue photo is set, so the middle of the saved frame can be checked for blue.
		activity.backgroundImage.setImageBitmap(Jobs.photo(10, 10, Color.BLUE));
		Jobs.idle();
		activity.findViewById(R.id.main_bt_save).performClick();
		// The test goes on only once the latest toast reads this text.
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return "Image saved sdcard".equals(ShadowToast.getTextOfLatestToast());
			}
		});

		File saved = new File(Environment.getExternalStorageDirectory() + "/Fotos/" + MainActivity.imageName);
		// The name is fotos_ followed by 14 digits and .jpg.
		assertTrue(MainActivity.imageName.matches("fotos_[0-9]{14}\\.jpg"));
		Bitmap image = BitmapFactory.decodeFile(saved.getPath());
		// The saved image has the frame's size, not the 10 by 10 photo's, so it holds the whole
		// frame.
		assertEquals(activity.mainFrame.getWidth(), image.getWidth());
		assertEquals(activity.mainFrame.getHeight(), image.getHeight());
		int middle = image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
		// The ranges leave room for JPEG loss, so exact pure blue is not required.
		assertTrue(Color.blue(middle) > 200 && Color.red(middle) < 50);
	}

	/**
	 * Taps Share with two apps that take JPEG images, and returns the chooser it starts.
	 */
	private Intent share() throws Exception {
		// Both fake apps accept ACTION_SEND with image/jpeg, so the package manager resolves share
		// intents to them.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addDataType("image/jpeg");
		for (String app : new String[] { "com.example.mail", "com.example.chat" }) {
			ComponentName component = new ComponentName(app, app + ".Share");
			shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
			shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
		}
		activity.findViewById(R.id.main_bt_share).performClick();
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				// Peeking leaves the intent queued; the return below takes it.
				return shadowOf(activity).peekNextStartedActivity() != null;
			}
		});
		return shadowOf(activity).getNextStartedActivity();
	}

	private static File sharedFile(Intent chooser) {
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The stream Uri's path is read as a file path.
		return new File(first.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getPath());
	}

	@Test
	public void shareWritesTheFrameAndOffersEveryAppThatTakesJpeg() throws Exception {
		Intent chooser = share();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent first = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Parcelable[] others = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		// With two apps, one goes into EXTRA_INTENT and the other is the single initial intent,
		// each for a different package.
		assertEquals(1, others.length);
		assertNotEquals(first.getPackage(), ((Intent) others[0]).getPackage());
		File shared = sharedFile(chooser);
		// Share writes fotos.jpg, not the timestamped name that Save uses.
		assertEquals("fotos.jpg", shared.getName());
		assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
	}

	@Test
	public void whenTheAppFolderCannotBeWrittenShareOffersTheFileWrittenInItsStead() throws Exception {
		// A plain file named Fotos sits where the app folder should be, so the folder cannot be
		// made there.
		File blocked = new File(Environment.getExternalStorageDirectory(), "Fotos");
		// The second place is a relative path, so it lands in the working folder.
		File second = new File("mnt/sdcard2");
		try {
			// createNewFile gives true only if nothing was there yet, so the test stops early if a
			// Fotos entry is left over.
			assertTrue(blocked.createNewFile());
			File shared = sharedFile(share());
			// The file must be in Fotos under the working folder's mnt/sdcard2.
			assertEquals(new File(second, "Fotos").getAbsolutePath(), shared.getParent());
			assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
		} finally {
			// Deletes mnt under the working folder; the finally block runs even when an assertion
			// fails, so later tests find no leftover files.
			Jobs.delete(second.getParentFile());
			blocked.delete();
		}
	}
}
