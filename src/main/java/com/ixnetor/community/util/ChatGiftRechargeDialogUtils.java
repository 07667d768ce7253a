/*
 * Shows a gift picker for a live room or a private chat, and sends the chosen gift to the server,
 * reacting to each reply code. Gift hot data is cached per context. When a cache is empty, a show
 * call stores itself as a Runnable, starts a fetch, and is replayed by the fetch callback. Both
 * show methods share one dialog instance, so whichever creates it first fixes its gift list and
 * send listener. Successful sends write new balances onto the current user, post an account update
 * event and notify the success listener. A -201 reply re-downloads the gift list and pushes it
 * into the open dialog.
 */
package com.ixnetor.community.util;

import android.content.DialogInterface;
import android.view.View;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ToastUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.db.manager.FriendManager;
import com.ixnetor.community.entity.eventbus.UpdateAccountEvent;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.room.RespSendGift;
import com.ixnetor.community.entity.net.room.RespSendGiftNum;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.helper.HotDataUpdateHelper.HotDataCallback;
import com.ixnetor.community.helper.HotDataUpdateHelper.HotDataType;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.contract.BaseLiveContract;
import com.ixnetor.community.ui.biz.live.widget.ChatGiftRechargeDialog;

public class ChatGiftRechargeDialogUtils {

	/**
	 * Created lazily by the first show call whose cache is valid. Later calls reuse it and only
	 * change the target and living type.
	 */
	ChatGiftRechargeDialog dialog;
	BaseView baseView;
	/**
	 * Called after a send succeeds, with the dialog and the recipient uid. The balance shown in
	 * the dialog is refreshed only when this is set.
	 */
	OnSendGiftSuccessListener onSendGiftSuccessListener;
	private CommonOnSendGiftListener listener;
	private IMSendGiftListener listener_IM;
	/**
	 * Null until a fetch succeeds, and replaced by updateGiftDialog after a -201 reply. Room and
	 * chat lists are cached separately.
	 */
	private RespGiftHotData hotData_room, hotData_singlechat;
	private BaseLiveContract.BaseLivePresent present;
	/**
	 * Overwritten on every room show and passed with single-gift room sends.
	 */
	private int livingType;
	/**
	 * Holds the gift from the latest send that passed the self-gift check.
	 */
	private RespGiftHotData.DataEntity entity;
	/**
	 * Recipient of the latest send attempt, stored before any check.
	 */
	private long mToUid;
	/**
	 * Pending replay of a show call, consumed and cleared by the matching fetch callback.
	 */
	private Runnable showOnGiftData;
	private Runnable showOnSingleChatGiftData;

	public ChatGiftRechargeDialogUtils(BaseView baseView) {
		this.baseView = baseView;
	}

	/**
	 * 设置Present
	 */
	public void setPresent(BaseLiveContract.BaseLivePresent present) {
		this.present = present;
	}

	/**
	 * 弹出chatDialog
	 */
	public ChatGiftRechargeDialog show(boolean atBar, int livingType, ChatGiftRechargeDialog.GiftTarget target) {
		// The fetch fills the cache only through its callback; when it answers later, the dialog
		// is shown then.
		if (hotData_room == null) {
			showOnGiftData = () -> show(atBar, livingType, target);
			getGiftHotData(HotDataType.GIFT_DATA);
		}
		// A null or empty cache returns null without showing anything, so callers must handle a
		// null result.
		if (!isInvalidGiftData(hotData_room)) {
			if (dialog == null) {
				dialog = new ChatGiftRechargeDialog(baseView);
				dialog.setGiftData(this.hotData_room.data);
				if (listener == null) listener = new CommonOnSendGiftListener();
				dialog.setOnSendGiftListener(listener);
			}
			// The target is reapplied on every call, so a reused dialog moves to the new
			// recipient.
			dialog.setGiftTarget(target);
			this.livingType = livingType;
			dialog.show();
			return dialog;
		} else return null;
	}

	/**
	 * 私聊页弹出ChatDialog
	 */
	public ChatGiftRechargeDialog show_IM(ChatGiftRechargeDialog.GiftTarget target, String mTargetId) {
		// Same deferred pattern as show, but with its own cache and replay Runnable so room and
		// chat fetches don't collide.
		if (hotData_singlechat == null) {
			showOnSingleChatGiftData = () -> show_IM(target, mTargetId);
			getGiftHotData(HotDataType.SINGLE_CHAT_GIFT_DATA);
		}
		if (!isInvalidGiftData(hotData_singlechat)) {
			if (dialog == null) {
				// This constructor takes the chat target id. It runs only if no dialog exists yet,
				// including one made by the room show.
				dialog = new ChatGiftRechargeDialog(baseView, true, mTargetId);
				dialog.setGiftData(this.hotData_singlechat.data);
				if (listener_IM == null) listener_IM = new IMSendGiftListener();
				dialog.setOnSendGiftListener(listener_IM);
			}
			dialog.setGiftTarget(target);
			dialog.show();
			return dialog;
		} else return null;
	}

