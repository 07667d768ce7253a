/*
 * Hosts the home screen as a DrawerLayout whose main content is the data-bound layout and whose
 * left drawer holds MainLeftMenuFragment. Taps on the bottom buttons go to presenter.switchTab,
 * while switchTab here, declared by MainContract.View, adds, shows or hides the tab fragments by
 * tag, so each tab is built at most once and kept while hidden. Launch arguments and later
 * onNewIntent bundles both pass through handleArgs, which may pick a tab and open the screen a
 * push notification points at. The menu syncs from the server each time the drawer opens, and on
 * resume while it stays open.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.LayoutSlidingContentBinding;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.service.YzService;
import com.ixnetor.community.ui.biz.chat.fragment.SingleChatFragment;
import com.ixnetor.community.ui.biz.friend.fragment.ZhaiyouApplyFragment;
import com.ixnetor.community.ui.biz.live.fragment.BaseLiveFragment;
import com.ixnetor.community.ui.biz.livelist.fragment.LiveListContainerFragment;
import com.ixnetor.community.ui.biz.main.contract.MainContract;
import com.ixnetor.community.ui.biz.main.presenter.MainPresenter;
import com.ixnetor.community.ui.biz.myinfo.fragment.MyInfoFragment;
import com.ixnetor.community.ui.biz.singlelive.base.fragment.BaseContainerFragment;
import com.ixnetor.community.ui.biz.startlive.createlive.StartStreamFragment;
import com.ixnetor.community.ui.biz.yzmsg.fragment.YzGuanFangFragment;

/**
 * Home shell: four bottom tabs (1 live rooms, 2 one-to-one video, 3 messages, 4 me) hosted in
 * fl_fragment_container, a start-live button, and the account menu as a left drawer.
 */
