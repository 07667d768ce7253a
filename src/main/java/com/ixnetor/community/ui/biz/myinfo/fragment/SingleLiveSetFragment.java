/*
 * Edits the user's single-live settings: an on/off switch and a price for voice and for video,
 * plus which of the two is the default. initView requests the current settings. getSetDataSuc
 * copies them into fields, draws the items and wires the listeners, including the title-bar save
 * button. Switch toggles and the price and priority callbacks change only these fields and views
 * and set mIsSetChanged; nothing is sent until save, which calls presenter.setSingleLiveConfig
 * with the fields. Leaving with unsaved changes opens a discard-or-save dialog. After a save, the
 * screen closes whether it succeeded or failed.
 */
package com.ixnetor.community.ui.biz.myinfo.fragment;

import android.os.Bundle;
import android.view.View;

import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentSingleLiveSetLayoutBinding;
import com.ixnetor.community.entity.net.RespSingleLiveSettingBean;
import com.ixnetor.community.ui.biz.myinfo.contract.SingleLiveSetContract;
import com.ixnetor.community.ui.biz.myinfo.model.SingleLiveSetModel;
import com.ixnetor.community.ui.biz.myinfo.presenter.SingleLiveSetPresenter;
import com.ixnetor.community.ui.widget.SingleLiveSettingItem;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.YzToastUtils;

public class SingleLiveSetFragment extends YzBaseFragment<FragmentSingleLiveSetLayoutBinding, SingleLiveSetModel, SingleLiveSetPresenter> implements View.OnClickListener, SingleLiveSetContract.View, SingleLiveSettingItem.SwitchOperator {

    /**
     * Values of defaultType: 0 means none chosen, 1 voice, 2 video. The same numbers are read from
     * getDefaultType and sent to setSingleLiveConfig.
     */
    private final int DEFUALT = 0;
    private final int VOICE_LIVE = 1;
    private final int VIDEO_LIVE = 2;
    private SingleLiveSettingItem videoLiveSwitchItem;
    private SingleLiveSettingItem voiceLiveSwitchItem;
    private SingleLiveSettingItem voiceLivePriceItem;
    private SingleLiveSettingItem videoLivePriceItem;
    private SingleLiveSettingItem mDefualtLiveItem;
    /**
     * Switches are 1 for on and 0 for off; a price of 0 means not set and is shown as not_set.
     */
    private int audioSwitch = 0;
    private int videoSwitch = 0;
    private int audioPrice = 0;
    private int videoPrice = 0;
    /**
     * Price filled in when a switch is turned on while its price is still 0.
     */
    private final int DEFAULT_VOICE_PRICE = 5;
    private final int DEFAULT_VIDEO_PRICE = 5;
    private int defaultType = DEFUALT;
    /**
     * Set by any switch toggle and by any successful price or priority callback. Nothing here
     * clears it, so once it is true every back press asks first.
     */
    private boolean mIsSetChanged=false;
    private YZTitleBar yzTitleBar;
    /**
     * Kept in a field so the dialog's button lambdas can dismiss it.
     */
    private CustomDialog customDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_single_live_set_layout;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        voiceLiveSwitchItem = binding.voiceLiveItemSwitch;
        voiceLivePriceItem = binding.voiceLivePrice;
        videoLiveSwitchItem = binding.videoLiveItemSwitch;
        videoLivePriceItem = binding.videoLivePrice;
        mDefualtLiveItem = binding.prioritySet;
        yzTitleBar=binding.yzTitleBar;

        // Requested once per view creation, not on resume, so in-progress edits are not
        // overwritten by a reload.
        presenter.getSetData(getActivity());

