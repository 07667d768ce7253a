/*
 * Shows a swipeable, full-size preview of a list of photo URLs passed in the launch arguments,
 * with a title bar that displays the 1-based page number out of the total. Paging keeps mPosition
 * and mUrl pointing at the visible photo through turnToPager. For the viewer's own zone, the title
 * bar's right button hands that URL and position to the presenter. The presenter answers through
 * the contract callbacks: setHeaderSuc updates the stored account face, and deleteSuc removes the
 * photo from the shared list, rebuilds the pages and re-selects a neighbour. Tapping any photo
 * toggles between a visible and a hidden title bar.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.ixnetor.common.base.BitmapListenerAdapter;
import com.ixnetor.common.base.EventBus;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.AnimationUtil;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentZonephotoPreviewBinding;
import com.ixnetor.community.entity.eventbus.EditInfoEvent;
import com.ixnetor.community.entity.eventbus.UpdateZoneAlbumEvent;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUrls;
import com.ixnetor.community.ui.biz.zone.contract.ZonePhotoPreViewContract;
import com.ixnetor.community.ui.biz.zone.model.ZonePhotoPreViewModel;
import com.ixnetor.community.ui.biz.zone.presenter.ZonePhotoPreViewPresenter;
import com.ixnetor.community.ui.widget.PhotoPreview;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人空间图片预览界面
 */
