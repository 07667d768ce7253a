/*
 * Applies animations, card backs or card faces to the ImageViews passed to init, which must be
 * called first. Indices 0–2 are treated as the left hand and every later index as the right hand.
 * getInstance replaces the static context used for loading animations and rendering cards.
 */
package yz.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.List;

public class GreenImageUtil{
	private static Context mContext;
	private static GreenImageUtil instance;
	private List list;
	
	public GreenImageUtil(){}
	
	public static GreenImageUtil getInstance(Context context){
		mContext = context;
		if(instance == null){
			instance = new GreenImageUtil();
		}
		return instance;
	}
	
	public void init(List imgList){
		list = imgList;
	}
	
	public void Animation(){
		GameLog.log("Animation");
		// A fresh Animation is loaded per view, whereas setAnimation starts one shared instance on
		// every view.
		for(int i=0;i<list.size();i++){
			((ImageView)list.get(i)).startAnimation(AnimationUtils.loadAnimation(mContext, ContextHelper.getAnim("front_scale")));
		}
	}
	
	public void setAnimation(Animation animation){
		for(int i=0;i<list.size();i++){
			((ImageView)list.get(i)).startAnimation(animation);
		}
	}
	
	
	public void setResources(){
		for(int i=0;i<list.size();i++){
			// Views 0–2 get the fruit back and all later views the sugar back.
			if(i < 3)
			((ImageView)list.get(i)).setImageResource(ContextHelper.getDrawable("cj_poker_back_fruit"));
			else if(i > 2 && i < list.size())((ImageView)list.get(i)).setImageResource(ContextHelper.getDrawable("cj_poker_back_sugar"));
		} 
	}
	
	
	public void setCardShow(Object[] leftcard,Object[] rightCard){
		// leftcard needs at least 3 entries and rightCard at least list.size() - 3, e.g. 6 views
		// read leftcard[0..2] and rightCard[0..2]; each entry is turned into text and parsed by
		// Card.getType.
		for(int i=0;i<list.size();i++){
			if(i < 3){
				((ImageView)list.get(i)).setImageDrawable(new BitmapDrawable(Card.getType(leftcard[i]+"", mContext)));
			}else if(i > 2 && i < list.size()){
				Object card = rightCard[i-3]+"";
				((ImageView)list.get(i)).setImageDrawable(new BitmapDrawable(Card.getType(card.toString(), mContext)));
			}
		}
	}
	
}
