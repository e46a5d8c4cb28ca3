package support.widget.list;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Works out a list diff and hands its updates to an adapter.
 */
public class TaskScheduler {

	public DiffUtil.DiffResult result;

	public TaskScheduler(DiffUtil.DiffResult result) {
		this.result = result;
	}

	/**
	 * The diff is worked out there and then: callers clear and refill their list right after this
	 * call, so it must not run later.
	 */
	public static TaskScheduler runAsync(DiffUtil.Callback callback) {
		return new TaskScheduler(DiffUtil.calculateDiff(callback));
	}

	public void dispatchTo(RecyclerView.Adapter adapter) {
		result.dispatchUpdatesTo(adapter);
	}
}
