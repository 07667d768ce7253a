/*
 * Builds and configures the app's modal dialogs on top of CustomDialog. Each public factory picks
 * a layout and hands createDialog an anonymous OnViewCreatedListener; that listener fills in
 * texts, toggles visibility and binds click handlers using the layout's view ids, so each id it
 * looks up must exist in that layout. Many overloads just fill in defaults and delegate to a
 * fuller variant. Null texts usually hide a view or keep the layout's own text, and -1 (0 in the
 * single-button variants) means "keep the layout's color". Some factories call show() themselves
 * while others return an unshown dialog, and the static isJump flag is shared state written by the
 * diamond dialog.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.allen.fragmentstack.RootActivity;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.im.room.msg.TipsMsg;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * Holds only static factories and the isJump flag. Every factory reaches createDialog, directly or
 * through another overload, so a change there affects every dialog built here.
 */
public class CustomDialogUtils {
	/**
	 * Returns the dialog without showing it, so the caller must call show(). Null texts and
	 * listeners leave the layout's defaults in place, and a color of -1 keeps the layout's color.
	 */
	public static CustomDialog showVerticalTextTowButtonDialog(BaseView baseView, final String titleText,
	        final String firstBtnText, final String secondBtnText, final int firstBtnTextColor,
	        final int secondBtnTextColor, final OnClickListener firstBtnOnClickListener,
	        final OnClickListener secondBtnOnClickListener) {
		CustomDialog dialog = createDialog(baseView.getContext(), new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				YzTextView tvFirstBtn = (YzTextView) dialog.findViewById(R.id.yztv_first_btn);

				// A null title leaves whatever text the layout gives yztv_title; it does not hide
				// the view.
				if (titleText !=
				        null) {
					YzTextView tvTitle = (YzTextView) dialog.findViewById(R.id.yztv_title);
					tvTitle.setText(titleText);
				}

				if (firstBtnText != null) {
					tvFirstBtn = (YzTextView) dialog.findViewById(R.id.yztv_first_btn);
					tvFirstBtn.setText(firstBtnText);
				}

				// Colors are ARGB ints and -1 is the "unchanged" sentinel. Since opaque white is
				// also -1 as an int, white cannot be requested through these parameters.
				if (firstBtnTextColor != -1) {
					tvFirstBtn.setTextColor(firstBtnTextColor);
				}

				YzTextView tvSecondBtn = (YzTextView) dialog.findViewById(R.id.yztv_second_btn);

				// The second button is set VISIBLE only when secondBtnText is non-null; otherwise
				// it keeps the visibility the layout assigns it.
				if (secondBtnText != null) {
					tvSecondBtn.setVisibility(View.VISIBLE);
					tvSecondBtn.setText(secondBtnText);
				}

				if (secondBtnTextColor != -1) {
					tvSecondBtn.setTextColor(secondBtnTextColor);
				}

				if (firstBtnOnClickListener != null) {
					tvFirstBtn.setOnClickListener(firstBtnOnClickListener);
				}

				if (secondBtnOnClickListener != null) {
					tvSecondBtn.setOnClickListener(secondBtnOnClickListener);
				}
			}
		}, R.layout.dialog_vertical_text_button);

		// This runs right after construction, before the caller shows the dialog, so outside taps
		// never dismiss it. The back key is still governed by the dialog's cancelable setting.
		if (dialog != null) {
			dialog.setCanceledOnTouchOutside(false);
		}

		return dialog;
	}

	/**
	 * Single-button notice, returned unshown. Content and button text are always set, so null
	 * values reach setText directly instead of hiding the views.
	 */
	public static CustomDialog showCallNotOpenDialog(final FragmentActivity activity, final String content,
	        final String btnContent,
	        final OnClickListener listener) {

		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				YzTextView cancelBtn = (YzTextView) dialog.findViewById(R.id.tv_confirm);
				YzTextView contentTv = (YzTextView) dialog.findViewById(R.id.tv_content);
				contentTv.setText(content);
				cancelBtn.setText(btnContent);
				// Colors come from resources rather than parameters, so every dialog built here
				// looks the same regardless of the caller.
				contentTv.setTextColor(activity.getResources().getColor(R.color.black));
				cancelBtn.setTextColor(activity.getResources().getColor(R.color.blue_text_color));
				cancelBtn.setOnClickListener(listener);
			}
		}, R.layout.dialog_call_not_set_up_in_checking);

		return dialog;
	}

	/**
	 * List picker that is shown immediately. Item clicks go straight to onItemClickListener, which
	 * receives the row position; the dialog is not dismissed here, so the listener must dismiss it
	 * if needed.
	 */
	public static CustomDialog showAlertDialog(final android.content.Context activity, final String title,
	        final String[] items,
	        final AdapterView.OnItemClickListener onItemClickListener) {

		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				TextView textView = (TextView) dialog.findViewById(R.id.tv_title);
				ListView listView = (ListView) dialog.findViewById(R.id.list_view);

				textView.setText(title);
				// With this ArrayAdapter constructor, the item layout dialog_alert_list_item1 must
				// be a single TextView, because the adapter writes each string into the row view
				// itself.
				listView.setAdapter(
				        new ArrayAdapter<String>(activity, R.layout.dialog_alert_list_item1, items));
				listView.setOnItemClickListener(onItemClickListener);
			}
		}, R.layout.dialog_alert_layout1);

		if (dialog != null) {
			// Width is 90% of the screen width, truncated to int. For example, a 1080 px wide
			// screen gives 972 px. The width is set before show() so the first display uses it.
			dialog.setWidth((int) ((ScreenUtils.getScreenWidth(activity)) * 0.9));
			dialog.show();
		}
		return dialog;
	}

	/**
	 * Deprecated two-button dialog that is returned unshown. Unlike showTextTwoButtonDialog, a
	 * null listener leaves the button without any click handler, so the dialog stays open when
	 * that button is pressed.
	 */
	@Deprecated
	public static CustomDialog showTwoButtonDialog(final FragmentActivity activity,
	        final CharSequence title,
	        final CharSequence content, final String leftButton, final String rightButton,
	        final OnClickListener leftListener, final OnClickListener rightListener, final int leftColor,
	        final int rightColor) {

		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				// Cancelability is switched off inside the view callback, so it only takes effect
				// once the listener runs, not at construction.
				dialog.setCancelable(false);

				dialog.setText(R.id.tv_content, content);
				dialog.setText(R.id.tv_title, title);

				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				if (content == null) {
					dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
				}

				TextView leftTextView = (TextView) dialog.findViewById(R.id.tv_left_button);
				TextView rightTextView = (TextView) dialog.findViewById(R.id.tv_right_button);

				if (leftListener != null) {
					leftTextView.setOnClickListener(leftListener);
				}

				if (rightListener != null) {
					rightTextView.setOnClickListener(rightListener);
				}

				leftTextView.setText(leftButton);
				rightTextView.setText(rightButton);

				if (leftColor != -1) {
					leftTextView.setTextColor(leftColor);
				}

				if (rightColor != -1) {
					rightTextView.setTextColor(rightColor);
				}
			}
		}, R.layout.dialog_two_button);

		return dialog;
	}

	/**
	 * Single construction point: it creates the CustomDialog for the given layout and registers
	 * the listener that later wires that layout's views. It neither shows the dialog nor returns
	 * null.
	 */
	private static CustomDialog createDialog(Context context,
	        CustomDialog.OnViewCreatedListener onViewCreatedListener, int layout) {
		CustomDialog dialog = new CustomDialog(layout, context);
		dialog.setOnViewCreatedListener(onViewCreatedListener);
		return dialog;
	}

	// 只有一个按钮
	public static CustomDialog showTextSingleButtonDialog(final Context activity, final CharSequence title,
	        final CharSequence content,
	        final String buttonText, final int textColor, final boolean isFixHeight, final OnClickListener listener) {
		// Base single-button dialog that the shorter overloads delegate to. It is returned unshown
		// and always non-cancelable. A null title or content hides the matching view, while a null
		// buttonText is still passed to setText.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				dialog.setText(R.id.tv_confirm, buttonText);
				dialog.setText(R.id.tv_content, content);
				dialog.setText(R.id.tv_title, title);

				TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
				RelativeLayout contentLayout = (RelativeLayout) dialog.findViewById(R.id.content_layout);
				// The fixed height is written into the content layout's existing LayoutParams
				// object, converting 120 dp to pixels with DensityUtil. When isFixHeight is false,
				// the layout's own height is kept.
				if (isFixHeight) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
					params.height = DensityUtil.dip2px(activity, 120f);
				}

				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				if (content == null) {
					dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
				}

				// Here 0, not -1, is the "keep layout color" sentinel, so fully transparent black
				// cannot be applied. showZhQuanExchangeDiamondSucceedDialog relies on this by
				// passing 0.
				if (textColor != 0) {
					tv_confirm.setTextColor(textColor);
				}

				if (listener != null) {
					tv_confirm.setOnClickListener(listener);
				}

			}
		}, R.layout.dialog_text_single_button);

		// Set on the returned object before the caller shows it, so the back key and outside taps
		// cannot cancel it.
		dialog.setCancelable(false);

		return dialog;
	}

	// <只有一个确认按钮>
	public static CustomDialog showTextSingleButtonDialog(final Context activity, final CharSequence title, final
	        CharSequence content,
	        final OnClickListener listener) {
		// Defaults the button label to the confirm string, the color to the orange text color and
		// the height to unfixed, then delegates to the full overload.
		return showTextSingleButtonDialog(activity, title, content, activity.getString(R.string.confirm),
		        activity.getResources().getColor(R.color.orange_text_color), false, listener);
	}


	// 只有一个按钮
	public static CustomDialog showTextSingleButtonDialog(final Context activity, final CharSequence title, final
	        CharSequence content,
	        final String buttonText, final OnClickListener listener) {
		// Same defaults as the confirm-only overload, except that the caller supplies the button
		// label.
		return showTextSingleButtonDialog(activity, title, content, buttonText,
		        activity.getResources().getColor(R.color.orange_text_color), false, listener);
	}

	// <只有一个确认按钮>
	public static CustomDialog showTextSingleButtonDialog(final Context activity, final CharSequence title, final
	        CharSequence content,
	        final boolean isFixedHeight, final OnClickListener listener) {
		// Confirm label and orange color as defaults, but lets the caller request the fixed 120 dp
		// content height.
		return showTextSingleButtonDialog(activity, title, content, activity.getString(R.string.confirm),
		        activity.getResources().getColor(R.color.orange_text_color), isFixedHeight, listener);
	}

	/**
	 * <钻全兑換成功提示框>
	 */
	public static CustomDialog showZhQuanExchangeDiamondSucceedDialog(final FragmentActivity activity,
	        final CharSequence content, final String buttonText, final OnClickListener listener) {
		// Passes a null title, which hides the title view, and color 0, which keeps the layout's
		// button color. The dialog is returned unshown.
		return showTextSingleButtonDialog(activity, null, content, buttonText, 0, false, listener);
	}

	// <<长字串专用>>
	// 只有一个按钮
	public static CustomDialog showLongTextSingleButtonDialog(final Context activity, final CharSequence title,
	        final CharSequence content,
	        final int titleSize,
	        final int contentSize, final int contentGravity, final String buttonText, final int textColor, final int
	                contentColor,
	        final OnClickListener listener) {
		// Long-text variant that lets the caller choose title and content sizes, content gravity
		// and colors. It is returned unshown. Each int option uses -1 as "leave as in layout"
		// except the two sizes, which are always forwarded to CustomDialog.setText.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				dialog.setText(R.id.tv_confirm, buttonText);
				dialog.setText(R.id.tv_content, content, contentSize);
				LogUtils.i("ContentSize:" + contentSize);
				LogUtils.i("titleSize:" + titleSize);
				dialog.setText(R.id.tv_title, title, titleSize);

				TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
				TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);

				// Gravity takes Gravity flag values such as Gravity.LEFT; -1 skips the call so the
				// layout's gravity stays.
				if (contentGravity != -1) {
					tv_content.setGravity(contentGravity);
				}

				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				if (content == null) {
					dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
				}

				// Both the button color and the content color use -1 as the sentinel, so white
				// cannot be chosen for either.
				if (textColor != -1) {
					tv_confirm.setTextColor(textColor);
				}

				if (contentColor != -1) {
					tv_content.setTextColor(contentColor);
				}

				if (listener != null) {
					tv_confirm.setOnClickListener(listener);
				}

			}
		}, R.layout.dialog_long_text_single_button);
		return dialog;
	}

	public static CustomDialog showTextTwoButtonDialog(final Context activity, final CharSequence title, final
	        CharSequence content,
	        final String leftButton, final String rightButton, final OnClickListener leftListener,
	        final OnClickListener rightListener, final int leftColor, final int rightColor, final int res) {
		// Convenience overload that always shows the dialog before returning it.
		return showTextTwoButtonDialog(true, activity, title, content, leftButton, rightButton, leftListener,
		        rightListener,
		        leftColor, rightColor, res);
	}

	/**
	 * Main two-button builder. When autoShow is true the dialog is shown before it is returned. A
	 * res of -1 leaves iv_expression with its layout image. Null title or content hides that view,
	 * and a null listener makes the button dismiss the dialog.
	 */
	public static CustomDialog showTextTwoButtonDialog(boolean autoShow, final Context activity, final CharSequence
	        title,
	        final CharSequence content,
	        final String leftButton, final String rightButton, final OnClickListener leftListener,
	        final OnClickListener rightListener, final int leftColor, final int rightColor, final int res) {
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {

				if (res != -1) {
					dialog.setImageResrouce(R.id.iv_expression, res);
				}

				dialog.setText(R.id.tv_content, content);
				dialog.setText(R.id.tv_title, title);

				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				if (content == null) {
					dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
				}

				TextView leftTextView = (TextView) dialog.findViewById(R.id.tv_left_button);
				TextView rightTextView = (TextView) dialog.findViewById(R.id.tv_right_button);

				// The fallback dismisses the same dialog instance passed to onViewCreated, so
				// every button has some action even if the caller supplies none.
				if (leftListener != null) {
					leftTextView.setOnClickListener(leftListener);
				} else {
					leftTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}

				if (rightListener != null) {
					rightTextView.setOnClickListener(rightListener);
				} else {
					rightTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}

				leftTextView.setText(leftButton);
				rightTextView.setText(rightButton);

				if (leftColor != -1) {
					leftTextView.setTextColor(leftColor);
				}

				if (rightColor != -1) {
					rightTextView.setTextColor(rightColor);
				}
			}
		}, R.layout.dialog_text_two_button);
		// The null check is defensive, because createDialog always returns a new instance. With
		// autoShow false, the caller controls when show() happens, for example after adjusting the
		// dialog.
		if (autoShow && dialog != null) {
			dialog.show();
		}
		return dialog;
	}


	// 可以多行文字
	public static CustomDialog showMoreRowTextTwoButtonDialog(final FragmentActivity activity, final CharSequence
	        title, final CharSequence content,
	        final String leftButton, final String rightButton, final OnClickListener leftListener,
	        final OnClickListener rightListener, final int leftTextColor, final int rightTextColor, final int res) {
		// Same wiring as showTextTwoButtonDialog, but on the multi-line layout, and it is never
		// shown here. Null listeners fall back to dismiss, and -1 means "keep the layout's color
		// or image".
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {

				if (res != -1) {
					dialog.setImageResrouce(R.id.iv_expression, res);
				}

				dialog.setText(R.id.tv_content, content);
				dialog.setText(R.id.tv_title, title);

				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				if (content == null) {
					dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
				}

				TextView leftTextView = (TextView) dialog.findViewById(R.id.tv_left_button);
				TextView rightTextView = (TextView) dialog.findViewById(R.id.tv_right_button);

				if (leftListener != null) {
					leftTextView.setOnClickListener(leftListener);
				} else {
					leftTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
				}

				if (rightListener != null) {
					rightTextView.setOnClickListener(rightListener);
				} else {
					rightTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
				}

				leftTextView.setText(leftButton);
				rightTextView.setText(rightButton);

				if (leftTextColor != -1) {
					leftTextView.setTextColor(leftTextColor);
				}

				if (rightTextColor != -1) {
					rightTextView.setTextColor(rightTextColor);
				}
			}
		}, R.layout.dialog_more_raw_text_two_button);
		return dialog;
	}

	// 只有两个按钮，右按钮橙色
	public static CustomDialog showTextTwoButtonDialog(Context activity, CharSequence content,
	        OnClickListener cancelListener, OnClickListener confirmListener) {
		// The cast requires the passed Context to be a FragmentActivity, or it throws
		// ClassCastException. The call then resolves to the auto-show overload, so the dialog is
		// displayed with no title, the cancel/confirm labels and an orange right button.
		return showTextTwoButtonDialog((FragmentActivity) activity, null, content,
		        ResourceUtils.getString(R.string.cancel),
		        ResourceUtils.getString(R.string.confirm), cancelListener, confirmListener, -1,
		        activity.getResources().getColor(R.color.orange_text_color), -1);
	}

	// 两个按钮，且无图片 <用于钻全兑换确认>
	public static CustomDialog showZhaiQuanExchangeDiamondAffirmDialog(FragmentActivity activity,
	        CharSequence content,
	        String leftButton, String rightButton, OnClickListener rightListener, int rightColor) {
		// Left listener null makes the left button just dismiss. A left color and res of -1 keep
		// the layout's color and image, and the dialog is shown immediately.
		return showTextTwoButtonDialog(activity, null,
		        content, leftButton,
		        rightButton, null, rightListener,
		        -1, rightColor, -1);
	}

	public static CustomDialog showEditPhotoDialog(FragmentActivity activity, final CharSequence title,
	        final CharSequence topContent,
	        final CharSequence bottomContent, final OnClickListener topContentListener,
	        final OnClickListener bottomContentListener) {
		// Two tappable rows under an optional title, shown immediately. A null text hides its row,
		// and a null listener leaves that row with no handler.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				dialog.setText(R.id.tv_title, title);

				// The title is only ever hidden here, never forced visible, so a non-null title
				// relies on the layout's default visibility.
				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				}

				dialog.setText(R.id.tv_content_top, topContent);

				if (topContent == null) {
					dialog.findViewById(R.id.tv_content_top).setVisibility(View.GONE);
				}

				dialog.setText(R.id.tv_content_bottom, bottomContent);

				if (bottomContent == null) {
					dialog.findViewById(R.id.tv_content_bottom).setVisibility(View.GONE);
				}

				TextView topTextView = (TextView) dialog.findViewById(R.id.tv_content_top);
				TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_content_bottom);
				if (topContentListener != null) {
					topTextView.setOnClickListener(topContentListener);
				}

				if (bottomContentListener != null) {
					bottomTextView.setOnClickListener(bottomContentListener);
				}
			}
		}, R.layout.dialog_edit_photo);
		if (dialog != null) {
			dialog.show();
		}
		return dialog;
	}


	/**
	 * Three tappable rows, with divider lines, shown immediately. Each row's listener is attached
	 * even when the row is hidden.
	 */
	public static CustomDialog showVerticalTextThreeDialog(FragmentActivity activity, final CharSequence title,
	        final CharSequence topContent, final CharSequence bottomContent,
	        final OnClickListener titleContentListener, final OnClickListener topContentListener,
	        final OnClickListener bottomContentListener) {
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				dialog.setText(R.id.tv_title, title);

				// The first divider is hidden together with the title, so no stray line is left
				// above the top row.
				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
					dialog.findViewById(R.id.line_first).setVisibility(View.GONE);
				}

				dialog.setText(R.id.tv_content_top, topContent);

				if (topContent == null) {
					dialog.findViewById(R.id.tv_content_top).setVisibility(View.GONE);
				}

				dialog.setText(R.id.tv_content_bottom, bottomContent);

				// The second divider goes with the bottom row. A null topContent hides only its
				// own row and leaves both dividers.
				if (bottomContent == null) {
					dialog.findViewById(R.id.tv_content_bottom).setVisibility(View.GONE);
					dialog.findViewById(R.id.line_second).setVisibility(View.GONE);
				}

				TextView titleTextView = (TextView) dialog.findViewById(R.id.tv_title);
				TextView topTextView = (TextView) dialog.findViewById(R.id.tv_content_top);
				TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_content_bottom);

				if (titleContentListener != null) {
					titleTextView.setOnClickListener(titleContentListener);
				}

				if (topContentListener != null) {
					topTextView.setOnClickListener(topContentListener);
				}

				if (bottomContentListener != null) {
					bottomTextView.setOnClickListener(bottomContentListener);
				}
			}
		}, R.layout.dialog_more_operate);

		if (dialog != null) {
			dialog.show();
		}
		return dialog;
	}

	public static CustomDialog showMoreOperateDialog(FragmentActivity activity, final OnClickListener
	        titleContentListener,
	        final OnClickListener topContentListener, final OnClickListener bottomContentListener, String black) {
		// The black argument becomes the title row, the top row gets a fixed label and the bottom
		// row is null, so the bottom row and its divider are hidden. bottomContentListener is then
		// attached to a hidden view.
		return showVerticalTextThreeDialog(activity, black, "举报", null, titleContentListener,
		        topContentListener, bottomContentListener);
	}

	// 通用加载窗口
	public static CustomDialog showCommonLoadingDialog(Context activity, final String loadingTip) {
		// Loading dialog that starts both frame animations when its views are created. It is
		// returned unshown and non-cancelable, so the caller must dismiss it when the work is
		// done.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {

				if (loadingTip != null) {
					dialog.setText(R.id.tv_loading_tip, loadingTip);
				}
				// The background is cast to AnimationDrawable, so the layout must give iv_Progress
				// and dot_progress animation-list backgrounds or this throws ClassCastException. A
				// missing background is null, which the null checks below handle.
				Drawable progressBg = dialog.findViewById(R.id.iv_Progress).getBackground();
				AnimationDrawable dotProgress = (AnimationDrawable) dialog.findViewById(R.id.dot_progress)
				        .getBackground();

				if (progressBg != null) {// 背景的动画
					((AnimationDrawable) progressBg).start();
				}

				if (dotProgress != null) {// 圆点的动画
					dotProgress.start();
				}
			}
		}, R.layout.dialog_common_loading);
		// Without this, the back key could close the loading dialog while the work it covers is
		// still running.
		dialog.setCancelable(false);
		return dialog;
	}

	public static CustomDialog showCommonLoadingDialog(Context activity) {
		// Reads the default tip through YzApplication.context rather than the passed Context, so
		// that static field must already be set when this is called.
		return showCommonLoadingDialog(activity, YzApplication.context.getString(R.string.loading));
	}

	// 充值钻全数量不足
	public static CustomDialog showZhaiQuanNotEnoughDialog(final FragmentActivity activity, final OnClickListener
	        onClickListener,
	        String content, String rightButton) {
		// Title hidden, the caller sets the right button text, and the left button keeps its
		// layout text. The dialog is shown immediately.
		return showDiamondNotEnoughDialog(activity, false, onClickListener, content, null, rightButton);
	}
	// 充值钻石数量不足
	public static CustomDialog showDiamondNotEnoughDialogWithoutTitle(final FragmentActivity activity, final
	        OnClickListener onClickListener,
	        String content) {
		// Title hidden and both buttons keep the layout's labels.
		return showDiamondNotEnoughDialog(activity, false, onClickListener, content, null, null);
	}

	// 充值钻石数量不足
	public static CustomDialog showDiamondNotEnoughDialog(final FragmentActivity activity, final OnClickListener
	        onClickListener, String content) {
		// Same as the untitled variant, but with the title view made visible.
		return showDiamondNotEnoughDialog(activity, true, onClickListener, content, null, null);
	}

	/**
	 * Global flag shared by all callers. The diamond dialog's right button sets it to true just
	 * before opening BuyDiamondFragment, and nothing in this class sets it back to false except
	 * setIsJump.
	 */
	public static boolean isJump = false;

	public static boolean isJump() {
		return isJump;
	}

	public static void setIsJump(boolean isJump) {
		CustomDialogUtils.isJump = isJump;
	}

	//充值钻石数量不足
	public static CustomDialog showDiamondNotEnoughDialog(final FragmentActivity activity,
	        final boolean isShowTitle,
	        final OnClickListener onClickListener, final String content, String leftButton, String rightButton) {

		// Shows immediately. The left button always dismisses, and the right button opens
		// BuyDiamondFragment when the activity is a RootActivity, then dismisses. onClickListener
		// is not attached to any view here.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(final CustomDialog dialog) {

				TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);

				if (isShowTitle) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				}

				tvContent.setText(content);
				TextView tvLeftButton = (TextView) dialog.findViewById(R.id.tv_left_button);
				TextView tvrightButton = (TextView) dialog.findViewById(R.id.tv_right_button);

				// Null labels keep the layout's text rather than clearing it, which is how the
				// wrappers that pass null get default labels.
				if (leftButton != null) {
					tvLeftButton.setText(leftButton);
				}

				if (rightButton != null) {
					tvrightButton.setText(rightButton);
				}

				tvLeftButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}

				});

				tvrightButton.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// isJump is set before startFragment, so any code that runs during the
						// fragment start already sees true. For any other activity type, the click
						// only dismisses.
						if (activity instanceof RootActivity) {
							isJump = true;
							((RootActivity) activity).startFragment(new FragmentIntent(BuyDiamondFragment.class));
						}
						dialog.dismiss();
					}

				});
			}

		}, R.layout.dialog_diamond_not_enough);

		// Because this is shown before returning, callers must not call show() again.
		if (dialog != null) {
			dialog.show();
		}

		return dialog;
	}

	public static CustomDialog showYinbiNotEnoughDialogInRoom(final Context activity,
	        final OnClickListener diamondExchageListener) {
		// Insufficient-balance prompt that is returned unshown. Cancel dismisses, and the exchange
		// button runs only the caller's listener, so that listener must dismiss the dialog itself
		// if needed.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {

			@Override
			public void onViewCreated(final CustomDialog dialog) {
				// The top text is built by StringUtils.processColor from the insufficient-balance
				// string, the orange color and a one-element array holding the insufficient
				// string.
				dialog.setText(R.id.tv_content_top, StringUtils.processColor(
						YzApplication.context.getString(R.string.you_zhai_bi_insufficient),
						activity.getResources().getColor(R.color.orange_text_color),
						new String[]{YzApplication.context.getString(R.string.insufficient)}
				));

				TextView firstButtonView = (TextView) dialog.findViewById(R.id.tv_left_button);
				TextView lastButtonView = (TextView) dialog.findViewById(R.id.tv_right_button);
				firstButtonView.setText(YzApplication.context.getString(R.string.cancel));
				lastButtonView.setText(R.string.orange_diamond_exchange);
				firstButtonView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				lastButtonView.setOnClickListener(diamondExchageListener);
			}
		}, R.layout.dialog_yinbi_not_enough);
		return dialog;
	}

	// 警告提示框，只有一个按钮
	public static CustomDialog showLiveWarningDialog(final Context activity, final CharSequence title,
	        final CharSequence content,
	        final String buttonText, final OnClickListener listener) {

		// Warning dialog that is returned unshown, with content and title passed fixed sizes of 16
		// and 18. Unlike the other builders, TextUtils.isEmpty decides visibility, so both null
		// and "" hide a view.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				dialog.setText(R.id.tv_confirm, buttonText);
				dialog.setText(R.id.tv_content, content, 16);
				dialog.setText(R.id.tv_title, title, 18);

				TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
				TextView view = (TextView) dialog.findViewById(R.id.tv_content);

				if (TextUtils.isEmpty(title)) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				if (TextUtils.isEmpty(content)) {
					dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_content).setVisibility(View.VISIBLE);
				}

				// With no button text the button is hidden and outside taps keep the default
				// cancel behaviour. Only when a button is shown is outside-touch dismissal
				// switched off, so the button becomes the intended way out.
				if (TextUtils.isEmpty(buttonText)) {
					dialog.findViewById(R.id.tv_confirm).setVisibility(View.GONE);
				} else {
					dialog.setCanceledOnTouchOutside(false);
					dialog.findViewById(R.id.tv_confirm).setVisibility(View.VISIBLE);
				}
				if (listener != null) {
					tv_confirm.setOnClickListener(listener);
				}

			}
		}, R.layout.dialog_live_waring);

		return dialog;
	}

	public static CustomDialog showSelectPhotoDialog(FragmentActivity activity, final CharSequence topContent,
	        final CharSequence bottomContent, final OnClickListener topContentListener,
	        final OnClickListener bottomContentListener) {
		// Bottom-sheet picker with two options and a cancel row that always dismisses. It is
		// returned unshown. A null option text hides that row.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(final CustomDialog dialog) {
				dialog.setText(R.id.tv_photograph, topContent);

				if (topContent == null) {
					dialog.findViewById(R.id.tv_photograph).setVisibility(View.GONE);
				}

				dialog.setText(R.id.tv_select_album, bottomContent);
				if (bottomContent == null) {
					dialog.findViewById(R.id.tv_select_album).setVisibility(View.GONE);
				}
				TextView topTextView = (TextView) dialog
				        .findViewById(R.id.tv_photograph);
				TextView bottomTextView = (TextView) dialog
				        .findViewById(R.id.tv_select_album);
				TextView cancelTextView = (TextView) dialog
				        .findViewById(R.id.tv_cancel);

				if (topContentListener != null) {
					topTextView.setOnClickListener(topContentListener);
				}

				if (bottomContentListener != null) {
					bottomTextView.setOnClickListener(bottomContentListener);
				}

				cancelTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		}, R.layout.dialog_select_photo_button);
		// The window is configured before show(): bottom gravity anchors the sheet to the screen
		// edge, and dialogstyle supplies the enter and exit animations.
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画

		return dialog;
	}

	public static CustomDialog zoneAudioOptionDialog(FragmentActivity activity, final CharSequence topContent,
	        final CharSequence bottomContent, final OnClickListener topContentListener,
	        final OnClickListener bottomContentListener) {
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(final CustomDialog dialog) {
				dialog.setText(R.id.tv_photograph, topContent);

				if (topContent == null) {
					dialog.findViewById(R.id.tv_photograph).setVisibility(View.GONE);
				}

				dialog.setText(R.id.tv_select_album, bottomContent);
				if (bottomContent == null) {
					dialog.findViewById(R.id.tv_select_album).setVisibility(View.GONE);
				}
				TextView topTextView = (TextView) dialog.findViewById(R.id.tv_photograph);
				TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_select_album);
				// Same layout and wiring as showSelectPhotoDialog, except the bottom option is
				// always drawn in opaque red (0xffff0000).
				bottomTextView.setTextColor(0xffff0000);

				TextView cancelTextView = (TextView) dialog.findViewById(R.id.tv_cancel);

				if (topContentListener != null) {
					topTextView.setOnClickListener(topContentListener);
				}

				if (bottomContentListener != null) {
					bottomTextView.setOnClickListener(bottomContentListener);
				}

				cancelTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		}, R.layout.dialog_select_photo_button);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
		dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画

		return dialog;
	}

	public static CustomDialog showVerifyDialog(FragmentActivity activity, final CharSequence title, final
	        CharSequence topContent, final CharSequence bottomContent, final OnClickListener topContentListener) {
		// Returned unshown. The title is set but never hidden, even when null. A null button text
		// hides that button.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(final CustomDialog dialog) {
				dialog.setText(R.id.tv_title, title);
				dialog.setText(R.id.tv_left_button, topContent);
				if (topContent == null) {
					dialog.findViewById(R.id.tv_left_button).setVisibility(View.GONE);
				}
				dialog.setText(R.id.tv_right_button, bottomContent);
				if (bottomContent == null) {
					dialog.findViewById(R.id.tv_right_button).setVisibility(View.GONE);
				}
				TextView topTextView = (TextView) dialog.findViewById(R.id.tv_left_button);
				TextView bottomTextView = (TextView) dialog.findViewById(R.id.tv_right_button);
				// The listener is attached to the right button (tv_right_button), while the left
				// button always dismisses the dialog.
				if (topContentListener != null) {
					bottomTextView.setOnClickListener(topContentListener);
				}
				topTextView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		}, R.layout.dialog_verify_button);
		return dialog;
	}

	public static CustomDialog showVerifyExampleDialog(FragmentActivity activity) {
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(final CustomDialog dialog) {
				// The close image is the only handler bound here, so dismissal otherwise depends
				// on the dialog's default cancel behaviour.
				ImageView yzimg_close = (ImageView) dialog.findViewById(R.id.yzimg_close);
				yzimg_close.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
			}
		}, R.layout.dialog_verify_example);
		return dialog;
	}

	public static CustomDialog showCannotSendHongbaoDialog(Context activity, final boolean isAnchor, final TipsMsg
	        tipsMsg,
	        OnClickListener leftListener,
	        OnClickListener rightListener) {
		// title is always null, so the title view is always hidden. The local can be used inside
		// the listener because it is never reassigned.
		String title = null;

		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(final CustomDialog dialog) {
				TextView contentTextView = (TextView) dialog.findViewById(R.id.tv_content);
				dialog.setText(R.id.tv_content, tipsMsg.getColorfulString(contentTextView, null));
				dialog.setText(R.id.tv_title, title);
				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				TextView leftTextView = (TextView) dialog.findViewById(R.id.tv_left_button);
				TextView rightTextView = (TextView) dialog.findViewById(R.id.tv_right_button);
				if (leftListener != null) {
					leftTextView.setOnClickListener(leftListener);
				} else {
					leftTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}

				// For anchors rightListener is never attached, because the right button is hidden
				// further down.
				if (!isAnchor) {
					if (rightListener != null) {
						rightTextView.setOnClickListener(rightListener);
					} else {
						rightTextView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				}
				leftTextView.setText(R.string.cancel);
				// Anchors see a single confirm button whose click runs leftListener or dismisses.
				// The divider is made INVISIBLE rather than GONE, so it still takes up its space
				// in the layout.
				if (!isAnchor) {
					rightTextView.setText(R.string.send_gift_upgrade);
				} else {
					leftTextView.setText(R.string.confirm);
					rightTextView.setVisibility(View.GONE);
					dialog.findViewById(R.id.button_divider).setVisibility(View.INVISIBLE);
				}


				// Fixed ARGB colors override the layout for both buttons, including the hidden
				// right button in the anchor case.
				leftTextView.setTextColor(Color.argb(255, 7, 145, 255));
				rightTextView.setTextColor(Color.argb(255, 255, 102, 0));
			}
		}, R.layout.dialog_text_two_button);

		return dialog;
	}

	public static CustomDialog showGoToOtherRoomDialog(Context activity, final CharSequence content,
	        OnClickListener leftListener,
	        OnClickListener rightListener) {
		// As with the red-envelope dialog, the title is fixed to null and therefore hidden. The
		// labels are fixed to cancel and go_look, and a null listener makes that button dismiss.
		// The dialog is returned unshown.
		String title = null;

		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(final CustomDialog dialog) {
				TextView view = (TextView) dialog.findViewById(R.id.tv_content);
				dialog.setText(R.id.tv_content, content);
				dialog.setText(R.id.tv_title, title);
				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				TextView leftTextView = (TextView) dialog.findViewById(R.id.tv_left_button);
				TextView rightTextView = (TextView) dialog.findViewById(R.id.tv_right_button);
				if (leftListener != null) {
					leftTextView.setOnClickListener(leftListener);
				} else {
					leftTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}

				if (rightListener != null) {
					rightTextView.setOnClickListener(rightListener);
				} else {
					rightTextView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
				}
				leftTextView.setText(R.string.cancel);
				rightTextView.setText(R.string.go_look);

				leftTextView.setTextColor(Color.argb(255, 7, 145, 255));
				rightTextView.setTextColor(Color.argb(255, 255, 102, 0));
			}
		}, R.layout.dialog_text_two_button);

		return dialog;
	}

	// 只有一个按钮
	public static CustomDialog showTextSingleButtonDialog(final Context activity, final CharSequence title,
	        final CharSequence content, final int contentGravity,
	        final String buttonText, final int btnTextColor, final OnClickListener listener) {
		// Single-button overload taking a content gravity. It is returned unshown and
		// non-cancelable.
		CustomDialog dialog = createDialog(activity, new CustomDialog.OnViewCreatedListener() {
			@Override
			public void onViewCreated(CustomDialog dialog) {
				dialog.setText(R.id.tv_confirm, buttonText);
				dialog.setText(R.id.tv_content, content);
				dialog.setText(R.id.tv_title, title);

				TextView tv_confirm = (TextView) dialog.findViewById(R.id.tv_confirm);
				TextView tv_content = (TextView) dialog.findViewById(R.id.tv_content);

				// There is no sentinel for gravity here: every value, including 0, is applied to
				// tv_content.
				tv_content.setGravity(contentGravity);

				if (title == null) {
					dialog.findViewById(R.id.tv_title).setVisibility(View.GONE);
				} else {
					dialog.findViewById(R.id.tv_title).setVisibility(View.VISIBLE);
				}

				// 0 keeps the layout's button color, matching the other single-button builder and
				// unlike the -1 used elsewhere.
				if (btnTextColor != 0) {
					tv_confirm.setTextColor(btnTextColor);
				}

				if (content == null) {
					dialog.findViewById(R.id.tv_content).setVisibility(View.GONE);
				}

				if (listener != null) {
					tv_confirm.setOnClickListener(listener);
				}

			}
		}, R.layout.dialog_text_single_button);

		// As in the other single-button builder, this is set on the returned object before the
		// caller shows it.
		dialog.setCancelable(false);

		return dialog;
	}
}
