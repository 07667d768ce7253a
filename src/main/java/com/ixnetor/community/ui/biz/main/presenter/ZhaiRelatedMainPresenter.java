/*
 * Presenter for ZhaiRelatedMainContract with no members beyond BasePresenter's.
 */
package com.ixnetor.community.ui.biz.main.presenter;

import com.ixnetor.community.ui.biz.main.contract.ZhaiRelatedMainContract;

public class ZhaiRelatedMainPresenter extends ZhaiRelatedMainContract.Presenter {
}
