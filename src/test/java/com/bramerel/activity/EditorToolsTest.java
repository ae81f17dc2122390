/*
 * Robolectric tests that open the editor with a solid 100×100 photo already taken through the crop
 * step. They then drive the filter, effect, shape, border and frame tools and the done button, and
 * check pixels of the results and which bitmap the edit image shows. The fields are set per test
 * instance, so every test gets a new editor. Filters finish in the background, so tests poll until
 * originalBitmap stops being the cropped bitmap.
 */
package com.bramerel.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.xor.fotos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorToolsTest {

	/**
	 * Its three channels differ, so a pixel still equal to this colour shows that a tool left that
	 * part alone.
	 */
	static final int PHOTO = Color.rgb(200, 120, 40);

	MainActivity activity = Jobs.editing(Jobs.photo(100, 100, PHOTO));
	Bitmap cropped = activity.croppedBitmap;

	private void waitForFilter() throws Exception {
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				// This check only works while originalBitmap starts as the cropped bitmap, which
				// is why a test that applies two filters resets it in between.
				return activity.originalBitmap != cropped;
			}
		});
	}

	private int centre(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	@Test
	public void filterListShowsFifteenThumbnailsAndATapFiltersThePhoto() throws Exception {
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				// More than three children means item 3, tapped below, has been laid out as a
				// view.
				return activity.filterList.getAdapter() != null && activity.filterList.getChildCount() > 3;
			}
		});
		assertEquals(15, activity.filterList.getAdapter().getCount());
		Set<Integer> looks = new HashSet<Integer>();
		for (Bitmap thumbnail : activity.bitmapCache) {
			looks.add(centre(thumbnail));
		}
		assertEquals(15, looks.size());

		int size = activity.filterList.getHeight();
		// At zero offset, x = 3.5 × size is the middle of the fourth square, position 3; the down
		// and up events form the tap that the list reports as a click.
		Jobs.touch(activity.filterList, MotionEvent.ACTION_DOWN, 3 * size + size / 2, size / 2);
		Jobs.touch(activity.filterList, MotionEvent.ACTION_UP, 3 * size + size / 2, size / 2);
		waitForFilter();
		assertEquals(3, activity.filterIndex);
		assertNotEquals(PHOTO, centre(activity.originalBitmap));
		assertSame(activity.originalBitmap, Jobs.shown(activity.editImage));
	}

	@Test
	public void filtersThirteenAndFourteenAreSepiaAndNegative() throws Exception {
		Jobs.click(activity.filterList, 14);
		waitForFilter();
		// The negative sets each channel to 255 minus the photo's: 255 − (200, 120, 40) = (55,
		// 135, 215).
		assertEquals(Color.rgb(55, 135, 215), centre(activity.originalBitmap));

		activity.originalBitmap = cropped;
		Jobs.click(activity.filterList, 13);
		waitForFilter();
		int sepia = centre(activity.originalBitmap);
		// Sepia on this photo gives about (178, 159, 124); for example, red = 0.393 × 200 + 0.769
		// × 120 + 0.189 × 40 ≈ 178, so the channels fall in this order.
		assertTrue(Color.red(sepia) > Color.green(sepia) && Color.green(sepia) > Color.blue(sepia));
	}

	@Test
	public void theFirstFilterThumbnailRunsFilterOne() throws Exception {
		Jobs.click(activity.filterList, 0);
		waitForFilter();
		// Position 3 set filterIndex 3 above, but position 0 is expected to set filterIndex 1.
		assertEquals(1, activity.filterIndex);
		int grey = centre(activity.originalBitmap);
		assertEquals(Color.red(grey), Color.blue(grey));
	}

	@Test
	public void effectMultipliesItsTextureOverThePhoto() {
		assertEquals(34, activity.effectList.getAdapter().getCount());
		Jobs.click(activity.effectList, 0);
		int dark = centre(activity.alternateBitmap);
		// A multiply blend can only darken, so each channel must end below the photo's (200, 120,
		// 40).
		assertTrue(Color.red(dark) < 200 && Color.green(dark) < 120 && Color.blue(dark) < 40);
		assertSame(activity.alternateBitmap, Jobs.shown(activity.editImage));
	}

	@Test
	public void effectListScrollsSidewaysAndATapPicksTheItemUnderTheFinger() {
		activity.findViewById(R.id.view_edit_image_tv_effect).performClick();
		Jobs.idle();
		int size = activity.effectList.getHeight();
		// Dragging from x = 4 × size to 2 × size raises the offset by two squares, so the later
		// tap in the first visible square lands on position 2.
		Jobs.touch(activity.effectList, MotionEvent.ACTION_DOWN, 4 * size, size / 2);
		Jobs.touch(activity.effectList, MotionEvent.ACTION_MOVE, 3 * size, size / 2);
		Jobs.touch(activity.effectList, MotionEvent.ACTION_MOVE, 2 * size, size / 2);
		Jobs.touch(activity.effectList, MotionEvent.ACTION_UP, 2 * size, size / 2);
		Jobs.idle();
		Jobs.touch(activity.effectList, MotionEvent.ACTION_DOWN, size / 2, size / 2);
		Jobs.touch(activity.effectList, MotionEvent.ACTION_UP, size / 2, size / 2);
		assertEquals(2, activity.selectedEffectIndex);
	}

	@Test
	public void effectStaysOverAFilterChosenAfterIt() throws Exception {
		Jobs.click(activity.effectList, 0);
		int effectOnly = centre(activity.alternateBitmap);
		Jobs.click(activity.filterList, 14);
		waitForFilter();
		// The later filter must change alternateBitmap's centre, so the effect is redone over the
		// filtered photo, and that result stays on the edit image.
		assertNotEquals(effectOnly, centre(activity.alternateBitmap));
		assertSame(activity.alternateBitmap, Jobs.shown(activity.editImage));
	}

	@Test
	public void shapeGridListsBuiltInThenStoredShapesAndATapMasksThePhoto() throws Exception {
		// Stored files outlive a test, so storage is emptied first; the shape with no thumbnail is
		// expected to be left out of the list.
		Jobs.emptyStorage();
		Jobs.write(Jobs.photo(10, 10, Color.BLACK), MainActivity.shapeDir, "square.png");
		Jobs.write(Jobs.photo(10, 10, Color.BLACK), MainActivity.thumbsShapeDir, "square.png");
		Jobs.write(Jobs.photo(10, 10, Color.BLACK), MainActivity.shapeDir, "nothumb.png");
		activity = Jobs.editing(Jobs.photo(100, 100, PHOTO));
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.localShapeCount > 0;
			}
		});
		int builtIn = activity.shapeDrawableIds.length;
		assertEquals(builtIn + 1, activity.shapeList.size());
		assertEquals("square.png", activity.shapeList.get(builtIn).getFileName());

		activity.findViewById(R.id.view_edit_image_tv_shape).performClick();
		Jobs.click(activity.shapeGrid, 0);
		Bitmap masked = activity.editedBitmap;
		// The first built-in shape cuts away the corner and keeps the centre, while the stored
		// all-black square below keeps the corner.
		assertEquals(0, Color.alpha(masked.getPixel(1, 1)));
		assertEquals(PHOTO, centre(masked));

		Jobs.click(activity.shapeGrid, builtIn);
		assertEquals(PHOTO, activity.editedBitmap.getPixel(1, 1));
	}

	@Test
	public void borderAddsEightPixelsOfThePickedColourAndGoesAgain() {
		activity.findViewById(R.id.view_edit_image_tv_border).performClick();
		assertEquals(View.VISIBLE, activity.toolFlipper.getVisibility());
		activity.findViewById(R.id.view_crop_bt_checkboder).performClick();
		// Eight pixels on each side make the width 16 larger; (3, 3) lies in the border and (8, 8)
		// is the photo's first pixel.
		assertEquals(cropped.getWidth() + 16, activity.editedBitmap.getWidth());
		assertEquals(Color.WHITE, activity.editedBitmap.getPixel(3, 3));

		activity.findViewById(R.id.view_edit_bt_color).performClick();
		Jobs.pickColour(1, 1);
		// Full saturation and value in the dialog are expected to give red here, which recolours
		// the border but not the photo.
		assertEquals(Color.RED, activity.editedBitmap.getPixel(3, 3));
		assertEquals(PHOTO, activity.editedBitmap.getPixel(8, 8));

		activity.findViewById(R.id.view_crop_bt_checkboder).performClick();
		// A second press takes the border off and gives back the cropped bitmap itself.
		assertSame(cropped, activity.editedBitmap);
	}

	@Test
	public void circleSquareAndRoundShapeTheFrame() {
		activity.findViewById(R.id.view_edit_tv_circle).performClick();
		Bitmap circle = activity.editedBitmap;
		assertEquals(0, Color.alpha(circle.getPixel(2, 2)));
		assertEquals(PHOTO, centre(circle));
		assertEquals(View.GONE, activity.findViewById(R.id.view_crop_ll_radius).getVisibility());

		activity.findViewById(R.id.view_edit_tv_square).performClick();
		assertSame(cropped, activity.editedBitmap);

		activity.findViewById(R.id.view_edit_tv_round).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.view_crop_ll_radius).getVisibility());
		((SeekBar) activity.findViewById(R.id.seekBar_radius_bitmap)).setProgress(30);
		// With radius progress 30, corner (1, 1) is cut away while (40, 1) on the top edge keeps
		// the photo.
		assertEquals(0, Color.alpha(activity.editedBitmap.getPixel(1, 1)));
		assertEquals(PHOTO, activity.editedBitmap.getPixel(40, 1));

		activity.findViewById(R.id.view_crop_bt_checkboder).performClick();
		Bitmap framed = activity.editedBitmap;
		assertEquals(cropped.getWidth() + 16, framed.getWidth());
		// The border follows the rounded frame: its corner stays transparent while the middle of
		// its top edge is white.
		assertEquals(0, Color.alpha(framed.getPixel(1, 1)));
		assertEquals(Color.WHITE, framed.getPixel(framed.getWidth() / 2, 3));
	}

	@Test
	public void shadowBoxRendersTheChosenFrameAgain() {
		activity.findViewById(R.id.view_crop_bt_checkboder).performClick();
		activity.findViewById(R.id.view_edit_cb_shadow).performClick();
		// Toggling the shadow box renders the border frame again, still 16 pixels wider than the
		// crop.
		assertEquals(cropped.getWidth() + 16, activity.editedBitmap.getWidth());
	}

	@Test
	public void doneStraightAfterNextPutsTheCropOnTheCanvas() {
		// With no tool applied, done puts the plain crop onto the canvas.
		activity.findViewById(R.id.view_edit_done).performClick();
		Jobs.idle();
		assertFalse(com.customview.PhotoSortrView.isEmpty());
		assertEquals(PHOTO, centre(Jobs.drawn(activity.photoSortView)));
	}

	@Test
	public void doneGoesOntoTheCanvasAsASticker() {
		activity.findViewById(R.id.view_edit_tv_circle).performClick();
		activity.findViewById(R.id.view_edit_done).performClick();
		Jobs.idle();

		// Done hides the edit panel, and once a sticker is on the canvas the delete-sticker button
		// shows.
		assertEquals(View.GONE, activity.findViewById(R.id.main_ViewEditPhoto).getVisibility());
		assertFalse(com.customview.PhotoSortrView.isEmpty());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_del_sticker).getVisibility());
		Bitmap canvas = Jobs.drawn(activity.photoSortView);
		assertEquals(PHOTO, centre(canvas));
		assertEquals(0, Color.alpha(canvas.getPixel(2, 2)));
	}
}
