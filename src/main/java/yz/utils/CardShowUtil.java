/*
 * Renders a card face by inflating the "card" layout, setting its rank and suit images, and
 * drawing it into a bitmap. getInstance overwrites the static context on every call, so inflation
 * uses the most recently passed context. Suits 0 and 2 take red rank images and the others black
 * ones.
 */
package yz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CardShowUtil{
	private static Context context;
	private static CardShowUtil instance;
	private static ImageView CardId,CardType;
	
	public CardShowUtil(){}
	
	public static CardShowUtil getInstance(Context act){
		context = act;
		if(instance == null){
			instance = new CardShowUtil();
		}
		return instance;
	}
	
	public Bitmap LayoutToDrawable(int type,int id){
		// Undoes the +2 added in Card, so CardTypeUtil receives the raw 0–12 remainder.
		int cardid = id -2;
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout item = (LinearLayout) inflater.inflate(
				ContextHelper.getLayout("card"), null);
		CardId = (ImageView) item.findViewById(ContextHelper.getId("card_id"));
		CardType = (ImageView) item.findViewById(ContextHelper.getId("card_type"));
		if(type == 0 || type == 2){
			CardId.setImageResource(CardTypeUtil.getRed(cardid));
			CardType.setImageResource(CardTypeUtil.getCardType(type));
		}else{
			CardId.setImageResource(CardTypeUtil.getBlack(cardid));
			CardType.setImageResource(CardTypeUtil.getCardType(type));
		}
		
		Bitmap bitmap = convertViewToBitmap(item);
		// The bitmap is both key and value, so entries are only weighed by their byte size.
		cache.put(bitmap, bitmap);
		return bitmap;
	}
	
	/**
	 * Capacity is in bytes, one 64th of the heap limit, e.g. a 256 MB limit gives 4 MB.
	 */
	LruCache<Object, Object> cache = new LruCache<Object, Object>((int) (Runtime.getRuntime().maxMemory() / 64)){
		@Override
		protected int sizeOf(Object key, Object bitmap) { 
		       return ((Bitmap) bitmap).getByteCount(); 
		    } 
	};
	
	 // 转化成bitmap
    public static Bitmap convertViewToBitmap(LinearLayout view) {
		// An unspecified measure lets the layout take its natural size; measure and layout must
		// run before the drawing cache can be built.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		return bitmap;
	}
	

}
