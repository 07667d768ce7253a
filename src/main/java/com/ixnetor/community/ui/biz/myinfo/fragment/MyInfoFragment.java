/*
 * Shows the user's own profile page: the header, three count rows (charm, rich factor, diamonds)
 * and a grid of shortcuts from MyInfoItemAdapter. The presenter loads the page data when the view
 * is built, when the fragment is shown again and when the task resumes. Its result comes back
 * through getDataSuc, which fills the views in initData. Clicks go through one onClick switch
 * keyed on view id, and grid clicks come back as ItemType values in itemClick.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentMyInfoLayoutBinding;
import com.ixnetor.community.entity.net.RespMinePageBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.helper.GoWebHelper;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.service.CallService;
import com.ixnetor.community.ui.biz.chat.fragment.KeFuFragment;
import com.ixnetor.community.ui.biz.livelist.adapter.GridDecoration;
import com.ixnetor.community.ui.biz.myinfo.adapter.MyInfoItemAdapter;
import com.ixnetor.community.ui.biz.myinfo.contract.MyInfoContract;
import com.ixnetor.community.ui.biz.myinfo.model.MyInfoModel;
import com.ixnetor.community.ui.biz.myinfo.presenter.MyInfoPresenter;
import com.ixnetor.community.ui.biz.pay.fragment.MyDiamondFragment;
import com.ixnetor.community.ui.biz.pay.fragment.MyIncomeFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.GuirenDialogFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneCharmRankFragment;
import com.ixnetor.community.ui.biz.ranklist.fragment.ZoneRichRankFragment;
import com.ixnetor.community.ui.biz.settings.fragment.SettingFragment;
import com.ixnetor.community.ui.biz.verify.fragment.PersonVerifyFragment;
import com.ixnetor.community.ui.biz.zone.fragment.GuardDialogFragment;
import com.ixnetor.community.ui.biz.zone.fragment.MyLevelRankFragment;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.ViewZoneGuardBeGuardedCircle;
import com.ixnetor.community.ui.widget.ViewZoneItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.ui.widget.ZoneTimeZhaiYouCareLayoutView;
import com.ixnetor.community.util.BusinessHelper;
import com.ixnetor.community.util.YzToastUtils;

public class MyInfoFragment extends YzBaseFragment<FragmentMyInfoLayoutBinding, MyInfoModel
        , MyInfoPresenter> implements View.OnClickListener
        , MyInfoItemAdapter.ItemClickCallBack, MyInfoContract.View {

    /**
     * The three count rows, each with a right-hand number and a replaceable custom content view.
     */
    private ViewZoneItem mCharmItem, mRichItem, mDiamondItem;
    private DialogFragment mRichManDialog;
    private RecyclerView recyclerView;
    private RichBgWithIconView richBgWithIconView;
    private YzTextView nickNameTv, yaNumberTv;
    private YzTextView mCopyBtn;
    private YZTitleBar yzTitleBar;
    private MyInfoItemAdapter myInfoItemAdapter;
    private CircleTextView circleTextView;
    private ZoneTimeZhaiYouCareLayoutView zoneTimeZhaiYouCareLayoutView;
    /**
     * Latest page data; stays null until the first successful load, and the copy button checks for
     * that.
     */
    private RespMinePageBean.DataBean result;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_info_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        recyclerView = binding.recyclerview;
        richBgWithIconView = binding.headerLayout.richBgWithIcon;
        nickNameTv = binding.headerLayout.nicknameTv;
        circleTextView = binding.headerLayout.onliveLevel;
        yaNumberTv = binding.headerLayout.yanumberTv;
        zoneTimeZhaiYouCareLayoutView = binding.headerLayout.zoneTimeLayout;
        mCharmItem = binding.itemLayout.zoneCharmCountItem;//招蜂数
        mRichItem = binding.itemLayout.richManFactor;//土豪因子
        mDiamondItem = binding.itemLayout.orangeDiamond;//橙钻
        mCopyBtn = binding.headerLayout.copyBtn;
        yzTitleBar = binding.yzTitleBar;
        // Three columns, matching the span of 3 given to GridDecoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, LinearLayoutManager
                .VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        myInfoItemAdapter = new MyInfoItemAdapter(getContext());
        myInfoItemAdapter.setItemClickCallBack(this);
        recyclerView.setAdapter(myInfoItemAdapter);
        recyclerView.addItemDecoration(new GridDecoration(3, getContext(), R.drawable
                .item_recyclerview_divider_gray));
        // All three right-hand numbers get the same font and orange color.
        mCharmItem.getmRightTitileTv().setFont(1);
        mRichItem.getmRightTitileTv().setFont(1);
        mDiamondItem.getmRightTitileTv().setFont(1);
        mCharmItem.getmRightTitileTv().setTextColor(getResources().getColor(R.color
                .orange_text_color));
        mRichItem.getmRightTitileTv().setTextColor(getResources().getColor(R.color
                .orange_text_color));
        mDiamondItem.getmRightTitileTv().setTextColor(getResources().getColor(R.color
                .orange_text_color));
        // Header, rows and copy button all share this listener, so their ids must have cases in
        // onClick.
        binding.headerLayout.layoutHeader.setOnClickListener(this);
        mCharmItem.setOnClickListener(this);
        mRichItem.setOnClickListener(this);
        mDiamondItem.setOnClickListener(this);
        mCopyBtn.setOnClickListener(this);
        // Clicks passed on from this layout also end up in onClick.
        zoneTimeZhaiYouCareLayoutView.setMyOnClickListener(this);
        // Only the title bar's right view has its own lambda instead of the shared listener.
        yzTitleBar.getRightView().setOnClickListener(v -> startFragment(SettingFragment.class));
        // First load; the result arrives through getDataSuc or getDataFail.
        presenter.getMyInfoData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads each time the fragment is shown again, so counts stay current after switching
        // tabs.
        if (!hidden) {
            presenter.getMyInfoData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        // Guarded because this can run when presenter is not set.
        if (presenter != null) {
            presenter.getMyInfoData();
        }
    }

    /**
     * Rebuilds the header and all three rows on every load, with new guard views each time.
     */
    private void initData(RespMinePageBean.DataBean result) {
        this.result = result;
        richBgWithIconView.setFaceBgAndLevelIconByLevel(result.getLevel());
        circleTextView.setTextContent(result.getLev() + "");
        zoneTimeZhaiYouCareLayoutView.initLeveAndLiveTime(result.getLev(), 0);
        zoneTimeZhaiYouCareLayoutView.initZhaiYouCareAbout(result.getFollowme(), result
                .getMyfollow());
        ViewZoneGuardBeGuardedCircle beGuardContentView = new ViewZoneGuardBeGuardedCircle
                (getContext(), true);
        // Cleared first because initData runs on every refresh and sets a new custom view each
        // time.
        mCharmItem.removeCustomContentView();
        // Without a guard the circle shows level 0 and an empty face, with its hat hidden.
        if (result.getGuard() != null) {
            beGuardContentView.loadHeaderFace(result.getGuard().getFace());
            beGuardContentView.setRichBgWithIconViewAttr(result.getGuard().getLevel());
        } else {
            beGuardContentView.setHatVisiable(false);
            beGuardContentView.setRichBgWithIconViewAttr(0);
            beGuardContentView.loadHeaderFace("");
        }
        mCharmItem.setCustomContentView(beGuardContentView);
        mCharmItem.setRightTextContent(result.getCharm() + "");
        // A new dialog is built on each click, using the uid captured from this result.
        beGuardContentView.setOnClickListener(v -> {
                DialogFragment mCharmDialog = GuirenDialogFragment.newInstance(result.getUid() +
                        "", true, true, this);
                mCharmDialog.show(getBaseActivity().getSupportFragmentManager(),
                        "GuirenDialogFragment");
        });
        //土豪因子头
        ViewZoneGuardBeGuardedCircle guardContentView = new ViewZoneGuardBeGuardedCircle
                (getContext(), false);
        mRichItem.removeCustomContentView();
        // Same placeholder rule as the charm row, except the hat is left as it is.
        if (result.getRichguard() != null) {
            guardContentView.loadHeaderFace(result.getRichguard().getFace());
            guardContentView.setRichBgWithIconViewAttr(result.getRichguard().getLevel());
        } else {
            guardContentView.loadHeaderFace("");
            guardContentView.setRichBgWithIconViewAttr(0);
        }
        mRichItem.setCustomContentView(guardContentView);
        mRichItem.setRightTextContent(result.getRich() + "");
        // Built once per refresh, so each click shows the dialog for the latest uid.
        mRichManDialog = GuardDialogFragment.newInstance(result.getUid() + "");
        guardContentView.setOnClickListener(v -> mRichManDialog.show(getActivity()
                .getSupportFragmentManager(), "GuardDialogFragment"));
        //钻石数
        mDiamondItem.setRightTextContent(result.getDiamond() + "");
        mDiamondItem.removeCustomContentView();
        // The presenter builds the view placed in the diamond row.
        View view = presenter.generateCopyButton();
        mDiamondItem.setCustomContentView(view);
    }


    @Override
    public void getDataSuc(RespMinePageBean result) {
        // Binds the data even when it is null, before the null check below.
        binding.setVariable(24, result.getData());
        binding.executePendingBindings();
        // The views and the cached current user's diamond count are only updated when the response carries data.
        if (result.getData() != null) {
            initData(result.getData());
            AccountInfoUtils.getCurrentUser().diamond = result.getData().getDiamond();
        }
    }

    @Override
    public void getDataFail(String msg) {
    }

    @Override
    public void itemClick(MyInfoItemAdapter.ItemType itemType) {
        switch (itemType) {
            case MY_INCOME:
                startFragment(MyIncomeFragment.class);
                break;
            case PERSONAL_VERIFY:
                startFragment(PersonVerifyFragment.class);
                break;
            case YABO_STORE:
                GoWebHelper.getInstance().goWeb(this, HttpUrls.URL_ZUOJIA_STORE,
                        null, null, null, 0, false, true, false);
                break;
            case SINGLE_LIVE_SETTING:
                // current call state: 0 idle, 3 voice call, 4 video call
                switch (CallService.getCallTypeState()) {
                    // Any call state other than 0, 3 or 4 does nothing.
                    case 0:
                        startFragment(SingleLiveSetFragment.class);
                        break;
                    case 3:
                        YzToastUtils.show(ResourceUtils.getString(R.string.voice_living_can_not_set));
                        break;
                    case 4:
                        YzToastUtils.show(ResourceUtils.getString(R.string.video_living_can_not_set));
                        break;
                }
                break;
            case OFFICIAL_VERIFY:
                startFragment(OfficialVerifyFragment.class);
                break;
            case CUSTOM_SERVICE:
                // Opens the service chat with a fixed id string.
                KeFuFragment.start(this, "1000");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One switch for every view registered with this listener; unknown ids are ignored.
        switch (v.getId()) {
            case R.id.layout_header:
                BusinessHelper.getInstance().goMyZone(this);
                break;
            case R.id.copy_btn:
                // Before the first load there is no uid, so the copy does nothing and no toast
                // shows.
                if (result != null) {
                    YzToastUtils.show(getString(R.string.copy_success));
                    SystemTool.copyToClipboard(getContext(), result.getUid() + "");
                }
                break;
            case R.id.zone_charm_count_item:
                startFragment(ZoneCharmRankFragment.class);
                break;
            case R.id.rich_man_factor:
                startFragment(ZoneRichRankFragment.class);
                break;
            case R.id.orange_diamond:
                startFragment(MyDiamondFragment.class);
                break;
            case R.id.fensi_layout:
                // Fans and followed lists both open for the current user's uid.
                presenter.goFenSiFragment(AccountInfoUtils.getCurrentUid());
                break;
            case R.id.care_about_layout:
                presenter.getTakeCareedFragment(AccountInfoUtils.getCurrentUid());
                break;
            case R.id.level_layout:
                startFragment(MyLevelRankFragment.class);
                break;
        }
    }

}
