/*
 * Renders a single hand-type image into a bitmap by inflating "item_cardtype" and setting its
 * image from CardTypeUtil.getCard. Like the card renderer, it replaces the static context on each
 * getInstance call. It stores every result in a byte-sized LruCache capped at one 64th of the heap
 * limit.
 */
package yz.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class CardTypeShowUtil{
	private static Context context;
	private static CardTypeShowUtil instance;
	private static ImageView TypeId;
	
	public CardTypeShowUtil(){}
	
	public static CardTypeShowUtil getInstance(Context act){
		context = act;
		if(instance == null){
			instance = new CardTypeShowUtil();
		}
		return instance;
	}
	
	public Bitmap LayoutToDrawable(int type){
		LayoutInflater inflater = LayoutInflater.from(context);
		LinearLayout item = (LinearLayout) inflater.inflate(
				ContextHelper.getLayout("item_cardtype"), null);
		TypeId = (ImageView) item.findViewById(ContextHelper.getId("type_id"));
		TypeId.setImageResource(CardTypeUtil.getCard(type));
		Bitmap bitmap = convertViewToBitmap(item);
		cache.put(bitmap, bitmap);
		new BitmapDrawable((Bitmap) cache.get(bitmap));
		return bitmap;
	}
	
	/**
	 * The bitmap is its own key, so the cache only counts bytes, e.g. a 256 MB heap limit gives 4
	 * MB.
	 */
	LruCache<Object, Object> cache = new LruCache<Object, Object>((int) (Runtime.getRuntime().maxMemory() / 64)){
		@Override
		protected int sizeOf(Object key, Object bitmap) { 
		       return ((Bitmap) bitmap).getByteCount(); 
		    } 
	};
	
	
	 // 转化成bitmap
    public Bitmap convertViewToBitmap(LinearLayout view) {
		// The view is measured and laid out at its natural size before the drawing cache is built.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
		return bitmap;
	}
	

}
