/*
 * Turns taps on a RecyclerView's item views into onItemClicked calls carrying the item's adapter
 * position. The constructor hands the shared click listener to each child as it attaches and
 * clears it on detach. That listener asks the RecyclerView for the child's position and forwards
 * it to the listener last set. Children attached before addTo get no listener until they attach
 * again.
 */
package pearl.photo.dialer;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Reports a tap on an item of a RecyclerView with the item's adapter position.
 */
public class ItemClickSupport {

	public interface OnItemClickListener {
		void onItemClicked(RecyclerView recyclerView, int position, View v);
	}

	private final RecyclerView mRecyclerView;
	private OnItemClickListener mOnItemClickListener;

	private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (mOnItemClickListener != null) {
				int position = mRecyclerView.getChildAdapterPosition(v);
				// NO_POSITION comes back for a view whose item was removed or is being changed, so
				// such taps are dropped.
				if (position != RecyclerView.NO_POSITION) {
					mOnItemClickListener.onItemClicked(mRecyclerView, position, v);
				}
			}
		}
	};

	private ItemClickSupport(RecyclerView recyclerView) {
		mRecyclerView = recyclerView;
		mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {
				view.setOnClickListener(mOnClickListener);
			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				view.setOnClickListener(null);
			}
		});
	}

	public static ItemClickSupport addTo(RecyclerView view) {
		return new ItemClickSupport(view);
	}

	public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
		return this;
	}
}
