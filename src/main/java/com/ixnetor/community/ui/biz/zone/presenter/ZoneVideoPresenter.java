/*
 * Handles a zone's videos: fetching its media, deleting an entry, checking whether recording is
 * allowed, and turning a local file into an upload. The upload path starts in compressVideo, which
 * on an io thread compresses files above the size limit and hands the resulting path to
 * upLoadVideo on the main thread. upLoadVideo reads the thumbnail and duration, streams progress
 * into a dialog, and after success may rename the local file and ask the media scanner to index
 * it. Each dialog is held in a field so the callbacks that finish the work can dismiss it.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.iceteck.silicompressorr.SiliCompressor;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseFragment;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.rx.RxSchedulers;
import com.ixnetor.common.ui.widget.dialog.CustomDialog;
import com.ixnetor.common.util.FileUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.MD5Utils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.common.util.VideoUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.zone.RespVideoAudioEntity;
import com.ixnetor.community.entity.net.zone.RespVideoUpLoadEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.live.presenter.BaseLivePresentImpl;
import com.ixnetor.community.ui.biz.zone.contract.ZoneVideoContract;
import com.ixnetor.community.ui.widget.dialog.UpLoadVideoDialog;
import com.ixnetor.community.util.CustomDialogUtils;
import com.ixnetor.community.util.FileDirManager;
import com.ixnetor.community.util.YzToastUtils;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import rx.Observable;
import rx.Subscriber;

public class ZoneVideoPresenter extends ZoneVideoContract.VideoPresenter {
    /**
     * Size threshold in bytes (20 × 1024 × 1024 = 20,971,520). Files at or below it skip
     * compression and are uploaded as they are.
     */
    private final  int MAX_LENGHT  = 20*1024*1024;//最大限制20M
    /**
     * Created anew on every upLoadVideo call and shown only on the first progress event.
     */
    private UpLoadVideoDialog upLoadDialog;
    private CustomDialog videoCompressCustomDialog;

    /**
     * A failure reported inside a successful response and a failure reported through onFailed both
     * reach requestMediaDataFail, each with its own message.
     */
    public void requestVideoAndAudio(String fid) {
        model.getMediaData(fid)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<RespVideoAudioEntity>() {
                    @Override
                    public void onSuccess(RespVideoAudioEntity bean) {
                        if (bean.httpRequestSuccess()) {
                            view.requestMediaDataSuc(bean);
                        }else{
                            view.requestMediaDataFail(bean.getMsg());
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        view.requestMediaDataFail(msg);
                    }
                });
    }

    public void upLoadVideo(final BaseFragment fragment, final String videoPath, final boolean isRefreshMediaStore, final boolean isRenameVideo) {
        upLoadDialog = UpLoadVideoDialog.newInstance(fragment.getContext(), ResourceUtils.getString(R.string
                .zone_video_is_uploading));
        // The thumbnail path and the duration are gathered before the request, since the upload
        // call takes both.
        String videoImage = VideoUtils.getVideoThumbnail(videoPath);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        String videoLength;
        try {
            retriever.setDataSource(videoPath);
            videoLength = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            // Release is wrapped in its own try, so a failure there cannot hide the metadata
            // already read.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Duration metadata is milliseconds as text. Integer division gives whole seconds, and
        // anything under one second (for example "800", which gives 0) is raised to 1, so a zero
        // length is never sent.
        long timeLength = Long.valueOf(videoLength) / 1000;
        if (0 == timeLength) {
            timeLength = 1;
        }
        LogUtils.debug("---------upLoadVideo--------- = " + timeLength);
        HttpUtils.upLoadZoneVideo(videoImage, videoPath, timeLength)
                .subscribeUiHttpRequest(new RxCallbackSubscriber<RxProgressSubscriber.Progress<RespVideoUpLoadEntity>>
                        () {

                    // Per-upload state kept across progress events: the last current value seen,
                    // the total from the first event, and whether the first event has been
                    // handled.
                    long        videoProgress;
                    long        videoTotalProgress;
                    boolean     isVideoUpLoad = true;

                    @Override
                    public void onSuccess(RxProgressSubscriber.Progress<RespVideoUpLoadEntity> bean) {
                        LogUtils.debug("---------upLoadVideo----------- total = " + bean.getTotal() + "----current----" +
                                " = " + bean.getCurrent());
                        // The dialog appears on the first progress event, with its maximum taken
                        // from that event's total.
                        if (!upLoadDialog.isShowing()) {
                            fragment.showDialog(upLoadDialog, DialogID.ZONE_VIDEO_UPLOADING);
                            upLoadDialog.setMaxProgress(bean.getTotal());
                        }

                        // The first event seeds both counters, so the comparison below has a
                        // baseline.
                        if (isVideoUpLoad) {
                            isVideoUpLoad = false;
                            videoProgress = bean.getCurrent();
                            videoTotalProgress = bean.getTotal();
                        }
                        // The bar is set to the previous value before the counter moves forward,
                        // so it lags one event behind. With total 1000 and currents 100, 300, 50,
                        // the bar shows 100, then 100, then 1000: a current lower than the last
                        // one shows the first total instead.
                        if (bean.getCurrent() >= videoProgress) {
                            upLoadDialog.setCurrentProgress(videoProgress);
                            videoProgress = bean.getCurrent();
                        } else {
                            upLoadDialog.setCurrentProgress(videoTotalProgress);
                        }

                        // Only the event that carries data ends the upload; earlier events only
                        // move the bar.
                        if (null != bean.getData()) {
                            upLoadDialog.dismiss();
                            RespVideoUpLoadEntity result = bean.getData();
                            if (result.httpRequestSuccess()) {
                                view.videoUpLoadSuc(result);
                                // Renaming happens only when requested and only after success. The
                                // media scanner is told of the new path only when renaming also
                                // happened.
                                if (isRenameVideo) {
                                    String path = renameUpLoadVideoName(videoPath, result.downUrl);
                                    if (isRefreshMediaStore) {
                                        updataMedia(fragment.getContext(), path);
                                    }
                                }
                            } else {
                                view.videoUpLoadFail(result.getDetail());
                            }
                        }
                    }

                    @Override
                    public void onException(Throwable e) {
                        super.onException(e);
                        view.videoUpLoadFail(ResourceUtils.getString(R.string.video_upload_fail));
                        upLoadDialog.dismiss();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        view.videoUpLoadFail(msg);
                        upLoadDialog.dismiss();
                    }
                });
    }

    /**
     * Broadcasts the file's uri to the media scanner so the file gets indexed.
     */
    public void updataMedia(Context context, String filePath) {
        Uri localUri  = Uri.fromFile(new File(filePath));
        Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
        context.sendBroadcast(localIntent);
    }

    /**
     * Splits the path at its last slash and renames the file in place to the 32-character MD5 of
     * the download url plus ".mp4". For example, "/a/b/c.mp4" gives directory "/a/b" and old name
     * "c.mp4". Returns whatever FileUtil.renameFile gives back.
     */
    private String renameUpLoadVideoName(String videoPath, String netUrl) {
        String path = videoPath.substring(0, videoPath.lastIndexOf("/"));
        String oldName = videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length());
        String newName = MD5Utils.getMD5Str32byte(netUrl) + ".mp4";
        return FileUtil.renameFile(path, oldName, newName);
    }

    public void compressVideo(final BaseFragment fragment, final String videoPath) {
        videoCompressCustomDialog = CustomDialogUtils.showCommonLoadingDialog(fragment.getActivity(), ResourceUtils
                .getString(R.string.video_compressing));
        fragment.showDialog(videoCompressCustomDialog, DialogID.ZONE_VIDEO_COMPRESS);
        // io_main runs the file check and compression on an io thread, while the subscriber's
        // dialog and upload calls happen on the main thread.
        ObservableWrapper.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    File file = new File(videoPath);
                    // A missing file ends the stream with an error, which shows the failure toast,
                    // and no upload starts.
                    if (!file.exists()) {
                        subscriber.onError(new IOException("file not found!"));
                        return;
                    }
                    String destPath;
                    // Compressed output goes into the no-media public video directory. Smaller
                    // files keep their original path, which the subscriber compares against to
                    // tell the two cases apart.
                    if(file.length() > MAX_LENGHT){//判断长度大于20M才进行压缩，小于20M直接上传
                        destPath = SiliCompressor.with(fragment.getContext()).compressVideo(videoPath,FileDirManager
                                .getPublicDir(FileDirManager.PubDirType.PUB_DIR_TYPE_VIDEO_NO_MEDIA));
                    }else{
                        destPath = videoPath;
                    }
                    subscriber.onNext(destPath);
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                } finally {
                    subscriber.onCompleted();
                }

            }
        }).compose(RxSchedulers.<String>io_main()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
                videoCompressCustomDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                YzToastUtils.show(ResourceUtils.getString(R.string.video_copress_fail));
                e.printStackTrace();
                videoCompressCustomDialog.dismiss();
            }

            @Override
            public void onNext(String compressedPath) {
                // Passing false for the media refresh means this path never sends either the
                // compressed copy or the original to the media scanner.
                videoCompressCustomDialog.dismiss();
                // a compressed copy gets renamed after upload
                upLoadVideo(fragment, compressedPath, false, !compressedPath.equals(videoPath));
            }
        });
    }

    /**
     * A null entry does nothing. On success the view is told of the position whatever the response
     * body says, and both failure callbacks report the same deleteVideoFail.
     */
    public void deleteVideo(RespVideoAudioEntity.VideosBean videosBean, final int position) {
        if (null != videosBean) {
            HttpUtils.deleteMediaData(videosBean.getMid() + "")
                    .subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
                        @Override
                        public void onSuccess(BaseBean respLeavingMessageEntity) {
                            view.deleteVideoSuc(position);
                        }

                        @Override
                        public void onException(Throwable e) {
                            super.onException(e);
                            view.deleteVideoFail();
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            super.onFailed(code, msg);
                            view.deleteVideoFail();
                        }
                    });
        }
    }

    public boolean isCanRecorderVideo() {
        boolean isCanRecord = false;
        // Live states 1 and 2 each show their own toast and block recording; every other value
        // allows it.
        switch (BaseLivePresentImpl.getLiveState()) {
            case 1:
                YzToastUtils.show(getContext().getString(R.string.is_watching_living));
                break;
            case 2:
                YzToastUtils.show(getContext().getString(R.string.is_living_now));
                break;
            default:
                isCanRecord = true;
                break;
        }
        return isCanRecord;
    }
}
