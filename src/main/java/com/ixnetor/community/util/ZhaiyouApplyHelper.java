/*
 * Fetches the gifts that may go with a friend application to user fid and shows them in a
 * bottom-sheet dialog. startZhaiyouApply requests the gift id list. When data comes back,
 * setApplyFriendGiftData loads the gift hot data asynchronously, stores it in giftHotData and
 * calls show. show maps each id to a gift entry and shows a cached dialog. Error codes -5010 and
 * -2 are handled specially, any other code shows the result's own detail toast, and a network
 * failure shows a generic network toast. Dialogs are kept per dim style in a SparseArray and
 * reused on later calls, and an optional listener is told once a dialog is showing.
 */
package com.ixnetor.community.util;

import android.app.Dialog;
import android.util.SparseArray;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.hotdata.RespGiftHotData;
import com.ixnetor.community.entity.net.RespZhaiyouApplyGiftIdBean;
import com.ixnetor.community.helper.HotDataUpdateHelper;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.friend.fragment.AddFriendVerifyInfoFragment;
import com.ixnetor.community.ui.biz.live.widget.ZhaiyouApplyGiftDialog;

import java.util.ArrayList;
import java.util.List;

public class ZhaiyouApplyHelper {
    /**
     * Key 1 holds the dialog with the dimmed-background style and key 0 the plain one. Each is
     * created on first use and kept for the helper's lifetime.
     */
    private SparseArray<ZhaiyouApplyGiftDialog> zhaiyouApplyDialog = new SparseArray<>();
    /**
     * Replaced on every successful hot data load, and show reads it afterwards.
     */
    private RespGiftHotData giftHotData;
    private BaseView baseView;
    private OnShowGiftDialogListener showGiftDialogListener;
    
    public ZhaiyouApplyHelper(BaseView baseView) {
        this.baseView = baseView;
    }
    
    public void startZhaiyouApply(final String fid,final boolean isBgDim) {
        HttpUtils.getFriendApplyGiftList(fid).subscribeUiHttpRequest(new HttpRxCallbackSubscriber<RespZhaiyouApplyGiftIdBean>() {
            @Override
            public void onSuccess(final RespZhaiyouApplyGiftIdBean result) {
                if (result.httpRequestHasData()) {
                    setApplyFriendGiftData(result.gift,fid,isBgDim);
                } else {
                    // This switch runs only when the response carries no data.
                    switch (result.code) {
                    case -5010:
                        //已经添加翟友
                        YzToastUtils.show(ResourceUtils.getString(R.string.already_add_zhaiyou_apply));
                        break;
                    case -2:
                        //如果对方设置了交友验证，则跳转交友验证
                        FragmentIntent fragmentIntent = new FragmentIntent(AddFriendVerifyInfoFragment.class);
                        // The target user's id is handed to the verification fragment under the
                        // key uid.
                        fragmentIntent.putString("uid", fid);
                        baseView.startFragment(fragmentIntent);
                        break;
                    default:
                        result.toastDetail();
                    }
                }
            }

            @Override
            public void onFailed(Throwable e) {
                YzToastUtils.showNetWorkError();
            }
        });
    }

    private void setApplyFriendGiftData(final List<Integer> giftIdList,final String fid,final boolean isBgDim) {

        // fail is empty, so a hot data load failure shows no dialog and no message.
        HotDataUpdateHelper.HotDataCallback callback = new HotDataUpdateHelper.HotDataCallback<RespGiftHotData>() {
            @Override
            public void fail() {

            }

            @Override
            public void success(RespGiftHotData result) {
                giftHotData = result;
                show(giftIdList,fid,isBgDim);
            }
        };
        HotDataUpdateHelper.getInstance().getHotDataObjByType(RespGiftHotData.class, HotDataUpdateHelper.HotDataType.GIFT_DATA, callback);
    }

    /**
     * @param giftIdList
     *            服务返回的礼物列表id
     * @param fid
     *            被赠送礼物对象的用户id
     */
    private void show(List<Integer> giftIdList,String fid,boolean isBgDim) {
        // Returns silently if the hot data is missing or the id list is null or empty.
        if (giftHotData == null || CollectionsUtils.isEmpty(giftIdList)) {
            return;
        }
        ZhaiyouApplyGiftDialog zhaiyouApplyGiftDialog;
        if(isBgDim){
            zhaiyouApplyGiftDialog=zhaiyouApplyDialog.get(1);
            if(zhaiyouApplyGiftDialog==null){
                zhaiyouApplyDialog.put(1, new ZhaiyouApplyGiftDialog(baseView, R.style.animation_from_bottom_dialog_bg_dim));
                zhaiyouApplyGiftDialog=zhaiyouApplyDialog.get(1);
            }
        }else{
            zhaiyouApplyGiftDialog=zhaiyouApplyDialog.get(0);
            if(zhaiyouApplyGiftDialog==null){
                zhaiyouApplyDialog.put(0, new ZhaiyouApplyGiftDialog(baseView, R.style.animation_from_bottom_dialog));
                zhaiyouApplyGiftDialog=zhaiyouApplyDialog.get(0);
            }
        }
        List<RespGiftHotData.DataEntity> gifts = new ArrayList<>();
        int id;
        // Ids with no matching gift are skipped and the order is kept. For example, ids [3,7,9]
        // where only 3 and 9 exist give a list of two gifts.
        for (int i=0; i<giftIdList.size(); i++) {
            id = giftIdList.get(i);
            RespGiftHotData.DataEntity gift  = giftHotData.findGiftDataByGid(id);
            if (gift != null) {
                gifts.add(gift);
            }
        }
        // The dialog is shown first and filled with the gifts and fid afterwards.
        zhaiyouApplyGiftDialog.show();
        zhaiyouApplyGiftDialog.setData(gifts, fid);
        // The listener is only called if the dialog really is showing and a listener has been set.
        if (zhaiyouApplyGiftDialog.isShowing() && showGiftDialogListener != null) {
            showGiftDialogListener.showGiftDialog(zhaiyouApplyGiftDialog);
        }
    }

    /**
     * Notified with the gift dialog once it is showing.
     */
    public interface OnShowGiftDialogListener {
        void showGiftDialog(Dialog giftDialog);
    }
    
    /**
     * Only one listener is kept: each call replaces the previous one, and null turns notification
     * off.
     */
    public void setOnCreateGiftDialogListener(OnShowGiftDialogListener listener){
        this.showGiftDialogListener = listener;
    }

}
