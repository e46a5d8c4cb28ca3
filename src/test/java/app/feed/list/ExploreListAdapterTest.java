/*
 * Starts the feed screen under Robolectric and checks the explore adapter. Colours and theme must
 * be read from Settings when a row is bound, not when the adapter is built, and the search row's
 * editor listener must consume only the search action, hiding the keyboard.
 */
package app.feed.list;

import static app.feed.list.FeedListActivityTest.bind;
import static app.feed.list.FeedListActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chuangyuan.ycj.videolibrary.R;

import com.appyet.context.ApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExploreListAdapterTest {

	@Test
	public void coloursFollowTheSettingsAtEachBind() {
		FeedListActivity activity = start();
		ApplicationContext context = (ApplicationContext) activity.getApplication();
		// Committed after start, so the binds below see these colours only if the adapter reads
		// Settings at bind time.
		context.settings.preferences.edit().putInt("group_tag_color", 0xFF00FF00).putInt("badge_text_color", 0xFF0000FF).commit();
		RecyclerView list = activity.findViewById(R.id.explore_list);

		// Positions follow the explore rows of the feed data: 2 binds a group holder and 4 an item
		// holder.
		ExploreListAdapter.GroupViewHolder group = bind(list, 2);
		assertEquals(0xFF00FF00, ((ColorDrawable) group.itemView.findViewById(R.id.group_title_tag).getBackground()).getColor());
		ExploreListAdapter.ItemViewHolder row = bind(list, 4);
		assertEquals(0xFF0000FF, row.badge.getCurrentTextColor());
		// Row 4 is expected to show empty badge text and a hidden thumbnail.
		assertEquals("", row.badge.getText().toString());
		assertEquals(View.GONE, row.thumbView.getVisibility());
		assertEquals(activity.getColor(R.color.theme_light_title), row.titleView.getCurrentTextColor());

		context.settings.preferences.edit().putBoolean("dark_theme", true).commit();
		// Rebinding the same holder after the theme flag flips must switch the title colour.
		list.getAdapter().bindViewHolder(row, 4);
		assertEquals(activity.getColor(R.color.theme_dark_title), row.titleView.getCurrentTextColor());
	}

	@Test
	public void searchActionIsConsumedAndHidesTheKeyboard() {
		FeedListActivity activity = start();
		TextView box = (TextView) bind(activity.findViewById(R.id.explore_list), 1).itemView;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(box, 0);
		TextView.OnEditorActionListener listener = shadowOf(box).getOnEditorActionListener();

		// Any action other than search returns false and leaves the keyboard up.
		assertFalse(listener.onEditorAction(box, EditorInfo.IME_ACTION_NEXT, null));
		assertTrue(shadowOf(imm).isSoftInputVisible());
		assertTrue(listener.onEditorAction(box, EditorInfo.IME_ACTION_SEARCH, null));
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}
}
