/*
 * Loads a paged list of single-live rooms through the model and sends each outcome to the view.
 * refreshData always asks for page 1 and resets pageIndex on any reply it accepts. loadMoreData
 * asks for pageIndex + 1 and advances pageIndex only after the view receives a non-empty page.
 * Both requests carry the current sex filter plus the values of getSingleLiveType() and getType().
 * Cached replies are dropped whenever isNetBeforeCache() is true.
 */
package com.ixnetor.community.ui.biz.singlelive.base.presenter;

import com.ixnetor.common.rx.RxNetCacheCallbackSubscriber;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.net.RespSingleLiveBean;
import com.ixnetor.community.ui.biz.singlelive.base.contract.SingleLiveContract;

public abstract class SingleLiveBasePresenter extends SingleLiveContract.Presenter {

    protected final int VOICE_LIVE = 1;
    protected final int VIDEO_LIVE = 2;

    protected final int NEWEST_LIVE = 1;
    protected final int HOT_LIVE = 2;
    protected final int CARE_LIVE = 3;
    protected final int SAME_CITY_LIVE = 4;

    /**
     * Last page that was loaded; it starts at 1, so the first load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Both refresh and load-more use this fixed size of 50.
     */
    private final int PAGE_SIZE = 50;

    protected final int AUTHSTATE_NOT_VERIFY = 0;//未验证
    protected final int AUTHSTATE_WAIT_VERIFY = 1;//等待验证
    protected final int AUTHSTATE_FINISH_VERIFY = 2;//完成验证
    /**
     * Sent as the sex argument of every request; setmSexFilter only stores it, so a new value
     * takes effect on the next refresh or load-more.
     */
    protected int mSexFilter = 0;//不筛选性别的类型

    public void setmSexFilter(int sexFilter) {
        this.mSexFilter = sexFilter;
    }

    @Override
    public void refreshData() {
        // The page is always 1 whatever pageIndex holds, so a refresh starts the list over instead
        // of extending it.
        model.getDataByType(1, PAGE_SIZE, getSingleLiveType(), getType(),mSexFilter)
                .subscribeUiHttpRequest(new RxNetCacheCallbackSubscriber<RespSingleLiveBean>() {
                    @Override
                    public void onRequestAndCache(boolean isFromCache, RespSingleLiveBean model) {
                        //来自缓存的数据并且要求在获得网络数据之后舍弃缓存数据
                        if (isFromCache && isNetBeforeCache()) {
                            // When this happens the whole cached reply is ignored, including the
                            // pageIndex reset below.
                            return;
                        }
                        // The reset happens before the success check, so a server-reported failure
                        // also resets it. Only onFailed and onException leave pageIndex untouched.
                        pageIndex = 1;
                        if (model.httpRequestSuccess()) {
                            view.refreshDataSuc(model);
                        } else {
                            view.refreshDataFail(model.getDetail());
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        // An exception shows a local generic message, while onFailed shows the
                        // detail text it receives.
                        view.refreshDataFail(getContext().getString(R.string.refresh_data_fail));
                    }

                    @Override
                    public void onFailed(int code, String detail) {
                        super.onFailed(code, detail);
                        view.refreshDataFail(detail);
                    }
                });
    }

    @Override
    public void loadMoreData() {
        model.getDataByType(pageIndex + 1, PAGE_SIZE, getSingleLiveType(), getType(),mSexFilter)
                .subscribeUiHttpRequest(new RxNetCacheCallbackSubscriber<RespSingleLiveBean>() {
                    @Override
                    public void onRequestAndCache(boolean isFromCache, RespSingleLiveBean model) {
                        //来自缓存的数据并且要求在获得网络数据之后舍弃缓存数据
                        if (isFromCache && isNetBeforeCache()) {
                            return;
                        }
                        if (model.httpRequestSuccess()) {
                            // A missing or empty result list ends paging and leaves pageIndex as
                            // it is. For example, with pageIndex 3, page 4 is requested; if it
                            // comes back empty, the next load-more asks for page 4 again.
                            if (model.getResults() == null || model.getResults().size() == 0) {
                                view.noMoreData();
                            } else {
                                view.loadMoreSuc(model);
                                // The index moves forward only after the view has accepted the
                                // page. For example, with pageIndex 1, page 2 is requested and
                                // pageIndex becomes 2.
                                pageIndex++;
                            }
                        } else {
                            view.loadMoreFail(model.getDetail());
                        }
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        super.onException(throwable);
                        view.loadMoreFail(getContext().getString(R.string.load_data_fail));
                    }

                    @Override
                    public void onFailed(int code, String detail) {
                        super.onFailed(code, detail);
                        view.loadMoreFail(detail);
                    }
                });
    }

    @Override
    public int getVerifyVisible(RespSingleLiveBean.ResultsBean resultsBean) {
        // Returns 0 for every entry, whatever the bean contains.
        return 0;
    }
}