	/**
	 * 获取房间内礼物数据的md5校验码
	 */
	public String getRoomGiftCheckMd5() {
		// The checksum goes with every room send. A -201 reply triggers a refresh of the room
		// list.
		return hotData_room == null ? null : hotData_room.giftMd5;
	}

	/**
	 * 获取私聊页礼物数据的md5校验码
	 */
	private String getIMGiftCheckMd5() {
		return hotData_singlechat == null ? null : hotData_singlechat.giftMd5;
	}

	/**
	 * Does nothing before the dialog exists.
	 */
	public void setGiftNum(int num) {
		if (dialog != null) {
			dialog.setGiftNum(num);
		}
	}

	/**
	 * 更新礼物Dialog
	 */
	final void updateGiftDialog(final HotDataType dataType) {
		// Toasts an "updating" notice, then asks the helper to refresh the given type. Failures
		// are ignored, and the completion toast appears only when a dialog is open.
		LogUtils.debug("zhangsan, hotData -> update begin");
		ToastUtils.show(R.string.room_gift_updating);
		HotDataCallback<RespGiftHotData> callback =
				new HotDataCallback<RespGiftHotData>() {
					@Override
					public void success(RespGiftHotData result) {
						LogUtils.debug("zhangsan, hotData -> 送礼接口触发的热数据更新成功");
						// dataType picks which cache is replaced, so a chat refresh never touches
						// the room list.
						if (dataType == HotDataType.GIFT_DATA) {
							hotData_room = result;
						} else if (dataType == HotDataType.SINGLE_CHAT_GIFT_DATA) {
							hotData_singlechat = result;
						}
						if (dialog != null) {
							ToastUtils.show(R.string.room_gift_update_complete);
							// The open dialog gets the new list even if it was built from the
							// other context's cache.
							dialog.setGiftData(result.data);
							dialog.updateUi();
						}
					}

					@Override
					public void fail() {
					}
				};
		HotDataUpdateHelper.getInstance().updateHotDataByType(RespGiftHotData.class, callback, dataType);
	}

	/**
	 * 根据不同页面获取礼物热数据
	 */
	private void getGiftHotData(final HotDataType dataType) {
		// A plain fetch that only fills the cache and replays the pending show call for this type.
		HotDataCallback callback =
				new HotDataCallback<RespGiftHotData>() {
					@Override
					public void success(RespGiftHotData result) {
						if (dataType == HotDataType.GIFT_DATA) {
							hotData_room = result;
							// Take-then-clear makes each stored show run at most once. The dialog
							// == null check skips the replay if a dialog was built meanwhile.
							Runnable show = showOnGiftData;
							showOnGiftData = null;
							if (show != null && dialog == null) show.run();
						} else if (dataType == HotDataType.SINGLE_CHAT_GIFT_DATA) {
							hotData_singlechat = result;
							Runnable show = showOnSingleChatGiftData;
							showOnSingleChatGiftData = null;
							if (show != null && dialog == null) show.run();
						}
					}

					@Override
					public void fail() {
					}
				};
		HotDataUpdateHelper.getInstance().getHotDataObjByType(RespGiftHotData.class, dataType, callback);
	}

	/**
	 * 获取的礼物热数据是否无效
	 */
	private boolean isInvalidGiftData(RespGiftHotData hotData) {
		// Invalid means null data or an empty gift list. Both make the show methods return null.
		return (hotData == null || CollectionsUtils.isEmpty(hotData.data));
	}

	// ------------------------------------------------------------------------   Listener
	public void setOnSendGiftSuccessListener(OnSendGiftSuccessListener onSendGiftSuccessListener) {
		this.onSendGiftSuccessListener = onSendGiftSuccessListener;
	}


	/**
	 * Takes effect only if a dialog already exists. Calling it before the first show does nothing.
	 */
	public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
		if (dialog != null) {
			dialog.setOnDismissListener(onDismissListener);
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}


	public RespGiftHotData.DataEntity getCurrentSelectGift() {
		return dialog != null ? dialog.getCurrentGift() : null;
	}

	// ------------------------------------------------------------------------
	class CommonOnSendGiftListener implements ChatGiftRechargeDialog.OnSendGiftListener {
		private CommonOnSendGiftListener() {
		}

