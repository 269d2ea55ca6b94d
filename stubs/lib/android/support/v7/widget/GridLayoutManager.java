/* Stand-in for the Android Support Library's GridLayoutManager: only holds the span count for the stand-in RecyclerView. */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
	private final int spanCount;

	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		// No check here; the library's throws for a span count below 1.
		this.spanCount = spanCount;
	}

	public int getSpanCount() {
		return spanCount;
	}
}
