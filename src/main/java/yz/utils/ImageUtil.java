/*
 * Keeps a list of ImageViews for a card display, shows card face bitmaps from Card.getType in
 * them, animates them, and restores card backs while recycling the face bitmaps. init must run
 * before the other instance methods, since each iterates the list it stores.
 */
package yz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageUtil {

	private static ImageUtil instance;
	private static Context mContext;
	private List list;
	private Map<Integer, Bitmap> BitmapList = new HashMap<Integer, Bitmap>();

	/**
	 * Returns the one shared instance; each call replaces the static context used for bitmaps and
	 * animations.
	 */
	public static ImageUtil getInstance(Context context) {
		mContext = context;
		if (instance == null) {
			instance = new ImageUtil();
		}

		return instance;
	}

	public void Animation() {
		GameLog.log("Animation");
		for (int i = 0; i < list.size(); i++) {
			Animation animation = AnimationUtils.loadAnimation(mContext,
					ContextHelper.getAnim("front_scale"));
			((ImageView) list.get(i)).startAnimation(animation);
		}

	}

	public void init(List list) {
		this.list = list;

	}

	public void setAnimation(Animation animation) {
		for (int i = 0; i < list.size(); i++) {
			((ImageView) list.get(i)).startAnimation(animation);
		}

	}

	/**
	 * Views 0–2 take faces from data1 and the rest from data2 offset by 3: with six views, view 4
	 * shows data2[1]. data1 needs at least 3 entries and data2 list.size() - 3.
	 */
	public void setCardShow(Object[] data1, Object[] data2) {

		for (int i = 0; i < list.size(); i++) {
			if (i < 3) {
				BitmapList.put(i, Card.getType("" + data1[i], mContext));
				((ImageView) list.get(i)).setImageDrawable(new BitmapDrawable(
						BitmapList.get(i)));

			} else if (i > 2 && i < list.size()) {
				BitmapList.put(i, Card.getType(data2[i - 3] + "", mContext));
				((ImageView) list.get(i)).setImageDrawable(new BitmapDrawable(
						BitmapList.get(i)));
			}

		}

	}

	/**
	 * Bitmaps are recycled before the map is cleared, so setCardShow must rebuild them before
	 * faces show again.
	 */
	public void setResources() {
		for (int i = 0; i < list.size(); i++) {
			if (BitmapList.get(i) != null) {
				BitmapList.get(i).recycle();
			}
			if (i < 3) {
				((ImageView) list.get(i)).setImageResource(ContextHelper
						.getDrawable("cj_poker_back_fruit"));

			} else if (i > 2 && i < list.size()) {
				((ImageView) list.get(i)).setImageResource(ContextHelper
						.getDrawable("cj_poker_back_sugar"));
			}

		}
		BitmapList.clear();

	}

}