		@Override
		public void onSendGift(ChatGiftRechargeDialog.GiftTarget giftTarget, final RespGiftHotData.DataEntity entity, int giftNumber) {
			// Sending to yourself is refused with a toast and no request.
			mToUid = giftTarget.getUid();
			if (AccountInfoUtils.isMe(mToUid)) {
				//送给自己
				YzToastUtils.show(baseView.getResString(R.string.gift_please_send_other_people));
			} else {
				ChatGiftRechargeDialogUtils.this.entity = entity;
				// A count of 1 uses the per-recipient send request. Any other count uses the
				// room-keyed multi-send, which reads present.getRoomId(), so setPresent must run
				// first. For example, giftNumber 5 goes to requestSendGiftNum with no recipient
				// uid.
				if (giftNumber == 1) {

					// livingType and the room gift checksum go with the request. The checksum lets
					// the server spot a stale gift list.
					HttpUtils.requestSendGift(giftTarget.getUid(), entity.gid, giftNumber, null, 1, 0, livingType, getRoomGiftCheckMd5())
							.compose(RxSchedulers.io_main())
							.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGift>() {
								@Override
								public void onSuccess(RespSendGift bean) {
									// Reply codes: -201 means the gift list is out of date, -101
									// means not enough silver, -100 means not enough diamonds, 1
									// means success, and anything else shows the server's detail
									// toast.
									switch (bean.code) {
										case -201: // 礼物数据不同步,刷新礼物数据
											updateGiftDialog(HotDataType.GIFT_DATA);
											break;
										case -101:
											LogUtils.debug("银币不足");
											if (entity != null) {
												// The offer dialog's button closes it and opens the
												// exchange page in a shareable web view.
												baseView.showDialog(CustomDialogUtils.showYinbiNotEnoughDialogInRoom(baseView.getContext(), new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														baseView.cancelDialog(DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
														String url = HttpUrls.URL_EXCHANGE_ZHAIBI;
														LogUtils.i(url);
														GoWebHelper.getInstance().goWebShare(baseView, url, true, false);
													}
												}), DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
											}
											break;
										case -100:
											// The gift dialog is dismissed first, then the
											// shortage dialog is shown. Tapping its button closes
											// it and dismisses again.
											baseView.getBaseActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													dismiss();
													baseView.getBaseActivity().showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(baseView.getBaseActivity(), new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															baseView.getBaseActivity().cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
															dismiss();
														}
													}, baseView.getResString(R.string.diamond_insufficient_cannot_gift)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
												}
											});

											break;
										// Diamond takes priority: if changed.diamond is set, coin
										// is not read. For example, changed {diamond: 90, coin:
										// 40} sets diamond to 90 and leaves gold unchanged.
										case 1:
											/** 发送礼物后：更新 shared 变量 */
											// 更新服务器返回的代币信息到本地,发送通知
											if (bean.cv.changed.diamond != null)
												AccountInfoUtils.getCurrentUser().diamond = bean.cv.changed.diamond;
											else if (bean.cv.changed.coin != null)
												AccountInfoUtils.getCurrentUser().gold = bean.cv.changed.coin;
											AccountInfoUtils.saveChange(); // 保存会员信息
											// Posted after saving, so listeners read the stored
											// balances.
											EventBus.get().post(new UpdateAccountEvent(603));
											if (onSendGiftSuccessListener != null) {
												onSendGiftSuccessListener.onSendGift(dialog, giftTarget.getUid());
												// The dialog may be null if the listener dismissed
												// or cleared nothing. The guard keeps the balance
												// refresh from running without one.
												if (dialog != null)
													dialog.refreshDiamondAndCoin(AccountInfoUtils.getCurrentUser().diamond, AccountInfoUtils.getCurrentUser().gold);
											}

											break;
										default:
											bean.toastDetail();
									}
								}
							});
				} else {
					HttpUtils.requestSendGiftNum(present.getRoomId(), entity.gid, giftNumber, getRoomGiftCheckMd5())
							.compose(RxSchedulers.io_main())
							.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGiftNum>() {
								@Override
								public void onSuccess(RespSendGiftNum bean) {
									switch (bean.code) {
										case -201: // 礼物数据不同步,刷新礼物数据
											updateGiftDialog(HotDataType.GIFT_DATA);
											break;
										case -100:
											baseView.getBaseActivity().runOnUiThread(new Runnable() {
												@Override
												public void run() {
													dismiss();
													baseView.getBaseActivity().showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(baseView.getBaseActivity(), new View.OnClickListener() {
														@Override
														public void onClick(View v) {
															baseView.getBaseActivity().cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
															dismiss();
														}
													}, baseView.getResString(R.string.diamond_insufficient_cannot_gift)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
												}
											});

											break;
										// Only diamond can change on this path, and only when cv
										// is present and diamondChanged is true. Gold is never
										// written.
										case 1:
											/** 发送礼物后：更新 shared 变量 */
											// 更新服务器返回的代币信息到本地,发送通知
											if (bean.cv != null && bean.cv.diamondChanged)
												AccountInfoUtils.getCurrentUser().diamond = bean.cv.changed.diamond;
											AccountInfoUtils.saveChange(); // 保存会员信息
											EventBus.get().post(new UpdateAccountEvent(603));
											if (onSendGiftSuccessListener != null) {
												onSendGiftSuccessListener.onSendGift(dialog, giftTarget.getUid());
												if (dialog != null)
													dialog.refreshDiamondAndCoin(AccountInfoUtils.getCurrentUser().diamond, AccountInfoUtils.getCurrentUser().gold);
											}

											break;
										default:
											bean.toastDetail();
									}
								}
							});
				}

			}
		}
	}

	private class IMSendGiftListener implements ChatGiftRechargeDialog.OnSendGiftListener {
		@Override
		public void onSendGift(ChatGiftRechargeDialog.GiftTarget giftTarget, final RespGiftHotData.DataEntity entity, int giftNumber) {
			// Besides the self check, sends are refused when FriendManager reports the recipient
			// as blocked. No gift count is sent.
			mToUid = giftTarget.getUid();
			if (AccountInfoUtils.isMe(mToUid)) {
				//送给自己
				YzToastUtils.show(baseView.getResString(R.string.gift_please_send_other_people));
			} else if (FriendManager.getInstance().isYourDeFriend(String.valueOf(mToUid))) {
				//如果被拉黑了
				YzToastUtils.show(R.string.is_defriend_plz_cancel_defriend_before_chat);
			} else {
				ChatGiftRechargeDialogUtils.this.entity = entity;
				// Uses the chat checksum, so a -201 reply refreshes the chat list, not the room
				// list.
				HttpUtils.requestSendGift_IM(giftTarget.getUid(), entity.gid, getIMGiftCheckMd5())
						.compose(RxSchedulers.io_main())
						.subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespSendGift>() {
							@Override
							public void onSuccess(RespSendGift bean) {
								switch (bean.code) {
									case -201: // 礼物数据不同步,刷新礼物数据
										updateGiftDialog(HotDataType.SINGLE_CHAT_GIFT_DATA);
										break;
									case -101:
										LogUtils.debug("银币不足");
										if (entity != null) {
											baseView.showDialog(CustomDialogUtils.showYinbiNotEnoughDialogInRoom(baseView.getContext(), new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													baseView.cancelDialog(DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
													String url = HttpUrls.URL_EXCHANGE_ZHAIBI;
													LogUtils.i(url);
													// Unlike the room path, the exchange page opens in
													// the default web view.
													GoWebHelper.getInstance().goWebDefault(baseView, url, true);
												}
											}), DialogID.ZHAIBI_NOT_ENOUGH_DIALOG);
										}
										break;
									case -100:
										// Unlike the room handlers, the gift dialog stays open
										// under the shortage dialog.
										baseView.getBaseActivity().runOnUiThread(new Runnable() {
											@Override
											public void run() {
												baseView.getBaseActivity().showDialog(CustomDialogUtils.showDiamondNotEnoughDialog(baseView.getBaseActivity(), new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														baseView.getBaseActivity().cancelDialog(DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
													}
												}, baseView.getResString(R.string.diamond_insufficient_cannot_gift)), DialogID.DIAMOND_NOT_ENOUGH_DIALOG);
											}
										});
										break;
									case 1:
										/** 发送礼物后：更新 shared 变量 */
										// 更新服务器返回的代币信息到本地,发送通知
										if (bean.cv.changed.diamond != null)
											AccountInfoUtils.getCurrentUser().diamond = bean.cv.changed.diamond;
										else if (bean.cv.changed.coin != null)
											AccountInfoUtils.getCurrentUser().gold = bean.cv.changed.coin;
										AccountInfoUtils.saveChange(); // 保存会员信息
										EventBus.get().post(new UpdateAccountEvent(603));
										if (onSendGiftSuccessListener != null) {
											onSendGiftSuccessListener.onSendGift(dialog, giftTarget.getUid());
											if (dialog != null)
												dialog.refreshDiamondAndCoin(AccountInfoUtils.getCurrentUser().diamond, AccountInfoUtils.getCurrentUser().gold);
										}
										break;
									default:
										bean.toastDetail();
								}
							}

							// Only the chat send overrides network failure, adding a "no network"
							// toast after the default handling.
							@Override
							public void onFailed(Throwable e) {
								super.onFailed(e);
								YzToastUtils.show(ResourceUtils.getString(R.string.notnetwork_togift));
							}
						});
			}
		}
	}


	/**
	 * Receives the shared dialog, which may be null, and the recipient uid.
	 */
	public interface OnSendGiftSuccessListener {
		void onSendGift(ChatGiftRechargeDialog dialog, long mToUid);
	}
}
