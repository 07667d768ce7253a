/*
 * Collects the certificate type, number and up to four photos for identity verification, and
 * drives the presenter's two-step flow. Each image view opens the album picker for its slot, and
 * onActivityResult stores the chosen file path in photos under that slot and shows the image.
 * confirm checks the input locally and then asks the presenter to check the number's format. Only
 * a code of 1 back in checkIdentityTypeResult leads to submit, and a code of 1 from
 * identifySubmitResult opens VerifySuccessFragment and closes this page.
 */
package com.ixnetor.community.ui.biz.verify.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.Glide;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.VerifyIdentityBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.startlive.userverify.fragment.VerifySuccessFragment;
import com.ixnetor.community.ui.biz.verify.contract.VerifyIdentityContract;
import com.ixnetor.community.ui.biz.verify.model.VerifyIdentityModel;
import com.ixnetor.community.ui.biz.verify.presenter.VerifyIdentityPresenter;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Identity verification: certificate type (1 ID card, 2 passport, 3 other) and number, three
 * photos (holding it, front, back) and optionally a face photo. The number's format is checked
 * before everything is uploaded; afterwards the "under review" page opens.
 */
public class VerifyIdentityFragment extends YzBaseFragment<VerifyIdentityBinding, VerifyIdentityModel, VerifyIdentityPresenter>
        implements VerifyIdentityContract.View {

    /**
     * Each slot is an index into photos and also the request code that its picker result comes
     * back with.
     */
    private static final int PHOTO_HOLD = 0, PHOTO_FRONT = 1, PHOTO_BACK = 2, PHOTO_FACE = 3;
    /**
     * Holds the original file path for each slot, null until that slot's photo is picked;
     * PHOTO_FACE may stay null.
     */
    private final String[] photos = new String[4];

    @Override
    protected int getLayoutId() {
        return R.layout.verify_identity;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.spCertificateType.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.verify_certificate_types)));
        binding.imgPhoto.setOnClickListener(v -> pickPhoto(PHOTO_HOLD));
        binding.imgPhotoUp.setOnClickListener(v -> pickPhoto(PHOTO_FRONT));
        binding.imgPhotoDown.setOnClickListener(v -> pickPhoto(PHOTO_BACK));
        binding.ivHead.setOnClickListener(v -> pickPhoto(PHOTO_FACE));
        binding.tvSeeExample.setOnClickListener(v -> showDialog(CustomDialogUtils.showVerifyExampleDialog(getActivity()), getIncrementDialogId()));
        binding.btnConfirm.setOnClickListener(v -> confirm());
    }

    private void pickPhoto(int slot) {
        // onActivityResult treats the request code as the slot, so the slot passed here must stay
        // within PHOTO_HOLD..PHOTO_FACE to be accepted.
        AlbumSelectActivity.startCameraFragment(this, 1, getString(R.string.verify_choose_photo), 3, true, slot);
    }

    private String type() {
        // Maps the spinner position to the server's type code: index 0 gives "1" and index 2 gives
        // "3".
        return String.valueOf(binding.spCertificateType.getSelectedItemPosition() + 1);
    }

    private String idNumber() {
        return binding.edtCertificateNumber.getText().toString().trim();
    }

    private void confirm() {
        // The checks run in order, so an empty number is reported before missing photos; the face
        // photo is never required.
        if (idNumber().isEmpty()) {
            YzToastUtils.show(R.string.verify_input_certificate_number);
        } else if (photos[PHOTO_HOLD] == null || photos[PHOTO_FRONT] == null || photos[PHOTO_BACK] == null) {
            YzToastUtils.show(R.string.verify_need_photos);
        } else {
            presenter.checkIdentityType(type(), idNumber());
        }
    }

    @Override
    public void checkIdentityTypeResult(int code) {
        if (code == 1) {
            // The face photo goes first when present. With it the array is face, hold, front, back
            // (4 entries) and withFace is true; without it the array is only hold, front, back (3
            // entries).
            boolean withFace = photos[PHOTO_FACE] != null;
            List<String> files = new ArrayList<>();
            if (withFace) {
                files.add(photos[PHOTO_FACE]);
            }
            files.add(photos[PHOTO_HOLD]);
            files.add(photos[PHOTO_FRONT]);
            files.add(photos[PHOTO_BACK]);
            // Type and number are read from the widgets again, so what gets uploaded is whatever
            // the fields hold when the check returns.
            presenter.submit(type(), idNumber(), files.toArray(new String[0]), withFace);
        }
    }

    @Override
    public void identifySubmitResult(int code) {
        // Any other code, including -1 for a failed request, leaves the form open for another try.
        if (code == 1) {
            FragmentIntent intent = new FragmentIntent(VerifySuccessFragment.class);
            intent.putInt("state", 1);
            startFragment(intent);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drops cancelled picks and any result whose request code is not one of the four slots.
        if (resultCode != Activity.RESULT_OK || data == null || requestCode < PHOTO_HOLD || requestCode > PHOTO_FACE) {
            return;
        }
        List<AlbumPhotoEntity> picked = data.getParcelableArrayListExtra("extra_result");
        if (picked == null || picked.isEmpty()) {
            return;
        }
        // Only the first picked photo is used, and picking again replaces the slot's earlier path.
        photos[requestCode] = picked.get(0).getOriginalPath();
        // Picks the image view that matches the slot; PHOTO_FACE falls through to ivHead.
        android.widget.ImageView target = requestCode == PHOTO_HOLD ? binding.imgPhoto : requestCode == PHOTO_FRONT
                ? binding.imgPhotoUp : requestCode == PHOTO_BACK ? binding.imgPhotoDown : binding.ivHead;
        Glide.with(this).load(new File(photos[requestCode])).centerCrop().into(target);
    }
}
