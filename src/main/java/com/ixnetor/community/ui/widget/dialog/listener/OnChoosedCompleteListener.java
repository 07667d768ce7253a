package com.ixnetor.community.ui.widget.dialog.listener;

/**
 * A chooser dialog saved its choice.
 */
public interface OnChoosedCompleteListener {
    void onRegionChoosedComplete();
}
