/*
 * Fetches one page of shapes from the server and appends it to shapeList. onPreExecute shows
 * editLoadServerLayout, doInBackground requests a page by passing shapePageSize and shapePage to
 * ImageUrls.shapeUrl and parses the JSON reply, and onPostExecute merges the items, updates
 * shapeTotal and shapePage, and hides the layout again.
 */
package com.bramerel.activity;

import android.os.AsyncTask;

import com.ae.model.ShapeItem;
import com.ae.data.ShapeResponse;
import com.ae.network.HttpRequest;
import com.ae.network.ImageUrls;
import com.google.gson.Gson;

import java.io.InputStream;
import java.util.Iterator;

final class ShapeLoadTask extends AsyncTask<Object, Object, Object> {
	final MainActivity activity;

	ShapeLoadTask(final MainActivity a) {
		this.activity = a;
	}

	/**
	 * Any network or parse failure is logged and yields null, which onPostExecute reports as a
	 * load error.
	 */
	private ShapeResponse loadShape() {
		try {
			InputStream inputStream = HttpRequest
					.openStream(ImageUrls.shapeUrl(activity.shapePageSize, activity.shapePage));
			String json = HttpRequest.readStream(inputStream);
			return new Gson().fromJson(json, ShapeResponse.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadShape();
	}

	@Override
	protected final void onPostExecute(Object result) {
		ShapeResponse shapeResponse = (ShapeResponse) result;
		try {
			// The null case hides the layout itself because it returns before the shared
			// hideLayout at the end.
			if (shapeResponse == null) {
				activity.showToast("Error load shape");
				MainActivity.hideLayout(activity.editLoadServerLayout);
				return;
			} else {
				if (shapeResponse.status == 0) {
					if (shapeResponse.items != null && shapeResponse.items.size() > 0) {
						// GridScrollListener compares shapePage against this value to decide
						// whether more pages exist.
						activity.shapeTotal = shapeResponse.total;
						// Example: with 10 entries in shapeRawIds and 30 in shapeList after this
						// loop, shapePage becomes 20; each new item is unselected before it is
						// added.
						Iterator<ShapeItem> iterator = shapeResponse.items
								.iterator();
						while (iterator.hasNext()) {
							ShapeItem item = iterator.next();
							item.setSelected(false);
							activity.shapeList.add(item);
						}
						// the built-in shapes are not counted as loaded pages
						activity.shapePage = activity.shapeList.size()
								- activity.shapeRawIds.length;
					}
					activity.shapeAdapter.notifyDataSetChanged();
				} else {
					activity.showToast("Error connect, please try later");
					// When the server reports a failure and no downloaded shapes are held beyond
					// the built-in ones, the local file list is loaded instead.
					if (activity.shapeList.size() - activity.shapeRawIds.length <= 0) {
						new LoadFileListTask(activity).execute();
					}
				}
				super.onPostExecute(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		MainActivity.hideLayout(activity.editLoadServerLayout);
	}

	@Override
	protected final void onPreExecute() {
		MainActivity.showLayout(activity.editLoadServerLayout);
		super.onPreExecute();
	}
}
