package com.ixnetor.community.ui.widget.dialog.listener;

/**
 * A chooser dialog picked a number.
 */
public interface OnChoosedCompleteLisenter2 {
    void onChoosedCompleteWithValue(int value);
}