        // The title-bar back arrow follows the same unsaved-changes rule as onBackPressed.
        yzTitleBar.getLeftView().setOnClickListener((view)->{
            if (mIsSetChanged){
                showDilog();
            }else
            finish();
        });





    }

    @Override
    public void getSetDataSuc(RespSingleLiveSettingBean result) {
        // A null response leaves the items without listeners, so nothing can be edited or saved.
        if (result != null) {
            voiceLiveSwitchItem.setSwitchOperator(this);
            videoLiveSwitchItem.setSwitchOperator(this);
            voiceLivePriceItem.setOnClickListener(this);
            videoLivePriceItem.setOnClickListener(this);
            mDefualtLiveItem.setOnClickListener(this);
            // A null inner result keeps the field defaults of 0: both types off and the priority
            // item hidden.
            if (result.getResult() != null) {
                audioSwitch = result.getResult().getAudioSwitch();
                videoSwitch = result.getResult().getVideoSwitch();
                audioPrice = result.getResult().getAudioPrice();
                videoPrice = result.getResult().getVideoPrice();
                defaultType = result.getResult().getDefaultType();
            }

            if (audioSwitch == 1) {
                voiceLiveSwitchItem.setSelected(true);
                // A price is shown even while its type is off, but in gray and not clickable.
                setPriceItem(true, audioPrice, voiceLivePriceItem);
            } else {
                voiceLiveSwitchItem.setSelected(false);
                setPriceItem(false, audioPrice, voiceLivePriceItem);
            }

            if (videoSwitch == 1) {
                videoLiveSwitchItem.setSelected(true);
                setPriceItem(true, videoPrice, videoLivePriceItem);
            } else {
                videoLiveSwitchItem.setSelected(false);
                setPriceItem(false, videoPrice, videoLivePriceItem);
            }

            // With both types off, the priority item is hidden and defaultType is forced to 0,
            // whatever the server sent.
            if (audioSwitch == 0 && videoSwitch == 0) {
                mDefualtLiveItem.setVisibility(View.GONE);
                defaultType = 0;
            } else {
                setDefaultLiveItemContent();
            }
            // The lambda reads the fields when it is clicked, so every edit made after loading is
            // saved.
            yzTitleBar.getRightView().setOnClickListener((view) -> presenter.setSingleLiveConfig(audioSwitch, videoSwitch, audioPrice, videoPrice, defaultType));

        }
    }

    /**
     * Makes defaultType agree with the switches and sets the priority item's text and arrow; the
     * arrow, which marks a real choice, appears only when both types are on. Example: defaultType
     * 0 with both on becomes 2 and shows video with an arrow; 0 with only voice on becomes 1 with
     * no arrow; 0 with both off stays 0.
     */
    private void setDefaultLiveItemContent() {
        if (defaultType == DEFUALT) {
            if (audioSwitch == 1 && videoSwitch == 1) {
                mDefualtLiveItem.setRightContent(getString(R.string.video_live));
                mDefualtLiveItem.setRightArrow(true);
                defaultType = VIDEO_LIVE;
            } else {
                mDefualtLiveItem.setRightArrow(false);
                // At most one of these two ifs can match, since the both-on case was handled
                // above.
                if (audioSwitch == 1) {
                    mDefualtLiveItem.setRightContent(getString(R.string.voice_live));
                    defaultType = VOICE_LIVE;
                }
                if (videoSwitch == 1) {
                    mDefualtLiveItem.setRightContent(getString(R.string.video_live));
                    defaultType = VIDEO_LIVE;
                }
            }


        } else if (defaultType == VOICE_LIVE) {
            defaultType = VOICE_LIVE;
            mDefualtLiveItem.setRightContent(getString(R.string.voice_live));
            if (audioSwitch == 1 && videoSwitch == 1) {
                mDefualtLiveItem.setRightArrow(true);
            } else {
                mDefualtLiveItem.setRightArrow(false);
            }
        } else if (defaultType == VIDEO_LIVE) {
            defaultType = VIDEO_LIVE;
            mDefualtLiveItem.setRightContent(getString(R.string.video_live));
            if (audioSwitch == 1 && videoSwitch == 1) {
                mDefualtLiveItem.setRightArrow(true);
            } else {
                mDefualtLiveItem.setRightArrow(false);
            }
        }

    }


    @Override
    public void switchChange(View view, boolean selected, int id) {
        view.setSelected(selected);

        //默认认为改变了设置
        mIsSetChanged=true;
        // id is the view id of the switch item that changed.
        switch (id) {
            case R.id.voice_live_item_switch:
                if (selected) {
                    audioSwitch = 1;
                    // Example: turning voice on with audioPrice 0 sets it to 5, so the item shows
                    // 5 followed by the diamond unit instead of not_set.
                    if (audioPrice == 0)
                        audioPrice = DEFAULT_VOICE_PRICE;
                    setPriceItem(true, audioPrice, voiceLivePriceItem);
                } else {
                    audioSwitch = 0;
                    setPriceItem(false, audioPrice, voiceLivePriceItem);
                    // Turning one type off while the other stays on moves the default to the
                    // remaining one, e.g. voice off with video on gives defaultType 2.
                    if (videoSwitch == 1) {
                        defaultType = VIDEO_LIVE;
                    }
                }
                break;
            case R.id.video_live_item_switch:
                if (selected) {
                    videoSwitch = 1;
                    if (videoPrice == 0) {
                        videoPrice = DEFAULT_VIDEO_PRICE;
                    }
                    setPriceItem(true, videoPrice, videoLivePriceItem);
                } else {
                    videoSwitch = 0;
                    setPriceItem(false, videoPrice, videoLivePriceItem);
                    if (audioSwitch == 1) {
                        defaultType = VOICE_LIVE;
                    }
                }
                break;
        }
        // The item is made visible again here because an earlier toggle may have hidden it.
        // Example: from both off, turning video on gives defaultType 0, which
        // setDefaultLiveItemContent then turns into 2.
        if (videoSwitch == 0 && audioSwitch == 0) {
            mDefualtLiveItem.setVisibility(View.GONE);
            defaultType = 0;
        } else {
            mDefualtLiveItem.setVisibility(View.VISIBLE);
        }
        setDefaultLiveItemContent();

    }

    /**
     * 设置视频/音频价格条目
     *
     * @param isOpen true 表示单个直播选项开启，false 表示未开启
     * @param price  价格
     * @param item   价格条目
     */
    private void setPriceItem(boolean isOpen, int price, SingleLiveSettingItem item) {
        // The price item is clickable only while its type is on, so a disabled type's price cannot
        // be edited; the arrow is always shown.
        item.setClickable(isOpen);
        item.setRightArrow(true);
        // Example: price 5 gives 5 followed by the yz_orange_diamond string; price 0 gives not_set
        // instead.
        String appendPriceStr = price + getString(R.string.yz_orange_diamond);
        //价格如果==0，表示没有设置价格，提示信息为“未设置”
        if (price == 0)
            appendPriceStr = getResString(R.string.not_set);
        item.setRightContent(appendPriceStr);
        if (isOpen)
            item.setRightContentColor(getResColor(R.color.orange_text_color));
        else
            item.setRightContentColor(getResColor(R.color.gray));
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_live_price:
                // The new price is stored by voiceLivePriceSetSuc, not here; the current price is
                // passed in.
                presenter.voiceLivePriceSet(this, audioPrice);
                break;
            case R.id.video_live_price:
                presenter.videoLivePriceSet(this, videoPrice);

                break;
            case R.id.priority_set:
                // A priority choice is offered only when both types are on; the current default is
                // passed as its label, and livePrioritySetSuc maps the chosen label back to a
                // number.
                if (audioSwitch == 1 && videoSwitch == 1) {
                    if (defaultType == VIDEO_LIVE) {
                        presenter.livePrioritySet(this, getString(R.string.video_live));

                    } else {
                        presenter.livePrioritySet(this, getString(R.string.voice_live));
                    }
                }
                break;
        }
    }

    @Override
    public void getSetDataFail(String msg) {
        YzToastUtils.show(msg);
    }

    @Override
    public void setLievConfigSuc() {
        // Success and failure both close the screen, so a failed save loses the edits after
        // showing the message.
        YzToastUtils.show(ResourceUtils.getString(R.string.set_suc));
        finish();
    }

    @Override
    public void setLiveConfigFail(String msg) {
        YzToastUtils.show(msg);
        finish();
    }

    @Override
    public void voiceLivePriceSetSuc(int setPrice) {
        mIsSetChanged=true;
        voiceLivePriceItem.setRightContent(setPrice + getString(R.string.yz_orange_diamond));
        audioPrice = setPrice;
    }

    @Override
    public void videoLivePriceSetSuc(int setPrice) {
        mIsSetChanged=true;
        videoLivePriceItem.setRightContent(setPrice + getString(R.string.yz_orange_diamond));
        videoPrice = setPrice;
    }

    @Override
    public void livePrioritySetSuc(String livePrioritySetStr) {
        // The chosen label is compared with the same localized strings that livePrioritySet was
        // given; a label matching neither leaves defaultType unchanged.
        if (getString(R.string.voice_live).equals(livePrioritySetStr)) {
            defaultType = VOICE_LIVE;
        } else if (getString(R.string.video_live).equals(livePrioritySetStr)) {
            defaultType = VIDEO_LIVE;
        }
        mIsSetChanged=true;
        mDefualtLiveItem.setRightContent(livePrioritySetStr);
    }

    /**
     * The first button discards the changes and closes the screen. The second button saves the
     * current fields, and the screen then closes from the save callbacks.
     */
    private void showDilog() {
        customDialog = CustomDialogUtils.showTextTwoButtonDialog(getActivity(), getString(R.string.signle_live_not_save),
                (view) -> {
                    customDialog.dismiss();
                    finish();
                }, (view) -> {
                    customDialog.dismiss();
                    presenter.setSingleLiveConfig(audioSwitch, videoSwitch, audioPrice, videoPrice, defaultType);
                });
    }

    @Override
    public boolean onBackPressed() {
        if (mIsSetChanged){
            showDilog();
            // Returning true consumes the back press and leaves the choice to the dialog; without
            // changes, the base class handles it.
            return true;
        }
        return super.onBackPressed();
    }
}
