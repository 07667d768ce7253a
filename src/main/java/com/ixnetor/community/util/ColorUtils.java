/*
 * Returns the same gray color for every level, ignoring the argument.
 */
package com.ixnetor.community.util;

import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;

public class ColorUtils {

	public static int getHongbaoColor(int level) {
		return YzApplication.context.getResources().getColor(R.color.gray777_color);
	}

}
