/*
 * Edits the signed-in user's profile: it fills the rows from the stored account and an optional
 * zone data extra, then sends each edit to a presenter dialog, a separate editing fragment or an
 * image pick, crop and upload chain. Results return three ways: request codes in onActivityResult
 * (1, 10, 11, 257), presenter callbacks through the contract view, and EditInfoEvent posts on the
 * event bus. The bus registration made in initView is paired with the unregister in onDestroyView.
 * A new avatar goes camera (10) or album (11), then CropActivity (257), then the presenter upload,
 * and upLoadPhotoSuccess finally stores the new face path and broadcasts event type 1.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.common.base.BaseBean;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.common.util.DateUtils;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.databinding.FragmentZoneInfoEditBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.entity.zone.UploadPhotoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.livelist.fragment.EditNickNameOrReMarkFragment;
import com.ixnetor.community.ui.biz.photo.activity.CropActivity;
import com.ixnetor.community.ui.biz.zone.contract.ZoneInfoEditContract;
import com.ixnetor.community.ui.biz.zone.presenter.ZoneInfoEditPresenter;
import com.ixnetor.community.ui.biz.zuojiawarehouse.fragment.ZuojiaWarehouseFragment;
import com.ixnetor.community.ui.widget.CommonListItemView;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

import io.github.rockerhieu.emojicon.EmojiconTextView;

import java.io.File;

/**
 * Implements the contract's view so the presenter can report upload, birthday, sex and address
 * results back to this fragment.
 */
