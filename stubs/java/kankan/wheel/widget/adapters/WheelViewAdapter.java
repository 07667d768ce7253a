// Stand-in for kankan.wheel's WheelViewAdapter.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

/**
 * No getEmptyItem or observer methods, unlike kankan.wheel.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
