/*
 * Connects MainLeftMenuFragment to its inflated menu layout. The constructor fills eight view
 * fields by id and gives every id in CLICKS a debouncing listener that forwards to the fragment's
 * onClick, and unbind reverses both. It must be built after the layout is inflated, and unbind may
 * run only once.
 */
package com.ixnetor.community.ui.biz.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.ui.widget.CircleTextView;
import com.ixnetor.community.ui.widget.RichBgWithIconView;
import com.ixnetor.community.ui.widget.YzTextView;

/**
 * What ButterKnife's processor makes for MainLeftMenuFragment: its eight fields, and the menu rows'
 * clicks sent to its onClick.
 */
public class MainLeftMenuFragment_ViewBinding implements Unbinder {
    /**
     * Fourteen ids shared by the constructor and unbind, so a clickable id added here is both
     * wired and cleared.
     */
    private static final int[] CLICKS = {R.id.ll_my_recharge, R.id.ll_yz_store, R.id.ll_help, R.id.ll_my_game,
            R.id.ll_my_service, R.id.ll_my_zone, R.id.ll_my_zhai_num, R.id.ll_my_verify, R.id.ll_my_diamond,
            R.id.ll_my_earn, R.id.ll_my_task, R.id.tv_setting, R.id.iv_head, R.id.rl_top};

    private MainLeftMenuFragment target;
    /**
     * Kept so that unbind can look the clicked views up again by id.
     */
    private final View source;

    public MainLeftMenuFragment_ViewBinding(final MainLeftMenuFragment target, View source) {
        this.target = target;
        this.source = source;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.headRichBg = Utils.findRequiredViewAsType(source, R.id.head_rich_bg, "field 'headRichBg'", RichBgWithIconView.class);
        target.tvDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_diamond_count, "field 'tvDiamondCount'", YzTextView.class);
        target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_count, "field 'tvGoldCount'", YzTextView.class);
        target.tvLev = Utils.findRequiredViewAsType(source, R.id.tv_lev, "field 'tvLev'", CircleTextView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", YzTextView.class);
        target.tvZhaiId = Utils.findRequiredViewAsType(source, R.id.tv_zhai_id, "field 'tvZhaiId'", YzTextView.class);
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", YzImageView.class);
        target.ivBlur = Utils.findRequiredViewAsType(source, R.id.iv_blur, "field 'ivBlur'", YzImageView.class);
        for (int id : CLICKS) {
            // DebouncingOnClickListener filters rapid repeat clicks, so a double tap opens a row
            // once.
            Utils.findRequiredView(source, id, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }
    }

    @Override
    public void unbind() {
        // A null target marks bindings that are already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.headRichBg = null;
        target.tvDiamondCount = null;
        target.tvGoldCount = null;
        target.tvLev = null;
        target.tvNickname = null;
        target.tvZhaiId = null;
        target.ivHead = null;
        target.ivBlur = null;
        for (int id : CLICKS) {
            // Views are found again through source, so they must still be in the same hierarchy.
            source.findViewById(id).setOnClickListener(null);
        }
        target = null;
    }
}
