/*
 * Offers a previewed photo two actions, making it the avatar or deleting it, through one edit
 * dialog whose two click listeners each start a server request. The listeners and the request
 * callbacks share the single mCustomDialog field. The edit dialog is stored there first, then
 * replaced by a loading dialog when an action is tapped, and the request's completion dismisses
 * it. Results go back to the view along with the photo's list position, so the view can update
 * that item.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.contract.ZonePhotoPreViewContract;
import com.ixnetor.community.util.CustomDialogUtils;

import java.util.ArrayList;

public class ZonePhotoPreViewPresenter extends ZonePhotoPreViewContract.ZonePhotoPreViewPresenter {
    /**
     * Suffix added to the server key only when setting the avatar, never when deleting.
     */
    private final String POST_ADDRESS = "_mini";
    /**
     * Holds whichever dialog is current: the edit dialog after operatePicture, then the loading
     * dialog once an action is tapped.
     */
    private CustomDialog mCustomDialog;
    private ArrayList<String> mUrlList = null;

    /**
     * Keeps the caller's list object itself rather than a copy, so later changes made by the
     * caller are seen here.
     */
    public void setmUrlList(ArrayList<String> urlList) {
        mUrlList = urlList;
    }

    @Override
    public void operatePicture(final FragmentActivity activity, final String url, final int position) {
        View.OnClickListener setHeaderListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the edit dialog, or an earlier loading dialog, before the field is
                // overwritten; otherwise that dialog would stay on screen with no reference left
                // to dismiss it.
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                }
                mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(activity, activity.getResources()
                        .getString(
                                R.string.setting_header_photo));
                mCustomDialog.show();
                // Strips the server prefix to get a relative key, then adds the suffix. For
                // example, a url made of the prefix followed by "u/p.jpg" gives "u/p.jpg_mini".
                String resourcesKey = url.replace(HttpUrls.ALI_SERVER_ADDRESS, "") + POST_ADDRESS;
                HttpUtils.zoneSettingHeader(resourcesKey).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        // A response can arrive yet still report failure; in that case the bean
                        // shows its own message and the view is not told of success.
                        if (baseBean.httpRequestSuccess()) {
                            view.setHeaderSuc(position);
                        } else {
                            baseBean.toastDetail();
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        view.setHeaderFail();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mCustomDialog != null) {
                            mCustomDialog.dismiss();
                        }
                    }
                });
            }
        };
        View.OnClickListener deletePhotoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomDialog != null) {
                    mCustomDialog.dismiss();
                }
                mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(activity, activity.getResources().getString
                        (R.string.deleting_header));
                mCustomDialog.show();
                // Unlike setting the avatar, deletion sends the bare relative key with no suffix.
                String resourcesKey = url.replace(HttpUrls.ALI_SERVER_ADDRESS, "");
                LogUtils.debug("------删除照片啦-------- = " + resourcesKey);
                HttpUtils.zoneDeletePhoto(resourcesKey).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean.httpRequestSuccess()) {
                            view.deleteSuc(position);
                        } else {
                            baseBean.toastDetail();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mCustomDialog != null) {
                            mCustomDialog.dismiss();
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        view.deleteFail();
                    }
                });
            }
        };
        // Only the edit dialog is shown here. No request starts until one of its two buttons is
        // tapped, and position is passed unchanged to the view callbacks.
        mCustomDialog = CustomDialogUtils.showEditPhotoDialog(activity, ResourceUtils.getString(R.string
                .operate_photo), ResourceUtils.getString(R.string.set_avatar),
                ResourceUtils.getString(R.string.delete_photo), setHeaderListener, deletePhotoListener);
    }
}
