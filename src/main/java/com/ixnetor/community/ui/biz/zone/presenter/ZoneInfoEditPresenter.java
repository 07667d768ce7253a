/*
 * Backs the screen where the user edits their own profile. It checks a picture's size and uploads
 * it as a header photo, then deletes the local file. It opens chooser dialogs for region,
 * birthday, height, weight and salary, and a popup for sex, which is sent straight to the server.
 * After a region, birthday or sex change it reads the saved account back, updates the view and
 * posts an EditInfoEvent. Each chooser is kept in a field so that dimissDialog can close whichever
 * ones are open, and the sex popup reuses one adapter and item list across openings.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.Gravity;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.net.EditInfoBean;
import com.ixnetor.community.entity.net.RespSyncMe;
import com.ixnetor.community.entity.zone.UploadPhotoBean;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.adapter.ChooseSexPopAdapter;
import com.ixnetor.community.ui.biz.zone.contract.ZoneInfoEditContract;
import com.ixnetor.community.ui.widget.CommonListItemView;
import com.ixnetor.community.ui.widget.dialog.DateChooserDialog;
import com.ixnetor.community.ui.widget.dialog.HeightChooserDialog;
import com.ixnetor.community.ui.widget.dialog.RegionChooserDialog;
import com.ixnetor.community.ui.widget.dialog.SalaryChooserDialog;
import com.ixnetor.community.ui.widget.dialog.WeightChooserDialog;
import com.ixnetor.community.ui.widget.popupwindow.ListPopupWindow;
import com.ixnetor.community.util.CustomDialogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人编辑页面
 */

public class ZoneInfoEditPresenter extends ZoneInfoEditContract.ZoneInfoEditPresenter {

    /**
     * Each field holds only the latest instance of its chooser, since every set* call makes a new
     * one and overwrites the field.
     */
    private DateChooserDialog dateChooserDialog;
    private HeightChooserDialog heightChooserDialog;
    private WeightChooserDialog weightChooserDialog;
    private SalaryChooserDialog salaryChooserDialog;
    private ListPopupWindow changeSexPopupWindow;
    private RegionChooserDialog regionChooserDialog;
    /**
     * Built once together with changeSexAdapter; its last entry is the cancel item that the click
     * handler checks for.
     */
    private List<String> itemTextList;
    private RespSyncMe.UserEntity user;
    private ChooseSexPopAdapter changeSexAdapter;

