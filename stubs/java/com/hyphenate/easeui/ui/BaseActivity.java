// Stand-in for the Hyphenate EaseUI BaseActivity: a FragmentActivity base.
package com.hyphenate.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
