/*
 * Feeds call entries from a list of ContactBean objects to a list view, one row per entry, showing
 * name, number, a call-type icon, the weekday and the time of the call. getView reuses row views
 * through a ViewHolder kept in each view's tag, so child views are looked up only when a row is
 * first inflated. On every call it reads the IMG_Back preference to choose white or black text,
 * and only then applies the per-entry icon and the red colour for missed calls. Count, items and
 * rows all read straight from the list handed to the constructor.
 */
package pearl.photo.dialer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ContanctAdapter extends BaseAdapter {

	LayoutInflater inflater;
	/**
	 * The caller's own list, not a copy, so changes the caller makes to it show up in getCount and
	 * getView.
	 */
	private List<ContactBean> bean = null;
	Context mContext;
	SharedPreferences sharedpref;

	private ArrayList<ContactBean> arraylist;

	/**
	 * Keeps a reference to beanlist and builds the inflater once from the context so that getView
	 * does not have to.
	 */
	public ContanctAdapter(Context context, int resource, List<ContactBean> beanlist) {

		mContext = context;
		this.bean = beanlist;

		inflater = LayoutInflater.from(mContext);
		this.arraylist = new ArrayList<ContactBean>();
		this.arraylist.addAll(beanlist);

	}

	@Override
	public int getCount() {
		return bean.size();
	}

	@Override
	public ContactBean getItem(int position) {
		return bean.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not stay with an entry if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		final ViewHolder holder;
		// A null view means there is no row to recycle, so a new one is inflated and its child
		// views are cached in a holder; later calls get the same holder back from the tag.
		if (view == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.alluser_row, null);
			// Locate the views in alluser_row.xml
			holder.name = (TextView) view.findViewById(R.id.tvcontname);
			holder.pnum = (TextView) view.findViewById(R.id.tvphone);
			holder.date = (TextView) view.findViewById(R.id.tvdate);
			holder.time = (TextView) view.findViewById(R.id.tvduration);
			holder.imgType = (ImageView) view.findViewById(R.id.img_calltype);

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		// Read on every row so that a change of background takes effect at the next redraw without
		// rebuilding the adapter.
		sharedpref = PreferenceManager.getDefaultSharedPreferences(view.getContext());
		
		// Text colour depends on the selected background image
		if (sharedpref.getInt("IMG_Back", 15) == 0) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 1) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 2) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 3) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 4) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 5) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 6) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 7) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 8) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 9) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 10) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		
		if (sharedpref.getInt("IMG_Back", 15) == 11) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 12) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 13) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 14) {
			holder.name.setTextColor(Color.WHITE);
			holder.date.setTextColor(Color.WHITE);
		}
		
		if (sharedpref.getInt("IMG_Back", 15) == 15) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 16) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 17) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 18) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		if (sharedpref.getInt("IMG_Back", 15) == 19) {
			holder.name.setTextColor(Color.BLACK);
			holder.date.setTextColor(Color.BLACK);
		}
		
		holder.name.setText(bean.get(position).getName());
		holder.pnum.setText(bean.get(position).getPhoneNo());

		// Chooses the outgoing, incoming or missed icon by type; the red for missed calls has to
		// come after the background colours above, or they would overwrite it.
		if (bean.get(position).getType() == "outi") {
			holder.imgType.setBackgroundResource(R.drawable.outgoing);
		} else if (bean.get(position).getType() == "ini") {
			holder.imgType.setBackgroundResource(R.drawable.incoming);
		} else if (bean.get(position).getType() == "missi") {
			holder.name.setTextColor(Color.RED);
			holder.imgType.setBackgroundResource(R.drawable.missed);
		}
		// The stored date is converted to a long and used as milliseconds since the epoch, as
		// Date(long) expects.
		Date callDate = new Date(Long.valueOf(bean.get(position).getdate()));
		// HH:mm is the 24-hour clock, so a call at 2:05 pm shows as 14:05; the EEEE pattern below
		// gives the full weekday name in the default locale, such as Monday.
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
		String dayWeek = (String) android.text.format.DateFormat.format("EEEE",callDate);
		String dateString = timeFormat.format(callDate);
		StringBuilder sb = new StringBuilder();
    	// The time is placed inside strong tags so that Html.fromHtml renders it in bold, and the
    	// br adds a line break after it.
    	sb.append("<tr>").append("</td>").append(
				"<td><strong>").append(
						dateString).append("</strong></td>");
		sb.append("</tr>");
		sb.append("<br/>");
		holder.time.setText(Html.fromHtml(sb.toString()));
		// The date view gets only the weekday name, not the day of the month.
		holder.date.setText(dayWeek);

		return view;
	}

	/**
	 * Holds the child views of one row so that findViewById runs only once per inflated row.
	 */
	public class ViewHolder {
		TextView name;
		TextView pnum;
		TextView date;
		TextView time;
		ImageView imgType;
		TextView rank;
	}

}
