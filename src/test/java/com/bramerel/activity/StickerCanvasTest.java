/*
 * Tests of the local background list and the sticker canvas, PhotoSortrView. Storage is emptied
 * before each test, and a test that needs stored files writes them into MainActivity's folders
 * before the editor is created, so the lists see them when they load. Jobs.finishTasks,
 * Jobs.holdTasks and Jobs.idle separate background loading from the main-thread updates that fill
 * the lists. Canvas tests send MotionEvents directly, one finger through Jobs.touch and two
 * through pinch, and measure a sticker's width with redAcross.
 */
package com.bramerel.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.customview.PhotoSortrView;
import com.xor.fotos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerCanvasTest {

	/**
	 * Editor under test; each test creates its own after writing any files it needs.
	 */
	MainActivity activity;

	@Before
	public void emptyStorage() {
		// Keeps files left by another test out of the lists counted here.
		Jobs.emptyStorage();
	}

	/**
	 * The loading dialog is set back to null once a load finishes, so that marks the end of a
	 * load.
	 */
	private void waitForLoading() throws Exception {
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.loadingDialog == null;
			}
		});
	}

	@Test
	public void localBackgroundsListStoredFilesThenBuiltInOnesAndATapSetsOne() throws Exception {
		// Two stored 12 by 18 backgrounds, told apart by colour.
		Jobs.write(Jobs.photo(12, 18, Color.MAGENTA), MainActivity.backgroundDir, "a.png");
		Jobs.write(Jobs.photo(12, 18, Color.CYAN), MainActivity.backgroundDir, "b.png");
		activity = Jobs.editor();
		activity.findViewById(R.id.main_bt_background).performClick();
		// The grid shows the list: only the main thread adds to it, stored files first.
		Jobs.finishTasks();
		// Background tasks alone add nothing to the list.
		assertEquals(0, activity.backgroundLocalList.size());
		// With tasks held by the latch, Jobs.idle runs only main-thread work; after release and
		// finishing, exactly the two stored files are listed.
		CountDownLatch held = Jobs.holdTasks();
		Jobs.idle();
		held.countDown();
		Jobs.finishTasks();
		assertEquals(2, activity.backgroundLocalList.size());
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				// The built-in backgrounds follow the stored ones, and the loading layout is
				// hidden at the end.
				return activity.backgroundLocalList.size() == 2 + activity.backgroundRawIds.length
						&& activity.findViewById(R.id.mainLLLoadServer).getVisibility() == View.GONE;
			}
		});
		assertEquals(View.VISIBLE, activity.backgroundFlipper.getVisibility());
		assertEquals(activity.backgroundLocalAdapter, activity.backgroundGrid.getAdapter());
		// Stored files come before resources: index 0 is a file and index 2 is the first built-in
		// background.
		assertFalse(activity.backgroundLocalList.get(0).isResource());
		assertTrue(activity.backgroundLocalList.get(2).isResource());

		// Setting a built-in background happens at once, so no wait is needed before checking.
		Jobs.click(activity.backgroundGrid, 2);
		assertEquals(View.GONE, activity.backgroundFlipper.getVisibility());
		assertEquals(72, activity.backgroundImage.getDrawable().getIntrinsicHeight());

		activity.findViewById(R.id.main_bt_background).performClick();
		// The order of the two stored files is not fixed, so the expected colour is chosen by the
		// name at index 1: a.png gives magenta, b.png gives cyan.
		String stored = activity.backgroundLocalList.get(1).getName();
		Jobs.click(activity.backgroundGrid, 1);
		// A stored background loads in the background, hence the wait.
		waitForLoading();
		assertEquals(stored.equals("a.png") ? Color.MAGENTA : Color.CYAN, Jobs.shown(activity.backgroundImage).getPixel(5, 5));

		activity.findViewById(R.id.main_bt_background).performClick();
		activity.findViewById(R.id.main_background_close).performClick();
		assertEquals(View.GONE, activity.backgroundFlipper.getVisibility());
	}

	@Test
	public void localStickerGoesOntoTheCanvasWithItsShadow() {
		activity = Jobs.editor();
		activity.findViewById(R.id.main_bt_sticker).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_multi_viewF_Sticker).getVisibility());
		// The local sticker tab lists one item for each entry in pinRawIds.
		assertEquals(activity.pinRawIds.length, activity.stickerGrid.getAdapter().getCount());
		Jobs.click(activity.stickerGrid, 0);

		assertFalse(PhotoSortrView.isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_del_sticker).getVisibility());
		Bitmap canvas = Jobs.drawn(activity.photoSortView);
		int middle = canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
		// The centre pixel is opaque and not black, so the sticker is drawn there.
		assertEquals(255, Color.alpha(middle));
		assertNotEquals(Color.BLACK, middle);
	}

	@Test
	public void downloadedTabListsStoredStickersAndATapAddsOne() throws Exception {
		// Two identical red stickers, so both the count and the colour are known whichever order
		// they are listed in.
		Jobs.write(Jobs.photo(20, 20, Color.RED), MainActivity.stickerDir, "red.png");
		Jobs.write(Jobs.photo(20, 20, Color.RED), MainActivity.stickerDir, "red2.png");
		activity = Jobs.editor();
		activity.findViewById(R.id.main_bt_sticker).performClick();
		activity.findViewById(R.id.main_sticker_tv_Download).performClick();
		waitForLoading();
		// The Download tab shows the stored stickers through its own adapter.
		assertEquals(2, activity.stickerDownloadList.size());
		assertEquals(activity.stickerDownloadAdapter, activity.stickerGrid.getAdapter());

		Jobs.click(activity.stickerGrid, 1);
		Bitmap canvas = Jobs.drawn(activity.photoSortView);
		// The added sticker sits at the canvas centre.
		assertEquals(Color.RED, canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));

		activity.findViewById(R.id.main_bt_sticker).performClick();
		activity.findViewById(R.id.main_sticker_tv_Download).performClick();
		waitForLoading();
		// Reopening the tab reloads the list without doubling it.
		assertEquals(2, activity.stickerDownloadList.size());
	}

	@Test
	public void canvasDragsThePickedStickerResizesItAndDeleteRemovesThemAll() throws Exception {
		Jobs.write(Jobs.photo(20, 20, Color.RED), MainActivity.stickerDir, "red.png");
		activity = Jobs.editor();
		PhotoSortrView canvasView = activity.photoSortView;
		activity.findViewById(R.id.main_bt_sticker).performClick();
		activity.findViewById(R.id.main_sticker_tv_Download).performClick();
		waitForLoading();
		// The red stored sticker goes on the canvas first, at its centre.
		Jobs.click(activity.stickerGrid, 0);
		activity.findViewById(R.id.main_bt_text).performClick();
		activity.findViewById(R.id.main_bt_text).performClick();
		activity.findViewById(R.id.main_bt_sticker).performClick();
		activity.findViewById(R.id.main_sticker_tv_Local).performClick();
		// A local sticker is then added over the red one at the same centre.
		Jobs.click(activity.stickerGrid, 3);

		float x = canvasView.getWidth() / 2f, y = canvasView.getHeight() / 2f;
		int local = Jobs.drawn(canvasView).getPixel((int) x, (int) y);
		// The centre shows the local sticker on top, not the red one.
		assertNotEquals(Color.RED, local);
		// Dragging from the centre by (100, 50) moves only the top sticker, uncovering the red one
		// under it.
		Jobs.touch(canvasView, MotionEvent.ACTION_DOWN, x, y);
		Jobs.touch(canvasView, MotionEvent.ACTION_MOVE, x + 100, y + 50);
		Jobs.touch(canvasView, MotionEvent.ACTION_UP, x + 100, y + 50);
		Bitmap drawn = Jobs.drawn(canvasView);
		assertEquals(Color.RED, drawn.getPixel((int) x, (int) y));
		assertEquals(local, drawn.getPixel((int) x + 100, (int) y + 50));

		// Two fingers spread twice as far apart make the sticker under them twice as wide.
		int before = redAcross(drawn, (int) y);
		// Two pointers with ids 0 and 1; a new PointerProperties has id 0.
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(),
				new MotionEvent.PointerProperties() };
		fingers[1].id = 1;
		Jobs.touch(canvasView, MotionEvent.ACTION_DOWN, x, y);
		// The second finger goes down 10 pixels to each side of the centre, its index shifted into
		// the action, then both move to 20 pixels, doubling the distance between them.
		pinch(canvasView, fingers, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 10);
		pinch(canvasView, fingers, MotionEvent.ACTION_MOVE, x, y, 20);
		pinch(canvasView, fingers, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, 20);
		Jobs.touch(canvasView, MotionEvent.ACTION_UP, x, y);
		// Up to 2 pixels of difference are allowed in the doubled width.
		assertEquals(2 * before, redAcross(Jobs.drawn(canvasView), (int) y), 2);

		// The first delete removes the red sticker and leaves the moved local one drawn, with the
		// button still visible.
		activity.findViewById(R.id.bt_del_sticker).performClick();
		assertEquals(local, Jobs.drawn(canvasView).getPixel((int) x + 100, (int) y + 50));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_del_sticker).getVisibility());
		activity.findViewById(R.id.bt_del_sticker).performClick();
		// The second delete leaves the canvas empty, fully transparent, with the button hidden.
		assertTrue(PhotoSortrView.isEmpty());
		assertEquals(0, Color.alpha(Jobs.drawn(canvasView).getPixel((int) x + 100, (int) y + 50)));
		assertEquals(View.GONE, activity.findViewById(R.id.bt_del_sticker).getVisibility());
	}

	/**
	 * Counts only pixels exactly equal to Color.RED in row y; any blended edge pixel is not
	 * counted.
	 */
	private static int redAcross(Bitmap bitmap, int y) {
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			count += bitmap.getPixel(x, y) == Color.RED ? 1 : 0;
		}
		return count;
	}

	private static void pinch(View view, MotionEvent.PointerProperties[] fingers, int action, float x, float y,
			float apart) {
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		at[0].x = x - apart;
		at[0].y = y;
		at[1].x = x + apart;
		at[1].y = y;
		// Builds a two-pointer event at downTime and eventTime 0, with fingers at x minus and plus
		// apart on row y and precision 1, then dispatches it through the view's normal touch
		// handling.
		MotionEvent event = MotionEvent.obtain(0, 0, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		// Returns the event to MotionEvent's pool; it must not be used after this.
		event.recycle();
	}
}
