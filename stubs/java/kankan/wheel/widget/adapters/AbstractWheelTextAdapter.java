// Stand-in for kankan.wheel's AbstractWheelTextAdapter: one TextView per item, styled by configureTextView.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * kankan.wheel's adapter also gets a layout resource.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {
    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    protected abstract CharSequence getItemText(int index);

    protected void configureTextView(TextView view) {
        view.setGravity(Gravity.CENTER);
        // kankan.wheel defaults to size 24 and also sets a text colour and an ellipsis; this stub
        // fixes 18.
        view.setTextSize(18);
        view.setLines(1);
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // kankan.wheel returns null for an index outside the item count; this stub does no range
        // check.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        configureTextView(view);
        view.setText(getItemText(index));
        return view;
    }
}
