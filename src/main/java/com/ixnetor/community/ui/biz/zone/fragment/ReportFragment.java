/*
 * Report screen: the user enters a reason, optionally attaches photos from the camera or the
 * gallery, and submits with the title bar's right view, which uploads through HttpUtils.barReport
 * for the user id from the intent. mBitmapList feeds the grid adapter and mFilePathList holds the
 * compressed temp JPEG paths to upload. A grid tap opens the source chooser, the result comes back
 * to onActivityResult, and fromCamera or fromPhotoAlbum saves the image and adds it to both lists
 * before the grid refreshes. A blank reason stops the submit before any request.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.allen.fragmentstack.FragmentIntent;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.ScreenUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentReportLayoutBinding;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.adapter.ReportGridAdapter;
import com.ixnetor.community.ui.widget.YZTitleBar;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * @描述 举报界面
 */
public class ReportFragment extends YzBaseFragment<FragmentReportLayoutBinding, NullModel, NullPresenter>
		implements View.OnClickListener {
	private YZTitleBar yzTitleBar;

	private GridView mGridView;

	private ReportGridAdapter mAdapter;

	/**
	 * Single resource decoded in initView as the add-picture tile.
	 */
	private int[] sourecsID = {R.drawable.icon_add_pic};

	/**
	 * The add tile is added first and new images are inserted at index 0, so the tile stays last
	 * in the grid.
	 */
	private List<Bitmap> mBitmapList = new ArrayList<>();

	/**
	 * Upload paths; fromCamera adds a path even when decoding its preview fails, so this list can
	 * be longer than the shown images.
	 */
	private List<String> mFilePathList = new ArrayList<>();

	private int mScreenWidth;

	private int mScreenHeight;

	/**
	 * Last saved temp path, overwritten on each added image.
	 */
	private String filePath;

	private EditText mReasonEt;
	private final String KEY_TITLE = "title";
	private final String KEY_ID = "user_id";

	private String mTitle = "";
	private String mUserID = "";
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_report_layout;
	}

	@Override
	protected void initView(Bundle savedInstance) {
		super.initView(savedInstance);
		mTitle = getIntent().getString(KEY_TITLE);
		mUserID = getIntent().getString(KEY_ID);
		yzTitleBar = binding.reportTitleBar;
		mGridView = binding.picShowGridview;
		mReasonEt = binding.roomReportReasonEt;
		mScreenWidth = ScreenUtils.getScreenWidth(getContext());
		mScreenHeight = ScreenUtils.getScreenHeight(getContext());
		// Target size for decoding the add tile, a quarter of the screen width, for example 1080
		// px gives 270.
		int width = mScreenWidth / 4;
		Bitmap bitmap = ImageUtil.decodeSampledBitmapFromResource(getResources(), sourecsID[0], width, width);
		mBitmapList.add(bitmap);
		mAdapter = new ReportGridAdapter(mBitmapList, getContext());
		mAdapter.setListener(this);
		mGridView.setAdapter(mAdapter);
		TextView titleView = (TextView) yzTitleBar.getTitleView();
		titleView.setText(mTitle);
		yzTitleBar.getRightView().setOnClickListener((View v) -> {
			reportCommit();
		});
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, FragmentIntent intent) {
		super.onFragmentResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.grid_view_item:
				// Checks for more than 3, so selection is still allowed with 3 paths and a fourth
				// can be added; at 4 the toast is shown.
				if (mFilePathList.size() > 3) {
					YzToastUtils.show(getString(R.string.max_pic_cout));
				} else {
					selectPhoto();
				}
				break;
		}
	}


	private void reportCommit() {
		String reportReason = mReasonEt.getText().toString();
		String[] filePath;
		// No attachments sends null instead of an empty array.
		if (mFilePathList.size() > 0) {
			filePath = new String[mFilePathList.size()];
			filePath = mFilePathList.toArray(filePath);
			reportBar(filePath, reportReason);
		} else {
			reportBar(null, reportReason);
		}
	}


	private void reportBar(String[] filePath, String reason) {
		// A blank reason shows a toast and sends nothing.
		if (StringUtils.isEmpty(reason)) {
			Toast.makeText(getContext(), getString(R.string.report_reason), Toast.LENGTH_SHORT).show();
		} else {
			// The loading dialog is created for every submit but only shown when files are
			// attached; each callback below dismisses it.
			dialog = CustomDialogUtils.showCommonLoadingDialog(getActivity(), getResources().getString(R.string
					.loading_pic));
			if (filePath != null) {
				dialog.show();
			}
			HttpUtils.barReport(mUserID, reason, filePath).subscribeUiHttpRequest(new
					RxCallbackSubscriber<RxProgressSubscriber.Progress<BaseBean>>() {
						@Override
						public void onSuccess(RxProgressSubscriber.Progress<BaseBean> bean) {
							// Only a non-null payload dismisses the dialog, toasts success and
							// closes the screen.
							if (bean.getData() != null) {
								ReportFragment.this.dismissDialog();
								Toast.makeText(ReportFragment.this.getContext(), getString(R.string
										.report_success), Toast.LENGTH_SHORT).show();
								finish();
							}
						}

						@Override
						public void onException(Throwable e) {
							// Exceptions only dismiss the dialog here; any message comes from the
							// base subscriber.
							super.onException(e);
							ReportFragment.this.dismissDialog();
						}

						@Override
						public void onFailed(int code, String msg) {
							super.onFailed(code, msg);
							YzToastUtils.show(msg);
							ReportFragment.this.dismissDialog();
						}

					});
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Cancelled picks are ignored, leaving both lists unchanged.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				// Request codes match those sent by selectPhoto: 0x10 camera, 0x11 gallery.
				case 0x10:/*相机回调 获取图片并压缩*/
					fromCamera(data);
					mAdapter.setmBitmapList(mBitmapList);
					mAdapter.notifyDataSetChanged();
					break;
				case 0x11:/*相册回调 获取图片并压缩*/
					fromPhotoAlbum(data);
					mAdapter.setmBitmapList(mBitmapList);
					mAdapter.notifyDataSetChanged();
					break;

			}
		}
	}

	private void selectPhoto() {
		String[] items = new String[]{getString(R.string.take_photo), getString(R.string.choose_photo)};
		dialog = CustomDialogUtils.showAlertDialog(getActivity(), getResString(R.string.up_load_photo), items, new AdapterView
				.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chooser is dismissed before the picker activity starts.
				dismissDialog();
				Intent getImageByCamera;
				Intent getImage;
				switch (position) {
					case 0:
						// Without an output Uri, the camera app returns only a small thumbnail
						// bitmap in the "data" extra, which fromCamera reads.
						getImageByCamera = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						startActivityForResult(getImageByCamera, 0x10);

						break;
					case 1:
						// The gallery returns a content Uri in the result intent, resolved to a
						// file path by fromPhotoAlbum.
						getImage = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						startActivityForResult(getImage, 0x11);


						break;
				}
			}
		});
	}


	private void fromCamera(Intent data) {
		try {
			// A null intent or missing extras throws and is caught below, leaving both lists
			// unchanged.
			Bitmap myBitmap = (Bitmap) data.getExtras().get("data");
			if (myBitmap != null) {
				String cacheFilePath = FileDirManager.getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_PIC_TEMP);
				String cacheFileName = System.currentTimeMillis() + ".jpg";
				// Saved as JPEG at quality 60 under a name built from the current time in
				// milliseconds.
				ImageUtil.saveBitmap2file(Bitmap.CompressFormat.JPEG, myBitmap, cacheFileName, cacheFilePath, 60);
				filePath = cacheFilePath + File.separator + cacheFileName;

				int i = mScreenWidth / 4;
				// Preview decoded back from the saved file, bounded by screen size.
				Bitmap bitmap = ImageUtil.decodeBitmapFromFile(filePath, mScreenWidth, mScreenHeight);
				mFilePathList.add(filePath);
				if (bitmap != null) {
					mBitmapList.add(0, bitmap);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void fromPhotoAlbum(Intent data) {
		Uri selectedImage = data.getData();
		String[] filePathColumn = {MediaStore.Images.Media.DATA};
		// Asks only for the DATA column, which holds the image's file path; a null cursor adds
		// nothing.
		Cursor cursor = getActivity().getContentResolver().query(selectedImage,
				filePathColumn, null, null, null);
		if (cursor != null) {
			// Each returned row is decoded within screen bounds and, if it decodes, saved to its own temp JPEG.
			// The upload sends that copy, not the original file.
			while (cursor.moveToNext()) {
				int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
				String picturePath = cursor.getString(columnIndex);
				int i = mScreenWidth / 4;
				Bitmap bitmap = ImageUtil.decodeBitmapFromFile(picturePath, mScreenWidth, mScreenHeight);
				if (bitmap == null) {
					continue;
				}

				String cacheFilePath = FileDirManager.getPublicDir(FileDirManager.PubDirType
						.PUB_DIR_TYPE_PIC_TEMP);
				String cacheFileName = System.currentTimeMillis() + ".jpg";
				ImageUtil.saveBitmap2file(Bitmap.CompressFormat.JPEG, bitmap, cacheFileName, cacheFilePath,
						60);
				filePath = cacheFilePath + File.separator + cacheFileName;
				mFilePathList.add(filePath);
				if (bitmap != null) {
					mBitmapList.add(0, bitmap);
				}
			}
			// Closed only after all rows are read.
			cursor.close();
		}
	}
}
