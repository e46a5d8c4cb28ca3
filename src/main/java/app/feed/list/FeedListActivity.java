/*
 * Fills one screen with three RecyclerViews built from the feed rows: the home list, the explore
 * list and a second home list. Each adapter gets its own copy of its presenter's items, so rows
 * narrowed or removed in one list leave the presenter's full list, and the other lists, unchanged.
 */
package app.feed.list;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.R;

import com.appyet.context.ApplicationContext;

import app.core.feed.ExploreFeedPresenter;
import app.core.feed.HomeFeedPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the home list, the explore list and the second home list on one screen.
 */
public class FeedListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_list_activity);
		ApplicationContext context = (ApplicationContext) getApplication();

		HomeFeedPresenter homePresenter = new HomeFeedPresenter(context);
		// Set before any search runs, since search hands its results straight to this adapter.
		homePresenter.adapter = new HomeListAdapter(context, homePresenter, new ArrayList<HomeFeedPresenter.HomeFeedItem>(homePresenter.items), R.layout.home_list_item, false, context.settings.isDarkTheme());
		((RecyclerView) findViewById(R.id.home_list)).setAdapter(homePresenter.adapter);

		ExploreFeedPresenter explorePresenter = new ExploreFeedPresenter(context);
		((RecyclerView) findViewById(R.id.explore_list)).setAdapter(new ExploreListAdapter(context, explorePresenter, new ArrayList<ExploreFeedPresenter.ExploreFeedItem>(explorePresenter.items), R.layout.home_list_item));

		// The second home list has no search row.
		List<HomeFeedPresenter.HomeFeedItem> homeRows = new ArrayList<HomeFeedPresenter.HomeFeedItem>(homePresenter.items);
		homeRows.removeIf(item -> "_SEARCH".equals(item.type));
		((RecyclerView) findViewById(R.id.home_list2)).setAdapter(new HomeListAdapter2(context, homeRows, R.layout.home_list_item));
	}
}
