package com.ixnetor.community.ui.widget.dialog.listener;

/**
 * A chooser dialog picked a text value.
 */
public interface OnChoosedCompleteLisenter3 {
    void onChoosedCompleteWithValue(String value);
}
