/*
 * Resolves resource ids by name with getIdentifier in the stored context's package, so code can
 * reach layouts, ids, strings and the rest without generated constants. init must run first; with
 * no context set, every getter fails on null. getIdentifier returns 0 when no resource of that
 * type has the name.
 */
package yz.utils;

import android.content.Context;

public class ContextHelper {
	private static Context context;
	private static ContextHelper instance;

	/**
	 * Each call replaces the context but keeps the first instance.
	 */
	public static ContextHelper init(Context cxt) {
		context = cxt;
		if (instance == null) {
			instance = new ContextHelper();
		}
		return instance;
	}

	public static int getLayout(String name) {
		return context.getResources().getIdentifier(name, "layout",
				context.getPackageName());
	}

	public static int getDrawable(String name) {
		return context.getResources().getIdentifier(name, "drawable",
				context.getPackageName());
	}

	public static int getId(String name) {
		return context.getResources().getIdentifier(name, "id",
				context.getPackageName());
	}

	public static int getColor(String name) {
		return context.getResources().getIdentifier(name, "color",
				context.getPackageName());
	}

	public static int getString(String name) {
		return context.getResources().getIdentifier(name, "string",
				context.getPackageName());
	}

	public static int getStyle(String name) {
		return context.getResources().getIdentifier(name, "style",
				context.getPackageName());
	}

	public static int getAnim(String name) {
		return context.getResources().getIdentifier(name, "anim",
				context.getPackageName());
	}

	/**
	 * Sounds are looked up under the "raw" resource type.
	 */
	public static int getSound(String name) {
		return context.getResources().getIdentifier(name, "raw",
				context.getPackageName());
	}

	public static Context getContext() {
		return context;
	}
}
