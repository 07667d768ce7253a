/*
 * Resolves a layout resource id to the generated binding for a view that is already inflated. The
 * single switch compares the id with each R.layout constant and passes the view and binding
 * component to the matching binding class's static bind. DataBindingUtil, which
 * BaseActivity.onCreate calls through setContentView, relies on this lookup to turn a layout into
 * a typed binding. An id without a case falls through to null, so each new data-binding layout
 * needs its own case here before it can be bound.
 */
package android.databinding;

import android.view.View;

import com.ixnetor.community.R;
import com.ixnetor.community.databinding.*;

/** Maps each layout id of this app to its generated binding class. */
class DataBinderMapper {

    /**
     * Returns the binding for view, or null when layoutId matches no case. The method keeps no
     * state, and each call builds a new binding object through bind rather than reusing an earlier
     * one. The bindingComponent is not inspected here; it is handed unchanged to whichever bind
     * call is reached, so its value matters only to that binding class.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Switching on R.layout values compiles only because they are compile-time int constants.
        // Java also rejects two labels with equal values. Each case returns, so none falls
        // through. For example, layoutId equal to R.layout.fragment_setting goes straight to
        // FragmentSettingBinding.bind and returns its result.
        switch (layoutId) {
            // Cases are kept in name order: activity layouts first, then fragment, item, layout,
            // recycler, verify and view layouts. Keeping that order makes a missing or duplicated
            // entry easy to spot when one is added.
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_photo_preview:
                return ActivityPhotoPreviewBinding.bind(view, bindingComponent);
            case R.layout.activity_splash:
                return ActivitySplashBinding.bind(view, bindingComponent);
            // Each layout maps to the binding class named after the layout file, converted to
            // camel case with Binding appended, e.g. fragment_add_friend to
            // FragmentAddFriendBinding. Renaming a layout file changes both the R constant and the
            // class name, so the case must change with it.
            case R.layout.fragment_add_friend:
                return FragmentAddFriendBinding.bind(view, bindingComponent);
            case R.layout.fragment_add_friend_verify_info:
                return FragmentAddFriendVerifyInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_album_preview:
                return FragmentAlbumPreviewBinding.bind(view, bindingComponent);
            case R.layout.fragment_album_select:
                return FragmentAlbumSelectBinding.bind(view, bindingComponent);
            case R.layout.fragment_album_zone:
                return FragmentAlbumZoneBinding.bind(view, bindingComponent);
            case R.layout.fragment_binding_account_of_register:
                return FragmentBindingAccountOfRegisterBinding.bind(view, bindingComponent);
            case R.layout.fragment_buy_diamond:
                return FragmentBuyDiamondBinding.bind(view, bindingComponent);
            case R.layout.fragment_buy_diamond_list:
                return FragmentBuyDiamondListBinding.bind(view, bindingComponent);
            case R.layout.fragment_charm_yesterday:
                return FragmentCharmYesterdayBinding.bind(view, bindingComponent);
            case R.layout.fragment_chat_send_pic:
                return FragmentChatSendPicBinding.bind(view, bindingComponent);
            case R.layout.fragment_choose_city:
                return FragmentChooseCityBinding.bind(view, bindingComponent);
            case R.layout.fragment_command_hongbao:
                return FragmentCommandHongbaoBinding.bind(view, bindingComponent);
            case R.layout.fragment_common_hongbao:
                return FragmentCommonHongbaoBinding.bind(view, bindingComponent);
            case R.layout.fragment_contact:
                return FragmentContactBinding.bind(view, bindingComponent);
            case R.layout.fragment_credit:
                return FragmentCreditBinding.bind(view, bindingComponent);
            case R.layout.fragment_diamond_hongbao:
                return FragmentDiamondHongbaoBinding.bind(view, bindingComponent);
            case R.layout.fragment_diamond_recharge:
                return FragmentDiamondRechargeBinding.bind(view, bindingComponent);
            case R.layout.fragment_edit_nickname_or_remark:
                return FragmentEditNicknameOrRemarkBinding.bind(view, bindingComponent);
            case R.layout.fragment_edit_personal_des:
                return FragmentEditPersonalDesBinding.bind(view, bindingComponent);
            case R.layout.fragment_edit_school:
                return FragmentEditSchoolBinding.bind(view, bindingComponent);
            case R.layout.fragment_end_live:
                return FragmentEndLiveBinding.bind(view, bindingComponent);
            // Names must match the layout file names exactly as spelled, because both the R
            // constant and the binding class are derived from the file name.
            case R.layout.fragment_famliy_detail:
                return FragmentFamliyDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_forget_pwd:
                return FragmentForgetPwdBinding.bind(view, bindingComponent);
            case R.layout.fragment_gash_type:
                return FragmentGashTypeBinding.bind(view, bindingComponent);
            case R.layout.fragment_giving_hongbao:
                return FragmentGivingHongbaoBinding.bind(view, bindingComponent);
            case R.layout.fragment_hb_detail:
                return FragmentHbDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_kefu_chat:
                return FragmentKefuChatBinding.bind(view, bindingComponent);
            case R.layout.fragment_live_base:
                return FragmentLiveBaseBinding.bind(view, bindingComponent);
            case R.layout.fragment_livelist_container_page:
                return FragmentLivelistContainerPageBinding.bind(view, bindingComponent);
            case R.layout.fragment_livelist_item_page:
                return FragmentLivelistItemPageBinding.bind(view, bindingComponent);
            case R.layout.fragment_main_left_menu:
                return FragmentMainLeftMenuBinding.bind(view, bindingComponent);
            case R.layout.fragment_modify_password:
                return FragmentModifyPasswordBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_diamond:
                return FragmentMyDiamondBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_income:
                return FragmentMyIncomeBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_info_layout:
                return FragmentMyInfoLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_zone_information:
                return FragmentMyZoneInformationBinding.bind(view, bindingComponent);
            case R.layout.fragment_my_zone_page:
                return FragmentMyZonePageBinding.bind(view, bindingComponent);
            case R.layout.fragment_notify_reconmand_anchor:
                return FragmentNotifyReconmandAnchorBinding.bind(view, bindingComponent);
            case R.layout.fragment_notify_reconmand_anchor_container:
                return FragmentNotifyReconmandAnchorContainerBinding.bind(view, bindingComponent);
            case R.layout.fragment_official_verify_layout:
                return FragmentOfficialVerifyLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_online_level_rank_layout:
                return FragmentOnlineLevelRankLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_other_zone_information:
                return FragmentOtherZoneInformationBinding.bind(view, bindingComponent);
            case R.layout.fragment_other_zone_page:
                return FragmentOtherZonePageBinding.bind(view, bindingComponent);
            case R.layout.fragment_pay_result:
                return FragmentPayResultBinding.bind(view, bindingComponent);
            case R.layout.fragment_privacy_setting_layout:
                return FragmentPrivacySettingLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_private_live_container_layout:
                return FragmentPrivateLiveContainerLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_rank_list_base:
                return FragmentRankListBaseBinding.bind(view, bindingComponent);
            case R.layout.fragment_ranklist_main_page:
                return FragmentRanklistMainPageBinding.bind(view, bindingComponent);
            case R.layout.fragment_real_name_approve_alipay:
                return FragmentRealNameApproveAlipayBinding.bind(view, bindingComponent);
            case R.layout.fragment_real_name_approve_submit_info:
                return FragmentRealNameApproveSubmitInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_recentmsg_recomaned_achor:
                return FragmentRecentmsgRecomanedAchorBinding.bind(view, bindingComponent);
            case R.layout.fragment_register_input_phone:
                return FragmentRegisterInputPhoneBinding.bind(view, bindingComponent);
            case R.layout.fragment_register_input_pwd:
                return FragmentRegisterInputPwdBinding.bind(view, bindingComponent);
            case R.layout.fragment_register_sex_nickname:
                return FragmentRegisterSexNicknameBinding.bind(view, bindingComponent);
            case R.layout.fragment_report_layout:
                return FragmentReportLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_room_manager_settings:
                return FragmentRoomManagerSettingsBinding.bind(view, bindingComponent);
            case R.layout.fragment_search_add_friend:
                return FragmentSearchAddFriendBinding.bind(view, bindingComponent);
            case R.layout.fragment_setting:
                return FragmentSettingBinding.bind(view, bindingComponent);
            case R.layout.fragment_single_chat_call:
                return FragmentSingleChatCallBinding.bind(view, bindingComponent);
            case R.layout.fragment_single_live_base_container_layout:
                return FragmentSingleLiveBaseContainerLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_single_live_base_layout:
                return FragmentSingleLiveBaseLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_single_live_set_layout:
                return FragmentSingleLiveSetLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_start_living:
                return FragmentStartLivingBinding.bind(view, bindingComponent);
            case R.layout.fragment_task_room:
                return FragmentTaskRoomBinding.bind(view, bindingComponent);
            case R.layout.fragment_test:
                return FragmentTestBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_guide:
                return FragmentUserGuideBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_phone_login:
                return FragmentUserPhoneLoginBinding.bind(view, bindingComponent);
            case R.layout.fragment_verify:
                return FragmentVerifyBinding.bind(view, bindingComponent);
            case R.layout.fragment_webview:
                return FragmentWebviewBinding.bind(view, bindingComponent);
            case R.layout.fragment_zhai_related_main:
                return FragmentZhaiRelatedMainBinding.bind(view, bindingComponent);
            case R.layout.fragment_zhaiquan_exchange:
                return FragmentZhaiquanExchangeBinding.bind(view, bindingComponent);
            case R.layout.fragment_zhaiyou_apply:
                return FragmentZhaiyouApplyBinding.bind(view, bindingComponent);
            case R.layout.fragment_zone_base_new_content_layout:
                return FragmentZoneBaseNewContentLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_zone_info_edit:
                return FragmentZoneInfoEditBinding.bind(view, bindingComponent);
            case R.layout.fragment_zone_rank_list_base:
                return FragmentZoneRankListBaseBinding.bind(view, bindingComponent);
            case R.layout.fragment_zone_video_layout:
                return FragmentZoneVideoLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_zone_video_list_layout:
                return FragmentZoneVideoListLayoutBinding.bind(view, bindingComponent);
            case R.layout.fragment_zonephoto_preview:
                return FragmentZonephotoPreviewBinding.bind(view, bindingComponent);
            // bind wraps a view that is already inflated and does not inflate one itself, so the
            // view passed in must be the root of the same layout as the id.
            case R.layout.item_anchor_reconmmend_gridview_view:
                return ItemAnchorReconmmendGridviewViewBinding.bind(view, bindingComponent);
            case R.layout.item_care_live_recyclerview:
                return ItemCareLiveRecyclerviewBinding.bind(view, bindingComponent);
            case R.layout.item_care_private_live_layout_online:
                return ItemCarePrivateLiveLayoutOnlineBinding.bind(view, bindingComponent);
            case R.layout.item_care_single_live_line_off_layout:
                return ItemCareSingleLiveLineOffLayoutBinding.bind(view, bindingComponent);
            case R.layout.item_hot_live_recyclerview:
                return ItemHotLiveRecyclerviewBinding.bind(view, bindingComponent);
            case R.layout.item_hot_live_recyclerview_foreign:
                return ItemHotLiveRecyclerviewForeignBinding.bind(view, bindingComponent);
            case R.layout.item_hot_live_recyclerview_multi_column:
                return ItemHotLiveRecyclerviewMultiColumnBinding.bind(view, bindingComponent);
            case R.layout.item_hot_private_live_layout_foreign:
                return ItemHotPrivateLiveLayoutForeignBinding.bind(view, bindingComponent);
            case R.layout.item_hot_private_live_layout_foreign_multi_column:
                return ItemHotPrivateLiveLayoutForeignMultiColumnBinding.bind(view, bindingComponent);
            case R.layout.item_my_info_layout:
                return ItemMyInfoLayoutBinding.bind(view, bindingComponent);
            case R.layout.item_nearby_live_recyclerview:
                return ItemNearbyLiveRecyclerviewBinding.bind(view, bindingComponent);
            case R.layout.item_new_show_live_recyclerview:
                return ItemNewShowLiveRecyclerviewBinding.bind(view, bindingComponent);
            case R.layout.item_newest_live_recyclerview:
                return ItemNewestLiveRecyclerviewBinding.bind(view, bindingComponent);
            case R.layout.item_recommanded_anchor_view:
                return ItemRecommandedAnchorViewBinding.bind(view, bindingComponent);
            case R.layout.item_samecity_voice_live_layout:
                return ItemSamecityVoiceLiveLayoutBinding.bind(view, bindingComponent);
            // Every message layout keeps its own case, even where a from and to pair look alike.
            // Each layout compiles into a distinct binding class with its own fields, so merging
            // two cases would return the wrong binding type.
            case R.layout.item_singlechat_message_black:
                return ItemSinglechatMessageBlackBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_hongbao_to:
                return ItemSinglechatMessageHongbaoToBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_invite_call_to:
                return ItemSinglechatMessageInviteCallToBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_kefu_picture_from:
                return ItemSinglechatMessageKefuPictureFromBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_kefu_picture_to:
                return ItemSinglechatMessageKefuPictureToBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_kefu_text_from:
                return ItemSinglechatMessageKefuTextFromBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_kefu_text_to:
                return ItemSinglechatMessageKefuTextToBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_location_from:
                return ItemSinglechatMessageLocationFromBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_location_to:
                return ItemSinglechatMessageLocationToBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_picture_from:
                return ItemSinglechatMessagePictureFromBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_picture_to:
                return ItemSinglechatMessagePictureToBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_private_live_from:
                return ItemSinglechatMessagePrivateLiveFromBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_private_live_to:
                return ItemSinglechatMessagePrivateLiveToBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_text_from:
                return ItemSinglechatMessageTextFromBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_text_to:
                return ItemSinglechatMessageTextToBinding.bind(view, bindingComponent);
            case R.layout.item_singlechat_message_voice_to:
                return ItemSinglechatMessageVoiceToBinding.bind(view, bindingComponent);
            case R.layout.item_zone_fensi_layout:
                return ItemZoneFensiLayoutBinding.bind(view, bindingComponent);
            case R.layout.item_zone_videos_layout:
                return ItemZoneVideosLayoutBinding.bind(view, bindingComponent);
            case R.layout.layout_chat_call_video_top:
                return LayoutChatCallVideoTopBinding.bind(view, bindingComponent);
            case R.layout.layout_chat_call_voice_top:
                return LayoutChatCallVoiceTopBinding.bind(view, bindingComponent);
            case R.layout.layout_chat_input:
                return LayoutChatInputBinding.bind(view, bindingComponent);
            case R.layout.layout_chat_kefu_bottom:
                return LayoutChatKefuBottomBinding.bind(view, bindingComponent);
            case R.layout.layout_chat_kefu_main:
                return LayoutChatKefuMainBinding.bind(view, bindingComponent);
            case R.layout.layout_chat_kefu_top:
                return LayoutChatKefuTopBinding.bind(view, bindingComponent);
            case R.layout.layout_chat_main:
                return LayoutChatMainBinding.bind(view, bindingComponent);
            case R.layout.layout_empty_list_view:
                return LayoutEmptyListViewBinding.bind(view, bindingComponent);
            case R.layout.layout_my_info_header:
                return LayoutMyInfoHeaderBinding.bind(view, bindingComponent);
            case R.layout.layout_my_info_item_part:
                return LayoutMyInfoItemPartBinding.bind(view, bindingComponent);
            case R.layout.layout_recorder_video_above_view:
                return LayoutRecorderVideoAboveViewBinding.bind(view, bindingComponent);
            case R.layout.layout_revideo_preview_view:
                return LayoutRevideoPreviewViewBinding.bind(view, bindingComponent);
            case R.layout.layout_singlechat_message_common:
                return LayoutSinglechatMessageCommonBinding.bind(view, bindingComponent);
            case R.layout.layout_sliding_content:
                return LayoutSlidingContentBinding.bind(view, bindingComponent);
            case R.layout.layout_zone_info_edit_bottom:
                return LayoutZoneInfoEditBottomBinding.bind(view, bindingComponent);
            case R.layout.layout_zone_info_edit_mid:
                return LayoutZoneInfoEditMidBinding.bind(view, bindingComponent);
            case R.layout.layout_zone_info_edit_top:
                return LayoutZoneInfoEditTopBinding.bind(view, bindingComponent);
            case R.layout.recycler_item_location:
                return RecyclerItemLocationBinding.bind(view, bindingComponent);
            case R.layout.verify_identity:
                return VerifyIdentityBinding.bind(view, bindingComponent);
            case R.layout.verify_mobile:
                return VerifyMobileBinding.bind(view, bindingComponent);
            case R.layout.view_care_live_item_divider:
                return ViewCareLiveItemDividerBinding.bind(view, bindingComponent);
            // Digits are kept when the class name is derived: view_rank_top_3 becomes
            // ViewRankTop3Binding, with the underscores dropped and the 3 kept.
            case R.layout.view_rank_top_3:
                return ViewRankTop3Binding.bind(view, bindingComponent);
            case R.layout.view_sex_layout:
                return ViewSexLayoutBinding.bind(view, bindingComponent);
            case R.layout.view_zuojia_warehouse_item:
                return ViewZuojiaWarehouseItemBinding.bind(view, bindingComponent);
        }
        // Reached only when no case matches. The caller gets null rather than an exception, so
        // code that binds an unlisted layout has to handle that null.
        return null;
    }
}
