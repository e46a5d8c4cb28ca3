package app.core.feed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import chuangyuan.ycj.videolibrary.R;

import app.feed.list.HomeListAdapter;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

/**
 * Keeps the home rows loaded from the shipped data file and narrows the home list by search.
 */
public class HomeFeedPresenter {

	/**
	 * Must be set before search() is called, because search() always hands its result to it.
	 */
	public HomeListAdapter adapter;
	public List<HomeFeedItem> items = new ArrayList<HomeFeedItem>();

	public static class HomeFeedItem {
		public String type;
		public String title;
		public String subtitle;
		public String badge;
		public boolean selected;
		public List<String> images;
	}

	public HomeFeedPresenter(Context context) {
		JSONArray rows = loadRows(context, "home");
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.optJSONObject(i);
			HomeFeedItem item = new HomeFeedItem();
			// Absent keys stay null rather than becoming empty strings, so a row with no title
			// never matches a search.
			item.type = row.optString("type", null);
			item.title = row.optString("title", null);
			item.subtitle = row.optString("subtitle", null);
			item.badge = row.optString("badge", null);
			item.selected = row.optBoolean("selected");
			item.images = images(row);
			items.add(item);
		}
	}

	/**
	 * A null or blank query shows every row. Otherwise the header, search and group rows stay, with
	 * the items whose title contains the query, ignoring case.
	 */
	public void search(String query) {
		List<HomeFeedItem> result = new ArrayList<HomeFeedItem>();
		for (HomeFeedItem item : items) {
			// Header, group and search rows are structural, so they stay whatever the query is.
			boolean regular = !"_HEADER".equals(item.type) && !"_GROUP".equals(item.type) && !"_SEARCH".equals(item.type);
			// Only the blank test trims. The match uses the query as given, so any surrounding
			// spaces must match too. Locale.ROOT keeps case folding the same on every device
			// locale.
			if (query == null || query.trim().isEmpty() || !regular
					|| (item.title != null && item.title.toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))) {
				result.add(item);
			}
		}
		// The adapter gets a new list and items is never narrowed, so each search starts again
		// from every row.
		adapter.setItems(result);
	}

	/**
	 * The rows under the given name in res/raw/feed.json.
	 */
	static JSONArray loadRows(Context context, String name) {
		InputStream in = context.getResources().openRawResource(R.raw.feed);
		try {
			// The "\A" delimiter makes the whole stream one token. Each call reads and parses the
			// whole file again.
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray(name);
		} catch (JSONException ex) {
			throw new IllegalStateException(ex);
		}
	}

	static List<String> images(JSONObject row) {
		List<String> images = new ArrayList<String>();
		JSONArray urls = row.optJSONArray("images");
		// A row without "images" gives an empty list, never null.
		for (int i = 0; urls != null && i < urls.length(); i++) {
			images.add(urls.optString(i));
		}
		return images;
	}
}
