/*
 * Presenter for the online level ranking screen. Depending on isMyRank it loads either the current
 * user's own rank or one page of the rank list. mPage starts at 1, refresh resets it to 1, and
 * each successful list load advances it by one, so repeated getData calls page forward. The user
 * id is read once, when the presenter is created, and is used by both requests and by
 * findSelfRankPosition.
 */
package com.ixnetor.community.ui.biz.zone.presenter;

import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.community.entity.net.MyOnLineRankEntity;
import com.ixnetor.community.entity.net.OnLineLevelRankEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.ui.biz.zone.contract.OnLineLevelRankContract;
import com.ixnetor.community.util.YzToastUtils;

import java.util.List;

public class OnLineLevelRankPresenter extends OnLineLevelRankContract.OnLineLevelRankPresenter{

    private int mPage = 1;
    private boolean isMyRank = false;
    /**
     * Captured at construction, so a later account switch is not reflected here.
     */
    private String mUserID = AccountInfoUtils.getCurrentUid();

    public void setMyRank(boolean myRank) {
        isMyRank = myRank;
    }

    public void setmPage(int mPage) {
        this.mPage = mPage;
    }

    public int getmPage() {
        return mPage;
    }

    /**
     * isMyRank must be set before this call, because it decides which request runs.
     */
    public void getData(){
        if(isMyRank){
            getMyRank();
        }else{
            getOnLineLevelAndRankList();
        }
    }

    public void refresh(){
        mPage = 1;
        getData();
    }

    public void getMyRank(){
        model.requestMyRankList(mUserID).subscribeUiHttpRequest(new RxCallbackSubscriber<MyOnLineRankEntity>() {
            @Override
            public void onSuccess(MyOnLineRankEntity result) {
                if (result.httpRequestSuccess()){
                    view.getMyRankSuc(result);
                }else{
                    // This response code is sent to view.inCurrentList instead of a toast. Other
                    // failure codes show the server message.
                    if(-7003 == result.code) {
                        view.inCurrentList();
                    }else {
                        YzToastUtils.show(result.getMsg());
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.getMyRankFail(msg);
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                view.getMyRankFail(null);
            }
        });
    }

    public void getOnLineLevelAndRankList(){
        model.requestOnLineLevelAndRankList(mUserID,mPage).subscribeUiHttpRequest(new RxCallbackSubscriber<OnLineLevelRankEntity>() {
            @Override
            public void onSuccess(OnLineLevelRankEntity result) {
                if (result.httpRequestSuccess()) {
                    view.getOnLineLevelDataSuc(result);
                    // Page 1 only fills the view. Later pages also report whether rows came back.
                    // For example, after refresh, page 1 succeeds and mPage becomes 2. If page 2
                    // then returns an empty ranklist, noMoreData fires and mPage still advances to
                    // 3.
                    if(1 != mPage){
                        if(result.getRanklist().size() != 0){
                            view.loadMoreSuc();
                        }else{
                            view.noMoreData();
                        }
                    }
                    mPage ++;
                }else {
                    YzToastUtils.show(result.getMsg());
                    view.loadMoreFail();
                }

            }

            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                view.getOnLineLevelDataFail(msg);
                view.loadMoreFail();
            }

            @Override
            public void onException(Throwable e) {
                super.onException(e);
                view.getOnLineLevelDataFail(null);
                view.loadMoreFail();
            }
        });
    }

    /**
     * A linear scan for the entry whose uid equals mUserID parsed as an int. It returns 0 both
     * when that entry is first and when it is absent, and an empty list returns 0 without parsing.
     * A non-numeric mUserID makes parseInt throw NumberFormatException once the list has at least
     * one entry.
     */
    public int findSelfRankPosition(List<OnLineLevelRankEntity.RanklistEntity> mDataList){
        int position = 0;
        for (int i = 0; i < mDataList.size(); i++) {
            OnLineLevelRankEntity.RanklistEntity value = mDataList.get(i);
            if(value.getUid() == Integer.parseInt(mUserID)){
                position = i;
                break;
            }
        }
        return position;
    }

}
