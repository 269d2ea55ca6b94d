/*
 * Shows BlockFields1 entries as rows of name and number and narrows them by part of the phone
 * number. Rows are reused through a ViewHolder kept in the view tag, and the name colour follows
 * the IMG_Back preference, which is read on each getView call. filter refills the list passed to
 * the constructor in place, drawing from a copy taken at construction, and then notifies the list
 * view.
 */
package pearl.photo.dialer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListViewAdapter1 extends BaseAdapter {

	// Declare Variables
	Context mContext;
	LayoutInflater inflater;
	SharedPreferences sharedpref;
	/**
	 * The list the caller passed in, read directly by the adapter and cleared and refilled by
	 * filter.
	 */
	private List<BlockFields1> block1 = null;
	/**
	 * Every entry as it was at construction; each filter call starts from this copy.
	 */
	private ArrayList<BlockFields1> arraylist1;
	

	public ListViewAdapter1(Context context, ArrayList<BlockFields1> arraylist1) {
		mContext = context;
		this.block1 = arraylist1;
		inflater = LayoutInflater.from(mContext);
		this.arraylist1 = new ArrayList<BlockFields1>();
		this.arraylist1.addAll(arraylist1);
	}

	public class ViewHolder {
		TextView name;
		TextView number;
		TextView rank;
	}

	@Override
	public int getCount() {
		return block1.size();
	}

	@Override
	public BlockFields1 getItem(int position) {
		return block1.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position in the current, possibly filtered, list.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates and caches a row's text views only when no recycled row is given.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.block_details_view, null);
			// Locate the TextViews in block_details_view.xml
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.number = (TextView) view.findViewById(R.id.number);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Set the results into TextViews
		holder.name.setText(block1.get(position).getName());
		holder.number.setText(block1.get(position).getPhoneNo());
		
		// Fetched for every row so that a new background choice shows without recreating the
		// adapter.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(view
				.getContext());

		// Backgrounds 0–4 and 10–14 get a white name and 5–9 and 15–19 a black one; a missing key
		// counts as 15, which is black. Other values keep the colour a recycled row already had.
		if (sharedpref.getInt("IMG_Back", 15) == 0) {
			holder.name.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 1) {
			holder.name.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 2) {
			holder.name.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 3) {
			holder.name.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 4) {
			holder.name.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 5) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 6) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 7) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 8) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 9) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 10) {
			holder.name.setTextColor(Color.WHITE);
		}
		
		if (sharedpref.getInt("IMG_Back", 15) == 11) {
			holder.name.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 12) {
			holder.name.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 13) {
			holder.name.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 14) {
			holder.name.setTextColor(Color.WHITE);
		}
		
		if (sharedpref.getInt("IMG_Back", 15) == 15) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 16) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 17) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 18) {
			holder.name.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 19) {
			holder.name.setTextColor(Color.BLACK);
		}

		return view;
	}

	// Filter the list by phone number
	public void filter(String charText) {
		// charText must not be null; lower-casing matters only for letters, since digits are
		// unchanged.
		charText = charText.toLowerCase(Locale.getDefault());
		block1.clear();
		// An empty query restores the whole list in its original order.
		if (charText.length() == 0) {
			block1.addAll(arraylist1);
		} else {
			for (BlockFields1 wp1 : arraylist1) {
				// Substring match on the number, so the query "555" keeps "0155512" and drops
				// "0123456".
				if (wp1.getPhoneNo().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					block1.add(wp1);
				}
			}
		}
		// Tells the list view to query the adapter again and redraw.
		notifyDataSetChanged();
	}

}
