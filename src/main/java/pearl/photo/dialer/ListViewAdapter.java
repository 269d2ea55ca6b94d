/*
 * Shows BlockFields entries as rows of name and number and narrows them with a case-insensitive
 * name search. getView reuses rows through a ViewHolder in the view tag and sets the name colour
 * from the IMG_Back preference each time. filter rebuilds the shown list, which is the same object
 * the caller passed in, from a copy made in the constructor, and then asks the list view to
 * redraw.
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

public class ListViewAdapter extends BaseAdapter {

	// Declare Variables
	Context mContext;
	LayoutInflater inflater;
	SharedPreferences sharedpref;
	/**
	 * The caller's list itself; filter clears and refills it in place, so the caller sees the
	 * filtered contents as well.
	 */
	private List<BlockFields> block = null;
	/**
	 * Copy of every entry taken once at construction; filter always rebuilds the shown list from
	 * this copy.
	 */
	private ArrayList<BlockFields> arraylist;

	public ListViewAdapter(Context context, List<BlockFields> list) {
		mContext = context;
		this.block = list;
		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<BlockFields>();
		this.arraylist.addAll(list);
	}

	public class ViewHolder {
		TextView name;
		TextView number;
		TextView rank;
	}

	@Override
	public int getCount() {
		return block.size();
	}

	@Override
	public BlockFields getItem(int position) {
		return block.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions shift after each filter call, so an id refers to the current filtered order
		// only.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// With no row to recycle, a new one is inflated and its text views are cached in the tag.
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
		holder.name.setText(block.get(position).getName());
		holder.number.setText(block.get(position).getPhoneNo());

		// Read for each row so that a changed background preference applies at the next redraw.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(view
				.getContext());

		// Values 0–4 and 10–14 make the name white, 5–9 and 15–19 make it black, and an unset key
		// defaults to 15, which is black; only the name is recoloured, not the number.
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

	// Filter the list by name
	public void filter(String charText) {
		// charText must not be null. Lower-casing both the query and each name in the default
		// locale makes the match case-insensitive, so "an" matches "Dan".
		charText = charText.toLowerCase(Locale.getDefault());
		block.clear();
		// An empty query puts every entry back in its original order.
		if (charText.length() == 0) {
			block.addAll(arraylist);
		} else {
			for (BlockFields wp : arraylist) {
				// A match can occur anywhere in the name, not only at its start.
				if (wp.getName().toLowerCase(Locale.getDefault())
						.contains(charText)) {
					block.add(wp);
				}
			}
		}
		// Makes the list view call getCount and getView again for the new contents.
		notifyDataSetChanged();
	}

}
