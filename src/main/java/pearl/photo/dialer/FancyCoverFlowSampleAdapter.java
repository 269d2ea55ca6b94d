package pearl.photo.dialer;

import at.technikum.mti.fancycoverflow.FancyCoverFlowAdapter;

/**
 * Base of the theme screen's cover-flow adapter.
 */
public abstract class FancyCoverFlowSampleAdapter extends FancyCoverFlowAdapter {
}
