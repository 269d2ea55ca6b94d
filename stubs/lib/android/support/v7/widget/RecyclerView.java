/* Stand-in for the Android Support Library's RecyclerView: a plain vertical LinearLayout that shows every item of its adapter, spanCount to a row with a GridLayoutManager; no recycling or scrolling. */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds, binds and adds all item views at once, in setAdapter through rebuild, and tells the
 * attach listeners; the real RecyclerView creates and binds item views during layout and only for
 * those on screen.
 */
public class RecyclerView extends LinearLayout {
	public static final int NO_POSITION = -1;

	private boolean hasFixedSize;
	private boolean layoutFrozen;
	private LayoutManager layoutManager;
	private Adapter adapter;
	private final Map<View, ViewHolder> holders = new LinkedHashMap<View, ViewHolder>();
	private final List<OnChildAttachStateChangeListener> attachListeners = new ArrayList<OnChildAttachStateChangeListener>();

	public RecyclerView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	/**
	 * Stored but never read here, unlike the real class, where fixed size and frozen layout change
	 * how layout runs.
	 */
	public void setHasFixedSize(boolean hasFixedSize) {
		this.hasFixedSize = hasFixedSize;
	}

	public void setLayoutFrozen(boolean frozen) {
		this.layoutFrozen = frozen;
	}

	public void setLayoutManager(LayoutManager layout) {
		this.layoutManager = layout;
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		rebuild();
	}

	public int getChildAdapterPosition(View child) {
		ViewHolder holder = holders.get(child);
		return holder == null ? NO_POSITION : holder.position;
	}

	public void addOnChildAttachStateChangeListener(OnChildAttachStateChangeListener listener) {
		attachListeners.add(listener);
		// The real RecyclerView only stores the listener; this stub also reports each item view
		// already shown.
		for (View itemView : new ArrayList<View>(holders.keySet())) {
			listener.onChildViewAttachedToWindow(itemView);
		}
	}

	/* Drops all item views, then creates, binds and adds one for each adapter position. */
	@SuppressWarnings("unchecked")
	private void rebuild() {
		for (Map.Entry<View, ViewHolder> entry : new ArrayList<Map.Entry<View, ViewHolder>>(holders.entrySet())) {
			entry.getValue().position = NO_POSITION;
			for (OnChildAttachStateChangeListener l : new ArrayList<OnChildAttachStateChangeListener>(attachListeners)) {
				l.onChildViewDetachedFromWindow(entry.getKey());
			}
		}
		holders.clear();
		removeAllViews();
		if (adapter == null) {
			return;
		}
		int spanCount = layoutManager instanceof GridLayoutManager
				? Math.max(1, ((GridLayoutManager) layoutManager).getSpanCount()) : 1;
		int count = adapter.getItemCount();
		LinearLayout row = null;
		for (int position = 0; position < count; position++) {
			ViewGroup parent = this;
			if (spanCount > 1) {
				if (position % spanCount == 0) {
					row = new LinearLayout(getContext());
					row.setOrientation(HORIZONTAL);
					row.setWeightSum(spanCount);
					addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
				}
				parent = row;
			}
			ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
			adapter.onBindViewHolder(holder, position);
			holder.position = position;
			View itemView = holder.itemView;
			if (spanCount > 1) {
				ViewGroup.LayoutParams old = itemView.getLayoutParams();
				int height = old == null ? LayoutParams.WRAP_CONTENT : old.height;
				row.addView(itemView, new LinearLayout.LayoutParams(0, height, 1f));
			} else {
				addView(itemView);
			}
			holders.put(itemView, holder);
			for (OnChildAttachStateChangeListener l : new ArrayList<OnChildAttachStateChangeListener>(attachListeners)) {
				l.onChildViewAttachedToWindow(itemView);
			}
		}
	}

	public interface OnChildAttachStateChangeListener {
		void onChildViewAttachedToWindow(View view);

		void onChildViewDetachedFromWindow(View view);
	}

	public static abstract class Adapter<VH extends ViewHolder> {
		public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

		public abstract void onBindViewHolder(VH holder, int position);

		public abstract int getItemCount();
	}

	public static abstract class ViewHolder {
		public final View itemView;
		int position = NO_POSITION;

		public ViewHolder(View itemView) {
			if (itemView == null) {
				throw new IllegalArgumentException("itemView may not be null");
			}
			this.itemView = itemView;
		}
	}

	public static abstract class LayoutManager {
	}
}