public class ZoneInfoEditFragment
        extends YzBaseFragment<FragmentZoneInfoEditBinding, NullModel, ZoneInfoEditPresenter>
        implements ZoneInfoEditContract.View {
    CommonListItemView item_nickName;
    CommonListItemView item_sex;
    CommonListItemView item_birthday;
    CommonListItemView item_district;
    CommonListItemView item_family;

    /**
     * Keys for the FragmentIntent extras that initExtra reads; a caller must use the same keys
     * when starting this fragment.
     */
    public static String IS_FROM_ZONE = "is_from_zone";
    public static String EXTRA_DATA = "extra_data";

    private TextView tvNickName;
    private TextView tvSex;
    private TextView tvBirthday;
    private TextView tvDistrict;
    private boolean isFromZone = false;
    /**
     * Holds the camera output URI between startActivityForResult and the result, because
     * fromCamera reads it instead of the returned intent.
     */
    private Uri mImageUri;// 图片Uri
    /**
     * Path of the cropped image, kept so upLoadPhotoSuccess can show the local file once the
     * upload succeeds.
     */
    private String filePath;
    YzImageView yivUserHead;
    EmojiconTextView personalTv;
    private YzImageView mZuojiaIv;

    /**
     * Cached current account; initView and upLoadPhotoSuccess change its fields and then persist
     * them through AccountInfoUtils.saveChange.
     */
    private RespSyncMe.UserEntity user;
    /**
     * May be null when no extra was passed, so every read of it in initView is guarded.
     */
    private ZoneDataEntity userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_info_edit;
    }

    @Override
    protected void initExtra(FragmentIntent intent) {
        super.initExtra(intent);
        isFromZone = intent.getBoolean(IS_FROM_ZONE);
        userInfo = (ZoneDataEntity) intent.getParcelable(EXTRA_DATA);
    }

    @Override protected void initView(Bundle savedInstance) {
        super.initView(savedInstance);
        // Registration must happen before any EditInfoEvent is expected in onEvent.
        EventBus.get().register(this);
        binding.setVariable(11, this);

        yivUserHead = binding.topLayout.yivHead;
        item_nickName = binding.midLayout.itemNickName;
        item_sex = binding.midLayout.itemSex;
        item_birthday = binding.midLayout.itemBirthday;
        item_district = binding.midLayout.itemDistrict;
        personalTv = binding.midLayout.personalDesTv;
        item_family = binding.midLayout.itemFamily;
        mZuojiaIv = binding.bottomLayout.zuojiaIv;

        // Runs before each draw: text that wraps to several lines is start-aligned, one line stays
        // right-aligned like the other row values. Returning true lets the draw go ahead.
        personalTv.getViewTreeObserver().addOnPreDrawListener(() -> {
            if (personalTv.getLineCount() > 1) {
                personalTv.setGravity(Gravity.START);
            } else {
                personalTv.setGravity(Gravity.RIGHT);
            }
            return true;
        });

        View root = binding.getRoot();
        // Opens the school editor with the value now shown; the new school comes back as event
        // type 6 in onEvent.
        root.findViewById(R.id.item_school).setOnClickListener(v -> {
            FragmentIntent intent = new FragmentIntent(EditSchoolFragment.class);
            intent.putString(EditSchoolFragment.SCHOOL_NAME, ((CommonListItemView) v).getRightViewContent());
            startFragment(intent);
        });
        CommonListItemView itemHonor = (CommonListItemView) root.findViewById(R.id.item_honor);
        // The title is split on underscores and the second part is shown, e.g. "3_Gold" shows
        // "Gold"; a title with no underscore is shown whole, and a null or empty title gives an
        // empty row.
        String[] titleParts = userInfo == null || StringUtils.isEmpty(userInfo.getTitle()) ? new String[0] : userInfo.getTitle().split("_");
        itemHonor.setRightContent(userInfo == null || StringUtils.isEmpty(userInfo.getTitle()) ? "" : (titleParts.length > 1 ? titleParts[1] : userInfo.getTitle()));
        itemHonor.setOnClickListener(v -> {
            MyZoneHonorNameDialogFragment dialog = MyZoneHonorNameDialogFragment.newInstance();
            // Only the priority is sent to the server; the row shows the chosen name only after
            // the response reports success, otherwise the bean's own detail is toasted.
            dialog.setConfirmClickLisenter((name, priority) -> HttpUtils.changeZoneTitles(priority).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                @Override
                public void onSuccess(BaseBean bean) {
                    if (bean.httpRequestSuccess()) {
                        itemHonor.setRightContent(name);
                    } else {
                        bean.toastDetail();
                    }
                }
            }));
            dialog.show(getActivity().getFragmentManager(), "honor_name");
        });
        // Height, weight and income are edited entirely by the presenter, which gets the tapped
        // row so it can write the new value itself.
        root.findViewById(R.id.item_height).setOnClickListener(v -> presenter.setHeight(getContext(), (CommonListItemView) v));
        root.findViewById(R.id.item_weight).setOnClickListener(v -> presenter.setWeight(getContext(), (CommonListItemView) v));
        root.findViewById(R.id.item_income).setOnClickListener(v -> presenter.setSalary(getContext(), (CommonListItemView) v));
        // These right-hand text views are later written directly by the birthday, sex, address and
        // nickname callbacks.
        tvNickName = (TextView) item_nickName.getContentView().findViewById(R.id.tv_right_text);
        tvSex = (TextView) item_sex.getContentView().findViewById(R.id.tv_right_text);
        tvBirthday = (TextView) item_birthday.getContentView().findViewById(R.id.tv_right_text);
        tvDistrict = (TextView) item_district.getContentView().findViewById(R.id.tv_right_text);


        // With no stored account, avatar, nickname, sex, birthday and district keep whatever the
        // layout shows.
        user = AccountInfoUtils.getCurrentUser();
        if (user != null) {
            ImageLoaderHelper.getInstance()
                             .showFixImage(UiTool.getSrcPic(user.face), yivUserHead, DensityUtil.dip2px(getContext(),54), DensityUtil.dip2px(getContext(),54), R.mipmap.default_place_holder_circle);
            tvNickName.setText(user.nickname);
            // Sex 0 shows the girl label; any other value shows the boy label.
            if (user.sex == 0) {
                item_sex.setRightContent(ResourceUtils.getString(R.string.beatiful_gril));
            } else {
                item_sex.setRightContent(ResourceUtils.getString(R.string.handsome_boy));
            }
            if (StringUtils.isEmpty(user.birth)) {
                item_birthday.setRightContent(ResourceUtils.getString(R.string.birthday_not_set));
            } else {
                item_birthday.setRightContent(user.birth);
            }

           // String.replace removes every occurrence of the city and province words, and the
           // shortened address is written back into the account and saved, so the stored value
           // itself changes the first time this screen opens.
           if (StringUtils.isEmpty(user.addr)) {
               item_district.setRightContent(ResourceUtils.getString(R.string.city_not_set));
           } else {
               String formatAddr = user.addr;
               if (formatAddr.contains(ResourceUtils.getString(R.string.city))) {
                   formatAddr = formatAddr.replace(ResourceUtils.getString(R.string.city),"");
               }
               if (formatAddr.contains(ResourceUtils.getString(R.string.province))) {
                   formatAddr = formatAddr.replace(ResourceUtils.getString(R.string.province),"");
               }
               user.addr = formatAddr; //格式化地址
               AccountInfoUtils.saveChange(); //保存
               item_district.setRightContent(user.addr);
           }

        }

        if (userInfo != null) {

            // Zone data fills the birthday only while the row still shows the not-set text, so a
            // birthday from the account is never overwritten.
            if (item_birthday.getRightViewContent()
                              .equals(ResourceUtils.getString(R.string.birthday_not_set))
                    && StringUtils.isNotEmpty(userInfo.getBirth())) {
                item_birthday.setRightContent(userInfo.getBirth());
            }

            // An empty sign shows the placeholder text; setPersonalDes and onEvent rely on that
            // same string to mean no description.
            if (StringUtils.isEmpty(userInfo.getSign())) {
                personalTv.setText(getString(R.string.personal_des_content_is_empty));
            } else {
                personalTv.setText(userInfo.getSign());
            }
            ZoneDataEntity.VehicleEntity vehicleEntity = userInfo.getVehicle();
            if (vehicleEntity != null) {
                ImageLoaderHelper.getInstance().showFixImage(UiTool.getSrcPic(vehicleEntity.getResource()),mZuojiaIv,DensityUtil.dip2px(getContext(),54),DensityUtil.dip2px(getContext(),54),R.mipmap.default_place_holder_circle);
            }
        }

        if (userInfo != null && StringUtils.isNotEmpty(userInfo.getFamily())) {
            item_family.setRightContent(userInfo.getFamily());
        }

    }

    //设置头像
    public void setHeaderPhoto() {
        // The dialog is tracked under ZONE_MODIFY_HEADER_DIALOG, and each option cancels it by
        // that id after starting its activity.
        showDialog(CustomDialogUtils.showEditPhotoDialog(getActivity(),
                ResourceUtils.getString(R.string.upLoadPic),
                ResourceUtils.getString(R.string.take_photo),
                ResourceUtils.getString(R.string.choose_pic),
                v -> {
                    //相机
                    String cacheFilePath = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
                    // A timestamped name gives each capture its own file in the temporary picture
                    // folder.
                    String cacheFileName = System.currentTimeMillis() + ".jpeg";
                    String savedBigImg = cacheFilePath + File.separator + cacheFileName;
                    mImageUri = Uri.parse("file:" + savedBigImg);

                    Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                    // With EXTRA_OUTPUT the camera writes the full image to mImageUri, which is
                    // why the camera branch of onActivityResult ignores the returned intent.
                    getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                    startActivityForResult(getImageByCamera, 10);

                    cancelDialog(DialogID.ZONE_MODIFY_HEADER_DIALOG);
                },
                v -> {
                    //打开相册
                    Intent getImage = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    getImage.setType("image/*");
                    // Request code 11 routes the picked image to fromPhotoAlbum; the camera uses
                    // 10.
                    startActivityForResult(getImage, 11);

                    cancelDialog(DialogID.ZONE_MODIFY_HEADER_DIALOG);
                }), DialogID.ZONE_MODIFY_HEADER_DIALOG);
    }

    /**
     * 编辑相关的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker or crop, is ignored for
        // every request code.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 1:
                    // Request code 1 rereads the nickname from the stored account instead of from
                    // the returned intent.
                    item_nickName.setRightContent(
                            AccountInfoUtils.getCurrentUser().nickname);
                    break;
                case 10:
                    fromCamera(data);
                    break;
                case 11:
                    fromPhotoAlbum(data);
                    break;
                // 257 is the crop result shared by both image sources; the cropped path must pass
                // the presenter's size check before the upload starts, else an invalid-picture
                // toast is shown.
                case 257:
                    if (data != null) {
                        filePath = data.getStringExtra("crop_image_path");
                        if (presenter.isPicSizeOk(filePath)) {
                            presenter.upLoadPhoto(filePath, getActivity());
                        } else {
                            YzToastUtils.show(
                                    ResourceUtils.getString(R.string.pic_is_invalid));
                        }
                    }
                    break;
            }
        }
    }

    private void fromCamera(Intent data) {
        // Turns the file URI back into a plain path URI for the crop screen, e.g.
        // file:/dir/123.jpeg gives the path /dir/123.jpeg.
        mImageUri = Uri.parse(mImageUri.getPath().replace("file://", ""));
        CropActivity.goToCropAct(mImageUri, this,
                257);
    }

    private void fromPhotoAlbum(Intent data) {
        if (data != null) {
            // The gallery URI is resolved to a file path so the crop screen gets the same kind of
            // URI as the camera branch; with no data nothing happens.
            String selectedImgPath = ImageUtil.getImagePathFromSystemPhotoUri(getContext(),
                    data.getData());
            mImageUri = Uri.parse(selectedImgPath);
            CropActivity.goToCropAct(mImageUri, this,
                    257);
        }
    }
//设置昵称
    public void setNickName() {
        // The editor gets a page marker and the current nickname; the row is refreshed later
        // through onEvent type 3 or request code 1.
        FragmentIntent intent = new FragmentIntent(EditNickNameOrReMarkFragment.class);
        intent.putString("orignalPage",
                "EditNickName");
        intent.putString("orignalName",
                AccountInfoUtils.getCurrentUser().nickname);
        startFragment(intent);
    }

    /**
     * 设置性别
     */
    public void setSex() {
        presenter.setUserSex(this);
    }

    /**
     * 设置生日
     */
    public void setBirthDay() {
        // Passes the shown text, which may be the not-set placeholder rather than a date.
        presenter.setBirthDay(this, tvBirthday.getText().toString());
    }

    /**
     * 设置地区
     */
    public void setRegion() {
        // Passes the shown district text, which may be the not-set placeholder.
        presenter.setAddress(this, tvDistrict.getText().toString());
    }

    /**
     * 设置个人说明
     */
    public void setPersonalDes() {
        FragmentIntent intent = new FragmentIntent(EditPersonalDesFragment.class);
        String personalStr = "";
        String desStr = personalTv.getText().toString();
        LogUtils.debug("--------personalTv.getText()-------- = " + desStr);
        // The placeholder is mapped back to an empty string so the editor starts blank instead of
        // showing the prompt as text.
        if (!personalTv.getText()
                       .toString()
                       .equals(getString(R.string.personal_des_content_is_empty))) {
            personalStr = personalTv.getText().toString();
        }
        intent.putString(EditPersonalDesFragment.PERSONAL_DES, personalStr);
        startFragment(intent);
    }

    //设置座驾
    public void setZuojia(){
        startFragment(ZuojiaWarehouseFragment.class);
    }

    @Override
    public void upLoadPhotoSuccess(UploadPhotoBean result) {
        // Code 1 is success, -11 shows the no-such-user message, and any other code toasts the
        // response's own detail.
        if (result.getCode() == 1) {
            YzToastUtils.show(ResourceUtils.getString(R.string.upload_pic_success));
            // Shows the local cropped file at once instead of downloading the uploaded image
            // again.
            ImageLoaderHelper.getInstance()
                             .showFixImage("file://" + filePath, yivUserHead,DensityUtil.dip2px(getContext(),54), DensityUtil.dip2px(getContext(),54),-1);
            //如果是以comm开头的就替换为/
            String photoPath = result.path;
            // Only the leading "comm/" is swapped for "/"; for example "comm/a.jpg" becomes
            // "/a.jpg".
            if (photoPath.startsWith("comm/")) {
                photoPath = "/" + photoPath.substring("comm/".length());
            }
            // The stored account keeps the server path, not the local file, and is saved before
            // other screens are told through EditInfoEvent type 1.
            user.face = photoPath;
            LogUtils.i(user.face + "截取后的图片地址");
            AccountInfoUtils.saveChange();

            //向全局发通知，刷新数据
            EventBus.get().post(new EditInfoEvent(1));
        } else if (result.getCode() == -11) {
            YzToastUtils.show(ResourceUtils.getString(R.string.no_this_user));
        } else {
            result.toastDetail();
        }
    }

    @Override
    public void upLoadPhotoFail(String msg) {
        YzToastUtils.show(msg);
    }

    //设置成功之后的回调方法
    @Override
    public void setBirthDaySuc(String timeStr) {
        tvBirthday.setText(timeStr);
        // The date is split on dashes with month at index 1 and day at index 2, e.g. "1995-03-21"
        // gives month 3 and day 21; the constellation is then broadcast as event type 8.
        String[] dateStr = timeStr.split("-");
        String constellation = DateUtils.getConstellation(Integer.valueOf(dateStr[1]),
                Integer.valueOf(dateStr[2]));
        DateUtils.getAge(timeStr);
        EventBus.get()
                .post(new EditInfoEvent(8, constellation));
    }

    @Override
    public void setSexSuc(String sex) {//当提交成功后调用
        tvSex.setText("" + sex);
        YzToastUtils.show(getResources().getString(R.string.yz_change_user_sex_succeed));
    }

    @Override
    public void setSexFail(String msg) {
        // An empty message falls back to the generic sex-change failure text.
        if (StringUtils.isEmpty(msg)) {
            YzToastUtils.show(getResources().getString(R.string.yz_change_user_sex_fail));
        } else {
            YzToastUtils.show(msg);
        }
    }

    @Override
    public void sexHasChanged() {
        YzToastUtils.show(getResources().getString(R.string.yz_already_change_user_sex));
    }

    @Override
    public void setAddressSuc(String address) {
        tvDistrict.setText("" + address);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view is torn down so no later EditInfoEvent reaches views that no
        // longer exist.
        EventBus.get().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onPauseInMyTask() {
        super.onPauseInMyTask();
        // The presenter may still be null here, so any dialog it opened is closed only when it
        // exists.
        if (presenter != null) {
            presenter.dimissDialog();
        }
    }

    @Subscribe
    public void onEvent(EditInfoEvent event) {
        // Type 7 carries a new personal description, where an empty value falls back to the
        // placeholder. Type 6 carries the school. Type 3 means the nickname changed and is reread
        // from the stored account.
        // Other types are ignored.
        switch (event.type) {
            case 7:
                if(StringUtils.isNotEmpty(event.value)){
                    personalTv.setText(event.value);
                }else{
                    personalTv.setText(getString(R.string.personal_des_content_is_empty));
                }
                break;
            case 6:
                ((CommonListItemView) binding.getRoot().findViewById(R.id.item_school)).setRightContent(event.value);
                break;
            case 3:
                // The account is read again because the nickname editor saves the new value there;
                // this local shadows the user field.
                RespSyncMe.UserEntity user = AccountInfoUtils.getCurrentUser();
                tvNickName.setText("" + user.nickname);
                break;
        }
    }


    public enum EditType {
        TypeSign, TypeHeight, TypeWeight, TypeSchool, TypeSalary;
    }
}