    /**
     * Reads only the image bounds, with inJustDecodeBounds, so no pixels are loaded. Both sides
     * must be at least 500 px: 800x500 passes, 800x499 fails.
     */
    public boolean isPicSizeOk(String filePath) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(filePath, opts);
        int width = opts.outWidth;
        int height = opts.outHeight;
        if (width < 500 || height < 500) {
            return false;
        }
        return true;
    }

    /**
     * The presenter owns filePath once this is called. The file is deleted after a successful
     * upload or any failure, but kept when the server replies with an error code.
     */
    public void upLoadPhoto(String filePath, final FragmentActivity mActivity) {
        final CustomDialog dialog = CustomDialogUtils.showCommonLoadingDialog(mActivity, ResourceUtils.getString(R.string.upLoadHeaderPic));
        dialog.show();
        HttpUtils.requestEditUploadPhoto(new String[]{filePath}).subscribeUiHttpRequest(new RxCallbackSubscriber<RxProgressSubscriber.Progress<UploadPhotoBean>>() {
            @Override
            public void onSuccess(RxProgressSubscriber.Progress<UploadPhotoBean> bean) {
                // The dialog is dismissed inside this check, after either the success or the
                // error-toast branch, so a progress callback with null data leaves it showing.
                if (null != bean.getData()) {
                    if (bean.getData().httpRequestSuccess()) {
                        view.upLoadPhotoSuccess(bean.getData());
                        deleteTempFile(filePath);
                    } else {
                        bean.getData().toastDetail();
                    }
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                upLoadPhotoFail(dialog, filePath);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                upLoadPhotoFail(dialog, filePath);
            }
        });
    }

    public void setAddress(Fragment fragment, String textValue) {
        user = AccountInfoUtils.getCurrentUser();
        regionChooserDialog = RegionChooserDialog.newInstance(fragment.getActivity());
        // The saved address is only parsed when the row shows a real value. It splits on single
        // spaces: "A" gives setRegion("A", "A"), "A B" gives setRegion("A", "B"), and three or
        // more parts leave the dialog with no preset region.
        if (!getContext().getString(R.string.city_not_set).equals(textValue)) {
            String[] region = user.addr.split(" ");
            if (region.length == 1) {
                regionChooserDialog.setRegion(region[0], region[0]);
            } else if (region.length == 2) {
                regionChooserDialog.setRegion(region[0], region[1]);
            }
        }
        // Reads the address back from the current account rather than from the dialog, then posts
        // EditInfoEvent(5).
        regionChooserDialog.setOnRegionChoosedCompleteListener(() -> {
            user = AccountInfoUtils.getCurrentUser();
            view.setAddressSuc(user.addr);
            EventBus.get().post(new EditInfoEvent(5));
        });
        regionChooserDialog.show();
    }

    public void setBirthDay(Fragment fragment, String textValue) {
        dateChooserDialog = DateChooserDialog.newInstance(fragment.getContext());
        // The row text is expected to be dashed numbers. For example, "1990-05-20" gives
        // setTime(1990, 5, 20). Any other number of parts skips presetting, and a non-numeric part
        // throws NumberFormatException from parseInt.
        if (!ResourceUtils.getString(R.string.unknow).equals(textValue)) {
            String timeConstellationTxt = textValue;
            LogUtils.i(timeConstellationTxt);
            String[] time = timeConstellationTxt.split("-");
            if (time.length == 3) {
                dateChooserDialog.setTime(Integer.parseInt(time[0]), Integer.parseInt(time[1]), Integer.parseInt(time[2]));
            }
        }
        // Like the region chooser, it takes the birthday from the current account and posts
        // EditInfoEvent(2).
        dateChooserDialog.setOnChoosedCompleteListener(() -> {
            RespSyncMe.UserEntity currentUser = AccountInfoUtils.getCurrentUser();
            view.setBirthDaySuc(currentUser.birth);
            EventBus.get().post(new EditInfoEvent(2));
        });
        dateChooserDialog.show();
    }

    public void setUserSex(Fragment fragment) {
        user = AccountInfoUtils.getCurrentUser();
        changeSexPopupWindow = new ListPopupWindow(fragment.getContext(), 1);
        changeSexPopupWindow.setDimbackground(true);
        // Read once when the popup opens; both the header hint and the success branch below use
        // this captured value.
        boolean isChangeSex = SharedPrefUtils.readBoolean("userIsChangeSex", false);
        // The adapter and item list are created on the first call only, and later calls reuse them
        // with a new popup.
        if (changeSexAdapter == null) {
            itemTextList = new ArrayList<>();
            itemTextList.add(fragment.getString(R.string.yz_change_user_sex1));
            itemTextList.add(fragment.getString(R.string.yz_change_user_sex2));
            itemTextList.add(fragment.getString(R.string.yz_change_user_cancel));
            changeSexAdapter = new ChooseSexPopAdapter(fragment.getContext(), itemTextList);
        }
        changeSexPopupWindow.setAdapter(changeSexAdapter);
        changeSexPopupWindow.setBackgroundColor(fragment.getResources().getColor(R.color.transparent));
        TextView headText = new TextView(fragment.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtil.dipToPx(fragment.getContext(), 11);
        lp.rightMargin = DensityUtil.dipToPx(fragment.getContext(), 11);
        headText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.getResources().getDimensionPixelSize(R.dimen.size_normal_15sp));
        headText.setPadding(0, DensityUtil.dipToPx(fragment.getContext(), 10), 0, DensityUtil.dipToPx(fragment
                .getContext(), 10));
        headText.setGravity(Gravity.CENTER);
        // When the flag is already set, the header shows the alternate hint in red.
        if (isChangeSex) {
            headText.setText(R.string.yz_change_user_hint2);
            headText.setTextColor(fragment.getResources().getColor(R.color.red));
        } else {
            headText.setText(R.string.yz_change_user_hint1);
        }
        headText.setLayoutParams(lp);
        headText.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.shape_change_sex_hint));
        changeSexPopupWindow.addHeadView(headText);
        changeSexPopupWindow.show();
        changeSexPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Kept on the listener object, so it holds its last value between clicks.
            private int sex;
            @Override
            public void onItemClick(AdapterView<?> parent, View tv, final int position, long id) {
                changeSexPopupWindow.dismiss();
                // The first item sends 1 and the second sends 0. The cancel item (index 2 of 3)
                // returns before any request is made.
                if (position == 0) {
                    sex = 1;
                } else if (position == 1) {
                    sex = 0;
                }
                // the last item is "cancel"
                if (position == itemTextList.size() - 1) {
                    return;
                }
                HttpUtils.updateUserSex(user.uid, sex).subscribeUiHttpRequest(
                        new RxCallbackSubscriber<EditInfoBean>() {
                            @Override
                            public void onSuccess(EditInfoBean result) {
                                if (result.httpRequestSuccess()) {
                                    // The flag is written on every successful reply. Only when it
                                    // was false at opening time do the label, user.sex, the saved
                                    // account and EditInfoEvent(4) get updated; otherwise the view
                                    // is only told the sex was already changed.
                                    SharedPrefUtils.write("userIsChangeSex", true);
                                    if (!isChangeSex) {
                                        view.setSexSuc(itemTextList.get(position));
                                        user.sex = sex;
                                        AccountInfoUtils.saveChange();
                                        EventBus.get().post(new EditInfoEvent(4));
                                    } else {
                                        view.sexHasChanged();
                                    }
                                } else {
                                    // An error code of -48 also sets the flag before the error is
                                    // toasted.
                                    if (result.getCode() == -48) {
                                        SharedPrefUtils.write("userIsChangeSex", true);
                                    }
                                    result.toastDetail();
                                }
                            }

                            @Override
                            public void onException(Throwable e) {
                                super.onException(e);
                                view.setSexFail(null);
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                super.onFailed(code, msg);
                                view.setSexFail(msg);
                            }
                        });
            }
        });
    }

    /** Height, weight and salary choosers; the row that opened one shows the saved value. */
    public void setHeight(Context context, CommonListItemView row) {
        heightChooserDialog = HeightChooserDialog.newInstance(context);
        // The chosen value is shown with a unit suffix, for example 170 becomes "170cm". The
        // weight chooser does the same with "kg", and salary is shown as it comes.
        heightChooserDialog.setOnChoosedCompleteListener(value -> row.setRightContent(value + "cm"));
        heightChooserDialog.show();
    }

    public void setWeight(Context context, CommonListItemView row) {
        weightChooserDialog = WeightChooserDialog.newInstance(context);
        weightChooserDialog.setOnChoosedCompleteListener(value -> row.setRightContent(value + "kg"));
        weightChooserDialog.show();
    }

    public void setSalary(Context context, CommonListItemView row) {
        salaryChooserDialog = SalaryChooserDialog.newInstance(context);
        salaryChooserDialog.setOnChoosedCompleteListener(row::setRightContent);
        salaryChooserDialog.show();
    }

    /**
     * Shared by the upload's failure and exception paths: it shows the retry text, closes the
     * loading dialog and removes the local file.
     */
    private void upLoadPhotoFail(CustomDialog dialog, String filePath) {
        view.upLoadPhotoFail(ResourceUtils.getString(R.string.re_upload_pic));
        if (dialog != null) {
            dialog.dismiss();
        }
        deleteTempFile(filePath);
    }
    /**
     * A missing file is skipped, and the result of delete is not checked.
     */
    private void deleteTempFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the view only after the base class has finished its own teardown.
        view = null;
    }

    /**
     * Dismisses every chooser that has been created at least once; fields still null were never
     * opened.
     */
    public void dimissDialog() {
        if (dateChooserDialog != null) {
            dateChooserDialog.dismiss();
        }
        if (heightChooserDialog != null) {
            heightChooserDialog.dismiss();
        }
        if (weightChooserDialog != null) {
            weightChooserDialog.dismiss();
        }
        if (salaryChooserDialog != null) {
            salaryChooserDialog.dismiss();
        }
        if (changeSexPopupWindow != null) {
            changeSexPopupWindow.dismiss();
        }
        if (regionChooserDialog != null) {
            regionChooserDialog.dismiss();
        }
    }
}
