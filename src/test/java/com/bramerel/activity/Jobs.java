package com.bramerel.activity;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.xor.fotos.R;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the editor as the menu opens it, waiting for its background work, and
 * the device's part (MediaStore, image files, free space).
 */
final class Jobs {

	interface Condition {
		boolean holds() throws Exception;
	}

	/**
	 * The editor, opened from the menu's editor button as the program starts it.
	 */
	static MainActivity editor() {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		menu.findViewById(R.id.menu_photo).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		// The canvas keeps its stickers for the process; an earlier test's editor was never closed.
		activity.photoSortView.release();
		return activity;
	}

	/**
	 * The editor with photo picked and taken through the crop screen's Next, as the gallery leaves it.
	 */
	static MainActivity editing(Bitmap photo) {
		MainActivity activity = editor();
		activity.croppedBitmap = photo;
		activity.rotatedBitmap = photo;
		activity.cropImageView.setImageBitmap(photo);
		activity.showFlipper(activity.cropFlipper, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		activity.findViewById(R.id.view_crop_next).performClick();
		idle();
		return activity;
	}

	/**
	 * Runs the main thread's queue until the condition holds, while tasks work in the background.
	 */
	static void waitFor(Condition condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			idle();
			if (condition.holds()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(20);
		}
	}

	/**
	 * Runs what the main thread has due, with the clock moved on so that layout frames run too.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
	}

	/**
	 * Keeps the background tasks started from now on waiting until the latch is counted down.
	 */
	static CountDownLatch holdTasks() {
		final CountDownLatch hold = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					hold.await();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		});
		return hold;
	}

	/**
	 * Waits until the tasks started so far have done their background half, and runs nothing on the
	 * main thread: what they hand it stays queued.
	 */
	static void finishTasks() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		if (!done.await(20, TimeUnit.SECONDS)) {
			throw new AssertionError("timed out");
		}
	}

	/**
	 * Empties the app's folders. Their paths are fixed once per run, so files outlive a test.
	 */
	static void emptyStorage() {
		delete(new File(MainActivity.storageRoot + "Fotos"));
	}

	static void delete(File file) {
		File[] children = file.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			delete(children[i]);
		}
		file.delete();
	}

	static Bitmap photo(int width, int height, int color) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	static File write(Bitmap bitmap, String folder, String name) throws Exception {
		File file = new File(folder, name);
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/**
	 * What a view draws, as a bitmap of its size.
	 */
	static Bitmap drawn(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	static void freeSpace() {
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
	}

	static void click(AdapterView<?> view, int position) {
		view.performItemClick(null, position, 0);
	}

	/**
	 * In the open colour dialog, touches the square at the given saturation and value (0 to 1, of
	 * the hue it opened with) and presses OK.
	 */
	static void pickColour(float saturation, float value) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		idle();
		View square = dialog.findViewById(yuku.ambilwarna.R.id.ambilwarna_viewSatBri);
		touch(square, MotionEvent.ACTION_DOWN, saturation * square.getMeasuredWidth(),
				(1 - value) * square.getMeasuredHeight());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void touch(View view, int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/**
	 * Scrolls a grid to its last item and lets it come to rest, as a finger does.
	 */
	static void scrollToEnd(AbsListView grid) throws Exception {
		grid.setSelection(grid.getCount() - 1);
		grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(grid.getHeight(), View.MeasureSpec.EXACTLY));
		grid.layout(grid.getLeft(), grid.getTop(), grid.getRight(), grid.getBottom());
		Field field = AbsListView.class.getDeclaredField("mOnScrollListener");
		field.setAccessible(true);
		AbsListView.OnScrollListener listener = (AbsListView.OnScrollListener) field.get(grid);
		listener.onScroll(grid, grid.getFirstVisiblePosition(), grid.getChildCount(), grid.getCount());
		listener.onScrollStateChanged(grid, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/**
	 * The device's image index: the rows MediaStore would hold, in an in-memory table.
	 */
	public static final class Media extends ContentProvider {
		SQLiteDatabase db;

		static Media install() {
			return Robolectric.setupContentProvider(Media.class, "media");
		}

		void add(File image, String bucket, long added) {
			ContentValues row = new ContentValues();
			row.put("_data", image.getPath());
			row.put("bucket_display_name", bucket);
			row.put("bucket_id", bucket);
			row.put("date_added", added);
			db.insert("images", null, row);
		}

		@Override
		public boolean onCreate() {
			db = SQLiteDatabase.create(null);
			db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, mini_thumb_magic INTEGER, _data TEXT,"
					+ " bucket_display_name TEXT, bucket_id TEXT, date_added INTEGER)");
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return db.query("images", projection, selection, args, null, null, order);
		}

		@Override
		public String getType(Uri uri) {
			return "image/*";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			throw new UnsupportedOperationException();
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			throw new UnsupportedOperationException();
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			throw new UnsupportedOperationException();
		}
	}
}
