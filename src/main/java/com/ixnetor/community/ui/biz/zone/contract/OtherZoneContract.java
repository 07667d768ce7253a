/*
 * Specialises the shared zone contract for another user's zone, adding view callbacks for black,
 * cancel, care and uncare operations and for choosing a live room by id.
 */
package com.ixnetor.community.ui.biz.zone.contract;

import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.community.entity.net.RespCancelDefriend;

public interface OtherZoneContract {
    interface View extends ZoneBaseNewContract.View{

        void blackSuc();

        void blackFail(String msg);

        void cancelSuc(RespCancelDefriend entity);

        void cancelFail(String msg);

        void careSuc();

        void careFail(String msg);

        void unCareSuc();

        void chooseSingleLive(int roomId);
    }

    interface Model extends ZoneBaseNewContract.Model{
        @Override
        ObservableWrapper requestData(String otherUid);

        /**
         * The boolean is passed through to the request, and the result carries a
         * RespCancelDefriend, the type cancelSuc receives.
         */
        ObservableWrapper<RespCancelDefriend> blackOperattion(String otherUid, boolean isHaveBlackAction);
    }

    abstract class Presenter extends ZoneBaseNewContract.Presenter<Model, View>{

    }
}
