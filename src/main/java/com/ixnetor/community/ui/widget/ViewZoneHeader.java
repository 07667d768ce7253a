/*
 * Builds the head of a zone page in code as one centred vertical column, filled by
 * initZoneHeaderData or piece by piece through the refresh methods. Views stack in the order the
 * constructor adds them: face, name, sex and age, address, a money row with diamonds and coins,
 * then a mount row with picture and name. The fragment is handed to the image loader on every face
 * and mount load. The sex view needs an age, which is cached from the last refreshAgeStar call so
 * refreshUserSex can reuse it.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnetor.common.util.DensityUtil;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.ZoneDataEntity;
import com.ixnetor.community.util.UiTool;

/**
 * The head of a zone page: face, name, sex and age, address, diamonds and coins, and the mount.
 */
public class ViewZoneHeader extends LinearLayout {
    private final Fragment fragment;
    private final ImageView faceView;
    private final TextView nameView;
    private final SexAgeView sexAgeView;
    private final TextView addrView;
    private final TextView diamondView;
    private final TextView coinView;
    private final ImageView zuojiaView;
    private final TextView zuojiaName;
    /**
     * Last age given to refreshAgeStar; it stays 0 until that is called, so refreshUserSex before
     * it passes age 0.
     */
    private int age;

    public ViewZoneHeader(Fragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DensityUtil.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        // 72dp face; the mount picture below uses half of it, 36dp.
        int faceSize = DensityUtil.dip2px(context, 72);
        faceView = new FaceImageView(context, null);
        addView(faceView, new LayoutParams(faceSize, faceSize));
        nameView = text(Color.BLACK);
        sexAgeView = new SexAgeView(context);
        addView(sexAgeView);
        addrView = text(Color.GRAY);
        LinearLayout money = new LinearLayout(context);
        diamondView = new TextView(context);
        coinView = new TextView(context);
        coinView.setPadding(padding, 0, 0, 0);
        money.addView(diamondView);
        money.addView(coinView);
        addView(money);
        LinearLayout zuojia = new LinearLayout(context);
        zuojia.setGravity(Gravity.CENTER_VERTICAL);
        zuojiaView = new ImageView(context);
        zuojia.addView(zuojiaView, new LayoutParams(faceSize / 2, faceSize / 2));
        zuojiaName = new TextView(context);
        zuojia.addView(zuojiaName);
        addView(zuojia);
    }

    /**
     * Creates a text view and appends it to this column at once, so where it is called decides its
     * vertical place.
     */
    private TextView text(int color) {
        TextView text = new TextView(getContext());
        text.setTextColor(color);
        addView(text);
        return text;
    }

    /** Fills the head from the zone owner's data (uid is the viewer, for own-zone details). */
    public void initZoneHeaderData(ZoneDataEntity data, String uid) {
        refreshUserHeader(UiTool.getSrcPic(data.getFace()));
        refreshUserName(data.getNickname());
        // The star sign is passed as null because the head shows only sex and age.
        refreshAgeStar(data.getSex(), data.getAge(), null);
        refreshUserAddr(data.getAddr());
        refreshDiamond(data.getDiamond());
        // The mount is not part of this data; refreshMyZuojia fills it separately.
        refreshCointCount(data.getCoin());
    }

    public void refreshUserHeader(String faceUrl) {
        ImageLoaderHelper.getInstance().showSmallImage(fragment, faceUrl, faceView, R.mipmap.icon_placeholder_face);
    }

    public void refreshUserName(String name) {
        nameView.setText(name);
    }

    public void refreshUserSex(int sex) {
        // Reuses the cached age so changing only the sex leaves the shown age as it was.
        sexAgeView.setSex(sex, age);
    }

    /** @param constellation the star sign; the head shows sex and age only */
    public void refreshAgeStar(int sex, int age, String constellation) {
        this.age = age;
        sexAgeView.setSex(sex, age);
    }

    public void refreshUserAddr(String addr) {
        addrView.setText(addr);
    }

    public void refreshDiamond(int diamond) {
        // Prefixes the number with the diamond_num string resource, so the label and count read as
        // one text.
        diamondView.setText(getResources().getString(R.string.diamand_num) + diamond);
    }

    public void refreshCointCount(int coins) {
        coinView.setText(String.valueOf(coins));
    }

    public void refreshMyZuojia(String resource, String name) {
        // Passes -1 as the placeholder resource while the mount picture loads.
        ImageLoaderHelper.getInstance().showSmallImage(fragment, UiTool.getSrcPic(resource), zuojiaView, -1);
        zuojiaName.setText(name);
    }
}
