/*
 * Tests of where the edited photo comes from: gallery folders, the camera's result, the crop
 * screen, and the sdcard tab of the background panel. Setup registers three images with a media
 * store installed by Jobs.Media, in two DCIM folders, and then opens the editor. openFolderAndPick
 * waits until both folders are listed, clicks the folder with the given name, then clicks an image
 * by its position in that folder. Each photo has its own colour and size, so one pixel or one
 * width shows which photo reached the screen.
 */
package com.bramerel.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import com.xor.fotos.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoSourceTest {

	/**
	 * Editor under test, opened after the gallery is set up.
	 */
	MainActivity activity;
	/**
	 * DCIM path on external storage; the folders and expected paths are built from it.
	 */
	String pictures;

	/**
	 * Two folders of the gallery: Trips holds a red and a blue photo, Pets a green one.
	 */
	@Before
	public void gallery() throws Exception {
		Jobs.Media media = Jobs.Media.install();
		pictures = Environment.getExternalStorageDirectory() + "/DCIM/";
		media.add(Jobs.write(Jobs.photo(40, 30, Color.RED), pictures + "Trips", "red.png"), "Trips", 3);
		media.add(Jobs.write(Jobs.photo(40, 30, Color.BLUE), pictures + "Trips", "blue.png"), "Trips", 2);
		media.add(Jobs.write(Jobs.photo(30, 40, Color.GREEN), pictures + "Pets", "green.png"), "Pets", 1);
		// The editor is created only after the photos are registered, so its folder list can
		// include them.
		activity = Jobs.editor();
	}

	private void openFolderAndPick(String folder, int position) throws Exception {
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				// Two folders are expected, Trips and Pets.
				return activity.folderList.size() == 2;
			}
		});
		// The folder is found by name, so no folder order is assumed.
		for (int i = 0; i < activity.folderList.size(); i++) {
			if (activity.folderList.get(i).getName().equals(folder)) {
				Jobs.click((GridView) activity.chooseImageFlipper.findViewById(R.id.chooseImage_LvFolder), i);
			}
		}
		// position counts within the opened folder's image grid.
		Jobs.click((GridView) activity.chooseImageFlipper.findViewById(R.id.chooseImageGrid), position);
	}

	@Test
	public void galleryListsFoldersThenImagesAndPickedPhotoOpensTheCrop() throws Exception {
		activity.findViewById(R.id.main_bt_gallery).performClick();
		assertEquals(View.VISIBLE, activity.chooseImageFlipper.getVisibility());
		// Position 1 in Trips is blue.png, as the path checks below show.
		openFolderAndPick("Trips", 1);

		assertEquals(2, activity.imagePaths.size());
		assertEquals(pictures + "Trips/blue.png", activity.imagePaths.get(1));
		// The crop screen opens after the photo loads, hence the wait.
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.cropFlipper.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, activity.chooseImageFlipper.getVisibility());
		// (20, 15) is the centre of the 40 by 30 blue photo.
		assertEquals(Color.BLUE, Jobs.shown(activity.cropPreview).getPixel(20, 15));
	}

	@Test
	public void aFileThatIsNoImageAsksForAnotherPhoto() throws Exception {
		// Overwriting blue.png with text keeps it listed but makes it fail to decode.
		File notes = new File(pictures + "Trips/blue.png");
		FileOutputStream out = new FileOutputStream(notes);
		out.write("not a picture".getBytes());
		out.close();
		activity.findViewById(R.id.main_bt_gallery).performClick();
		openFolderAndPick("Trips", 1);

		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return "Please choose other photo".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A photo that fails to decode never opens the crop screen.
		assertEquals(View.GONE, activity.cropFlipper.getVisibility());
	}

	@Test
	public void cameraResultOpensTheCropWithTheCapturedPhoto() throws Exception {
		activity.findViewById(R.id.main_bt_camera).performClick();
		// The camera button starts an image capture for a result; its EXTRA_OUTPUT names the file
		// the app will read back.
		ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
		Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		File shot = new File(output.getPath());
		// The capture is simulated by writing a 50 by 20 yellow photo to that file.
		Jobs.write(Jobs.photo(50, 20, Color.YELLOW), shot.getParent(), shot.getName());
		// The result carries no data, so the photo can only come from the output file.
		shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);

		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.cropFlipper.getVisibility() == View.VISIBLE;
			}
		});
		// Width 50 shows the captured photo kept its size.
		assertEquals(50, activity.croppedBitmap.getWidth());
		// croppedBitmap and editedBitmap are the same object at this point.
		assertSame(activity.croppedBitmap, activity.editedBitmap);
		assertEquals(Color.YELLOW, Jobs.shown(activity.editImage).getPixel(25, 10));
	}

	@Test
	public void cropScreenRotatesCropsGoesBackAndOnToTheEditor() throws Exception {
		activity.findViewById(R.id.main_bt_gallery).performClick();
		// Pets has one photo, the 30 by 40 green one.
		openFolderAndPick("Pets", 0);
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.cropFlipper.getVisibility() == View.VISIBLE;
			}
		});
		// Runs work still queued after the crop screen opens, before the buttons are used.
		Jobs.idle();

		activity.findViewById(R.id.view_crop_rotate).performClick();
		Jobs.idle();
		// Rotating the 30 by 40 photo gives 40 by 30.
		assertEquals(40, activity.rotatedBitmap.getWidth());
		assertEquals(30, activity.rotatedBitmap.getHeight());
		activity.findViewById(R.id.view_crop_crop).performClick();
		Bitmap cropped = activity.croppedBitmap;
		// The crop fits inside the rotated bitmap and stays wider than tall.
		assertTrue(cropped.getWidth() <= 40 && cropped.getHeight() <= 30 && cropped.getWidth() > cropped.getHeight());
		// The preview shows the cropped bitmap itself.
		assertSame(cropped, Jobs.shown(activity.cropPreview));
		assertEquals(Color.GREEN, cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2));

		// Next moves on to the edit view with the filter list open.
		activity.findViewById(R.id.view_crop_next).performClick();
		assertEquals(View.GONE, activity.cropFlipper.getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.main_ViewEditPhoto).getVisibility());
		assertEquals(View.VISIBLE, activity.filterList.getVisibility());
		assertSame(activity.croppedBitmap, Jobs.shown(activity.editImage));

		// Back from the edit view and then back from the crop leave both the crop and the chooser
		// hidden.
		activity.findViewById(R.id.view_edit_back).performClick();
		activity.findViewById(R.id.view_crop_back).performClick();
		assertEquals(View.GONE, activity.cropFlipper.getVisibility());
		assertEquals(View.GONE, activity.chooseImageFlipper.getVisibility());
	}

	@Test
	public void sdcardTabMakesThePickedPhotoTheBackground() throws Exception {
		activity.findViewById(R.id.main_bt_background).performClick();
		activity.findViewById(R.id.mainTvBackgroundFromSdcard).performClick();
		// The sdcard tab sets backgroundMode to 4, and the next pick becomes the background.
		assertEquals(4, activity.backgroundMode);
		openFolderAndPick("Pets", 0);

		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.backgroundImage.getDrawable() != null;
			}
		});
		// (15, 20) is the centre of the 30 by 40 green photo.
		assertEquals(Color.GREEN, Jobs.shown(activity.backgroundImage).getPixel(15, 20));
		// Setting the background closes the chooser and the background panel, and never opens the
		// crop screen.
		assertEquals(View.GONE, activity.chooseImageFlipper.getVisibility());
		assertEquals(View.GONE, activity.backgroundFlipper.getVisibility());
		assertEquals(View.GONE, activity.cropFlipper.getVisibility());
	}
}
