/*
 * Side menu that shows the signed-in user's profile summary and sends each tapped row to another
 * screen. The user's avatar, blurred backdrop, level, nickname, id and diamond and gold counts are
 * filled in here. initView binds the views, registers for bus events and asks the presenter to
 * load. The presenter answers through onLoadDataResult, which reads the current user from
 * AccountInfoUtils and fills every view. An EditInfoEvent of type 1 or 3 starts the same load
 * again, and onDestroyView unregisters from the bus.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.IBitmapListener;
import com.ixnetor.common.constant.CommonConfig;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.TestActivity;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMainLeftMenuBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.main.contract.MenuContract;
import com.ixnetor.community.ui.biz.main.model.MainLeftMenuModel;
import com.ixnetor.community.ui.biz.main.presenter.MainLeftMenuPresenter;
import com.ixnetor.community.ui.biz.pay.fragment.BuyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyIncomeFragment;
import com.ixnetor.community.ui.biz.pay.fragment.TaskRoomFragment;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyZonePageNewFragment;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.LevelHotDataUiUpdateUtils;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

public class MainLeftMenuFragment extends YzBaseFragment<FragmentMainLeftMenuBinding, MainLeftMenuModel, MainLeftMenuPresenter> implements
        MenuContract.View {
    @BindView(R.id.head_rich_bg)
    RichBgWithIconView headRichBg;
    @BindView(R.id.tv_diamond_count)
    YzTextView tvDiamondCount;
    @BindView(R.id.tv_gold_count)
    YzTextView tvGoldCount;
    @BindView(R.id.tv_lev)
    CircleTextView tvLev;
    @BindView(R.id.tv_nickname)
    YzTextView tvNickname;
    @BindView(R.id.tv_zhai_id)
    YzTextView tvZhaiId;
    @BindView(R.id.iv_head)
    YzImageView ivHead;
    @BindView(R.id.iv_blur)
    YzImageView ivBlur;

    /**
     * Snapshot of the user from the last successful load; it stays null until then, so the copy-id
     * tap checks it before use.
     */
    private RespSyncMe.UserEntity me;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_left_menu;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        // Binding must happen before the presenter's result arrives, because onLoadDataResult
        // writes straight into these @BindView fields.
        ButterKnife.bind(this, binding.getRoot());
        // Paired with unregisterEventBus in onDestroyView; without it onEvent never receives
        // EditInfoEvent.
        registerEventBus();
        presenter.loadData();
    }

    /**
     * Lets other code ask for a fresh server sync; it does nothing while the presenter is null.
     */
    public void synFromServer() {
        if (presenter != null) {
            presenter.syncFromServer();
        }
    }

    /**
     * On failure nothing changes and failMsg is ignored, so the views keep whatever they showed
     * before. On success the user comes from AccountInfoUtils, not from the callback arguments.
     */
    @Override
    public void onLoadDataResult(boolean success, String failMsg) {
        if (success) {
            me = AccountInfoUtils.getCurrentUser();
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(me.face), ivHead);
            // level drives the head background, level icon and nickname colour, while the separate
            // lev field is the number shown in the circle badge.
            headRichBg.setFaceBgAndLevelIconByLevel(me.level);
            tvNickname.setTextColor(LevelHotDataUiUpdateUtils.getInstance()
                                                             .getColorByLevel(me.level, false, getActivity()));
            tvNickname.setText(me.nickname);
            // Adding "" turns the number into text, so lev 12 shows as "12"; the diamond and gold
            // lines below work the same way.
            tvLev.setTextContent(me.lev + "");
            // The id label resource is joined directly to uid with no separator added here.
            tvZhaiId.setText(ResourceUtils.getString(R.string.yabo_id_str) + me.uid);
            tvDiamondCount.setText(me.diamond + "");
            tvGoldCount.setText(me.gold + "");
            // The same face URL is loaded twice: as a small image in ivHead and, through
            // blurBitmap, as the blurred backdrop.
            blurBitmap(UiTool.getSrcPic(me.face));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    /**
     * Loads the image into a throwaway YzImageView at 100x100 with a circular placeholder. Only
     * the blurred bitmap is used: it goes into ivBlur. The other callbacks are empty, so a failed
     * load leaves ivBlur unchanged. The trailing 30 and true are passed through to showFixImage as
     * they stand.
     */
    private void blurBitmap(String url) {
        ImageLoaderHelper.getInstance()
                         .showFixImage(this, url, new YzImageView(getContext()), 100, 100, R.mipmap.default_place_holder_circle, new IBitmapListener() {
                             @Override
                             public void getOriginalBitmap(Bitmap bitmap) {
                             }

                             @Override
                             public void getBlurBitmap(Bitmap bitmap) {
                                 ivBlur.setImageBitmap(bitmap);
                             }

                             @Override
                             public void onUiThreadFinish(Drawable drawable) {

                             }

                             @Override
                             public void onFail(Exception e) {

                             }
                         }, 30, true);
    }

    /**
     * One handler covers every listed id. rl_top, iv_head and ll_my_zone all fall through to the
     * same zone page.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick({R.id.ll_my_recharge, R.id.ll_yz_store, R.id.ll_help, R.id.ll_my_game, R.id.ll_my_service, R.id.ll_my_zone, R.id.ll_my_zhai_num, R.id.ll_my_verify, R.id.ll_my_diamond, R.id.ll_my_earn, R.id.ll_my_task, R.id.tv_setting, R.id.iv_head, R.id.rl_top})
    void onClick(View view) {
        switch (view.getId()) {
        case R.id.rl_top:
        case R.id.iv_head:
        case R.id.ll_my_zone:
            startFragment(MyZonePageNewFragment.class);
            break;
        case R.id.ll_my_diamond:
            startFragment(MyDiamondFragment.class);
            break;
        case R.id.ll_my_earn:
            startFragment(MyIncomeFragment.class);
            break;
        case R.id.ll_my_verify:
            startFragment(PersonVerifyFragment.class);
            break;
        case R.id.ll_my_task:
            startFragment(TaskRoomFragment.class);
            break;
        case R.id.ll_my_zhai_num:
            // In debug builds this row opens TestActivity and finishes the host activity, and the
            // inner break skips the id copy.
            if (CommonConfig.DEBUG_MODE) {
                YzToastUtils.debugApp("测试内存泄露");
                getBaseActivity().startActivity(new Intent(getBaseActivity(), TestActivity.class));
                getBaseActivity().finish();
                break;
            }
            // A tap before the first successful load is ignored, because me is still null.
            if (me == null) {
                break;
            }
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has a null label and carries uid as plain text.
            cmb.setPrimaryClip(ClipData.newPlainText(null, "" + me.uid));
            YzToastUtils.show(activity.getString(R.string.copy_zhai_number_succeed));
            break;
        case R.id.ll_my_service:
            KeFuFragment.start(this, "1000");
            break;
        case R.id.ll_yz_store:
            GoWebHelper.getInstance().goWeb(this, HttpUrls.URL_ZUOJIA_STORE, null, null, null, 0, false, true, false);
            break;
        case R.id.ll_help:
            GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_HELP, true, false);
            break;
        case R.id.ll_my_game:
            GoWebHelper.getInstance().goWebShare(this, HttpUrls.URL_GAME, true, false);
            break;
        case R.id.tv_setting:
            startFragment(SettingFragment.class);
            break;
        case R.id.ll_my_recharge:
            startFragment(BuyDiamondFragment.class);
            break;
        }
    }

    /**
     * Only event types 1 and 3 reload the profile; any other type is ignored.
     */
    @Subscribe
    public void onEvent(EditInfoEvent event) {
        switch (event.type) {
        case 1:
        case 3:
            presenter.loadData();
            break;
        }
    }
}
