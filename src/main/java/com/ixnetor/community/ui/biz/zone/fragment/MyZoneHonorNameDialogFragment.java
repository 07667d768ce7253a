/*
 * Shows a dialog that fetches a list of honor names over HTTP when its view is created, shows each
 * name as a selectable row, and reports the chosen title and priority to the registered listener
 * on confirm. The first entry is preselected, so confirming without tapping sends that entry. If
 * the list is empty or the request fails, an empty-state view appears and confirm sends the
 * initial empty strings. initContent, the row click handler and the confirm button all share
 * mHonorNames, itemList and the two selection fields.
 */
package com.ixnetor.community.ui.biz.zone.fragment;

import android.annotation.TargetApi;
import android.app.DialogFragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.ZoneHonorNameEntity;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.ui.biz.zone.view.ZoneHonorNameItem;
import com.ixnetor.community.ui.widget.YzTextView;
import com.ixnetor.community.util.YzToastUtils;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class MyZoneHonorNameDialogFragment extends DialogFragment implements View.OnClickListener{
    private LinearLayout mContentLayout;
    private YzTextView mConfirm;
    private List<ZoneHonorNameEntity.HonorNameEntity> mHonorNames;
    private ConfirmClickLisenter confirmClickLisenter;
    private List<ZoneHonorNameItem> itemList=new ArrayList<>();
    /**
     * Title and priority of the current selection, which the confirm button sends; both start
     * empty and are set from the first entry when a list arrives.
     */
    private String mTempName="";
    private LinearLayout mProgressLayout;
    private YzTextView mHeaderTv;
    private String mPriority="";

    public interface ConfirmClickLisenter{
        void confirmClick(String name,String priority);
    }

    public void setConfirmClickLisenter(ConfirmClickLisenter confirmClickLisenter) {
        this.confirmClickLisenter = confirmClickLisenter;
    }

    public static MyZoneHonorNameDialogFragment newInstance() {
        MyZoneHonorNameDialogFragment honorNameDialogFragment = new MyZoneHonorNameDialogFragment();
        return honorNameDialogFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.zone_honor_name_dialog);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_zone_honor_name_dialog,container,false);
        mContentLayout= (LinearLayout) view.findViewById(R.id.content_contanier);
        mConfirm= (YzTextView) view.findViewById(R.id.bt_confirm);
        mProgressLayout= (LinearLayout) view.findViewById(R.id.progress_layout);
        mHeaderTv= (YzTextView) view.findViewById(R.id.header_tv);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog closes whether or not one is set.
                if (confirmClickLisenter !=null){
                    confirmClickLisenter.confirmClick(mTempName,mPriority);
                }
                dismiss();
            }
        });
        initData();
        return view;
    }

    private void initData() {
        HttpUtils.getZoneHonorNameList().subscribeUiHttpRequest(new RxCallbackSubscriber<ZoneHonorNameEntity>() {
            @Override
            public void onSuccess(ZoneHonorNameEntity result) {
                // A failure reported by the server only shows its detail and adds nothing to the
                // content, whereas a network failure or exception also shows the empty-state view;
                // every path hides the progress layout.
                if (result.httpRequestSuccess()){
                    initContent(result.getList());
                }else {
                    YzToastUtils.show(result.getDetail());
                }
                mProgressLayout.setVisibility(View.GONE);
            }
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                YzToastUtils.showNetWorkError();
                initContent(null);
                mProgressLayout.setVisibility(View.GONE);
            }
            @Override
            public void onException(Throwable e) {
                super.onException(e);
                YzToastUtils.showNetWorkError();
                initContent(null);
                mProgressLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Each row is tagged with its list index, which onClick uses to index both mHonorNames and
     * itemList.
     */
    private void initContent(List<ZoneHonorNameEntity.HonorNameEntity> nameEntityList) {
        if (!CollectionsUtils.isEmpty(nameEntityList)){
            mHonorNames=nameEntityList;
            mPriority=mHonorNames.get(0).getPriority()+"";
            mTempName=mHonorNames.get(0).getTitle();
            int count=mHonorNames.size();
            itemList.clear();
            mContentLayout.removeAllViews();
            for (int i=0;i<count;i++){
                // The response can arrive after the dialog has lost its activity; rows cannot be
                // built then, so building stops and may leave only some rows added.
                if (getActivity() == null) {
                    return;
                }
                ZoneHonorNameItem item=new ZoneHonorNameItem(getActivity());
                itemList.add(item);
                String name=mHonorNames.get(i).getTitle();
                item.setTag(i);
                item.setContent(name);
                item.setOnClickListener(this);
                if (i==0){
                    item.setItemSelected(true);
                }
                mContentLayout.addView(item);
            }
        }else {
            mContentLayout.removeAllViews();
            if (getActivity() == null) {
                return;
            }
            View view=LayoutInflater.from(getActivity()).inflate(R.layout.view_no_honorname_layout,null,false);
            // With no names there is nothing to select, so the header is hidden as well.
            mHeaderTv.setVisibility(View.GONE);
            mContentLayout.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the index set in initContent; for example, the third row gives 2 and reads
        // mHonorNames.get(2).
        int index= (int) v.getTag();
        mTempName=mHonorNames.get(index).getTitle();
        mPriority=mHonorNames.get(index).getPriority()+"";
        setSelected(index);
    }

    /**
     * Leaves exactly the given row selected; a position outside the list deselects every row.
     */
    public void setSelected(int position) {
        for (int i=0;i<itemList.size();i++){
            if (i==position){
                itemList.get(i).setItemSelected(true);
            }else {
                itemList.get(i).setItemSelected(false);
            }
        }
    }
}
