package app.feed.list;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Diff of two lists of rows. Items are the same, and unchanged, when they are equal. The old rows
 * are copied, so their list may be refilled once the callback is made.
 */
public class HomeDiffCallback extends DiffUtil.Callback {

	public List<?> newItems;
	public List<?> oldItems;

	public HomeDiffCallback(List<?> newItems, List<?> oldItems) {
		this.newItems = newItems;
		this.oldItems = new ArrayList<Object>(oldItems);
	}

	@Override
	public int getOldListSize() {
		return oldItems.size();
	}

	@Override
	public int getNewListSize() {
		return newItems.size();
	}

	@Override
	public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
		// Neither row class overrides equals, so this is identity. A row edited in place still
		// counts as the same row.
		return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
	}

	@Override
	public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
		// Contents count as equal whenever the items match, so an in-place change is never
		// reported as a change.
		return areItemsTheSame(oldItemPosition, newItemPosition);
	}
}
