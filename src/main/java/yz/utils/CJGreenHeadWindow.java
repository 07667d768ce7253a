/*
 * Runs a scripted first-login tutorial in a small floating overlay window that walks the player
 * through two practice bets and card reveals. show() inflates the layout, binds the views in
 * initView() and adds the overlay to the WindowManager. Taps then arrive in onClick(), which
 * either places a demo bet itself or calls Click(). The int page holds the current step, and each
 * case of Click() moves the hint text and arrow, toggles views and usually advances page. Card
 * reveals run through GreenImageUtil, whose animation-end callback advances page again, and the
 * last step removes the overlay and sends two socket requests.
 */
package yz.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.sokect.SocketManager;
import yz.view.NXHooldeView;

// 新手引导
public class CJGreenHeadWindow implements View.OnClickListener {
	/**
	 * Single shared instance, created on the first getInstance() call. show() can be called on it
	 * again because it rebuilds the layout and resets page.
	 */
	private static CJGreenHeadWindow instance;
	private WindowManager mWindowManager;
	private WindowManager.LayoutParams wmParams;
	public PopupWindow window;
	private LayoutInflater inflater;
	/**
	 * Rule text view added to the layout in step 7. It is kept in a field so that step 9 can
	 * remove the same object.
	 */
	TextView tv;
	private TextView _cj_luck_user_bet;
	private RadioButton RadBetOne;
	private TextView _TextWord;
	TextView _cj_text_1, _cj_text_2;
	private TextView _cj_luck_bet_text;
	private TextView _cj_red_user_bet, _cj_user_gold;
	private TextView _cj_red_bet_text;
	private ImageView Rcard1, Rcard2, Rcard3;
	ImageView _green_win_zi;
	private ImageView _cj_jiantou_2;
	private ImageView Bcard1, Bcard2, Bcard3;
	ImageView _cj_jiantou_1;
	private ImageView _menu_change_money, _cj_red_win,
			_cj_frist_login_image;
	private ImageView _menu_outside_user;
	private ImageView _cj_luck_bg;
	private LinearLayout red_and_black;
	private RadioGroup _card_radioGroup;
	private ImageView jiantou;
	/**
	 * Result panel shown after each card reveal by setAnimation(), and hidden again in steps 5 and
	 * 11.
	 */
	RelativeLayout cj_double;
	private RelativeLayout _lucky_strike;
	/**
	 * Layout unit in pixels, taken from the measured width of _cj_user_gold in initView(). Every
	 * step scales its positions from it, so width = 60 puts step 1's text at top 204 and left 36.
	 */
	private int width;
	/**
	 * The six card ImageViews in a fixed order, red 1 to 3 then black 1 to 3. initCardView()
	 * builds the list, and setBg() and setNullBg() walk it.
	 */
	private List imageList;
	/**
	 * Selector values passed to getCardAarry() to pick the red or the black triple.
	 */
	private final int CardRedType = 1001;
	private final int CardBalckType = 1002;
	private String faceimg;
	/**
	 * Current tutorial step. Click() dispatches on it, and onClick() handles steps 3 and 8 itself.
	 * The end callback in setAnimation() also increments it, and show() resets it to 1.
	 */
	int page = 1;
	/**
	 * Bet animation view created by AddView(). Steps 4 and 9 remove it before the card reveal.
	 */
	NXHooldeView hooldeView;
	/**
	 * One shared params object for the hint text. getWordLp() rewrites its margins in place, so
	 * each step's margins replace the previous step's instead of stacking.
	 */
	private RelativeLayout.LayoutParams WordLp = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.WRAP_CONTENT,
			RelativeLayout.LayoutParams.WRAP_CONTENT);
	/**
	 * Arrow params, a fixed 40 by 40 pixels, reused the same way through getLogoLp().
	 */
	private RelativeLayout.LayoutParams LogoLp = new RelativeLayout.LayoutParams(
			40,
			40);

	/**
	 * Advances the tutorial by one step. There is no case 3 or 8 because those steps wait in
	 * onClick() for a tap on one bet target. There is no case 10 because step 9's reveal moves
	 * page from 10 to 11 when its animation ends. On pages 3, 8 and 10, a call falls into default
	 * and does nothing.
	 */
	private void Click() {
		switch (page) {
		case 1:
			// Step 1. With width = 60, the arrow moves to top 210 and left 258, and the bet radio
			// group becomes visible.
			_TextWord.setLayoutParams(getWordLp((int) (width * 3.4),
					(int) (width * .6)));
			jiantou.setLayoutParams(getLogoLp((int) (width * 3.5),
					(int) (width * 4.3)));
			_TextWord.setText(ContextHelper.getString("click_right"));
			_cj_user_gold.setVisibility(View.GONE);
			_card_radioGroup.setVisibility(View.VISIBLE);
			RadBetOne.setText("100");
			page++;
			break;

		case 2:
			// Step 2 hides the bet choice and reveals the red target. page becomes 3, where only a
			// tap on _cj_red_win continues.
			_TextWord.setLayoutParams(getWordLp((int) (width * 1.5),
					(int) (width * .6)));
			jiantou.setLayoutParams(getLogoLp(width * 2, width));
			jiantou.setBackgroundResource(ContextHelper
					.getDrawable("cj_jinatou_dowm"));
			jiantou.startAnimation(AnimationUtils.loadAnimation(mContext,
					ContextHelper.getAnim("upanddownmove")));
			_TextWord.setText(ContextHelper.getString("click_fruit_buy"));
			_card_radioGroup.setVisibility(View.GONE);
			_cj_red_win.setVisibility(View.VISIBLE);
			page++;
			break;

		case 4:
			// Step 4 uses fixed-pixel margins instead of width-scaled ones. page is not
			// incremented in this case; the end callback of the type 1 reveal started by
			// setAnimation() moves it to 5.
			_TextWord.setLayoutParams(getWordLp(100, 170));
			_TextWord.setText(ContextHelper.getString("Than_card"));
			jiantou.clearAnimation();
			jiantou.setVisibility(View.GONE);
			red_and_black.setVisibility(View.GONE);
			mlayout.removeView(hooldeView);
			// setBg() runs before the reveal so that the card views lose the setWillNotDraw(true)
			// flag that initCardView() or step 5 set on them.
			setBg();
			setAnimation(true, getCardAarry(CardRedType, 1),
					getCardAarry(CardBalckType, 1), 1);

			break;

		case 5:
			// Step 5 resets the board for round two. It shows 200 as the balance and flags the
			// cards again through setNullBg().
			_green_win_zi.setVisibility(View.GONE);
			_TextWord.setLayoutParams(getWordLp((int) (width * 2.6),
					(int) (width * .6)));
			jiantou.setLayoutParams(getLogoLp((int) (width * 2.7),
					(int) (width * 4.3)));
			jiantou.setVisibility(View.VISIBLE);
			jiantou.setBackgroundResource(ContextHelper.getDrawable("cj_jiantou_left"));
			jiantou.startAnimation(AnimationUtils.loadAnimation(mContext,
					ContextHelper.getAnim("leftmove")));
			// now_have_suger is a format string resource. The literal 200 fills its placeholder,
			// just as 100 does in initView().
			_TextWord.setText(String.format(ContextHelper.getContext().getResources().getString(ContextHelper.getString("now_have_suger")), 200));
			_cj_user_gold.setVisibility(View.VISIBLE);
			_cj_user_gold.setText("200");
			setNullBg();
			cj_double.setVisibility(View.GONE);
			page++;
			break;

		case 6:
			// Step 6 repeats step 1's layout with a 200 bet.
			_green_win_zi.setVisibility(View.GONE);
			_TextWord.setLayoutParams(getWordLp((int) (width * 3.4),
					(int) (width * .6)));
			jiantou.setLayoutParams(getLogoLp((int) (width * 3.5),
					(int) (width * 4.3)));
			_TextWord.setText(ContextHelper.getString("click_right"));
			_cj_user_gold.setVisibility(View.GONE);
			_card_radioGroup.setVisibility(View.VISIBLE);
			RadBetOne.setText("200");
			page++;
			break;

		case 7:
			_green_win_zi.setVisibility(View.GONE);
			_TextWord.setLayoutParams(getWordLp((int) (width * 3.3),
					(int) (width * .7)));
			// Step 7 adds a new rule TextView, 3 * width wide, with margins of 2 * width top and
			// width left. With width = 60 that is 180 pixels wide at top 120 and left 60.
			tv = new TextView(mContext);
			tv.setText(ContextHelper.getString("rule_luck"));
			tv.setTextColor(Color.rgb(255, 246, 0));
			tv.setTextSize(15);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					3 * width, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = 2 * width;
			params.leftMargin = width;
			tv.setLayoutParams(params);
			mlayout.addView(tv);
			_TextWord.setText(ContextHelper.getString("click_luck_buy"));
			jiantou.setLayoutParams(getLogoLp((int) (width * 3.8),
					(int) (width * 2.2)));
			jiantou.setBackgroundResource(ContextHelper
					.getDrawable("cj_jinatou_dowm"));
			jiantou.startAnimation(AnimationUtils.loadAnimation(mContext,
					ContextHelper.getAnim("upanddownmove")));
			ShowView(_cj_luck_bg);
			ShowView(red_and_black);
			// The red target is flagged not to draw, and its bet labels and radio option are
			// hidden. page becomes 8, which only a tap on _cj_luck_bg advances in onClick().
			_cj_red_win.setWillNotDraw(true);
			hideView(_cj_red_user_bet);
			hideView(_cj_red_bet_text);
			hideView(RadBetOne);
			page++;
			break;

		case 9:
			// Step 9 clears the round-two views and the rule text, then starts the type 2 reveal.
			// page goes to 10 here and to 11 when the reveal animation ends.
			hideView(_green_win_zi);
			mlayout.removeView(tv);
			_TextWord.setLayoutParams(getWordLp(100, 170));
			_TextWord.setText(ContextHelper.getString("Than_card"));
			jiantou.clearAnimation();
			hideView(jiantou);
			hideView(red_and_black);
			hideView(_cj_luck_bg);
			hideView(_cj_luck_user_bet);
			hideView(_cj_luck_bet_text);
			mlayout.removeView(hooldeView);
			setBg();
			setAnimation(true, getCardAarry(CardRedType, 2),
					getCardAarry(CardBalckType, 2), 2);
			page++;
			break;

		case 11:
			hideView(_green_win_zi);
			// Step 11 shows a final balance of 3000 with the left-pointing arrow, and hides the
			// cards and the result panel.
			_TextWord.setLayoutParams(getWordLp((int) (width * 2.6),
					(int) (width * .6)));
			jiantou.setLayoutParams(getLogoLp((int) (width * 2.7),
					(int) (width * 4.3)));
			ShowView(jiantou);
			jiantou.setBackgroundResource(ContextHelper
					.getDrawable("cj_jiantou_left"));
			jiantou.startAnimation(AnimationUtils.loadAnimation(mContext,
					ContextHelper.getAnim("leftmove")));
			_TextWord.setText(ContextHelper.getString("now_all_suger"));
			ShowView(_cj_user_gold);
			_cj_user_gold.setText("3000");
			setNullBg();
			hideView(cj_double);
			page++;
			break;
		case 12:
			// Step 12 brings back red_and_black and the lucky panel, and shows the exchange button
			// with a down arrow at top 5.5 * width.
			hideView(_green_win_zi);
			ShowView(red_and_black);
			hideView(_cj_user_gold);
			ShowView(_lucky_strike);
			ShowView(_cj_luck_bg);
			_cj_luck_bg.setWillNotDraw(true);
			_TextWord.setLayoutParams(getWordLp(width * 5, (int) (width * .8)));
			_TextWord.setText(ContextHelper.getString("click_exchange"));
			jiantou.setLayoutParams(getLogoLp((int) (width * 5.5), width * 3));
			jiantou.setBackgroundResource(ContextHelper
					.getDrawable("cj_jinatou_dowm"));
			jiantou.startAnimation(AnimationUtils.loadAnimation(mContext,
					ContextHelper.getAnim("upanddownmove")));
			ShowView(jiantou);
			ShowView(_menu_change_money);
			page++;
			break;
		case 13:
			hideView(_green_win_zi);
			jiantou.clearAnimation();
			hideView(jiantou);
			hideView(_menu_change_money);
			// Step 13 gives the closing text a fixed 370-pixel width, with margins of 3 * width
			// top and 1.2 * width left.
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					370, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params1.topMargin = 3 * width;
			params1.leftMargin = (int) (1.2 * width);
			_TextWord.setLayoutParams(params1);
			_TextWord.setText(ContextHelper.getString("click_finsh"));
			page++;
			break;
		case 14:
			// Step 14 removes the overlay and sends requests 60000 and 60008, each with a base map
			// from MapUtil. page stays at 14 until another show() resets it.
			mWindowManager.removeView(mlayout);
			SocketManager.getInstance().send(60000, MapUtil.getBaseMap());
			SocketManager.getInstance().send(60008, MapUtil.getBaseMap());
			break;

		default:
			break;
		}
	}

	private void ShowView(View view){
		view.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Returns the fixed three-value card array for one side and one round. A number of 1 selects
	 * round one, and any other number selects round two. An unknown Type returns null. The arrays
	 * reach GreenImageUtil.setCardShow() when the reveal ends.
	 */
	private Object[] getCardAarry(int Type, int number) {
		switch (Type) {
		case CardRedType:
			if (number == 1)
				return new Object[] { 23, 51, 12 };
			else
				return new Object[] { 38, 25, 12 };

		case CardBalckType:
			if (number == 1)
				return new Object[] { 22, 18, 11 };
			else
				return new Object[] { 20, 36, 10 };
		}
		return null;
	}

	public static CJGreenHeadWindow getInstance() {
		if (instance == null) {
			instance = new CJGreenHeadWindow();
		}
		return instance;
	}

	/**
	 * Application context from ContextHelper. It is used for the window service, inflation,
	 * animations and the main-thread Handler.
	 */
	Context mContext;

	/**
	 * Builds only the window parameters and the inflater; the views are inflated on each show()
	 * call. The overlay sits at the right edge, vertically centered and offset 50 pixels down from
	 * that center.
	 */
	public CJGreenHeadWindow() {
		mContext = ContextHelper.getContext();
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wmParams = getParams(wmParams);
		wmParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
		wmParams.x = 0;
		wmParams.y = 50;
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Writes the margins into the shared WordLp and returns it. Callers pass top first, then left.
	 */
	private RelativeLayout.LayoutParams getWordLp(int top, int left) {
		WordLp.topMargin = top;
		WordLp.leftMargin = left;
		return WordLp;
	}

	private RelativeLayout.LayoutParams getLogoLp(int top, int left) {
		LogoLp.topMargin = top;
		LogoLp.leftMargin = left;
		return LogoLp;
	}

	/**
	 * The argument is replaced by a new object, so only the return value matters. From API 26 on,
	 * app overlays use TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE. FLAG_NOT_FOCUSABLE
	 * and FLAG_NOT_TOUCH_MODAL let touches outside the 270 by 360 dp box reach the windows behind
	 * it.
	 */
	private WindowManager.LayoutParams getParams(
			WindowManager.LayoutParams wmParams2) {
		wmParams2 = new WindowManager.LayoutParams();
		wmParams2.type = android.os.Build.VERSION.SDK_INT >= 26 ? android.view.WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : android.view.WindowManager.LayoutParams.TYPE_PHONE;
		wmParams2.format = PixelFormat.RGBA_8888;
		wmParams2.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
				| WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

		wmParams2.width = DensityUtil.dip2px(mContext, 270);
		wmParams2.height = DensityUtil.dip2px(mContext, 360);
		return wmParams2;
	}

	/**
	 * Root of the inflated tutorial layout. It is replaced on each show() and removed from the
	 * WindowManager in step 14.
	 */
	private ViewGroup mlayout;

	/**
	 * Re-inflates the layout on every call, so initView() rebinds all the view fields before the
	 * root is added to the window.
	 */
	public void show(String faceimg) {
		page = 1;
		this.faceimg = faceimg;
		inflater = LayoutInflater.from(mContext);
		mlayout = (ViewGroup) inflater.inflate(
				ContextHelper.getLayout("cardgame_first_login_layout"), null);
		initView();
		mWindowManager.addView(mlayout, wmParams);
	}

	/**
	 * 从起点视图向终点视图播放下注动画
	 */
	private void AddView(View startView, View endView) {
		// Creates a new animation view for each bet, and the field keeps only the latest one. The
		// start point is the start view's window coordinates; the end point comes from AdapterUtil
		// for the end view.
		hooldeView = new NXHooldeView(mContext);
		int[] startLoaction = new int[2];
		startView.getLocationInWindow(startLoaction);
		hooldeView.setStartPosition(new Point(startLoaction[0],
				startLoaction[1]));
		mlayout.addView(hooldeView);
		AdapterUtil adapter = AdapterUtil.initView(endView);
		int[] endPosition = adapter.getViewAdapter();
		hooldeView.setEndPosition(new Point(endPosition[0], endPosition[1]));
		hooldeView.startBeizerAnimation();
		SoundpoolUtil.getInstance().SoundPlay(10, 0);

	}

	/**
	 * Must run after the six card fields are bound. GreenImageUtil receives the list in
	 * red-then-black order.
	 */
	private void initCardView() {
		imageList = new ArrayList();
		imageList.add(Rcard1);
		imageList.add(Rcard2);
		imageList.add(Rcard3);
		imageList.add(Bcard1);
		imageList.add(Bcard2);
		imageList.add(Bcard3);
		GreenImageUtil.getInstance(mContext).init(imageList);
		setNullBg();
	}

	/**
	 * The order matters. initCardView() needs the six card views, and width is read only after
	 * _cj_user_gold holds "100", because the text changes its measured width.
	 */
	private void initView() {
		_green_win_zi = (ImageView) mlayout
				.findViewById(ContextHelper.getId("green_win_zi"));

		_cj_luck_user_bet = (TextView) mlayout
				.findViewById(ContextHelper.getId("cj_luck_user_bet"));
		_cj_luck_bet_text = (TextView) mlayout
				.findViewById(ContextHelper.getId("cj_luck_bet_text"));

		_lucky_strike = (RelativeLayout) mlayout
				.findViewById(ContextHelper.getId("lucky_strike"));

		_cj_text_1 = (TextView) mlayout
				.findViewById(ContextHelper.getId("cj_text_1"));
		_cj_text_2 = (TextView) mlayout
				.findViewById(ContextHelper.getId("cj_text_2"));

		_cj_jiantou_1 = (ImageView) mlayout
				.findViewById(ContextHelper.getId("cj_jiantou_1"));
		_cj_jiantou_2 = (ImageView) mlayout
				.findViewById(ContextHelper.getId("cj_jiantou_2"));

		cj_double = (RelativeLayout) mlayout.findViewById(ContextHelper
				.getId("cj_double"));
		_menu_outside_user = (ImageView) mlayout
				.findViewById(ContextHelper.getId("menu_outside_user"));
		_cj_red_bet_text = (TextView) mlayout
				.findViewById(ContextHelper.getId("cj_red_bet_text"));
		_cj_red_user_bet = (TextView) mlayout
				.findViewById(ContextHelper.getId("cj_red_user_bet"));
		RadBetOne = (RadioButton) mlayout.findViewById(ContextHelper
				.getId("RadBetOne"));
		RadBetOne.setOnClickListener(this);
		Rcard1 = (ImageView) mlayout.findViewById(ContextHelper
				.getId("reg_one"));
		Rcard2 = (ImageView) mlayout.findViewById(ContextHelper
				.getId("reg_two"));
		Rcard3 = (ImageView) mlayout.findViewById(ContextHelper
				.getId("reg_three"));
		Bcard1 = (ImageView) mlayout.findViewById(ContextHelper
				.getId("black_one"));
		Bcard2 = (ImageView) mlayout.findViewById(ContextHelper
				.getId("black_two"));
		Bcard3 = (ImageView) mlayout.findViewById(ContextHelper
				.getId("black_three"));
		initCardView();
		red_and_black = (LinearLayout) mlayout.findViewById(ContextHelper
				.getId("red_and_black"));
		_TextWord = (TextView) mlayout
				.findViewById(ContextHelper.getId("wenzi"));
		_cj_frist_login_image = (ImageView) mlayout.findViewById(ContextHelper
				.getId("_cj_frist_login_image"));
		_cj_red_win = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_red_win"));
		_cj_red_win.setVisibility(View.GONE);

		_cj_luck_bg = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_luck_bg"));

		_cj_luck_bg.setOnClickListener(this);
		_cj_luck_bg.setVisibility(View.GONE);

		_cj_user_gold = (TextView) mlayout.findViewById(ContextHelper
				.getId("cj_user_gold"));
		_cj_user_gold.setText("100");
		width = AdapterUtil.getViewWidth(_cj_user_gold);
		_menu_change_money = (ImageView) mlayout.findViewById(ContextHelper
				.getId("menu_change_money"));
		_menu_change_money.setVisibility(View.GONE);
		_card_radioGroup = (RadioGroup) mlayout.findViewById(ContextHelper
				.getId("card_radioGroup"));
		_card_radioGroup.setVisibility(View.GONE);
		_cj_frist_login_image = (ImageView) mlayout.findViewById(ContextHelper
				.getId("cj_frist_login_image"));
		// Taps on this image reach the final branch of onClick(), which calls Click() on every
		// page except 3.
		_cj_frist_login_image.setOnClickListener(this);
		jiantou = (ImageView) mlayout.findViewById(ContextHelper
				.getId("jiantou"));
		jiantou.setBackgroundResource(ContextHelper
				.getDrawable("cj_jiantou_left"));
		jiantou.startAnimation(AnimationUtils.loadAnimation(mContext,
				ContextHelper.getAnim("leftmove")));

		_cj_red_win.setOnClickListener(this);
		_TextWord.setText(String.format(ContextHelper.getContext().getResources().getString(ContextHelper.getString("now_have_suger")),
				100));
	}

	/**
	 * Hands a back_scale animation to GreenImageUtil; the work happens in its end callback. With
	 * show true, the card values from obja and objb are applied; otherwise GreenImageUtil resets
	 * its resources. Then type 1 or 2 shows the result panel with its labels, schedules the win
	 * badge and advances page. Any other type value only runs the card animation.
	 */
	private void setAnimation(boolean show, Object[] obja, Object[] objb,
			int type) {

		Animation animation = AnimationUtils.loadAnimation(mContext,
				ContextHelper.getAnim("back_scale"));

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (!show) {
					GreenImageUtil.getInstance(mContext).setResources();
				} else {
					GreenImageUtil.getInstance(mContext).setCardShow(obja, objb);
				}
				GreenImageUtil.getInstance(mContext).Animation();
				if (type == 1) {
					cj_double.setVisibility(View.VISIBLE);
					_cj_jiantou_1.startAnimation(AnimationUtils.loadAnimation(
							mContext, ContextHelper.getAnim("upanddownmove")));
					// The result labels for both rounds are literal strings, not resources.
					_cj_text_1.setText("對子");
					_cj_text_2.setText("單張");
					getWordWin();
					page++;
				} else if (type == 2) {
					cj_double.setVisibility(View.VISIBLE);
					_cj_jiantou_1.startAnimation(AnimationUtils.loadAnimation(
							mContext, ContextHelper.getAnim("upanddownmove")));
					_cj_text_1.setText("豹子");
					_cj_text_2.setText("对子");
					getWordWin();
					page++;
				}
			}

		});
		GreenImageUtil.getInstance(mContext).setAnimation(animation);

	}

	/**
	 * Clears setWillNotDraw on every card view before a reveal.
	 */
	private void setBg() {
		for (int i = 0; i < imageList.size(); i++) {
			((ImageView) imageList.get(i)).setWillNotDraw(false);
		}
	}

	private void hideView(View view) {
		view.setVisibility(View.GONE);
	}

	/**
	 * Sets setWillNotDraw(true) on all six card views. It runs at initialization and whenever a
	 * round's result is cleared.
	 */
	private void setNullBg() {
		for (int i = 0; i < imageList.size(); i++) {
			((ImageView) imageList.get(i)).setWillNotDraw(true);
		}
	}

	/**
	 * The TaskUtil listener runs on a ThreadPool thread. The badge change is therefore posted to
	 * the main looper, because views may only be touched on the UI thread.
	 */
	final void getWordWin() {
		TaskUtil task = new TaskUtil(600, new RuningListener() {
			@Override
			public void Runing() {
				Handler mainHanlder = new Handler(
						mContext.getMainLooper());

				mainHanlder.post(new Runnable() {
					@Override
					public void run() {
						_green_win_zi.setVisibility(View.VISIBLE);
						getWindAnimation(_green_win_zi);
					}
				});
			}
		});
		ThreadPool.getInstance().execute(new Thread(task));
	}

	/**
	 * Plays the green_win drawable XML frame by frame on the view. Both completion tasks are
	 * empty, so nothing runs after the animation.
	 */
	final void getWindAnimation(final ImageView view) {
		TaskUtil task = new TaskUtil(0, new RuningListener() {
			public void Runing() {

			}
		});
		TaskUtil task1 = new TaskUtil(0, new RuningListener() {
			public void Runing() {
			}
		});

		MyAnimationDrawable.animateRawManuallyFromXML(
				ContextHelper.getDrawable("green_win"), view, task, task1);
	}

	/**
	 * Routes taps. On page 3, only _cj_red_win advances, placing a 100 bet animated from
	 * _menu_outside_user. On page 8, only _cj_luck_bg advances, placing a 200 bet. Taps on other
	 * views call Click() except on page 3, so they cannot move past step 3 without the red bet.
	 */
	@Override
	public void onClick(View view) {
		if (RadBetOne == view) {
			Click();
		}
		if (view == _cj_luck_bg) {
			if (page == 8) {
				_cj_luck_user_bet.setText("200");
				_cj_luck_user_bet.setVisibility(View.VISIBLE);
				_cj_luck_bet_text.setText("200");
				AddView(_menu_outside_user, _cj_luck_bg);
				page++;
			} else {
				Click();
			}
		} else if (view == _cj_red_win) {
			if (page == 3) {
				_cj_red_user_bet.setVisibility(View.VISIBLE);
				_cj_red_user_bet.setText("100");
				_cj_red_bet_text.setText("100");
				AddView(_menu_outside_user, _cj_red_win);
				page++;
			} else {
				Click();
			}
		} else {
			if (page != 3) {
				Click();
			}
		}
	}
}
