/*
 * Turns a numeric card code into a bitmap: code / 13 picks suit 0–3 and code % 13 the rank, e.g.
 * 27 gives suit 2 and rank 1, passed on as id 3. Codes of 52 and above match no case and return
 * null.
 */
package yz.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class Card {
	public static Bitmap getType(String code,Context context){	 
		int cardnub = Integer.valueOf(code);
		int cardtype = cardnub / 13;//方块：0，黑桃：1，红桃：2,梅花：3
		int id = cardnub % 13;
		Bitmap bitmap = null;
		switch (cardtype) {
		case 0:
			//方块
			bitmap = CardShowUtil.getInstance(context).LayoutToDrawable(cardtype, id+2);
			break;
		case 1:
			//黑桃
			bitmap = CardShowUtil.getInstance(context).LayoutToDrawable(cardtype, id+2);
			break;
		case 2:
			//红桃
			bitmap = CardShowUtil.getInstance(context).LayoutToDrawable(cardtype, id+2);
			break;
		case 3:
			//梅花
			bitmap = CardShowUtil.getInstance(context).LayoutToDrawable(cardtype, id+2);
			break;
		default:
			break;
		}
		return bitmap;
	}
	
}