public class ZonePhotoPreViewFragment extends YzBaseFragment<FragmentZonephotoPreviewBinding, ZonePhotoPreViewModel, ZonePhotoPreViewPresenter>
		implements ZonePhotoPreViewContract.View {

	/**
	 * Backed by the same list object as mUrlList, so removals made in deleteSuc change the page
	 * count directly.
	 */
	private PhotoPagerAdapter mAdapter;
	private ViewPager mPhotoVp;
	private TextView mTitleText;

	private int mPosition = 0;
	private String mUrl = "";
	private YZTitleBar mYztitleBar;
	private boolean mIsFromMyZone = false;
	/**
	 * Must be present and non-empty with mPosition inside it, because initView, turnToPager and
	 * the callbacks index into it without checks.
	 */
	private ArrayList<String> mUrlList = null;
	private CustomDialog mCustomDialog = null;

	/**
	 * Stores the mode before animating so that taps on a page read the new state. The title bar's
	 * visibility is only switched when the animation ends.
	 */
	private void setMode(ViewMode viewMode) {
		this.viewMode = viewMode;
		switch (this.viewMode) {
			case MODE_FULL_SCREEN:
				startTranslateAnimation(mYztitleBar, R.anim.translate_up, View.GONE);
				break;
			case MODE_HAS_TITLE:
				startTranslateAnimation(mYztitleBar, R.anim.translate_down_current, View.VISIBLE);
				break;
		}
	}

	private ViewMode getViewMode() {
		return viewMode;
	}

	/**
	 * Null until initView calls setMode with MODE_HAS_TITLE.
	 */
	private ViewMode viewMode;

	public enum ViewMode {
		MODE_FULL_SCREEN, MODE_HAS_TITLE
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the launch arguments. Without a bundle, the position stays 0 and the list stays
		// null.
		Bundle bundle = getIntent().getArguments();
		if (bundle != null) {
			mPosition = bundle.getInt("position");
			mUrl = bundle.getString("url");
			mUrlList = bundle.getStringArrayList("url_list");
			mIsFromMyZone = bundle.getBoolean("from_flag");
		}
	}

	@Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Gives the presenter the same URL list; result callbacks identify photos by position in
		// it.
		presenter.setmUrlList(mUrlList);
		return view;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_zonephoto_preview;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		mYztitleBar = binding.zonePhotoPreviewYzTitleBar;
		mPhotoVp = binding.zonePhotoPreviewVp;
		mTitleText = (TextView) mYztitleBar.getTitleView();
		setMode(ViewMode.MODE_HAS_TITLE);
		mAdapter = new PhotoPagerAdapter(mUrlList);
		mPhotoVp.setOffscreenPageLimit(0);
		mPhotoVp.setAdapter(mAdapter);
		// Selects the starting page and sets the title before the listener is attached.
		turnToPager(mPosition);
		mPhotoVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override public void onPageSelected(int position) {
				turnToPager(position);
			}

		});
		// Only the owner's view gets the operate button. Others have it hidden.
		if (!mIsFromMyZone) {
			mYztitleBar.getRightView().setVisibility(View.GONE);
		} else {
			// Reads mUrl and mPosition at click time, so the action targets whichever page is
			// currently shown.
			mYztitleBar.getRightView().setOnClickListener(v -> presenter.operatePicture(getActivity(), mUrl, mPosition));
		}
		if (mYztitleBar.getLeftView() != null) mYztitleBar.getLeftView().setOnClickListener(v -> finish());

	}

	@Override
	public void setHeaderSuc(int position) {
		YzToastUtils.show(getContext().getResources().getString(R.string.set_header_suc));
		// Removes the server address prefix from the photo URL before storing it as the user's
		// face. saveChange then persists the account and the event notifies listeners.
		AccountInfoUtils.getCurrentUser().face = mUrlList.get(position).replace(HttpUrls.ALI_SERVER_ADDRESS, "");
		AccountInfoUtils.saveChange();
		EventBus.get().post(new EditInfoEvent(1));
	}

	@Override
	public void setHeaderFail() {
		YzToastUtils.show(getContext().getResources().getString(R.string.set_header_fail));
	}

	@Override
	public void deleteSuc(int position) {
		// Reads the URL before removal so the album update event can name the deleted photo.
		String photoUrl = mUrlList.get(position);
		YzToastUtils.show(getContext().getResources().getString(R.string.photo_delete_suc));
		mUrlList.remove(position);
		EventBus.get().post(new UpdateZoneAlbumEvent(photoUrl));
		// Deleting the only photo leaves nothing to show, so the screen closes.
		if (position == 0 && mUrlList.size() == 0) {
			finish();
			return;
		}
		int index = 0;
		// getItemPosition returns POSITION_NONE, so this rebuilds every page from the shortened
		// list.
		mAdapter.notifyDataSetChanged();
		// The index is 1-based for the title. From [a,b,c], deleting 1 leaves [a,c]: page 1 is
		// shown, with title "2/2". Deleting 2 leaves [a,b]: page 1 is shown, also "2/2".
		if (position < mUrlList.size()) {
			index = position + 1;
			mPhotoVp.setCurrentItem(position);
			mUrl = mUrlList.get(position);
		} else if (position == mUrlList.size()) {
			index = position;
			mPhotoVp.setCurrentItem(position - 1);
			mUrl = mUrlList.get(position - 1);
		}
		mTitleText.setText(index + "/" + mUrlList.size());
	}

	@Override
	public void deleteFail() {
		YzToastUtils.show(getContext().getResources().getString(R.string.photo_delete_fail));
	}

	/**
	 * Called both initially and from onPageSelected. The title is 1-based, so page 0 of 5 reads
	 * "1/5".
	 */
	private void turnToPager(int current) {
		mPosition = current;
		mTitleText.setText((current + 1) + "/" + mUrlList.size());
		mPhotoVp.setCurrentItem(current);
		mUrl = mUrlList.get(current);
	}

	private void startTranslateAnimation(View v, int animationRes, int finishState) {
		// Fill-after holds the end position of the translation, and the end listener applies the
		// final visibility.
		new AnimationUtil(getContext(), animationRes).setOnAnimationEndLinstener(animation -> v.setVisibility(finishState))
				.setInterpolator(new LinearInterpolator())
				.setFillAfter(true)
				.startAnimation(v);
	}

	public class PhotoPagerAdapter extends PagerAdapter {

		private List<String> dataContent = null;

		public PhotoPagerAdapter(List<String> data) {
			dataContent = data;
		}

		@Override public int getCount() {
			return dataContent.size();
		}

		@Override public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override public Object instantiateItem(ViewGroup container, int position) {
			PhotoPreview photoPreview = new PhotoPreview(getContext());
			container.addView(photoPreview);
			// Each page toggles the title bar, flipping between the two modes on every tap.
			photoPreview.setOnClickListener(
					v -> setMode(ZonePhotoPreViewFragment.this.getViewMode() == ViewMode.MODE_FULL_SCREEN ? ViewMode.MODE_HAS_TITLE : ViewMode.MODE_FULL_SCREEN));
			// The loading indicator stays up until the load reports either failure or a finished
			// drawable.
			photoPreview.setLoadingImagVisiable(true);
			photoPreview.loadImage(dataContent.get(position), new BitmapListenerAdapter() {

				@Override public void onFail(Exception e) {
					photoPreview.setLoadingImagVisiable(false);
				}

				@Override public void onUiThreadFinish(Drawable drawable) {
					photoPreview.setLoadingImagVisiable(false);
				}
			});
			return photoPreview;
		}

		@Override public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces the ViewPager to discard and re-create every page on notifyDataSetChanged, so
			// a deleted photo does not linger.
			return POSITION_NONE;
		}
	}

}
