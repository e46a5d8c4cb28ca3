/*
 * Builds one ExploreFeedItem per entry of the "explore" array, read through
 * HomeFeedPresenter.loadRows and images, and fills items once, in the constructor.
 */
package app.core.feed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the explore rows loaded from the shipped data file.
 */
public class ExploreFeedPresenter {

	public List<ExploreFeedItem> items = new ArrayList<ExploreFeedItem>();

	public static class ExploreFeedItem {
		public String type;
		public String title;
		public String badge;
		public boolean selected;
		public List<String> images;
	}

	public ExploreFeedPresenter(Context context) {
		JSONArray rows = HomeFeedPresenter.loadRows(context, "explore");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			ExploreFeedItem item = new ExploreFeedItem();
			// A missing key gives null rather than an empty string; a missing "selected" gives
			// false, and a missing "images" array an empty list.
			item.type = row.optString("type", null);
			item.title = row.optString("title", null);
			item.badge = row.optString("badge", null);
			item.selected = row.optBoolean("selected");
			item.images = HomeFeedPresenter.images(row);
			items.add(item);
		}
	}
}
