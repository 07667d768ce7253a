/*
 * Collects three album images into the photos array, one for each image view, and submits them
 * through ApproveUploadPhotoPresenter together with the details the first step stored in the
 * parent. Each pick starts an ACTION_PICK activity whose request code is the slot number.
 * onActivityResult turns the result into a path and previews it with Glide. The presenter reports
 * back through the three view callbacks, and a successful upload moves the parent to the result
 * step.
 */
package com.ixnetor.community.ui.biz.startlive.userverify.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.VerifyIdentityBinding;
import com.ixnetor.community.ui.biz.startlive.userverify.callback.VerifyCallBack;
import com.ixnetor.community.ui.biz.startlive.userverify.contract.ApproveUploadPhotoContract;
import com.ixnetor.community.ui.biz.startlive.userverify.model.ApproveUploadPhotoModel;
import com.ixnetor.community.ui.biz.startlive.userverify.presenter.ApproveUploadPhotoPresenter;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;

/**
 * Manual real-name verification: album photos of the ID card (front, back, held in hand) uploaded with the
 * name, number and phone given in the first step.
 */
public class RealNameApproveUploadPhotoFragment extends YzBaseFragment<VerifyIdentityBinding, ApproveUploadPhotoModel, ApproveUploadPhotoPresenter>
        implements ApproveUploadPhotoContract.View {
    /**
     * Slot 0 belongs to imgPhotoUp, slot 1 to imgPhotoDown and slot 2 to imgPhoto; each entry
     * stays null until its image is picked.
     */
    private final String[] photos = new String[3];
    private VerifyCallBack callBack;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent that does not implement VerifyCallBack makes this cast throw
        // ClassCastException.
        callBack = (VerifyCallBack) getParentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.verify_identity;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // This screen reuses the verify_identity layout and hides its certificate type,
        // certificate number and head parts.
        binding.spCertificateType.setVisibility(View.GONE);
        binding.edtCertificateNumber.setVisibility(View.GONE);
        binding.lyHead.setVisibility(View.GONE);
        binding.imgPhotoUp.setOnClickListener(v -> pickPhoto(0));
        binding.imgPhotoDown.setOnClickListener(v -> pickPhoto(1));
        binding.imgPhoto.setOnClickListener(v -> pickPhoto(2));
        binding.btnConfirm.setOnClickListener(v -> {
            // All three slots must be filled; if any image is missing, a toast is shown and
            // nothing is uploaded.
            if (photos[0] == null || photos[1] == null || photos[2] == null) {
                YzToastUtils.show(R.string.verify_need_photos);
                return;
            }
            showLoading();
            presenter.requestUploadApprovePhoto(photos, callBack.getPhoneNumber(), callBack.getRealName(), callBack.getIdCardId());
        });
    }

    private void pickPhoto(int slot) {
        // The slot doubles as the request code, which tells onActivityResult which image was
        // picked.
        startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), slot);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, missing data and request codes outside 0 to 2 (for example 5) leave the
        // slots untouched.
        if (resultCode != Activity.RESULT_OK || data == null || requestCode < 0 || requestCode > 2) {
            return;
        }
        // A new pick replaces the slot's earlier path, and the preview is reloaded from the new
        // file.
        photos[requestCode] = presenter.fromPhotoAlbum(data, getContext());
        ImageView target = requestCode == 0 ? binding.imgPhotoUp : requestCode == 1 ? binding.imgPhotoDown : binding.imgPhoto;
        Glide.with(this).load(new File(photos[requestCode])).centerCrop().into(target);
    }

    @Override
    public void uploadPhotoSuccess(BaseBean bean) {
        if (bean.httpRequestSuccess()) {
            // Temporary files are deleted only after a successful upload. Setting verifyState to 2
            // makes the result step show its under-review text.
            presenter.deleteTempPhotoFile(photos);
            callBack.getVerifyInfo().verifyState = 2;
            callBack.switchFragment("FRAGMENT_TAG_RESULT_FRAGMENT");
        } else {
            bean.toastDetail();
        }
    }

    @Override
    public void uploadPhotoError(Throwable e) {
        // Hides the loading indicator that the confirm button showed, then shows the network error
        // toast.
        hideLoading();
        YzToastUtils.showNetWorkError();
    }

    @Override
    public void uploadPhotoCompleted() {
        hideLoading();
    }
}
