/*
 * Shows a sex icon with an optional age number and age unit, inflated through data binding. An
 * optional ageTextColor attribute recolours both age texts once at construction. setSex later
 * picks the icon and hides or shows the age.
 */
package com.ixnetor.community.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;
import com.ixnetor.community.databinding.ViewSexLayoutBinding;

public class SexAgeView extends LinearLayout {

	private YzImageView sexIcon;
	private YzTextView ageTv;
	private LinearLayout rootView;
	private YzTextView mAgeUnitTv;

	public SexAgeView(Context context) {
		this(context, null);
	}

	public SexAgeView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		initView(context);

		parseAttrs(attrs, context);
	}

	private void parseAttrs(AttributeSet attrs, Context context) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SexAgeView);

		// 0 acts as "unset", so a colour value of 0 cannot be applied this way and the layout's
		// colours stay.
		int color = typedArray.getColor(R.styleable.SexAgeView_ageTextColor, 0x00);

		if (color != 0x00) {
			ageTv.setTextColor(color);
			mAgeUnitTv.setTextColor(color);
		}
		typedArray.recycle();
	}

	private void initView(Context context) {
		ViewSexLayoutBinding viewSexLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_sex_layout, this, true);
		rootView = viewSexLayoutBinding.rootView;
		sexIcon = viewSexLayoutBinding.sexIcon;
		ageTv = viewSexLayoutBinding.ageTv;
		mAgeUnitTv = viewSexLayoutBinding.ageUnitTv;
	}

	public void setSex(int sex, int age) {
		// Resource id 0 clears any background on the root.
		rootView.setBackgroundResource(0);
		// 1 = male
		if (1 == sex) {
			sexIcon.setImageResource(R.mipmap.icon_sex_boy_singlelive);
		} else {
			sexIcon.setImageResource(R.mipmap.icon_sex_girl_singlelive);
		}
		// Age 0 hides both the number and its unit; any other value, negatives included, is shown
		// as plain text.
		if (age == 0) {
			ageTv.setVisibility(GONE);
			mAgeUnitTv.setVisibility(GONE);
		} else {
			ageTv.setVisibility(VISIBLE);
			mAgeUnitTv.setVisibility(VISIBLE);
			ageTv.setText(age + "");
		}
	}
}
