/*
 * Static entry point for an analytics client: it reads and stores an app id and channel, starts
 * helper components, and forwards page views, events and lifecycle changes as messages to the
 * handler returned by cf.a. Shared static state holds the application context, the ids, whether
 * init has finished (sSDKInitialized) or is running (h), and whether lifecycle tracking is
 * registered (p_2). init must run, directly, through a(Context) or from onResume, before
 * onEvent(String...) and onPause do their work; global key-value pairs in m are merged into each
 * event.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.tendcloud.tenddata.game.aa;
import com.tendcloud.tenddata.game.ab;
import com.tendcloud.tenddata.game.af;
import com.tendcloud.tenddata.game.bo;
import com.tendcloud.tenddata.game.cc;
import com.tendcloud.tenddata.game.cf;
import com.tendcloud.tenddata.game.cj;
import com.tendcloud.tenddata.game.co;
import com.tendcloud.tenddata.game.cx;
import com.tendcloud.tenddata.game.cy;
import com.tendcloud.tenddata.game.db;
import com.tendcloud.tenddata.game.dc;
import com.tendcloud.tenddata.game.dd;
import com.tendcloud.tenddata.game.df;
import com.tendcloud.tenddata.game.dg;
import com.tendcloud.tenddata.game.p;
import com.tendcloud.tenddata.game.y;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TalkingDataGA
{
	  /**
	   * Application context, set by init, the page calls and onEvent(Context...), and read by
	   * getContext and getDeviceId().
	   */
	  public static Context a;
	  /**
	   * App key: the second dash-separated part of the id given to init, so "a-b-c" gives "b", or
	   * the whole id when it has no dash.
	   */
	  public static String b;
	  public static final boolean DEBUG = false;
	  public static final int PLATFORM_TYPE_AIR = 3;
	  public static final int PLATFORM_TYPE_COCOS2DX = 1;
	  public static final int PLATFORM_TYPE_NATIVE = 0;
	  public static final int PLATFORM_TYPE_PHONEGAP = 4;
	  public static final int PLATFORM_TYPE_UNITY = 2;
	  /**
	   * True once lifecycle tracking is registered by b(Context); it blocks a second registration
	   * and makes onPause leave page reporting to that tracking.
	   */
	  private static boolean p_2 = false;
	  public static HandlerThread l = new HandlerThread("Controller Message Processing Thread");
	  /**
	   * Game app key, set by init to "game-" followed by b.
	   */
	  static String d;
	  static String c;
	  /**
	   * Set by setPushDisabled; init reads it to decide whether to call d and co.a.
	   */
	  static boolean e = false;
	  /**
	   * onResume skips its own page report only when both this and p_2 are true.
	   */
	  public static boolean f = false;
	  public static AtomicBoolean sSDKInitialized = new AtomicBoolean(false);
	  /**
	   * True while init is running; most entry points treat it like finished initialization so
	   * they do not start a second init.
	   */
	  public static boolean h = false;
	  /**
	   * Whether init found itself in the app's own process; only then does it register tracking,
	   * start push and post message 100.
	   */
	  static boolean i = false;
	  public static HandlerThread sPushMessage = new HandlerThread("Controller sPushMessage Processing Thread");
	  /**
	   * Defaults to 0, the same value as PLATFORM_TYPE_NATIVE.
	   */
	  public static int sPlatformType = 0;
	  /**
	   * Global key-value pairs merged into every event; as a TreeMap its keys stay sorted, and a
	   * null key makes put or remove throw NullPointerException.
	   */
	  protected static final Map m = new TreeMap();

	  static
	  {
	    // Both handler threads start when the class loads, before any init call.
	    l.start();
	    sPushMessage.start();
	  }

	  /**
	   * Finds a meta-data key regardless of case and returns its value as text; a null bundle or a
	   * missing key gives an empty string, and a stored null value gives "null".
	   */
	  private static String a(Bundle bundle, String name) {
		if (bundle != null) {
			Iterator<String> idterator = bundle.keySet().iterator();
			while (idterator.hasNext()) {
				String key = (String) idterator.next();
				if (key.equalsIgnoreCase(name)) {
					Object metadata = bundle.get(key);
					return String.valueOf(metadata);
				}
			}
		}
		return "";
	}
	  /**
	   * Resume path with an explicit app id: initializes if needed, reports the activity as a
	   * resumed page with code 1, then registers lifecycle tracking; it does all of this only
	   * while p_2 is false.
	   */
	  protected static final void a(Activity paramActivity, String appId, String channel)
	  {
	    if (TextUtils.isEmpty(appId))
	      db.c("APP ID not allow empty. Please check it.");
	    else
	    {
	      try
	      {
	        if (!(p_2))
	        {
		        // The h check keeps a call that arrives while init is running from starting init
		        // again.
		        if (!(a())&&!(h))
			        init(paramActivity, appId, channel);
		        db.b("TalkingDataGA.onResume# " + paramActivity.getLocalClassName());
		        a(paramActivity.getApplicationContext(),paramActivity.getLocalClassName());
		        if (!(p_2))
			        b(paramActivity);
	        }
	      }
	      catch (Throwable localVerifyError)
	      {
	      	db.c("TalkingDataGA.onResume#", localVerifyError.getMessage());
	      }
	    }
	  }

	  /**
	   * Initializes from manifest meta-data. TDGA_APP_ID is required; the channel comes from
	   * tdconfig.json in assets, else TDGA_CHANNEL_ID, else a fixed default name. init may still
	   * replace this channel with ChannelConfig.json.
	   */
	  protected static void a(Context paramContext)
	  {
	    try{
		    // 128 is PackageManager.GET_META_DATA, without which metaData is not filled in.
		    Bundle metaData = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 128).metaData;
		    String str1 = a(metaData,"TDGA_APP_ID");
		    String str2 = af.a(paramContext, "tdconfig.json");
		    db.b("TDGA", "Channel id from assets json is: " + str2);
		    if (str2 == null || str2.equals(""))
		      str2 = a(metaData,"TDGA_CHANNEL_ID");
		    if (TextUtils.isEmpty(str1))
		      db.c("TalkingDataGA.initSDK()#TDGA_APP_ID not found in AndroidManifest.xml!");
		    else
		    {
		      if (TextUtils.isEmpty(str2))
			      str2 = "TalkingData";
		      init(paramContext, str1, str2);
		    }
	    }
	    catch (Throwable localThrowable)
	    {
	    	db.c("TalkingDataGA.initSDK()#Failed to load meta-data");
	    }
	  }

	  /**
	   * Page start, sent as message code 1; b(Context, String) sends code 2 for page end.
	   */
	  public static final void a(Context paramContext, String pageName)
	  {
		  b(paramContext, pageName, 1);
	  }

	  /**
	   * Lets the caller choose the message code that b posts.
	   */
	  public static void a(Context paramContext, String pageName, int paramInt)
	  {
		  b(paramContext, pageName, paramInt);
	  }

	  public static boolean a()
	  {
	    return sSDKInitialized.get();
	  }
	  
	  // Registers activity lifecycle callbacks, or hooks the activity manager on older API levels
	  private static void b(Context paramContext) {
			if (af.a(14)) {
				try {
					Application localApplication = null;
					// A Context that is neither an Activity nor an Application leaves
					// localApplication null, so nothing is registered.
					if ((paramContext instanceof Activity)) {
						localApplication = ((Activity) paramContext).getApplication();
					} else {
						if ((paramContext instanceof Application)) {
							localApplication = (Application) paramContext;
						}
					}
					if ((localApplication != null) && (!(p_2))) {
						Class localClass1 = Class.forName(cx.class
								.getCanonicalName());
						Class localClass2 = Class
								.forName("android.app.Application$ActivityLifecycleCallbacks");
						Method localMethod = localApplication
								.getClass()
								.getMethod("registerActivityLifecycleCallbacks",
										localClass2);
						localMethod.invoke(localApplication,
								localClass1.newInstance());
						p_2 = true;
					}
				} catch (Exception localException) {
					localException.printStackTrace();
				}
			} else if (!(p_2)) {
				dg localdg = new dg();
				try {
					af.a(Class.forName("android.app.ActivityManagerNative"),
							localdg, "gDefault", "android.app.IActivityManager");

					p_2 = true;
				} catch (Throwable localThrowable) {
					Log.e("TDGA", "registerActivityLifecycleListener "
							+ localThrowable.getMessage());
				}
			}
		}
	
	
	  public static final void b(Context paramContext, String paramString)
	  {
	    b(paramContext, paramString, 2);
	  }

	  /**
	   * Stores the application context, then posts the page name as the message object with what
	   * set to paramInt.
	   */
	  private static final void b(Context paramContext, String paramString, int paramInt)
	  {
	    a = paramContext.getApplicationContext();
	    Handler localHandler = cf.a();
	    
	    localHandler.sendMessage(Message.obtain(localHandler, paramInt, paramString));
	  }

	  // Whether the current process is the application's own process
	  private static boolean c(Context paramContext)
	  {
	    try
	    {
	      ActivityManager localActivityManager = (ActivityManager)paramContext.getSystemService("activity");
	      String processName = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), 0).processName;
	      List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = localActivityManager.getRunningAppProcesses();
	      if (runningAppProcesses == null)
	        return false;
	      else{
		      Iterator<ActivityManager.RunningAppProcessInfo> localIterator = runningAppProcesses.iterator();
		      while (localIterator.hasNext())
		      {
			        ActivityManager.RunningAppProcessInfo localRunningAppProcessInfo = (ActivityManager.RunningAppProcessInfo)localIterator.next();
			        // A match needs both this process's pid and the package's declared process
			        // name, so a separate process of the app returns false; any exception also
			        // returns false.
			        if ((android.os.Process.myPid() != localRunningAppProcessInfo.pid) || (!localRunningAppProcessInfo.processName.equals(processName)))
			          continue;
			        return true;
		      }
		      return false;
	      }
	    }
	    catch (Exception localException)
	    {
	    }
	    return false;
	  }
	  
	  public static String callNullMethod(){
		  Log.d("TDGA", "null method called");
		  return null;
	  }
	  /**
	   * Errors from starting the push service are swallowed and printed only when db.b is true.
	   */
	  private static void d(Context paramContext)
	  {
	    try
	    {
	      bo.startPushService(paramContext);
	    }
	    catch (Throwable localThrowable)
	    {
	      if (db.b)
	        localThrowable.printStackTrace();
	    }
	  }

	  /**
	   * While af.b(b) holds, reloads the app key from the td_pefercen_profile store that init
	   * writes to, using "" as the default.
	   */
	  public static final String getAppId(Context appContext)
	  {
	    if (af.b(b))
	    	b = y.b(appContext, "td_pefercen_profile", "appkey", "");
	    return b;
	  }

	  public static final Context getContext()
	  {
	    return a; 
	  }
	  
	  public static String getDeviceId()
	  {
	    // Returns null until some call has stored a context.
	    return a != null?p.a(a):null;
	  }

	  public static String getDeviceId(Context context)
	  {
	    db.a("TalkingDataGA.getDeviceId#Called.");
	    return context == null?null:p.a(context);
	  }

	  public static final String getGameAppId(Context appContext)
	  {
	    if (af.b(d))
	    	d = y.b(appContext, "td_pefercen_profile", "gameappkey", "");
	    return d;
	  }

	  public static final String getPartnerId(Context appContext)
	  {
	    if (af.b(c))
	    	c = y.b(appContext, "td_pefercen_profile", "partnerId", "");
	    return c;
	  }

	  /**
	   * Synchronized and guarded by sSDKInitialized, so only the first call does the work; later
	   * calls, even with other ids, change nothing.
	   */
	  public static synchronized void init(Context context, String appId, String channel)
	  {
	    if (!(sSDKInitialized.get()))
	    {
	    	h = true;
	      a = context.getApplicationContext();
	      ab.d = context.getApplicationContext();
	      // Without INTERNET permission the ids are neither set nor saved, yet the helpers below
	      // still start and initialization is still marked done.
	      if (!(af.b(context, "android.permission.INTERNET")))
	      {
	    	  db.c("stop working...application do not have permission to send data, you must add <uses-permission android:name=\"android.permission.INTERNET\"/> to your AndroidManifest.xml.");
	      }
	      else
	      {
		      String localString;
		      if ((!(af.b(appId))) && (appId.contains("-")))
		      {
			      localString = null;
			      try
			      {
			        // For "abc-" split returns one element, so indexing 1 throws and b becomes
			        // null.
			        localString = appId.split("-")[1];
			      }
			      catch (Throwable localThrowable)
			      {
			        if (db.b)
				        localThrowable.printStackTrace();
			      }
			      b = localString;
		      }
		      else
		    	  b = appId;
		      d = "game-" + b;
		      localString = af.a(a, "ChannelConfig.json");
		      db.b("TDGA", "Channel id from assets json is: " + localString);
		      // A channel in ChannelConfig.json in assets overrides the channel argument.
		      if ((localString != null) && (!(localString.equals(""))))
		    	  c = localString;
		      else
		    	  c = channel;
		      db.b("TalkingData Game Analytics Android_Native_SDK SDK Init:\nSDK version is3.2.18\nApp ID is :" + appId + "\nChannel is :" + c);
		      // Saving the three ids lets getAppId, getGameAppId and getPartnerId reload them when
		      // the static copies are empty.
		      y.a(context, "td_pefercen_profile", "appkey", b);
		      y.a(context, "td_pefercen_profile", "gameappkey", d);
		      y.a(context, "td_pefercen_profile", "partnerId", c);
		
		      ab.setGameAnalyticsAppId(b);
		      ab.setChannelId(c);
		 }
	      
	      dc.a(a);
	      cy.a();
	      bo.c = "game";
	      cj.a(context);
	      TDGAAccount.a = TDGAAccount.a(a);
	      i = c(context);
	      if (i)
	      {
		      b(context);
		      if (!(e))
		      {
		    	  d(a);
		    	  co.a();
		      }
		      Handler localHandler = cf.a();
		      // Message 100 goes to the same handler that receives the page and event messages.
		      localHandler.sendMessage(Message.obtain(localHandler, 100));
		      aa.a(a).registerTestDeviceListener(new df());
	      }
	      // h is cleared only after every step, just before the finished flag is set.
	      h = false;
	      sSDKInitialized.set(true);
	      
	      db.b("TalkingDataGA.init()# TDGA Initialized Completed.");
	    } 
	  }

	  /**
	   * Checks the id, merges the global pairs with the caller's map, logs unless
	   * setVerboseLogDisabled was called or the id starts with "__", then posts message 5 carrying
	   * a cc.e built from dd.a, the account and the map.
	   */
	  public static void onEvent(Context context, String eventId, Map map)
	  {
	    try
	    {
	      if (TextUtils.isEmpty(eventId))
	        db.c("TalkingDataGA.onEvent()# event id is empty.");
	      else{
	    	  a = context.getApplicationContext();
		      if (m.size() > 0)
		      {
			        // A new map is built so neither m nor the caller's map changes; with m =
			        // {level:3} and map = {level:5, item:x}, the result is {item:x, level:5},
			        // because the caller's values win. With m empty the caller's map is passed
			        // unchanged.
			        Map localObject = new TreeMap();
			        ((Map) localObject).putAll(m);
			        if ((map != null) && (map.size() > 0))
			        	((Map) localObject).putAll(map);
			        map = localObject;
		      }
		      if ((!(db.a)) && (eventId != null) && (!(eventId.startsWith("__"))))
		      {
			        StringBuilder localObject1 = new StringBuilder();
			        ((StringBuilder) localObject1).append("TalkingDataGA.onEvent()# eventid:" + eventId);
			        if ((map != null) && (map.size() > 0))
			          ((StringBuilder) localObject1).append(" map size:" + map.size());
			        db.b(((StringBuilder) localObject1).toString());
		      }
	      
		      cc.e localObject2 = new cc.e(dd.a, TDGAAccount.a, eventId, map);
		      Handler localObject3 = cf.a();
		      ((Handler) localObject3).sendMessage(Message.obtain((Handler) localObject3, 5, localObject2));
	      }
	    }
	    catch (Throwable ex)
	    {
	    	db.c("TalkingDataGA.onEvent#", ex.getMessage());
	    }
	  }
	  public static void onEvent(String eventId)
	  {
		  onEvent(eventId, null);
	  }

	  public static void onEvent(String eventId, Map map)
	  {
	    try
	    {
	      // Needs init finished or running, then uses the stored context.
	      if ((!(a())) && (!(h)))
	        db.c("TalkingDataGA.onEvent()#SDK not initialized. ");
	      else
		      onEvent(a, eventId, map);
	    }
	    catch (Throwable localThrowable1)
	    {
	    	db.c("TalkingDataGA.onEvent#", localThrowable1.getMessage());
	    }
	  }
	  public static final void onKill()  {
		  try {
			  // Logs and skips only when init is running but not finished; otherwise it calls dd.b
			  // and then cy.d.
			  if (!a() && h){
				  db.c("TalkingDataGA.onKill()#SDK not initialized.");
			  }else{
				  dd.b();
			     cy.d();
		      }
		  }catch ( Throwable localThrowable) {
			    db.c("TalkingDataGA.onKill() #" + localThrowable.getMessage());
			    localThrowable.printStackTrace();
		  }
    }

	  public static final void onPause(Activity paramActivity)
	  {
	    try
	    {
	      // With lifecycle tracking registered this only logs; otherwise it sends page end with
	      // code 2 and tries to register tracking.
	      if (p_2)
	        db.b("TalkingDataGA.onPause# From LifecycleCallbacks.");
	      else if ((!(a())) && (!(h)))
	        db.c("TalkingDataGA.onPause()#SDK not initialized");
	      else
	      {
		      db.b("TalkingDataGA.onPause# " + paramActivity.getLocalClassName());
		      b(paramActivity.getApplicationContext(), paramActivity.getLocalClassName());
		      if (!(p_2))
			      b(paramActivity);
	      }
	    }
	    catch (Throwable localThrowable)
	    {
	    	db.c("TalkingDataGA.onPause#", localThrowable.getMessage());
	    }
	  }

	  public static final void onResume(Activity paramActivity)
	  {
	    try
	    {
	      if (p_2 && f)
	      {
		      db.b("TalkingDataGA.onResume# From LifecycleCallbacks.");
	      }else{
		      // When init has neither finished nor started, this initializes from manifest
		      // meta-data through a(Context) before reporting the page.
		      if ((!(a())) && (!(h)))
		    	  a(paramActivity);
		      db.b("TalkingDataGA.onResume# " + paramActivity.getLocalClassName());
		      a(paramActivity.getApplicationContext(), paramActivity.getLocalClassName());
		      if (!(p_2))
			      b(paramActivity);
	      }
	    }
	    catch (Throwable localThrowable)
	    {
	    	db.b("TalkingDataGA.onResume# " + localThrowable.getMessage());
	    }
	  }

	  public static void removeGlobalKV(String paramString)
	  {
	    // Only non-null keys are logged, but remove is always called.
	    if (paramString != null)
	      db.b("TalkingDataGA.removeGlobalKV# key:" + paramString);
	    m.remove(paramString);
	  }
	  public static void setGlobalKV(String paramString, Object paramObject)
	  {
	    // The pair is stored even when the value is null; only the log line needs both key and
	    // value.
	    if ((paramString != null) && (paramObject != null))
	      db.b("TalkingDataGA.setGlobalKV# key:" + paramString + " value:" + paramObject.toString());
	    m.put(paramString, paramObject);
	  }

	  public static void setPushDisabled()
	  {
	    // Only takes effect if called before init, which reads e once.
	    e = true;
	  }

	  public static void setVerboseLogDisabled()
	  {
	    // Sets db.a, which onEvent(Context...) checks before writing its event log line.
	    db.a = true;
	  }
	  }
