/*
 * Runs a two-side card betting game in an overlay window. ShowWindow registers a message callback,
 * hides the FloatingWindow, connects the socket on a pool thread, then inflates the layout and
 * attaches it through the WindowManager. Server replies arrive through the callback as a type plus
 * JSON text and are posted to mHandler. Its switch on the type drives login, room entry, countdown
 * and bet totals, card reveal, result highlights and the biggest-winner display. Taps on the bet
 * areas and menu icons become socket requests, and per-round state (state, period, index, bet
 * totals, flying chip views) is reset at each new round.
 */
package yz.game;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import yz.model.ExchangeModel;
import yz.model.HeartModel;
import yz.model.MessageReceived;
import yz.model.RankModel;
import yz.model.SocketisSuccess;
import yz.model.UserInfo;
import app.sokect.SocketManager;
import yz.utils.AdapterUtil;
import yz.utils.CJAnimationUtil;
import yz.utils.CJGreenHeadWindow;
import yz.utils.CJMessageWindow;
import yz.utils.CJMoneyWindow;
import yz.utils.CJProtocolWindow;
import yz.utils.CJRankWindow;
import yz.utils.CJSpecialWindow;
import yz.utils.CardTypeShowUtil;
import yz.utils.CardTypeUtil;
import yz.utils.CardgameOpen;
import yz.utils.ContextHelper;
import yz.utils.DensityUtil;
import yz.utils.FontUtil;
import yz.utils.GameLog;
import yz.utils.ImageUtil;
import yz.utils.MapUtil;
import yz.utils.MyAnimationDrawable;
import yz.utils.NumberUtil;
import yz.utils.RuningListener;
import yz.utils.SoundpoolUtil;
import yz.utils.TaskUtil;
import yz.utils.ThreadPool;
import yz.utils.YHImageLoader;
import yz.view.NXHooldeView;
import yz.view.RollingTextView;
import yz.view.RoundImageView;
import yz.view.StrokeTextView;

/**
 * The instance is itself the click, checkbox and radio-group listener for the views wired in
 * initViews, so every callback below dispatches by comparing the source view with these fields.
 */
