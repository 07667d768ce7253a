/*
 * Links the city chooser's model, which loads every city for a Context, to its view, which
 * receives the loaded list. The presenter base is typed to this pair.
 */
package com.ixnetor.community.ui.biz.location.contract;

import android.content.Context;

import com.ixnetor.common.base.BaseModel;
import com.ixnetor.common.base.BasePresenter;
import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.biz.CityEntity;

import java.util.List;

/**
 * MVP contract of the city chooser.
 */
public interface LocationContract {

    interface Model extends BaseModel {
        List<CityEntity> getAllCities(Context context);
    }

    interface View extends BaseView {
        void loadDataResult(List<CityEntity> cityEntities);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
    }
}
