/*
 * Drives the zone photo album screen: it shows option and loading dialogs, compresses camera or
 * gallery images into a temp picture directory, uploads them, sets a photo as header or deletes
 * it, and opens the album viewer. Outcomes go back through the contract's view callbacks. One
 * mCustomDialog field holds whichever dialog is current, so each click handler dismisses the
 * chooser before storing the loading dialog that the request callbacks later dismiss. Camera and
 * gallery picks are started with request codes 16 and 17; gallery paths are compressed by
 * getPathFromPhotoAlbum, camera paths inside upLoadPhoto.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.ZoneUpLoadPicEntity;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.album.fragment.AlbumFragment;
import com.ixnetor.community.ui.biz.photo.activity.TakePhotoActivity;
import com.ixnetor.community.ui.biz.zone.contract.AlbumZoneContract;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.FileDirManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class AlbumZonePresenter extends AlbumZoneContract.Presenter {

    /**
     * Current dialog, either an option chooser or a loading spinner; it is replaced, not stacked,
     * so the old one must be dismissed before reassigning.
     */
    private CustomDialog mCustomDialog;
    private String mFilePath = "";
    /**
     * Quality value passed to ImageUtil.compressPicture for both camera and gallery images.
     */
    private final int COMPRESS_QUALITY = 50;
    /**
     * Suffix appended to the resource key when setting the header; deletion sends the key without
     * it.
     */
    private final String POST_ADDRESS = "_mini";

    /**
     * Uploads one image; a camera capture is first compressed and its original deleted via
     * fromCamera, while a gallery path is uploaded as given.
     */
    public void upLoadPhoto(String filePath, boolean isFromCamera, Fragment fragment) {
        this.mFilePath = filePath;
        if (isFromCamera) {
            mFilePath = fromCamera(new File(filePath));
        }
        mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(fragment.getActivity(), fragment.getResources().getString(R.string.loading_pic));
        mCustomDialog.show();
        // Non-cancelable so the spinner stays until an upload callback dismisses it.
        mCustomDialog.setCancelable(false);

        HttpUtils.zoneUploadImag(new String[]{mFilePath}).subscribeUiHttpRequest(new RxCallbackSubscriber<RxProgressSubscriber.Progress<ZoneUpLoadPicEntity>>() {
            @Override
            public void onSuccess(RxProgressSubscriber.Progress<ZoneUpLoadPicEntity> result) {
                if (result.getData() != null) {
                    // A response without data is reported by its own toast, not through
                    // upLoadPhotoFail.
                    if (result.getData().httpRequestHasData()) {
                        view.upLoadPhotoSuc(result.getData().getPath());
                    } else {
                        result.getData().toastDetail();
                    }
                    mCustomDialog.dismiss();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.upLoadPhotoFail(msg);
                mCustomDialog.dismiss();
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                mCustomDialog.dismiss();
                // Exceptions carry no server message, so the view receives null.
                view.upLoadPhotoFail(null);
            }
        });
    }

    /**
     * Request code 16 goes to TakePhotoActivity and 17 to the system picker; the fragment's result
     * handling must use the same codes to route each result.
     */
    public void addPhoto(Fragment fragment) {
        View.OnClickListener topContentListener = v -> {
            mCustomDialog.dismiss();
            TakePhotoActivity.startForResult(fragment, 16, false, ScreenUtils.getScreenWidth(fragment.getContext()));
        };
        View.OnClickListener bottomContentListener = v -> {
            mCustomDialog.dismiss();
            Intent getImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // ACTION_PICK on the external images URI, limited to image MIME types, opens the
            // system gallery.
            getImage.setType("image/*");
            fragment.startActivityForResult(getImage, 17);
        };
        // Stored in the field so either listener can dismiss this chooser.
        mCustomDialog = CustomDialogUtils.showEditPhotoDialog(fragment.getActivity(), fragment.getString(R.string.up_load_photo), fragment.getString(R.string.take_photo), fragment.getString(R.string.choose_photo), topContentListener, bottomContentListener);
    }

    /**
     * 设置头像或删除照片
     */
    public void operatePhoto(final int position, String url, Fragment fragment) {
        // Setting the header: close the chooser, show a loading dialog, then send the photo's key
        // with the suffix.
        View.OnClickListener setHeaderListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss before reassigning; after the next line the field only reaches the
                // loading dialog.
                mCustomDialog.dismiss();

                mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(fragment.getActivity(), fragment.getString(R.string.setting_header_photo));
                mCustomDialog.show();
                // Strips the server prefix to get the storage key, then adds the suffix; e.g.
                // ALI_SERVER_ADDRESS + "a/b.jpg" becomes "a/b.jpg_mini".
                String resourcesKey = url.replace(HttpUrls.ALI_SERVER_ADDRESS, "") + POST_ADDRESS;
                HttpUtils.zoneSettingHeader(resourcesKey).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        // A failed result only toasts and the view is not told; the loading dialog
                        // is closed in onComplete or onException, not here.
                        if (result.httpRequestSuccess()) {
                            view.setHeaderSuc(position);
                        } else {
                            result.toastDetail();
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        view.setHeaderFail();
                        // Guards against a cleared field before dismissing the loading dialog.
                        if (mCustomDialog != null) {
                            mCustomDialog.dismiss();
                        }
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

        // Deletion follows the same dismiss, show loading, request order as setting the header.
        View.OnClickListener deletePhotoListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCustomDialog.dismiss();
                mCustomDialog = CustomDialogUtils.showCommonLoadingDialog(fragment.getActivity(), ResourceUtils.getString(R.string.deleting_pic));
                mCustomDialog.show();
                // Same key without the suffix; e.g. ALI_SERVER_ADDRESS + "a/b.jpg" becomes
                // "a/b.jpg".
                String resourcesKey = url.replace(HttpUrls.ALI_SERVER_ADDRESS, "");
                HttpUtils.zoneDeletePhoto(resourcesKey).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                    @Override
                    public void onSuccess(BaseBean result) {
                        if (result.httpRequestSuccess()) {
                            // The position is passed back so the view can drop that item.
                            view.deleteSuc(position);
                        } else {
                            result.toastDetail();
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        view.deleteFail();
                        if (mCustomDialog != null) {
                            mCustomDialog.dismiss();
                        }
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

        // Both listeners close over position, url and fragment from this call.
        mCustomDialog = CustomDialogUtils.showEditPhotoDialog(fragment.getActivity(), fragment.getString(R.string.operate_photo), fragment.getString(R.string.setting_header), fragment.getString(R.string.delete_photo), setHeaderListener, deletePhotoListener);
        mCustomDialog.show();
    }

    /**
     * Resolves the picked gallery URI to a file path and compresses a copy into the temp picture
     * directory; if that throws FileNotFoundException, the uncompressed original path is returned.
     */
    public String getPathFromPhotoAlbum(Intent data, Fragment fragment) {
        Uri selectedImage = data.getData();
        String filePath = ImageUtil.getImagePathFromSystemPhotoUri(fragment.getContext(), selectedImage);
        try {
            String dir = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
            filePath = ImageUtil.compressPicture(new File(filePath), dir, COMPRESS_QUALITY);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * Compresses a camera capture into the temp directory and deletes the original; it returns
     * null when the file is missing or any step throws, and the original stays if deletion was not
     * reached.
     */
    private String fromCamera(File file) {
        String path = null;
        if (!file.exists())
            return null;

        try {
            String dir = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
            path = ImageUtil.compressPicture(file, dir, COMPRESS_QUALITY);
            // The original is removed only after compression has returned.
            if (file.exists()) {
                file.delete();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 进入相册查看
     */
    public void goAlbumView(int position, String url, boolean isMyZone, List<String> mPhotoUrls, BaseView baseView) {
        FragmentIntent fragmentIntent = new FragmentIntent(AlbumFragment.class);
        ArrayList<String> imageUrls = new ArrayList<>();
        // Copies the URLs so later changes to the caller's list don't reach the album screen.
        imageUrls.addAll(mPhotoUrls);
        // Keys "images", "position", "url" and "from_flag" form the hand-off to AlbumFragment and
        // must match what it reads.
        fragmentIntent.putStringArrayList("images", imageUrls);
        fragmentIntent.putInt("position", position);
        fragmentIntent.putString("url", url);
        fragmentIntent.putBoolean("from_flag", isMyZone);
        baseView.startFragment(fragmentIntent);
    }

}