public class MainFragment extends YzBaseFragment<LayoutSlidingContentBinding, NullModel, MainPresenter>
        implements MainContract.View, View.OnClickListener {
    /**
     * Indexes run 1 to 4 with no gap; switchTab loops over this range and builds the tag
     * "main_tab_" + index, so a new tab needs a constant inside the range, a createTab case and a
     * button.
     */
    public static final int TAB_LIVE = 1, TAB_VIDEO_LIVE = 2, TAB_ZHAIXIN = 3, TAB_MY_INFO = 4;

    /**
     * Set in onCreateView and read by onResumeInMyTask, so it is null before the view exists.
     */
    private DrawerLayout drawerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sliding_content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the bound layout; it becomes the drawer's main content, and the
        // DrawerLayout is returned in its place as the fragment's root view.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        drawerLayout = new DrawerLayout(inflater.getContext());
        drawerLayout.addView(content, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout menu = new FrameLayout(inflater.getContext());
        // This id lets the child fragment manager place MainLeftMenuFragment in the drawer and
        // find it again.
        menu.setId(R.id.fl_main_left_menu);
        // The drawer is 80% of the screen width, e.g. 864 px on a 1080 px screen; the int cast
        // drops any fraction.
        DrawerLayout.LayoutParams menuParams = new DrawerLayout.LayoutParams((int) (ScreenUtils.getScreenWidth(inflater.getContext()) * 0.8f), ViewGroup.LayoutParams.MATCH_PARENT);
        menuParams.gravity = Gravity.START;
        drawerLayout.addView(menu, menuParams);
        // Every opening looks the menu fragment up by container id and asks it to sync, so
        // balances shown in the menu are fresh each time.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                ((MainLeftMenuFragment) getChildFragmentManager().findFragmentById(R.id.fl_main_left_menu)).synFromServer();
            }
        });
        return drawerLayout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        binding.setOnClickListener(this);
        binding.roomHomepageBroadcastView.startReceiveRadio();
        // After recreation the child fragment manager restores the menu fragment itself, so it is
        // added only when the container is empty; adding again would stack a second menu.
        if (getChildFragmentManager().findFragmentById(R.id.fl_main_left_menu) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_main_left_menu, new MainLeftMenuFragment()).commit();
        }
        // On first creation only: after recreation the tab fragments come back with their tags and
        // visibility, and the launch arguments were already handled.
        if (savedInstance == null) {
            // TAB_LIVE is shown first so that a tab index in the arguments can then replace it.
            presenter.switchTab(TAB_LIVE);
            handleArgs(getArguments());
        }
        YzService.start(getContext(), "com.ixnetor.community.service.SERVICE_START");
    }

    @Override
    public void onNewIntent(Bundle args) {
        super.onNewIntent(args);
        handleArgs(args);
    }

    /**
     * "extra_fragment_index" picks a tab; "fcminfo" carries the data of a tapped push notification.
     */
    private void handleArgs(Bundle args) {
        // With no bundle there is neither a tab to pick nor a notification target.
        if (args == null) {
            return;
        }
        // getInt would return 0 for a missing key, which is not a tab index, hence the containsKey
        // check.
        if (args.containsKey("extra_fragment_index")) {
            presenter.switchTab(args.getInt("extra_fragment_index"));
        }
        final Bundle fcmInfo = args.getBundle("fcminfo");
        if (fcmInfo != null) {
            // Posted to the root view, so the target screen opens after the current message, once
            // initView or onNewIntent has returned.
            binding.getRoot().post(new Runnable() {
                @Override
                public void run() {
                    openFcmTarget(fcmInfo);
                }
            });
        }
    }

    /**
     * A tapped system notification brings its FCM data ("type", "uid") here through the splash.
     */
    private void openFcmTarget(Bundle fcmInfo) {
        String uid = fcmInfo.getString("uid");
        FragmentIntent intent;
        try {
            // type arrives as a string; a missing or non-numeric value throws
            // NumberFormatException and the notification is ignored.
            switch (Integer.parseInt(fcmInfo.getString("type"))) {
                case 2033:
                    // For this type uid holds the room id, so a non-numeric uid is ignored as
                    // well.
                    intent = BaseLiveFragment.getWatchLiveFragmentIntent(new RoomLiveEntity.Builder().roomId(Integer.parseInt(uid)).build(), null, 0, null, null, 0);
                    break;
                case 2031:
                    intent = YzGuanFangFragment.getYzGuanfangFragmentIntent(14);
                    break;
                case 2010:
                    intent = new FragmentIntent(ZhaiyouApplyFragment.class);
                    break;
                case 2011:
                    intent = new FragmentIntent(SingleChatFragment.class);
                    intent.putString("uid", uid);
                    break;
                // Unknown types open nothing.
                default:
                    return;
            }
        } catch (NumberFormatException e) {
            return;
        }
        startFragment(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter checks the server-chosen icons first; updateBottomIcons then applies them
        // if all are ready.
        presenter.verifyBottomChangeIcon();
        updateBottomIcons();
    }

    /** Back from a screen a menu row opened: the still open menu shows the server's balance. */
    @Override
    public void onResumeInMyTask() {
        super.onResumeInMyTask();
        // Syncs only while the drawer is open; when it is closed, the next onDrawerOpened syncs
        // anyway.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            ((MainLeftMenuFragment) getChildFragmentManager().findFragmentById(R.id.fl_main_left_menu)).synFromServer();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.liveLayout) {
            presenter.switchTab(TAB_LIVE);
        } else if (v == binding.videoLiveLayout) {
            presenter.switchTab(TAB_VIDEO_LIVE);
        } else if (v == binding.relativeContentZhaixin) {
            presenter.switchTab(TAB_ZHAIXIN);
        } else if (v == binding.layoutMyInfo) {
            presenter.switchTab(TAB_MY_INFO);
        } else if (v == binding.btnRoom) {
            StartStreamFragment.startNormalStreaming(this);
        }
    }

    @Override
    public void switchTab(int index) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // One transaction walks all four tags: the chosen tab is added on first use or shown, and
        // every other existing tab is hidden, so hidden tabs keep their state. Example: index 3
        // with tabs 1 and 3 existing hides 1, shows 3, and leaves 2 and 4 uncreated.
        for (int i = TAB_LIVE; i <= TAB_MY_INFO; i++) {
            Fragment tab = getChildFragmentManager().findFragmentByTag("main_tab_" + i);
            if (i == index) {
                if (tab == null) {
                    transaction.add(R.id.fl_fragment_container, createTab(i), "main_tab_" + i);
                } else {
                    transaction.show(tab);
                }
            } else if (tab != null) {
                transaction.hide(tab);
            }
        }
        // commitAllowingStateLoss lets a switch made after onSaveInstanceState, such as one from
        // onNewIntent, go through instead of throwing; that change may be missing if state is
        // later restored.
        transaction.commitAllowingStateLoss();
        // Selection must be set before updateBottomIcons, because setIcon picks the selected or
        // default bitmap from isSelected.
        binding.liveBtn.setSelected(index == TAB_LIVE);
        binding.videoLiveBtn.setSelected(index == TAB_VIDEO_LIVE);
        binding.btnZhaixin.setSelected(index == TAB_ZHAIXIN);
        binding.btnMyinfo.setSelected(index == TAB_MY_INFO);
        updateBottomIcons();
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_VIDEO_LIVE:
                return new BaseContainerFragment();
            case TAB_ZHAIXIN:
                return new ZhaiRelatedMainFragment();
            case TAB_MY_INFO:
                return new MyInfoFragment();
            // Any index other than 2, 3 or 4, including TAB_LIVE, builds the live list.
            default:
                return new LiveListContainerFragment();
        }
    }

    /**
     * Server-chosen tab icons replace the default ones once all of them are downloaded.
     */
    private void updateBottomIcons() {
        // Until every bitmap is loaded the layout's own icons stay, so the bar never mixes two
        // icon sets; videoLiveBtn gets no server icon here.
        if (presenter.isAllBtnIconBitmapGet()) {
            setIcon(binding.liveBtn, presenter.liveDefBitmap, presenter.liveSelBitmap);
            setIcon(binding.btnZhaixin, presenter.chatDefBitmap, presenter.chatSelBitmap);
            setIcon(binding.btnMyinfo, presenter.zoneDefBitmap, presenter.zoneSelBitmap);
        }
    }

    private void setIcon(ImageView view, Bitmap def, Bitmap sel) {
        // The selection set in switchTab decides which of the two bitmaps shows.
        view.setImageBitmap(view.isSelected() ? sel : def);
    }
}
