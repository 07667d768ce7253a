/*
 * Shows a dialog with three sex options and a confirm button. Tapping an option marks it selected,
 * marks the other two unselected and records its tag. Confirm passes the recorded tag to the
 * callback and closes the dialog. When a callback is set before the view is built, the option
 * whose tag equals the callback's current sex type is preselected.
 */
package com.ixnetor.community.ui.biz.singlelive.base.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixnetor.common.ui.widget.YzImageView;
import com.ixnetor.community.R;

import java.util.ArrayList;
import java.util.List;

public class SexFilterDialogFragment extends DialogFragment implements View.OnClickListener {

	private YzImageView mAllSexItem;
	private YzImageView mSexManItem;
	private YzImageView mSexFemaleItem;
	private BaseContainerFragment.SexFilterInter sexFilterInter;
	private List<YzImageView> mItemList = new ArrayList<>();
	/**
	 * Tag reported on confirm; it starts at 0 and keeps its value across views built by the same
	 * instance.
	 */
	private int mCurrentType=0;
	private Button mConfirm;

	public void setSexFilterInter(BaseContainerFragment.SexFilterInter sexFilterInter) {
		this.sexFilterInter = sexFilterInter;
	}

	public static SexFilterDialogFragment newInstance() {
		SexFilterDialogFragment sexFilter = new SexFilterDialogFragment();
		Bundle args = new Bundle();
		sexFilter.setArguments(args);
		return sexFilter;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The style is set before the dialog is created so that the theme applies to it.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.zone_gift_activity_dialog);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sex_filter_dialog, container, false);
		mAllSexItem = (YzImageView) view.findViewById(R.id.all_sex_item);
		// Tags hold the values sent to sexFilter: 0 all, 1 man, 2 women.
		mAllSexItem.setTag(0);
		mAllSexItem.setOnClickListener(this);
		// The same instance can build its view on each show; clearing the list stops old views
		// from piling up and being touched by the selection loops.
		mItemList.clear();
		mItemList.add(mAllSexItem);
		mSexManItem = (YzImageView) view.findViewById(R.id.sex_man_item);
		mSexManItem.setTag(1);
		mSexManItem.setOnClickListener(this);
		mItemList.add(mSexManItem);
		mSexFemaleItem = (YzImageView) view.findViewById(R.id.sex_women_item);
		mSexFemaleItem.setTag(2);
		mSexFemaleItem.setOnClickListener(this);
		mItemList.add(mSexFemaleItem);
		mConfirm = (Button) view.findViewById(R.id.confirm_btn);
		mConfirm.setOnClickListener(this);
		if(sexFilterInter!=null) {
			for (YzImageView yzImageView:mItemList){
				int tag =(int)yzImageView.getTag();
				// Only the matching option is set to selected here. If no tag matches,
				// mCurrentType keeps its earlier value.
				if(tag == sexFilterInter.getSexType()){
					yzImageView.setImageResource(R.mipmap.sex_selected);
					mCurrentType = tag;
				}
			}
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.confirm_btn:
				if(sexFilterInter!=null){
					// Sends the tag of the last item tapped, or the current filter if none was tapped, even if it equals the current filter.
					sexFilterInter.sexFilter(mCurrentType);
				}
				dismiss();
				break;
			default:
				// Any click other than confirm is treated as one of the three options, so the cast
				// holds only while just those views use this listener. For example, tapping the
				// man option sets mCurrentType to 1 and marks the other two unselected.
				YzImageView temp = (YzImageView) v;
				for (YzImageView yzImageView:mItemList){
					if(temp == yzImageView){
						yzImageView.setImageResource(R.mipmap.sex_selected);
						mCurrentType = (int)yzImageView.getTag();
					}else{
						yzImageView.setImageResource(R.mipmap.sex_unselected);
					}
				}

		}
	}
}
