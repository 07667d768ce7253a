/*
 * Keeps a fixed table of 21 GIF expressions keyed by their localized names, and turns expression
 * markers in text into animated image spans. The static block builds the list and the
 * name-to-entity map once, when the class is first used, so the application context must already
 * be available by then. findExpression collects bracketed markers from a string in order.
 * replaceExpressionStub walks those markers through the text, loading each known one from assets
 * as a GifDrawable and attaching it as a span over that marker.
 */
package com.ixnetor.community.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.biz.ExpressionEntity;
import com.ixnetor.community.ui.widget.gifspantextview.GifImageSpan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.droidsonroids.gif.GifDrawable;

public class ExpressionUtils {
	/**
	 * Shared, mutable state: getExpressionEntities hands out this list itself, not a copy.
	 */
	private static List<ExpressionEntity> expressionEntities = new ArrayList<ExpressionEntity>();
	private static Map<String, ExpressionEntity> expressionEntityMap = new HashMap<String, ExpressionEntity>();

	static {
		expressionEntities.add(new ExpressionEntity(1, YzApplication.context.getString(R.string.feel_happy), "expression/01.gif"));
		expressionEntities.add(new ExpressionEntity(2, YzApplication.context.getString(R.string.risus), "expression/02.gif"));
		expressionEntities.add(new ExpressionEntity(3, YzApplication.context.getString(R.string.naughty), "expression/03.gif"));
		expressionEntities.add(new ExpressionEntity(4, YzApplication.context.getString(R.string.bare_teeth), "expression/04.gif"));
		expressionEntities.add(new ExpressionEntity(5, YzApplication.context.getString(R.string.colour), "expression/05.gif"));
		expressionEntities.add(new ExpressionEntity(6, YzApplication.context.getString(R.string.drool), "expression/06.gif"));
		expressionEntities.add(new ExpressionEntity(7, YzApplication.context.getString(R.string.shy), "expression/07.gif"));
		expressionEntities.add(new ExpressionEntity(8, YzApplication.context.getString(R.string.bored), "expression/08.gif"));
		expressionEntities.add(new ExpressionEntity(9, YzApplication.context.getString(R.string.lol), "expression/09.gif"));
		expressionEntities.add(new ExpressionEntity(10, YzApplication.context.getString(R.string.go_crazy), "expression/10.gif"));
		expressionEntities.add(new ExpressionEntity(11, YzApplication.context.getString(R.string.tired), "expression/11.gif"));
		expressionEntities.add(new ExpressionEntity(12, YzApplication.context.getString(R.string.feel_wronged), "expression/12.gif"));
		expressionEntities.add(new ExpressionEntity(13, YzApplication.context.getString(R.string.tropia), "expression/13.gif"));
		expressionEntities.add(new ExpressionEntity(14, YzApplication.context.getString(R.string.amazed), "expression/14.gif"));
		expressionEntities.add(new ExpressionEntity(15, YzApplication.context.getString(R.string.cry), "expression/15.gif"));
		expressionEntities.add(new ExpressionEntity(16, YzApplication.context.getString(R.string.spit), "expression/16.gif"));
		expressionEntities.add(new ExpressionEntity(17, YzApplication.context.getString(R.string.faint), "expression/17.gif"));
		expressionEntities.add(new ExpressionEntity(18, YzApplication.context.getString(R.string.handclap), "expression/18.gif"));
		expressionEntities.add(new ExpressionEntity(19, YzApplication.context.getString(R.string.sweat), "expression/19.gif"));
		expressionEntities.add(new ExpressionEntity(20, YzApplication.context.getString(R.string.rage), "expression/20.gif"));
		expressionEntities.add(new ExpressionEntity(21, YzApplication.context.getString(R.string.praise), "expression/21.gif"));

		for (ExpressionEntity expressionEntity : expressionEntities) {
			// Keys are the localized names, so if two names are equal, the later entry replaces
			// the earlier one in the map while both stay in the list.
			expressionEntityMap.put(expressionEntity.name, expressionEntity);
		}

	}

	public static List<ExpressionEntity> getExpressionEntities() {
		return expressionEntities;
	}

	public static ExpressionEntity getExpressionByName(String name) {
		return expressionEntityMap.get(name);
	}
	
	public static CharSequence replaceExpressionStub(CharSequence charSequence, List<String> expressionStubs,int widthAndHeight) {
        SpannableStringBuilder stringBuilder = null;
        // The builder copies the input text; with a null or empty stub list it is returned with no
        // spans added.
        stringBuilder = new SpannableStringBuilder(charSequence);
        String text = charSequence.toString();
        int fromIndex = 0;
        if (expressionStubs != null) {
            for (String expressionStub : expressionStubs) {
                ExpressionEntity bst = ExpressionUtils.getExpressionByName(expressionStub);
                // Unknown names, and GIFs that fail to load, are skipped without moving fromIndex.
                if (bst != null) {
                    try {
                    	GifDrawable gif = new GifDrawable(YzApplication.context.getAssets(),bst.path);
               		 	gif.setBounds(0, 0, widthAndHeight, widthAndHeight);
               		 	// Searching from the end of the previous match ties repeated markers to
               		 	// successive occurrences. For "a[X]b[X]" with two "[X]" stubs, the spans
               		 	// cover 1..4 and then 5..8. Stubs must therefore come in text order, as
               		 	// findExpression produces them.
               		 	fromIndex = text.indexOf(expressionStub, fromIndex);
               		 	int toIndex = fromIndex + expressionStub.length();
                        stringBuilder.setSpan(new GifImageSpan(gif), fromIndex, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        fromIndex = toIndex;
                        
					} catch (IOException e1) {
						e1.printStackTrace();
					}
                    
                }
            }
        }
        return stringBuilder;
    }

	private static Pattern pattern = Pattern.compile("\\[[一-\u9fa5]+\\]");

	public static List<String> findExpression(String txt) {
        Matcher m = pattern.matcher(txt);
        List<String> expressionStubs = null;
        while (m.find()) {
            // The list is created lazily, so a string with no marker yields null rather than an
            // empty list, and replaceExpressionStub accepts that null.
            if (expressionStubs == null) {
                expressionStubs = new ArrayList<String>();
            }
            expressionStubs.add(m.group());
        }

        return expressionStubs;
    }
	

}
