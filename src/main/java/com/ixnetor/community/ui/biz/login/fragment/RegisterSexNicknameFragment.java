/*
 * Collects avatar, nickname and sex for a new account and passes them to the presenter. The
 * account comes either from phone registration or from a third-party user, and which applies
 * depends on the extra set by the start method used. After a successful register the presenter
 * logs in. The login result then sends a third-party user to account binding and a phone user to
 * the main screen. An avatar chosen from the album is kept as a local file path; a third-party
 * user may keep the provider's avatar instead.
 */
package com.ixnetor.community.ui.biz.login.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.allen.fragmentstack.FragmentIntent;
import com.bumptech.glide.Glide;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentRegisterSexNicknameBinding;
import com.ixnetor.community.entity.biz.AlbumPhotoEntity;
import com.ixnetor.community.entity.biz.RegisterBean;
import com.ixnetor.community.entity.biz.ThirdUserInfoBean;
import com.ixnetor.community.ui.biz.album.fragment.AlbumSelectActivity;
import com.ixnetor.community.ui.biz.login.contract.RegisterSexNicknameContract;
import com.ixnetor.community.ui.biz.login.presenter.RegisterSexNicknamePresenter;
import com.ixnetor.community.ui.biz.main.fragment.MainFragment;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.List;

/**
 * Last registration step (phone path or a new third-party account): avatar, nickname and sex,
 * then register and log in.
 */
public class RegisterSexNicknameFragment extends YzBaseFragment<FragmentRegisterSexNicknameBinding, NullModel, RegisterSexNicknamePresenter>
        implements RegisterSexNicknameContract.View, View.OnClickListener {
    /**
     * Lets onActivityResult tell the avatar picker's result apart from other results.
     */
    private static final int REQUEST_AVATAR = 21;

    private ThirdUserInfoBean thirdUserInfoBean;
    private String avatarPath;
    /**
     * -1 until a sex button is tapped, then 1 for man and 0 for woman. Submitting does not check
     * it, so -1 can reach the presenter.
     */
    private int sex = -1;

    /**
     * Only the register extra is set, so the third-party field stays null and the phone path
     * applies.
     */
    public static void start(BaseView view, RegisterBean registerBean) {
        FragmentIntent intent = new FragmentIntent(RegisterSexNicknameFragment.class);
        intent.putSerializable("EXTRA_REGISTER", registerBean);
        view.startFragment(intent);
    }

    /**
     * Only the third-party extra is set, so initView prefills the nickname and avatar from it.
     */
    public static void start(BaseView view, ThirdUserInfoBean thirdUserInfoBean) {
        FragmentIntent intent = new FragmentIntent(RegisterSexNicknameFragment.class);
        intent.putSerializable("EXTRA_THIRD_USER", thirdUserInfoBean);
        view.startFragment(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_sex_nickname;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        Bundle args = getArguments();
        // Null on the phone path. This field decides whether an avatar is required and where the
        // user goes after login.
        thirdUserInfoBean = (ThirdUserInfoBean) args.getSerializable("EXTRA_THIRD_USER");
        // The presenter gets both beans, one of which is null depending on the start method.
        presenter.init((RegisterBean) args.getSerializable("EXTRA_REGISTER"), thirdUserInfoBean);
        if (thirdUserInfoBean != null) {
            binding.edtNickname.setText(thirdUserInfoBean.getNickName());
            // The presenter turns the provider's avatar URL into the one to load; nothing is
            // loaded if that result is empty.
            String face = presenter.getThirdUrlFace(thirdUserInfoBean.getNetUrlFace());
            if (StringUtils.isNotEmpty(face)) {
                Glide.with(this).load(face).into(binding.ivAvatar);
            }
        }
        binding.ivAvatar.setOnClickListener(this);
        binding.tvMan.setOnClickListener(this);
        binding.tvWoman.setOnClickListener(this);
        binding.tvFinish.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.ivAvatar) {
            AlbumSelectActivity.startCameraFragment(this, 1, getString(R.string.choose_avatar), 3, true, REQUEST_AVATAR);
        } else if (v == binding.tvMan || v == binding.tvWoman) {
            // Choosing one sex clears the other, so at most one button is selected and shown in
            // red.
            sex = v == binding.tvMan ? 1 : 0;
            binding.tvMan.setSelected(sex == 1);
            binding.tvWoman.setSelected(sex == 0);
            binding.tvMan.setTextColor(sex == 1 ? Color.RED : Color.GRAY);
            binding.tvWoman.setTextColor(sex == 0 ? Color.RED : Color.GRAY);
        } else if (thirdUserInfoBean == null && avatarPath == null) {
            YzToastUtils.show(R.string.please_choose_avatar);
        } else {
            // The nickname is trimmed. avatarPath may still be null for a third-party user.
            presenter.register(binding.edtNickname.getText().toString().trim(), sex, avatarPath);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, missing data or another request code leaves the current avatar
        // unchanged.
        if (requestCode == REQUEST_AVATAR && resultCode == Activity.RESULT_OK && data != null) {
            List<AlbumPhotoEntity> photos = data.getParcelableArrayListExtra("extra_result");
            if (photos != null && !photos.isEmpty()) {
                // Only the first selected photo is used, and it is kept as a local path for the
                // upload.
                avatarPath = photos.get(0).getOriginalPath();
                Glide.with(this).load(new File(avatarPath)).into(binding.ivAvatar);
            }
        }
    }

    @Override
    public void onRegisterResult(boolean success, String msg) {
        if (success) {
            // Login starts only after a successful register, and its result comes back in
            // onLoginResult.
            presenter.login(this);
        } else {
            YzToastUtils.show(msg);
        }
    }

    /**
     * A new third-party account may then set a password for ID log-in.
     */
    @Override
    public void onLoginResult(boolean success, String msg) {
        // Hidden on both outcomes before the toast or navigation.
        hideLoading();
        if (!success) {
            YzToastUtils.show(msg);
        } else if (thirdUserInfoBean != null) {
            BindingAccountFragment.start(this, thirdUserInfoBean);
        } else {
            // A phone-registered user goes straight to the main screen.
            startFragment(new FragmentIntent(MainFragment.class, 40));
        }
    }
}
