/* Stand-in for the Android Support Library's LinearLayoutManager: only holds the orientation for the stand-in RecyclerView. */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	private int orientation = VERTICAL;

	public LinearLayoutManager(Context context) {
	}

	public void setOrientation(int orientation) {
		// Any value is kept; the library's throws for one not HORIZONTAL or VERTICAL.
		this.orientation = orientation;
	}

	public int getOrientation() {
		return orientation;
	}
}
