package pearl.photo.dialer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds the icon and the name of one house-ad cell (adview_listitem).
 */
public class AdViewHolderView extends RecyclerView.ViewHolder {

	ImageView appicon;
	/**
	 * Found once in the constructor, so binding a recycled cell needs no further view lookups.
	 */
	TextView appname;

	public AdViewHolderView(View itemView) {
		super(itemView);
		appicon = (ImageView) itemView.findViewById(R.id.appicon);
		appname = (TextView) itemView.findViewById(R.id.appname);
	}
}
