/*
 * Checks the second home list, which has no search row: group and item rows take colours from
 * Settings and the theme flag at bind time, and replaceItems and updateItem refresh what the list
 * shows.
 */
package app.feed.list;

import static app.feed.list.FeedListActivityTest.bind;
import static app.feed.list.FeedListActivityTest.idle;
import static app.feed.list.FeedListActivityTest.start;
import static app.feed.list.FeedListActivityTest.title;
import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.R;

import com.appyet.context.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeListAdapter2Test {

	@Test
	public void secondListShowsRowsWithSettingsColoursAndRefreshes() {
		FeedListActivity activity = start();
		ApplicationContext context = (ApplicationContext) activity.getApplication();
		RecyclerView list = activity.findViewById(R.id.home_list2);
		HomeListAdapter2 adapter = (HomeListAdapter2) list.getAdapter();

		HomeListAdapter2.GroupViewHolder group = bind(list, 1);
		assertEquals("Today", group.titleView.getText().toString());
		// Nothing is stored, so this compares with the colour resource Settings falls back to.
		assertEquals(context.settings.getGroupTagColor(), ((ColorDrawable) group.itemView.findViewById(R.id.group_title_tag).getBackground()).getColor());
		HomeListAdapter2.ItemViewHolder selected = bind(list, 2);
		assertEquals("√", selected.badge.getText().toString());
		assertEquals(activity.getColor(R.color.home_item_background_selected), ((ColorDrawable) selected.rootView.getBackground()).getColor());
		// Committed between binds, so only rows bound after this see the dark theme.
		context.settings.preferences.edit().putBoolean("dark_theme", true).commit();
		HomeListAdapter2.ItemViewHolder unselected = bind(list, 3);
		assertEquals(View.GONE, unselected.badge.getVisibility());
		assertEquals(View.GONE, unselected.thumbView.getVisibility());
		assertEquals(activity.getColor(R.color.theme_dark_title), unselected.titleView.getCurrentTextColor());

		// Keeps positions 0 and 3, so the old row 3 moves to position 1.
		adapter.replaceItems(new ArrayList<>(Arrays.asList(adapter.getItem(0), adapter.getItem(3))));
		// Runs queued main-looper work before the list is read.
		idle();
		assertEquals(2, adapter.getItemCount());
		assertEquals("Match preview", title(list, 1));
		// The item is changed in place and passed to updateItem as the same object, yet its row
		// must still show the new title.
		adapter.getItem(1).title = "Changed";
		adapter.updateItem(adapter.getItem(1));
		idle();
		assertEquals("Changed", title(list, 1));
	}
}