public class CardgameWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
		RadioGroup.OnCheckedChangeListener {
	/**
	 * Four stake choices whose labels UserInfo rewrites from the player's gold; getBetMoney reads
	 * the checked button's label text, so the label is the bet amount.
	 */
	private RadioButton RadBetOne, RadBettwo, RadBetthree, RadBetfour;
	private RadioGroup radioGroup;
	
	private CheckBox CheckSound, CheckMessage;
	
	/**
	 * Redimageone to Blackimagethree are the six card slots handed to ImageUtil in initImage;
	 * LuckBg, RedWinBg and BlackWinBg are the tap targets that place bets and the chip
	 * destinations.
	 */
	private ImageView ImageMenuChange, LuckBg,
			RedWin, BlackWin, Redimageone, Redimagetwo,
			Redimagethree, Blackimageone, Blackimagetwo, Blackimagethree,
			ImageBigWinnerIcon, ImageActionBetAndEnd,ImageWinRotate;
	/**
	 * Check_menu doubles as the rank-query button and the point chips fly from in AddView;
	 * CheckProtocol serves as the anchor view for the popup windows.
	 */
	ImageView RedWinBg, BlackWinBg, Check_menu, ImageBlackCardType,
			ImageRedCardType, CheckProtocol, LuckWin;

	RoundImageView ImageUserIcon;	//用户头像
	private TextView TvBigWinName, TvRedbet, TvBlackbet, TvUserName,
			TvUserGold, TvWinnerMoney, TvLuckbet;
	TextView TvRedBetMoney, TvBlackBetMoney, TvLuckBetMoney, TvShowTime;
	private StrokeTextView TvStrokeMoney;	//赢家金币
	StrokeTextView TvUserWinMoney;

	/**
	 * Receives the text of system messages pushed with type 60018.
	 */
	RollingTextView TvRoll;
	WindowManager mWindowManager;
	WindowManager.LayoutParams wmParams;
	LayoutInflater inflater;// 转换布局
	ViewGroup mlayout;// 获取布局
	RelativeLayout main_relativelayout;
	/**
	 * Hidden by hideFloating when the game window opens and shown again by dismiss.
	 */
	private FloatingWindow pop;
	ImageView mfloatingIv;
	private int CheckId;

	/**
	 * mlist collects every NXHooldeView chip added by AddView so removeSuberView can take them off
	 * mlayout; imageManager holds the six card slots in a fixed order.
	 */
	private List mlist, imageManager;
	Context mContext;
	/**
	 * Assigned only inside the 5208 exchange listener, so the 5207 branch that dismisses it
	 * expects that listener to have sent the request first.
	 */
	PopupWindow MoneyWindow;
	SoundPool soundPool;
	/**
	 * Card-type bitmaps built by ShowCardType and recycled by removeWinView.
	 */
	Bitmap BlackCardType, RedCardType;
	/**
	 * Holds the nowTime of the first successful 60009 reply and is not updated later; later
	 * replies whose nowTime is earlier are dropped.
	 */
	long ToBetRuntime = -1;
	/**
	 * -101 marks that no round period has been seen yet; 60003 compares each pushed period with it
	 * to detect a new round.
	 */
	long period = -101;
	/**
	 * Set in ShowWindow and cleared in dismiss; hideFloating acts only while it is true.
	 */
	private boolean shown = false;
	private boolean isGoBack = false;
	/**
	 * Taken from the ExitRoom flag of a 45611 message. While true, ExitRoom shows a notice instead
	 * of closing, and the next 60001 closes the game through CardgameOpen.
	 */
	boolean isLive;
	RelativeLayout BiggestWinner;// 赢家的布局

	/**
	 * Stores the context and FloatingWindow and creates the chip list only; views, sounds and the
	 * socket are set up later by ShowWindow.
	 */
	public CardgameWindow(Context mcontext, FloatingWindow mPop) {
		mContext = mcontext;
		pop = mPop;
		mlist = new ArrayList();
	}

	/**
	 * Round state from 60003 pushes, -100 before the first one; bet taps send requests only when
	 * it equals 1, the betting state.
	 */
	int state = -100;

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so
	 * construction must happen on the UI thread for the view updates below to be legal.
	 */
	Handler mHandler = new Handler() {

		// Last seen table totals per side; each 60003 push subtracts them from the new totals to
		// decide whether a chip flight is shown.
		private long BlackBetMoney;
		private long RedBetMoney;
		private long LuckBetMoney;
		private long redResult;
		private long blackResult;
		private long luckResult;

		@Override
		public void handleMessage(Message msg) {
			// msg.obj is the JSON text and msg.arg1 the message type, both set by the callback in
			// getMessage.
			String jsonObject = (String) msg.obj;
			JSONObject json = JSONObject.parseObject(jsonObject);
			switch (msg.arg1) {
			// Login reply: code -1620 is ignored silently, any code other than 1 shows the login
			// error, and only success continues.
			case 1000:
				GameLog.log("Loginjson=" + jsonObject);
				if (json.getIntValue("code") == -1620) {
					return;
				} else if (json.getIntValue("code") != 1) {
					CJMessageWindow.getInstance().showMessage(
							ContextHelper.getString("Loginerror"));
					return;
				}
				JSONObject userInfo = JSONObject.parseObject(json
						.getString("user"));
				String uid = userInfo.getString("uid");
				GameLog.log("uid=" + uid);
				// Integer.valueOf throws if uid is missing or not numeric, which would stop the
				// login flow here.
				UserInfo.getInstance().setUid(Integer.valueOf(uid));
				GameLog.log("开始发送心跳" + jsonObject);

				// 发送心跳
				Intent intent = new Intent(mContext, HeartBeatService.class);
				// The heartbeat service starts only after a successful login, with its intent
				// prepared by HeartModel.
				HeartModel.getInstance().ServiceInit(intent);
				mContext.startService(intent);

				// Defaults to true, so a user object without a newUser key takes the first-login
				// path.
				boolean isFristLogin = true;
				if (JSONObject.parseObject(json.getString("user"))
						.containsKey("newUser")) {
					isFristLogin = JSONObject.parseObject(
							json.getString("user")).getBooleanValue("newUser");
				}
				GameLog.log("isFristLogin=" + isFristLogin);
				if (isFristLogin == true) {
					// First login: a TaskUtil given 300 runs on the pool, and its listener posts
					// to the main thread to show CJGreenHeadWindow. Otherwise, requests 60000 and
					// 60008 are sent at once, and the 60000 reply later requests the user info.
					ThreadPool.getInstance().execute(
							new Thread(new TaskUtil(300,
									new RuningListener() {
										@Override
										public void Runing() {
											UIpost(new Runnable() {

												@Override
												public void run() {
													CJGreenHeadWindow.getInstance()
															.show(null);
												}
											});
										}
									})));
				} else {
					SocketManager.getInstance().send(60000,
							MapUtil.getBaseMap());
					SocketManager.getInstance().send(60008, MapUtil.getBaseMap());

				}
				break;
			// Exchange data: CJMoneyWindow shows it. On confirm, -1000 shows a message, 0 does
			// nothing, and any other count sends 5207. When issTom is true the amount is the
			// negated exchange count, so -500 becomes "500"; otherwise the gain count is sent.
			case 5208:
				GameLog.log("GetExChangeData---" + jsonObject);
				CJMoneyWindow.getInstance().show(inflater, CheckProtocol,
						jsonObject, new CJMoneyWindow.ExChangeListener() {
							@Override
							public void isCheckSure(ExchangeModel model) {
								if (model.getExChangeNub() == -1000) {
									CJMessageWindow.getInstance().showMessage(
											ContextHelper
													.getString("ExchangNub"));
								} else if (model.getExChangeNub() != 0) {
									GameLog.log("支付");
									MoneyWindow = model.getPop();
									Map m = new HashMap();
									m.put("platid", "1077");
									m.put("platuid", UserInfo.getInstance()
											.getUuid());
									if (model.issTom()) {
										m.put("amount", (-model
												.getExChangeNub())
												+ "");
									} else {
										m.put("amount",
												model.getGainNub() + "");
									}

									SocketManager.getInstance().send(
											5207, m);
								}
							}
						});
				break;
			// Exchange result: code 1 closes the popup, refreshes gold from the returned user and
			// confirms; -99 only closes the popup; other codes leave it open.
			case 5207:
				GameLog.log("MoneyChange---" + jsonObject);
				if (json.getIntValue("code") == 1) {
					MoneyWindow.dismiss();
					JSONObject userinfo = JSONObject.parseObject(json
							.getString("user"));
					String gold = userinfo.getString("gold");
					UserInfo(gold);
					CJMessageWindow.getInstance().showMessage(
							ContextHelper.getString("ExchangSuccess"));
				} else if (json.getIntValue("code") == -99) {
					MoneyWindow.dismiss();
				}
				break;
			// Records whether leaving the room is currently blocked.
			case 45611:
				GameLog.log("isLive--" + json.getBooleanValue("ExitRoom"));
				isLive = json.getBooleanValue("ExitRoom");
				break;
			// Own user info: an img URL is loaded into the avatar. Without one, sex 0 picks the
			// woman icon and any other value the man icon.
			case 60012:
				GameLog.log("GetUserInfo----" + jsonObject);
				usericon = json.getString("img");
				if (usericon != null) {
					YHImageLoader.shareLoader().displayImage(usericon,
							ImageUserIcon);
				} else {
					GameLog.log("sex=" + json.getIntValue("sex"));
					if (json.getIntValue("sex") == 0) {
						ImageUserIcon
								.setImageResource(ContextHelper
										.getDrawable("cj_woman_icon"));
					} else {
						ImageUserIcon
								.setImageResource(ContextHelper
										.getDrawable("cj_man_icon"));
					}
				}
				// The name is stored before UserInfo runs because UserInfo writes TvUserName only
				// when username is non-null.
				username = json.getString("nickname");
				usergold = json.getString("gold");
				UserInfo(usergold);
				GameLog.log("usergold=" + usergold);
				break;

			// New round: if an exit was pending, the game closes through CardgameOpen first. Then
			// totals and the bet counter are zeroed, the cards flip back (setAnimation with
			// false), chips and results are cleared, and the start animation plays.
			case 60001:
				if (isLive) {
					isLive = false;
					CardgameOpen.getInstance().setOutSide(false);
					CardgameOpen.getInstance().FloatClose();
				}
				YHImageLoader.shareLoader().clearCacheInMemory();
				RedBetMoney = 0;
				BlackBetMoney = 0;
				LuckBetMoney = 0;
				index = 0;
				setAnimation(false, null, null);
				removeSuberView();
				removeWinView();
				BiggestWinner.setVisibility(View.GONE);
				GameAcitonAnimation();
				CJSpecialWindow.getInstance().dismiss();
				break;
			// Update for one user; messages about any uid other than the local one are ignored.
			case 60006:
				GameLog.log("UserUpdate---" + jsonObject);
				String uid1 = JSON.parseObject(json.getString("user"))
						.getString("uid");
				if (!uid1.equals(UserInfo.getInstance().getUid() + "")) {
					return;
				}
				TvUserWinMoney.setText("+"
						+ NumberUtil.Numt(json.getString("winGold")));
				// Both offsets come from the layout height H: with H = 1000, widths = 500 - 400 =
				// 100 and height = 500 - 460 = 40.
				int widths = AdapterUtil.getViewHeight(main_relativelayout)
						/ 2 - (int) (AdapterUtil.getViewHeight(main_relativelayout) * 0.40);
				int height = AdapterUtil.getViewHeight(main_relativelayout) / 2
						- (int) (AdapterUtil.getViewHeight(main_relativelayout) * 0.46);
				CJAnimationUtil.WinTranslateAnimation(mlayout, TvUserWinMoney,
						0, 0, widths, height);

				UserInfo(JSON.parseObject(json.getString("user"))
						.getString("gold"));
				break;
			case 60010:
				if (json.getIntValue("code") == 1) {
					GameLog.log("退出房间");
				}
				break;
			// Round result: highlights the winning side at once, then a TaskUtil given 2000 posts
			// biggestWinner to the main thread; json and jsonObject are captured for that later
			// run.
			case 60005:
				GameLog.log("TheEnd---");
				if(isLive){
					CJMessageWindow.getInstance().showMessage(
						ContextHelper.getString("game_end"));
				}
				
				boolean oneLuckCard = json.getBooleanValue("oneLuckCard");
				boolean twoLuckCard = json.getBooleanValue("twoLuckCard");
				int winner = json.getIntValue("winner");
				shoWinBg(winner, oneLuckCard, twoLuckCard);
				ThreadPool.getInstance().execute(
						new Thread(new TaskUtil(2000,
								new RuningListener() {
									@Override
									public void Runing() {
										Handler mhandler = new Handler(
												mContext.getMainLooper());
										mhandler.post(new Runnable() {
													public void run() {
														/* 最大赢家 */
														String newGold = json.getString("winGold");
														biggestWinner(newGold,jsonObject);
													}
												});

									}
								})));
				break;
			// Time push: state and waittime drive the countdown. Each push also carries the
			// running bet totals of the three areas.
			case 60003:
				GameLog.log("TimePush=" + jsonObject);
				state = json.getIntValue("state");
				String mtime = json.getString("waittime");
				// On the first push the period is only recorded. Later, a larger period resets
				// round totals and views; for example, stored 12 and pushed 13 resets, while a
				// repeated 12 does not.
				if (period != -101) {
					if (period != -101 && period < json.getLong("period")) {
						RedBetMoney = 0;
						BlackBetMoney = 0;
						LuckBetMoney = 0;
						index = 0;
						removeSuberView();
						removeWinView();
						BiggestWinner.setVisibility(View.GONE);
					}

					period = json.getLong("period");
				} else {
					period = json.getLong("period");
				}

				// waittime is rounded to pick the countdown image, so 2.6 shows 3; at 3 seconds or
				// less sound 8 plays on every push.
				if (state == 1) {
					TvShowTime.setVisibility(View.VISIBLE);
					int num = Math.round(Float.valueOf(mtime));
					TvShowTime.setBackgroundResource(CardTypeUtil.getWord(num));
					if (Float.valueOf(mtime) <= 3f) {
						SoundpoolUtil.getInstance().SoundPlay(8, 0);
					}
				}
				// Any non-betting state hides the timer and shows the buy_end animation, replacing
				// the previous action view on each push.
				if (state != 1) {
					TvShowTime.setVisibility(View.GONE);
					StartBuyAndEnd("buy_end");
				}
				// Entries 0, 1 and 2 are the red, black and luck totals. A positive increase over
				// the stored total flies one chip: stored 3000 and pushed 5000 gives 2000, so one
				// chip flies; an equal total flies none.
				JSONArray siteBets = json.getJSONArray("siteBets");

				for (int i = 0; i < siteBets.size(); i++) {
					JSONObject Object = JSONObject.parseObject(siteBets.get(i)
							.toString());
					if (i == 0) {
						redResult = Object.getLong("betsTotal") - RedBetMoney;

						RedBetMoney = Object.getLong("betsTotal");
						TvRedBetMoney.setText(NumberUtil.getNum(Object
								.getLong("betsTotal")));
						if (redResult > 0) {
							AddView(Check_menu, RedWinBg, 0);
						}
					} else if (i == 1) {
						blackResult = Object.getLong("betsTotal")
								- BlackBetMoney;
						BlackBetMoney = Object.getLong("betsTotal");
						TvBlackBetMoney.setText(NumberUtil.getNum(Object
								.getLong("betsTotal")));
						if (blackResult > 0) {
							AddView(Check_menu, BlackWinBg, 1);
						}
					} else if (i == 2) {
						luckResult = Object.getLong("betsTotal") - LuckBetMoney;
						LuckBetMoney = Object.getLong("betsTotal");
						TvLuckBetMoney.setText(NumberUtil.getNum(Object
								.getLong("betsTotal")));
						if (luckResult > 0) {
							AddView(Check_menu, LuckWin, 2);
						}
					}
				}
				// Clears last round's highlights and card-type images on every push, including
				// their bitmaps.
				removeWinView();
				break;

			case 60018:
				if (json.getBooleanValue("sysMsg")) {
					TvRoll.setText(json.getString("msg"));
				}
				break;
			// Card reveal: entry 0 is shown on the red slots and its type on the red label, entry
			// 1 on the black side; the type images follow later through ShowCardType.
			case 60004:
				GameLog.log("PokerDate----" + json.getJSONArray("results"));

				JSONArray results = json.getJSONArray("results");
				JSONObject lose = JSONObject.parseObject(results.get(0)
						.toString());
				JSONObject win = JSONObject.parseObject(results.get(1)
						.toString());
				JSONArray losecards = lose.getJSONArray("cards");
				JSONArray wincards = win.getJSONArray("cards");
				int losetype = lose.getIntValue("cardsType");
				int wintype = win.getIntValue("cardsType");
				setAnimation(true, losecards, wincards);
				ShowCardType(losetype, wintype);
				break;
			// Bet reply: -153 and -141 show notices, -99 opens the exchange request, and code 1 is
			// applied unless its nowTime is older than the first accepted reply's.
			case 60009:
				GameLog.log("ToBet---" + jsonObject);
				if (json.getIntValue("code") == -153) {
					CJMessageWindow.getInstance().showMessage(
							ContextHelper.getString("tobet_not"));
					return;
				} else if (json.getIntValue("code") == -141) {
					CJMessageWindow.getInstance().showMessage(
							ContextHelper.getString("NotBetState"));
					return;
				} else if (json.getIntValue("code") == -99) {
					ChangeMoneyWindow();
					return;
				} else if (json.getIntValue("code") == 1) {
					if (ToBetRuntime == -1) {
						ToBetRuntime = json.getLong("nowTime");
					} else if (ToBetRuntime != -1) {
						if (json.getLong("nowTime") < ToBetRuntime) {
							return;
						}
					}
					doBetMessage(json.getIntValue("bettype"),
							json.getString("user"), json.getLong("userBets"));
				}
				break;
			// Room snapshot on entry: if cards are present their faces are shown, and the player's
			// own bet per area is restored without animation.
			case 60008:
				if (json.getJSONArray("cards") != null) {
					JSONArray cards = json.getJSONArray("cards");
					JSONObject lo = JSONObject.parseObject(cards.get(0)
							.toString());
					JSONObject wi = JSONObject.parseObject(cards.get(1)
							.toString());
					JSONArray loc = lo.getJSONArray("cards");
					JSONArray wic = wi.getJSONArray("cards");
					setAnimation(true, loc, wic);
				}

				GameLog.log("RoomDate=" + json.getString("bets"));
				if (json.getString("bets") != null) {
					JSONArray mbets = json.getJSONArray("bets");

					for (int i = 0; i < mbets.size(); i++) {// 你自己的下注金币总数
						// fastjson's getLong returns null for an absent key, so entries without
						// mybets are skipped.
						if (JSONObject.parseObject(mbets.get(i).toString())
								.getLong("mybets") != null) {
							int bettype = JSONObject.parseObject(
									mbets.get(i).toString()).getIntValue(
									"bettype");
							long mybets = JSONObject.parseObject(
									mbets.get(i).toString()).getLong("mybets");
							cardGameResum(bettype, mybets);
						}

					}
				}
				break;
			// Entering the game succeeded: asks for the local user's info, whose 60012 reply fills
			// the header.
			case 60000:
				GameLog.log("EnterGame---" + jsonObject);
				if (json.getIntValue("code") == 1) {
					Map map = new HashMap();
					map.put("queryUid", UserInfo.getInstance().getUid() + "");
					SocketManager.getInstance().send(60012,
							map);
				} else {
					CJMessageWindow.getInstance().showMessage(
							ContextHelper.getString("error"));
				}

				break;
			// Shows the special popup and plays sound 11; the next 60001 dismisses it.
			case 60007:
				CJSpecialWindow.getInstance().show(inflater, jsonObject,
						CheckProtocol);
				SoundpoolUtil.getInstance().SoundPlay(11, 0);
				break;
			case 60013:
				GameLog.log("sysExit--");
				break;
			case 60014:
				GameLog.log("GetRank--");
				RankDate(jsonObject);
				break;
			// Socket connected: marks the connection as successful and sends the login request
			// built from UserInfo, which starts the 1000 to 60000/60008 to 60012 chain above.
			case 888:
				SocketisSuccess.date().setSuccess(true);
				GameLog.log("Socket---");
				Map map1 = MapUtil.getLoginMap();
				map1.put("platuid", UserInfo.getInstance().getUuid());
				map1.put("model", UserInfo.getInstance().getUsername());
				map1.put("sex", UserInfo.getInstance().getSex());
				map1.put("faceimg", UserInfo.getInstance().getFaceimg());
				map1.put("token", UserInfo.getInstance().getToken());
				SocketManager.getInstance().send(1000, map1);
				break;
			default:
				break;
			}

			// Reached only by cases that break; the early returns above skip it.
			super.handleMessage(msg);
		}
	};
	/**
	 * Count of the player's accepted bets this round; it chooses the bet sound and is reset by
	 * 60001 and by a new period.
	 */
	int index = 0;

	/**
	 * Must run after initWindow, since it looks the view up in the inflated mlayout; tapping it
	 * goes to ExitRoom.
	 */
	private void initFloating() {
		mfloatingIv = (ImageView) mlayout
				.findViewById(ContextHelper.getId("imageView"));
		mfloatingIv.setOnClickListener(this);
	}

	private void getMessage() {
		// Replies may arrive on any thread; posting them as Messages moves all handling onto
		// mHandler's looper.
		MessageReceived.getInstance().setC(new CallBack() {
			@Override
			public void ToMessage(String json, int type) {
				Message msg = mHandler.obtainMessage();
				msg.arg1 = type;
				msg.obj = json;
				mHandler.sendMessage(msg);
			}

		});

	}

	/**
	 * Posts to the main looper so pool-thread tasks can touch views.
	 */
	final void UIpost(Runnable runnable) {
		new Handler(mContext.getMainLooper()).post(runnable);
	}

	// ///////////////////////////////////playGame////////////////////////////////////////////
	public static void Link() {
		// The connect runs on a pool thread so it does not block the caller; the 888 case above
		// starts login once the socket reports success.
		ThreadPool.getInstance().execute(new Thread(new Runnable() {

			@Override
			public void run() {
				SocketManager.getInstance().connect();

			}
		}));

	}

	/**
	 * 初始化
	 */
	private void initViews() {

		// Every id is resolved by name through ContextHelper, and each clickable view registers
		// this object as its listener.
		LuckBg = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_luck_bg"));
		TvShowTime = (TextView) mlayout.findViewById(ContextHelper
				.getId("time"));
		Redimageone = (ImageView) mlayout.findViewById(ContextHelper
				.getId("reg_one"));
		Redimagetwo = (ImageView) mlayout.findViewById(ContextHelper
				.getId("reg_two"));
		Redimagethree = (ImageView) mlayout.findViewById(ContextHelper
				.getId("reg_three"));
		Blackimageone = (ImageView) mlayout.findViewById(ContextHelper
				.getId("black_one"));
		Blackimagetwo = (ImageView) mlayout.findViewById(ContextHelper
				.getId("black_two"));
		Blackimagethree = (ImageView) mlayout.findViewById(ContextHelper
				.getId("black_three"));

		RedWinBg = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_red_win"));

		RedWinBg.setOnClickListener(this);
		BlackWinBg = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_black_win"));
		BlackWinBg.setOnClickListener(this);
		radioGroup = (RadioGroup) mlayout.findViewById(ContextHelper
				.getId("card_radioGroup"));
		radioGroup.setOnCheckedChangeListener(this);
		RadBetOne = (RadioButton) mlayout.findViewById(ContextHelper
				.getId("RadBetOne"));
		RadBettwo = (RadioButton) mlayout.findViewById(ContextHelper
				.getId("RadBettwo"));
		RadBetthree = (RadioButton) mlayout.findViewById(ContextHelper
				.getId("RadBetthree"));
		RadBetfour = (RadioButton) mlayout.findViewById(ContextHelper
				.getId("RadBetfour"));
		Check_menu = (ImageView) mlayout.findViewById(ContextHelper
				.getId("menu_outside_user"));
		Check_menu.setOnClickListener(this);
		ImageActionBetAndEnd = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_action_bet"));
		RedWin = (ImageView) mlayout
				.findViewById(ContextHelper.getId("cj_r_win"));
		BlackWin = (ImageView) mlayout
				.findViewById(ContextHelper.getId("cj_b_win"));
		LuckBg.setOnClickListener(this);
		LuckWin = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_luck_win"));
		ImageRedCardType = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_red_cardtype"));
		ImageBlackCardType = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_black_cardtype"));
		ImageMenuChange = (ImageView) mlayout.findViewById(ContextHelper
				.getId("menu_change_money"));
		ImageMenuChange.setOnClickListener(this);
		TvRedBetMoney = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_red_bet_text"));
		TvBlackBetMoney = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_black_bet_text"));
		TvLuckBetMoney = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_luck_bet_text"));
		TvUserGold = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_user_gold"));
		TvBigWinName = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_biggestWinner_name"));
		ImageBigWinnerIcon = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_biggestWinner_icon"));
		BiggestWinner = (RelativeLayout) mlayout.findViewById(ContextHelper
				.getId("cj_biggestWinner"));
		TvRoll = (RollingTextView) mlayout.findViewById(ContextHelper
				.getId("action_bet"));
		main_relativelayout = (RelativeLayout) mlayout
				.findViewById(ContextHelper.getId("main_relativelayout"));
		ImageUserIcon = (RoundImageView) mlayout.findViewById(ContextHelper
				.getId("cj_user_icon"));
		CheckSound = (CheckBox) mlayout.findViewById(ContextHelper
				.getId("menu_sound"));
		// Checked means muted: the box is checked when SoundpoolUtil is not running, matching
		// onCheckedChanged.
		if (!SoundpoolUtil.getInstance().isRun()) {
			CheckSound.setChecked(true);
		} else {
			CheckSound.setChecked(false);
		}
		CheckSound.setOnCheckedChangeListener(this);
		TvLuckbet = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_luck_user_bet"));
		TvRedbet = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_red_user_bet"));
		TvBlackbet = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_black_user_bet"));
		TvUserName = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_user_name"));
		ImageWinRotate = (ImageView) mlayout
				.findViewById(ContextHelper.getId("cj_biggestWinner_rotate"));
		CheckProtocol = (ImageView) mlayout.findViewById(ContextHelper
				.getId("menu_protocol"));
		CheckProtocol.setOnClickListener(this);
		// The message window gets its inflater and anchor here, before any handler branch calls
		// showMessage.
		CJMessageWindow.getInstance().init(inflater, CheckProtocol);
		TvStrokeMoney = (StrokeTextView) mlayout.findViewById(ContextHelper
				.getId("cj_win_money"));
		TvUserWinMoney = (StrokeTextView) mlayout.findViewById(ContextHelper
				.getId("cj_userwin_money"));
		TvUserWinMoney.setTypeface(FontUtil.getFont());
		TvStrokeMoney.setTypeface(FontUtil.getFont());

		// Called last because the card slot fields must already be assigned.
		initImage();

	}

	/** 初始化动画 */
	private void initImage() {
		// ImageUtil receives the slots in this order, so reordering would swap which cards appear
		// on which side.
		imageManager = new ArrayList();
		imageManager.add(Redimageone);// index 0
		imageManager.add(Redimagetwo);// index 1
		imageManager.add(Redimagethree);// index 2
		imageManager.add(Blackimageone);// index 3
		imageManager.add(Blackimagetwo);// index 4
		imageManager.add(Blackimagethree);// index 5
		ImageUtil.getInstance(mContext).init(imageManager);
	}

	/**
	 * Order matters: params, then inflate, then load sounds, then bind views, and only then attach
	 * the finished layout to the window.
	 */
	private void initWindow() {
		GameLog.log("initWindow");
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		// getParams ignores the passed value and builds fresh params each time.
		wmParams = getParams(wmParams);
		// Anchors the overlay to the right edge, centered vertically and shifted 50 px down.
		wmParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
		wmParams.x = 0;
		wmParams.y = 50;
		wmParams.windowAnimations = ContextHelper.getStyle("popwin_anim_style");
		inflater = LayoutInflater.from(mContext);
		// 引入界面布局
		mlayout = (ViewGroup) inflater.inflate(
				ContextHelper.getLayout("cardgame_layout"), null);
		// Up to five sounds play at once; keys 1 to 11 are the ids passed to SoundPlay throughout
		// the class.
		soundPool = new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
		HashMap soundPoolMap = new HashMap();
		for (int i = 1; i <= 11; i++) soundPoolMap.put(i, ContextHelper.getSound("cj_sound_" + i));
		SoundpoolUtil.getInstance().Load(soundPool, soundPoolMap);// 加载音频

		initViews();
		mWindowManager.addView(mlayout, wmParams);

	}

	/**
	 * Runs only while shown is true and the floating window is up.
	 */
	private void hideFloating() {
		// Hide float window
		if (shown)
			if (pop.isShowing())
				pop.onFloatingDestroy();
	}

	/**
	 * shown is set first so hideFloating acts, and the callback is registered before Link so early
	 * replies reach the handler.
	 */
	public void ShowWindow() {
		shown = true;
		getMessage();
		hideFloating();
		Link();
		initWindow();
		initFloating();
	}

	/**
	 * Does nothing before the layout exists. Otherwise it removes the window at once, releases
	 * sounds, closes the socket and shows the floating window if it is not already visible.
	 */
	public void dismiss() {
		if (mlayout != null) {
			shown = false;
			mWindowManager.removeViewImmediate(mlayout);
			SoundpoolUtil.getInstance().SoundRelease();
			SocketManager.getInstance().close();
			if (pop.isShowing()) {

			} else {
				pop.FloatingShow();
			}
		}
	}

	/**
	 * Uses TYPE_APPLICATION_OVERLAY from API 26 on and TYPE_PHONE below, sized 270 by 360 dp
	 * converted to pixels.
	 */
	public WindowManager.LayoutParams getParams(WindowManager.LayoutParams p) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.type = android.os.Build.VERSION.SDK_INT >= 26 ? android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : android.view.WindowManager.LayoutParams.TYPE_PHONE;
		params.format = 1;
		params.flags = 327976;
		params.width = DensityUtil.dip2px(mContext, 270);
		params.height = DensityUtil.dip2px(mContext, 360);
		return params;
	}

	public boolean isShowing() {
		return shown;
	}

	/**
	 * CheckBox的监听事件
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The click sound plays before the mute takes effect, so muting still gives audible
		// feedback.
		SoundpoolUtil.getInstance().SoundPlay(4, 0);
		if (buttonView == CheckSound) {
			if (isChecked) {
				SoundpoolUtil.getInstance().setRun(false);
				SoundpoolUtil.getInstance().Soundstop();
			} else {
				SoundpoolUtil.getInstance().setRun(true);
			}

		}
	}

	/**
	 * RadioBox的监听事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Plays feedback only; the stake is read later from the checked button itself.
		SoundpoolUtil.getInstance().SoundPlay(4, 0);
		CheckId = checkedId;
	}

	@Override
	public void onClick(View v) {
		// Area tags 0 red, 1 black and 2 luck match the siteBets order and the doBetMessage cases.
		if (v == RedWinBg) {
			if (state == 1) {// 投注状态
				doBet(0);
			}
		} else if (v == BlackWinBg) {
			if (state == 1) {// 投注状态
				doBet(1);
			}
		} else if (v == LuckBg) {
			if (state == 1) {// 投注状态
				doBet(2);
			}

		} else if (v == ImageMenuChange) {
			SoundpoolUtil.getInstance().SoundPlay(4, 0);
			ChangeMoneyWindow();
		} else if (v == mfloatingIv) {
			ExitRoom();

		} else if (v == Check_menu) {
			// Requests the first page of 20 rank entries; the 60014 reply goes to RankDate.
			Map m = MapUtil.getBaseMap();
			m.put("pi", 1 + "");
			m.put("pagesize", 20 + "");
			SocketManager.getInstance().send(60014, m);

		} else if (v == CheckProtocol) {
			CJProtocolWindow.getInstance().show(inflater, CheckProtocol);
		}

	}

	private void ExitRoom() {
		// While exit is blocked the window stays open with a notice; if the connection never
		// succeeded, the game is also closed through CardgameOpen.
		if(isLive){
			if(!SocketisSuccess.date().isSuccess()){
				CardgameOpen.getInstance().setOutSide(false);
				CardgameOpen.getInstance().FloatClose();
			}
			CJMessageWindow.getInstance().showMessage(ContextHelper.getString("exit_end"));
		}else{
			dismiss();
		}
		
		
	}

	// ///////////////////////////////GameMothod//////////////////////////////
	private void getBetSound(int playIndex) {
		// Chooses the bet sound from the running count: the 5th, 10th and 20th bets play sounds 1,
		// 2 and 3, and every other bet plays 4.
		if (playIndex == 5) {
			SoundpoolUtil.getInstance().SoundPlay(1, 0);
		} else if (playIndex == 10) {
			SoundpoolUtil.getInstance().SoundPlay(2, 0);
		} else if (playIndex == 20) {
			SoundpoolUtil.getInstance().SoundPlay(3, 0);
		} else if (playIndex == 5 || playIndex == 10 || playIndex == 20) {

		} else {
			SoundpoolUtil.getInstance().SoundPlay(4, 0);
		}
	}

	// 返回押注的金额
	private String getBetMoney() {
		// Returns the label of the first checked stake, or null when none is checked; doBet checks
		// isCheckToBet first.
		String RedMoney = null;
		for (int i = 0; i < radioGroup.getChildCount(); i++) {// 循环组件
			RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
			if (rb.isChecked()) {
				RedMoney = rb.getText().toString();
				return RedMoney;
			}
		}
		return RedMoney;
	}

	private boolean isCheckToBet() {
		boolean isCheck = false;
		for (int i = 0; i < radioGroup.getChildCount(); i++) {// 循环组件
			RadioButton rb = (RadioButton) radioGroup.getChildAt(i);
			if (rb.isChecked()) {
				isCheck = true;
				break;
			}
		}
		return isCheck;
	}

	/**
	 * userGold is the user JSON from the bet reply; gold is refreshed only when present. Then the
	 * count and sound advance, a chip flies, and the player's total for that area is shown.
	 */
	final void doBetMessage(int tag, String userGold, long tobetmoney) {
		GameLog.log("tobetmoney=" + tobetmoney);
		if (JSON.parseObject(userGold).getString("gold") != null) {
			UserInfo(JSON.parseObject(userGold).getString("gold"));
		}

		index++;
		getBetSound(index);
		// 押注成功飞动
		switch (tag) {
		case 0:/* 押红色 */
			AddView(Check_menu, RedWinBg, 0);
			TvRedbet.setVisibility(View.VISIBLE);
			TvRedbet.setText(NumberUtil.NumForMat(tobetmoney + ""));
			break;
		case 1:/* 押黑色 */
			AddView(Check_menu, BlackWinBg, 1);
			TvBlackbet.setVisibility(View.VISIBLE);
			TvBlackbet.setText(NumberUtil.NumForMat(tobetmoney + ""));
			break;
		case 2:/* 押幸运色 */
			AddView(Check_menu, LuckBg, 2);
			TvLuckbet.setVisibility(View.VISIBLE);
			TvLuckbet.setText(NumberUtil.NumForMat(tobetmoney + ""));
			break;
		}
	}

	/**
	 * Without a chosen stake a toast appears and nothing is sent; otherwise the label is converted
	 * to a number and sent as request 60009.
	 */
	private void doBet(int tag) {
		if (!isCheckToBet()) {
			Toast.makeText(mContext, "您还没有选择下注金币", Toast.LENGTH_LONG).show();
			return;
		}
		Map map = MapUtil.getBaseMap();
		map.put("gold", NumberUtil.StringForMat(getBetMoney()) + "");
		map.put("bettype", tag + "");
		map.put("mplatid", "1077");
		map.put("mplatuid", UserInfo.getInstance().getPlatAnchorId());
		SocketManager.getInstance().send(60009, map);
		return;
	}

	/**
	 * Restores own bet labels from room data without chips or sounds; unknown types are ignored.
	 */
	final void cardGameResum(int bettype, long mybets) {
		switch (bettype) {
		case 0:/* 押红色 */
			TvRedbet.setVisibility(View.VISIBLE);
			TvRedbet.setText(NumberUtil.NumForMat(mybets + ""));
			break;
		case 1:/* 押黑色 */
			TvBlackbet.setVisibility(View.VISIBLE);
			TvBlackbet.setText(NumberUtil.NumForMat(mybets + ""));
			break;
		case 2:/* 押幸运色 */
			TvLuckbet.setVisibility(View.VISIBLE);
			TvLuckbet.setText(NumberUtil.NumForMat(mybets + ""));
			break;

		default:
			break;
		}
	}

	private void initThis(NXHooldeView view_click) {
		// Tracks the chip so removeSuberView can remove it at round end.
		mlist.add(view_click);
	}

	public void recycleImageView(View iv) {
		// Clears the image before recycling so the view never draws a recycled bitmap; non-bitmap
		// drawables are left alone.
		if (iv != null && iv instanceof ImageView) {
			Drawable d = ((ImageView) iv).getDrawable();
			if (d instanceof BitmapDrawable) {
				Bitmap b = ((BitmapDrawable) d).getBitmap();
				if (b != null && !b.isRecycled()) {
					((ImageView) iv).setImageBitmap(null);
					b.recycle();
				}
			}
		}
	}

	final void AddView(View View_from, View added_to, int torargb) {
		// Flies a chip from View_from's window position to the point AdapterUtil gives for
		// added_to. The chip is added to mlayout and tracked in mlist, then sound 10 and the move
		// animation on the start view play.
		NXHooldeView downView1 = new NXHooldeView(mContext);
		int[] Loactiom = new int[2];
		View_from.getLocationInWindow(Loactiom);
		downView1.setStartPosition(new Point(Loactiom[0], Loactiom[1]));
		mlayout.addView(downView1);
		initThis(downView1);
		recycleImageView(downView1);
		int[] Adapter = AdapterUtil.initView(added_to).getViewAdapter();
		downView1.setEndPosition(new Point(Adapter[0], Adapter[1]));
		downView1.startBeizerAnimation();
		SoundpoolUtil.getInstance().SoundPlay(10, 0);

		View_from.startAnimation(AnimationUtils.loadAnimation(mContext,
				ContextHelper.getAnim("move")));

	}

	/**
	 * 最大赢家的信息的回写
	 */

	final void biggestWinner(String newGold, String jsonmessage) {
		// The winner fields are read with org.json, and a missing biggestWinner, winGold or user
		// returns early. A winGold of zero or less shows nothing, and a non-numeric winGold makes
		// Float.valueOf throw.
		String getuserName = null;
		String getwinGold = null;
		String getMessageUser = null;
		try {
			org.json.JSONObject object = new org.json.JSONObject(jsonmessage);
			getwinGold = new org.json.JSONObject(object.getString("biggestWinner"))
					.getString("winGold");
			getMessageUser = new org.json.JSONObject(object.getString("biggestWinner"))
					.getString("user");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		if (Float.valueOf(getwinGold) <= 0)
			return;
		JSONObject userInfo = JSONObject.parseObject(getMessageUser);
		getuserName = userInfo.getString("nickname");
		String userHead = userInfo.getString("img");
		int sex = userInfo.getIntValue("sex");
		TvBigWinName.setText(getuserName);
		if (userHead != null) {
			 YHImageLoader.shareLoader().displayImage(userHead,
			 ImageBigWinnerIcon);
		} else {
			GameLog.log("sex=" + sex);
			// Without an img URL, sex 0 and 1 pick icons; any other value keeps the previous icon.
			if (sex == 0) {
				ImageBigWinnerIcon.setImageResource(ContextHelper
						.getDrawable("cj_woman_icon"));
			} else if (sex == 1) {
				ImageBigWinnerIcon.setImageResource(ContextHelper
						.getDrawable("cj_man_icon"));
			}
		}

		getAnimation();
		BiggestWinner.bringToFront();
		BiggestWinner.setVisibility(View.VISIBLE);

		ObjectAnimator animator = ObjectAnimator.ofFloat(BiggestWinner,
				"scaleY", 1, 0.8f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(BiggestWinner,
				"scaleX", 1, 0.8f);
		AnimatorSet set = new AnimatorSet();
		set.setDuration(500);
		set.playTogether(animator, animator2);

		TvStrokeMoney.setText("+" + NumberUtil.Numt(getwinGold));
		TvStrokeMoney.bringToFront();
		// With layout height 1000, width = 500 - 150 = 350 and height = 500 - 200 = 300 for the
		// win-amount flight.
		int width = AdapterUtil.getViewHeight(main_relativelayout) / 2
				- (int) (AdapterUtil.getViewHeight(main_relativelayout) * 0.15);
		int height = AdapterUtil.getViewHeight(main_relativelayout) / 2
				- (int) (AdapterUtil.getViewHeight(main_relativelayout) * 0.20);
		CJAnimationUtil.WinTranslateAnimation(mlayout, TvStrokeMoney, 0, 0,
				width, height);
	}

	/**
	 * Code -106 is ignored, and a reply without code or results returns through the JSONException;
	 * otherwise the parsed RankModel list is shown.
	 */
	final void RankDate(String jsonmessage) {
		String results = null;
		try {
			org.json.JSONObject object = new org.json.JSONObject(jsonmessage);
			if (object.getInt("code") == -106) {
				return;
			}
			results = object.getString("results");
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		List rankList = JSON.parseArray(results, RankModel.class);
		CJRankWindow.show(inflater, Check_menu, rankList);
	}

	/**
	 * Null gold is skipped, and non-integer text makes Long.parseLong throw. Tiers split at
	 * 100000, 1000000, 10000000 and 100000000, so gold of 250000 offers 5000, 1万, 2万 and 5万;
	 * negative gold falls into the first tier.
	 */
	final void UserInfo(String gold) {
		if (gold == null) {
			return;
		}
		GameLog.log("gold=" + gold);
		if (Long.parseLong(gold) < 100000) {
			RadBetOne.setText("1000");
			RadBettwo.setText("2000");
			RadBetthree.setText("5000");
			RadBetfour.setText("1万");
		} else if (Long.parseLong(gold) >= 100000
				&& Long.parseLong(gold) < 1000000) {
			RadBetOne.setText("5000");
			RadBettwo.setText("1万");
			RadBetthree.setText("2万");
			RadBetfour.setText("5万");
		} else if (Long.parseLong(gold) >= 1000000
				&& Long.parseLong(gold) < 10000000) {
			RadBetOne.setText("5万");
			RadBettwo.setText("10万");
			RadBetthree.setText("20万");
			RadBetfour.setText("50万");
		} else if (Long.parseLong(gold) >= 10000000
				&& Long.parseLong(gold) < 100000000) {
			RadBetOne.setText("50万");
			RadBettwo.setText("100万");
			RadBetthree.setText("200万");
			RadBetfour.setText("500万");
		} else if (Long.parseLong(gold) >= 100000000) {
			RadBetOne.setText("500万");
			RadBettwo.setText("800万");
			RadBetthree.setText("1000万");
			RadBetfour.setText("2000万");
		}
		TvUserGold.setText(NumberUtil.NumForMat(gold));
		if (username != null)
			TvUserName.setText(username);
	}

	/**
	 * Header values filled by the 60012 reply; username is also written by UserInfo.
	 */
	String usericon = null, usergold = null, username = null;

	/**
	 * The fade runs four times in total, 500 ms each, and one animation object is shared by the
	 * highlighted views. Winner 0 lights red and winner 1 black; luck lights only with the
	 * matching flag. Any other winner lights nothing, but sound 6 still plays.
	 */
	final void shoWinBg(int winner, boolean oneLuckCard, boolean twoLuckCard) {
		AlphaAnimation animation;
		animation = new AlphaAnimation(0, 1);
		animation.setRepeatCount(3); // 设置闪动次数
		animation.setDuration(500);
		animation.setFillAfter(false);
		SoundpoolUtil.getInstance().SoundPlay(6, 0);
		if (winner == 0) {
			RedWin.setVisibility(View.VISIBLE);
			RedWin.setAnimation(animation);
			if (oneLuckCard) {
				LuckWin.setVisibility(View.VISIBLE);
				LuckWin.setAnimation(animation);
			}
		} else if (winner == 1) {
			BlackWin.setVisibility(View.VISIBLE);
			BlackWin.setAnimation(animation);
			if (twoLuckCard) {
				LuckWin.setVisibility(View.VISIBLE);
				LuckWin.setAnimation(animation);
			}
		}
	}

	/**
	 * Hides every result view, stops the winner ring and recycles the card-type bitmaps; it runs
	 * on each time push and at each new round.
	 */
	final void removeWinView() {
		RedWin.setVisibility(View.GONE);
		LuckWin.setVisibility(View.GONE);
		BlackWin.setVisibility(View.GONE);
		ImageRedCardType.setVisibility(View.GONE);
		ImageBlackCardType.setVisibility(View.GONE);
		BiggestWinner.setVisibility(View.GONE);
		ImageWinRotate.clearAnimation();
		ImageWinRotate.setVisibility(View.GONE);
		if (RedCardType != null)
			RedCardType.recycle();
		if (BlackCardType != null)
			BlackCardType.recycle();
		System.runFinalization();
	}

	/**
	 * Removes all tracked chips from the layout and empties the list, then blanks the three table
	 * totals and hides the player's own bet labels.
	 */
	final void removeSuberView() {
		if (mlist != null) {
			for (int i = 0; i < mlist.size(); i++) {
				mlayout.removeView((View) mlist.get(i));
			}
			mlist.clear();
			System.gc();
		}
		TvRedBetMoney.setText("");
		TvBlackBetMoney.setText("");
		TvLuckBetMoney.setText("");

		TvLuckbet.setVisibility(View.GONE);
		TvRedbet.setVisibility(View.GONE);
		TvBlackbet.setVisibility(View.GONE);
	}

	private void getAnimation() {
		// Spins the ring endlessly around its center, one turn per 2000 ms, until removeWinView
		// clears it.
		ImageWinRotate = (ImageView) mlayout
				.findViewById(ContextHelper.getId("cj_biggestWinner_rotate"));
		ImageWinRotate.bringToFront();
		ImageWinRotate.setVisibility(View.VISIBLE);
		Animation animation = new RotateAnimation(0f, 360f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		animation.setRepeatCount(-1);
		animation.setDuration(2000);
		ImageWinRotate.startAnimation(animation);

	}

	final void ChangeMoneyWindow() {
		// Sends the request only after the socket reported success; the 5208 reply opens the
		// exchange window.
		if (SocketisSuccess.date().isSuccess()) {
			Map m = new HashMap();
			m.put("platuid", UserInfo.getInstance().getUuid());
			m.put("platid", "1077");
			SocketManager.getInstance().send(5208, m);
		}

	}

	/**
	 * Plays sound 9 and the back_scale animation on the card slots. When it ends, false resets the
	 * card backs, while true shows faces from loc and wic and plays sound 5, so both arrays must
	 * be non-null then.
	 */
	final void setAnimation(final boolean isFlag, final JSONArray loc,
			final JSONArray wic) {

		SoundpoolUtil.getInstance().SoundPlay(9, 0);

		Animation animation = AnimationUtils.loadAnimation(mContext,
				ContextHelper.getAnim("back_scale"));
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				if (!isFlag) {// 开局
					ImageUtil.getInstance(mContext).setResources();
				} else {
					ImageUtil.getInstance(mContext).setCardShow(loc.toArray(),
							wic.toArray());
					SoundpoolUtil.getInstance().SoundPlay(5, 0);
				}
				ImageUtil.getInstance(mContext).Animation();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

		ImageUtil.getInstance(mContext).setAnimation(animation);
	}

	/**
	 * The single full-width action animation view; replaceActionView keeps at most one in mlayout.
	 */
	ImageView mActionView;

	private void replaceActionView(ImageView view, RelativeLayout.LayoutParams params) {
		if (mActionView != null)
			mlayout.removeView(mActionView);
		mActionView = view;
		mlayout.addView(view, params);
	}

	/**
	 * Sized from the layout height: with 1000, the view is 100 tall, 400 wide, top 410, left 70.
	 * Each call adds a new ImageView to mlayout in place of the previous one.
	 */
	final void StartBuyAndEnd(String GifType) {
		// Both TaskUtil callbacks are empty, so nothing is chained after this animation.
		ImageView mActionLayout = new ImageView(mContext);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = AdapterUtil.getViewHeight(main_relativelayout);
		params3.height = (int) (width * 0.1);
		params3.width = (int) (width * 0.4);
		params3.topMargin = (width / 2 - (int) (width * 0.09));
		params3.leftMargin = ((int) (width * 0.07));
		replaceActionView(mActionLayout, params3);
		MyAnimationDrawable.animateRawManuallyFromXML(
				ContextHelper.getDrawable(GifType), mActionLayout, new TaskUtil(
						0, new RuningListener() {

							@Override
							public void Runing() {

							}

						}), new TaskUtil(0, new RuningListener() {

					@Override
					public void Runing() {

					}

				}));
	}

	/**
	 * Plays sound 7 and a square animation sized from layout height: with 1000 it is 400 by 400 at
	 * top 250 and left 70. The second callback starts buy_start, which replaces this view.
	 */
	final void GameAcitonAnimation() {
		SoundpoolUtil.getInstance().SoundPlay(7, 0);
		ImageView mActionLayout = new ImageView(mContext);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		int width = AdapterUtil.getViewHeight(main_relativelayout);
		params3.height = (int) (width * 0.4);
		params3.width = (int) (width * 0.4);
		params3.topMargin = (width / 2 - (int) (width * 0.25));
		params3.leftMargin = ((int) (width * 0.07));
		replaceActionView(mActionLayout, params3);
		MyAnimationDrawable.animateRawManuallyFromXML(
				ContextHelper.getDrawable("action_game"), mActionLayout,
				new TaskUtil(0, new RuningListener() {

					@Override
					public void Runing() {
					}

				}), new TaskUtil(0, new RuningListener() {

					@Override
					public void Runing() {
						StartBuyAndEnd("buy_start");
					}

				}));
	}

	
	/**
	 * A TaskUtil given 1500 runs on the pool and posts to the main thread. Types are one-based and
	 * passed minus one to CardTypeShowUtil, with losetype on the red label and wintype on the
	 * black; the bitmaps are kept for removeWinView to recycle.
	 */
	final void ShowCardType(final int losetype ,final int wintype) {
		ThreadPool.getInstance().execute(
				new Thread(new TaskUtil(1500, new RuningListener() {
					@Override
					public void Runing() {
						Handler mHandler = new Handler(mContext.getMainLooper());
						mHandler.post(new Runnable() {
							@Override
							public void run() {
								RedCardType = CardTypeShowUtil
										.getInstance(mContext)
										.LayoutToDrawable(losetype-1);
								ImageRedCardType.setImageDrawable(new BitmapDrawable(
										RedCardType));
								BlackCardType = CardTypeShowUtil
										.getInstance(mContext).LayoutToDrawable(
												wintype-1);
								ImageBlackCardType
										.setImageDrawable(new BitmapDrawable(
												BlackCardType));
								ImageBlackCardType.setVisibility(View.VISIBLE);
								ImageRedCardType.setVisibility(View.VISIBLE);
							}
						});

					}
				})));
	}
}
