/*
 * Tests of the online background, sticker and shape lists against a local ImageServer on port
 * 18089. The server serves a temporary folder whose background, sticker and shape subfolders each
 * hold more images than one page of the app, so each scroll to the end of a grid fetches another
 * page until the server's list runs out. A test opens a panel, waits through waitForSize until the
 * list has an exact size and both server-loading layouts are hidden, then taps an item and checks
 * the file saved in the app's folders and the pixels shown. Images are coloured by index,
 * background i being rgb(i, 0, 255) and sticker i rgb(255, i, 0), so one pixel read names the file
 * that was used.
 */
package com.bramerel.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import com.ae.network.ImageUrls;
import com.ae.volley.AppController;
import com.android.volley.toolbox.ImageLoader;
import com.customview.PhotoSortrView;
import com.xor.fotos.R;
import com.xor.fotos.stub.ImageServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnlineTest {

	/**
	 * JUnit creates a fresh root for each test and deletes it afterwards, so each test serves only
	 * the files written in serve.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Editor under test, created in serve on a 100 by 100 green photo.
	 */
	MainActivity activity;
	/**
	 * Server over the temporary folder; stopped after each test.
	 */
	ImageServer server;

	/**
	 * The server's lists, each longer than one page of the app.
	 */
	@Before
	public void serve() throws Exception {
		// The app's base url must point at this host and port, or its requests would never reach
		// the server built below; a mismatch fails setup before any file is written.
		assertTrue(ImageUrls.baseUrl.startsWith("http://127.0.0.1:18089/"));
		Jobs.emptyStorage();
		Jobs.freeSpace();
		// The shape test later checks that the inside of this green photo survives masking.
		activity = Jobs.editing(Jobs.photo(100, 100, Color.GREEN));
		String files = folder.getRoot().getPath();
		// Two full background pages plus one file: with a page of 10 there are 21 files, loaded as
		// 10, then 20, then 21, and a further scroll finds nothing.
		for (int i = 0; i < 2 * activity.backgroundThumbSize + 1; i++) {
			// Zero-padded names keep bg00, bg01 and so on in a fixed order.
			Jobs.write(Jobs.photo(12, 18, Color.rgb(i, 0, 255)), files + "/background", String.format("bg%02d.png", i));
		}
		// One full sticker page, then a second page of 5.
		for (int i = 0; i < activity.stickerPageSize + 5; i++) {
			Jobs.write(Jobs.photo(20, 20, Color.rgb(255, i, 0)), files + "/sticker", String.format("st%02d.png", i));
		}
		Bitmap ring = Jobs.photo(20, 20, Color.BLACK);
		// Each shape is opaque black except a transparent corner at (0, 0), which the shape test
		// reads back in the masked photo.
		ring.setPixel(0, 0, Color.TRANSPARENT);
		for (int i = 0; i < activity.shapePageSize + 5; i++) {
			Jobs.write(ring, files + "/shape", String.format("sh%02d.png", i));
		}
		// Started only after every file is written, so the first request sees the complete lists.
		server = new ImageServer(18089, folder.getRoot());
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Requiring both loading layouts to be hidden, not just the size, makes the wait pass only
	 * once the load that filled the list has finished.
	 */
	private void waitForSize(final List<?> list, final int size) throws Exception {
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return list.size() == size && activity.mainLoadServerLayout.getVisibility() == View.GONE
						&& activity.editLoadServerLayout.getVisibility() == View.GONE;
			}
		});
	}

	@Test
	public void onlineBackgroundsPageOnScrollAndATapDownloadsAndSetsOne() throws Exception {
		int page = activity.backgroundThumbSize;
		activity.findViewById(R.id.main_bt_background).performClick();
		// With no stored backgrounds, the local list holds only the built-in ones.
		waitForSize(activity.backgroundLocalList, activity.backgroundRawIds.length);
		activity.findViewById(R.id.main_background_tv_online).performClick();
		waitForSize(activity.backgroundOnlineList, page);
		// The online tab swaps the grid's adapter rather than refilling the local one.
		assertEquals(activity.backgroundOnlineAdapter, activity.backgroundGrid.getAdapter());
		assertEquals("bg00.png", activity.backgroundOnlineList.get(0).getName());

		// Each scroll to the end asks for the next page.
		Jobs.scrollToEnd(activity.backgroundGrid);
		waitForSize(activity.backgroundOnlineList, 2 * page);
		Jobs.scrollToEnd(activity.backgroundGrid);
		waitForSize(activity.backgroundOnlineList, 2 * page + 1);
		Jobs.scrollToEnd(activity.backgroundGrid);
		// Checked straight after the fourth scroll: with the server's list used up, no load is
		// started and the layout stays hidden.
		assertEquals(View.GONE, activity.mainLoadServerLayout.getVisibility());
		// The expected name has no padding, so it matches the %02d file name while 2 * page has
		// two digits.
		assertEquals("bg" + (2 * page) + ".png", activity.backgroundOnlineList.get(2 * page).getName());

		// Position 1 is bg01; the tap downloads it and stores its thumbnail as well.
		Jobs.click(activity.backgroundGrid, 1);
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.backgroundImage.getDrawable() != null
						&& new File(MainActivity.thumbsBackgroundDir, "bg01.png").exists();
			}
		});
		// rgb(1, 0, 255) is the colour written for bg01.
		assertEquals(Color.rgb(1, 0, 255), Jobs.shown(activity.backgroundImage).getPixel(5, 5));
		// The full image is kept in backgroundDir, apart from its thumbnail.
		assertTrue(new File(MainActivity.backgroundDir, "bg01.png").exists());
	}

	@Test
	public void onlineStickersPageOnScrollAndATapDownloadsAndAddsOne() throws Exception {
		int page = activity.stickerPageSize;
		activity.findViewById(R.id.main_bt_sticker).performClick();
		activity.findViewById(R.id.main_sticker_tv_Online).performClick();
		waitForSize(activity.stickerOnlineList, page);
		assertEquals(activity.stickerOnlineAdapter, activity.stickerGrid.getAdapter());

		Jobs.scrollToEnd(activity.stickerGrid);
		// The second page brings the 5 remaining stickers.
		waitForSize(activity.stickerOnlineList, page + 5);

		// page + 2 lies on the second page, so only a file fetched by scrolling can pass this.
		Jobs.click(activity.stickerGrid, page + 2);
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return !PhotoSortrView.isEmpty() && activity.loadingDialog == null;
			}
		});
		final String name = String.format("st%02d.png", page + 2);
		assertTrue(new File(MainActivity.stickerDir, name).exists());
		Bitmap canvas = Jobs.drawn(activity.photoSortView);
		// The sticker is drawn at the canvas centre in the colour written for its index.
		assertEquals(Color.rgb(255, page + 2, 0), canvas.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2));
		// The thumbnail can be written after the sticker is already on the canvas, hence the
		// separate wait.
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return new File(MainActivity.thumbsStickerDir, name).exists();
			}
		});
	}

	@Test
	public void aRecycledStickerRowShowsItsNewStickerAndNotTheOneStillOnItsWay() throws Exception {
		activity.findViewById(R.id.main_bt_sticker).performClick();
		activity.findViewById(R.id.main_sticker_tv_Online).performClick();
		waitForSize(activity.stickerOnlineList, activity.stickerPageSize);
		// Volley's ImageLoader from the app's shared controller, the same one the adapter uses.
		final ImageLoader volley = AppController.getInstance().getImageLoader();
		final String shown = activity.stickerOnlineList.get(0).getUrl();
		// Waiting until the first sticker is cached means binding a row to it later can take the
		// bitmap straight from the cache.
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return volley.isCached(shown, 0, 0);
			}
		});
		// The last listed sticker, whose image has not been fetched yet.
		int late = activity.stickerOnlineList.size() - 1;
		String lateUrl = activity.stickerOnlineList.get(late).getUrl();
		assertFalse(volley.isCached(lateUrl, 0, 0));

		// A new row bound to the late sticker starts that sticker's request.
		View row = activity.stickerOnlineAdapter.getView(late, null, activity.stickerGrid);
		// A second wait on the same image keeps its request going after the row lets go of it.
		final ImageLoader.ImageContainer other = volley.get(lateUrl, ImageLoader.getImageListener(
				new ImageView(activity), 0, 0), 0, 0);
		// Rebinding the same row to position 0 must leave it showing sticker 0 even after the late
		// image arrives.
		activity.stickerOnlineAdapter.getView(0, row, activity.stickerGrid);
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return other.getBitmap() != null;
			}
		});
		// Delivers any responses still queued for the main thread before the row is inspected.
		Jobs.idle();
		ImageView image = (ImageView) row.findViewById(R.id.item_sticker_image);
		// rgb(255, 0, 0) is st00's colour, so the late sticker's image did not overwrite the row.
		assertEquals(Color.rgb(255, 0, 0), Jobs.shown(image).getPixel(5, 5));
	}

	@Test
	public void aBackgroundWithItsThumbnailStoredFetchesNoThumbnailIntoTheStickerFolder() throws Exception {
		activity.findViewById(R.id.main_bt_sticker).performClick();
		activity.findViewById(R.id.main_sticker_tv_Online).performClick();
		waitForSize(activity.stickerOnlineList, activity.stickerPageSize);
		// Downloading a sticker first gives the sticker thumbnail folder an entry, st00.png.
		Jobs.click(activity.stickerGrid, 0);
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return new File(MainActivity.thumbsStickerDir, "st00.png").exists() && activity.loadingDialog == null;
			}
		});

		activity.findViewById(R.id.main_bt_background).performClick();
		activity.findViewById(R.id.main_background_tv_online).performClick();
		waitForSize(activity.backgroundOnlineList, activity.backgroundThumbSize);
		// A black thumbnail for bg01 is stored before the tap, so the background already has its
		// thumbnail.
		Jobs.write(Jobs.photo(12, 18, Color.BLACK), MainActivity.thumbsBackgroundDir, "bg01.png");
		Jobs.click(activity.backgroundGrid, 1);
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.backgroundImage.getDrawable() != null && activity.loadingDialog == null;
			}
		});
		// The shown background is the downloaded full image, not the black thumbnail.
		assertEquals(Color.rgb(1, 0, 255), Jobs.shown(activity.backgroundImage).getPixel(5, 5));
		// The background's thumbnail was not fetched into the sticker thumbnail folder.
		assertFalse(new File(MainActivity.thumbsStickerDir, "bg01.png").exists());
	}

	@Test
	public void shapeGridEndLoadsServerShapesAndATapDownloadsTheMask() throws Exception {
		final int builtIn = activity.shapeDrawableIds.length;
		activity.findViewById(R.id.view_edit_image_tv_shape).performClick();
		// Before any scroll the shape list holds only the built-in shapes.
		waitForSize(activity.shapeList, builtIn);
		Jobs.scrollToEnd(activity.shapeGrid);
		waitForSize(activity.shapeList, builtIn + activity.shapePageSize);
		Jobs.scrollToEnd(activity.shapeGrid);
		waitForSize(activity.shapeList, builtIn + activity.shapePageSize + 5);

		// Server shapes follow the built-in ones, so builtIn + 3 is sh03.
		Jobs.click(activity.shapeGrid, builtIn + 3);
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				// The tap replaces editedBitmap with a new masked bitmap, so comparing references
				// shows when masking is done.
				return activity.editedBitmap != activity.originalBitmap && activity.loadingDialog == null;
			}
		});
		// The mask's transparent corner clears the photo's corner.
		assertEquals(0, Color.alpha(activity.editedBitmap.getPixel(0, 0)));
		// The opaque part of the mask keeps the green photo.
		assertEquals(Color.GREEN, activity.editedBitmap.getPixel(40, 40));
		assertTrue(new File(MainActivity.shapeDir, "sh03.png").exists());
	}

	@Test
	public void offlineTheShapeGridFallsBackToTheLocalList() throws Exception {
		int builtIn = activity.shapeDrawableIds.length;
		activity.findViewById(R.id.view_edit_image_tv_shape).performClick();
		waitForSize(activity.shapeList, builtIn);
		Jobs.scrollToEnd(activity.shapeGrid);
		waitForSize(activity.shapeList, builtIn + activity.shapePageSize);

		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing both network types and the active network makes the app see no connection.
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(network).setActiveNetworkInfo((NetworkInfo) null);
		// This scroll asks for a page while offline.
		Jobs.scrollToEnd(activity.shapeGrid);
		// The grid shows the emptied list: only the main thread fills it again.
		Jobs.finishTasks();
		// Before the main thread runs, the list has been emptied.
		assertEquals(0, activity.shapeList.size());
		// The main thread then refills it with the built-in shapes only.
		waitForSize(activity.shapeList, builtIn);
		assertEquals(activity.getString(R.string.mess_error_network), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aServerThatDoesNotAnswerGivesTheErrorToasts() throws Exception {
		// Stopped before any request, so both online tabs fail to connect.
		server.stop();
		activity.findViewById(R.id.main_bt_background).performClick();
		activity.findViewById(R.id.main_background_tv_online).performClick();
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				return activity.getString(R.string.mess_error_server).equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// The failed load adds nothing and closes its loading dialog.
		assertEquals(0, activity.backgroundOnlineList.size());
		assertNull(activity.loadingDialog);

		activity.findViewById(R.id.main_bt_sticker).performClick();
		activity.findViewById(R.id.main_sticker_tv_Online).performClick();
		Jobs.waitFor(new Jobs.Condition() {
			public boolean holds() {
				// The sticker tab reports the failure with this literal text, unlike the
				// background tab's string resource.
				return "Cannot connect to server!".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertNull(activity.loadingDialog);
		// A new server, so the stop in the @After method has a running one to stop.
		server = new ImageServer(18089, folder.getRoot());
	}
}
