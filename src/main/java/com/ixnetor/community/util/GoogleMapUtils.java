/*
 * Resolves the device's country through one shared helper. It connects a GoogleApiClient with the
 * location API, takes the last known fix if location is available, and asks the app server for the
 * country at those coordinates. When the fix or the connection is missing, the server is asked
 * with empty coordinates instead. The answer becomes a LocationBean passed to the most recently
 * registered callback. The client and the stored fix are then cleared, so the next startLocation
 * builds a fresh connection.
 */
package com.ixnetor.community.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationServices;
import com.ixnetor.common.rx.HttpRxCallbackSubscriber;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.biz.LocationBean;
import com.ixnetor.community.entity.net.MyCountryBean;
import com.ixnetor.community.net.HttpUtils;

/**
 * 地图工具类
 *  */
public class GoogleMapUtils {

    private static GoogleMapUtils instance;
    /**
     * Static and replaced on every getInstance call; the client builder reads it only when a new
     * client is created.
     */
    private static Context mContext;
    private LocationCallBack mLocationCallBack;
    private GoogleApiClient mGoogleApiClient;
    private Location mLastLocation;

    public interface LocationCallBack {
        /** 定位成功回调 */
        void onSuccess(LocationBean locationBean);

        /** 定位失败 */
        void onFailure(String failReason);
    }

    public static GoogleMapUtils getInstance(Context context) {
        synchronized (GoogleMapUtils.class) {
            if (instance == null) {
                instance = new GoogleMapUtils();
            }
        }
        mContext = context;
        return instance;
    }

    private GoogleMapUtils() {
    }

    /**
     * 开始定位
     */
    public void startLocation(LocationCallBack callBack) {
        // Replacing the callback while a connection is pending means only the latest caller hears
        // the result, since no second client is built.
        mLocationCallBack = callBack;
        checkGPSandInit();
    }

    private void initGoogleMap() {
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mContext)
                    .addConnectionCallbacks(new MapConnectionCallback())
                    .addOnConnectionFailedListener(new MapOnConnectionFailedListener())
                    .addApi(LocationServices.API).build();
            mGoogleApiClient.connect();
        }
    }

    /** 初始化定位动作 */
    private void checkGPSandInit() {
        initGoogleMap();
    }

    /** 停止定位 */
    private void stopLocation() {
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
            mGoogleApiClient = null;
            LogUtils.debug("----------------mGoogleApiClient 被清除");
        }
        if (mLastLocation != null) {
            mLastLocation = null;
            LogUtils.debug("----------------mLastLocation 被清除");
        }
    }

    private class MapConnectionCallback implements GoogleApiClient.ConnectionCallbacks {

        @Override public void onConnected(@Nullable Bundle bundle) {
            LocationAvailability locationAvailability = LocationServices.FusedLocationApi
                    .getLocationAvailability(mGoogleApiClient);
            if (locationAvailability != null && locationAvailability.isLocationAvailable()) {
                // The fix is kept in a field because the response callback reads its latitude and
                // longitude after the request returns.
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (mLastLocation != null) {
                    HttpUtils.requestGetCountry(mLastLocation.getLatitude() + "",
                            mLastLocation.getLongitude() + "").subscribeUiHttpRequest(new LocationNetRxCallback());

                } else {
                    HttpUtils.requestGetCountry("","").subscribeUiHttpRequest(new LocationNetRxCallback());
                }
            } else {
                // With location unavailable, the user is told to turn on GPS, and the country is
                // still requested with empty coordinates.
                YzToastUtils.show(mContext.getString(R.string.notice_open_gps));
                HttpUtils.requestGetCountry("","").subscribeUiHttpRequest(new LocationNetRxCallback());
            }
        }

        @Override public void onConnectionSuspended(int i) {
            // A suspended connection reports failure at once and tears down the client and the
            // fix.
            mLocationCallBack.onFailure("google断开");
            stopLocation();
        }
    }

    private class MapOnConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

        @Override public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
            // A failed connection reports no failure. It falls back to the coordinate-less
            // request, and the client is cleared once that request answers.
            HttpUtils.requestGetCountry("","").subscribeUiHttpRequest(new LocationNetRxCallback());
        }
    }

    private class LocationNetRxCallback extends HttpRxCallbackSubscriber<MyCountryBean> {

        @Override public void onSuccess(MyCountryBean result) {
            LocationBean locationBean = null;
            if (result.httpRequestSuccess()) {
                 // When no fix was taken, latitude and longitude in the bean are 0.
                 locationBean = new LocationBean(
                        result.getCountry().getCid(),
                        result.getCountry().getCcode(),
                        result.getCountry().getZhcname(),
                        result.getCountry().getEncname(),
                        mLastLocation != null ? mLastLocation.getLatitude() : 0D,
                        mLastLocation != null ? mLastLocation.getLongitude() : 0D);
                mLocationCallBack.onSuccess(locationBean);
            } else {
                LogUtils.i("定位请求失败");
                mLocationCallBack.onFailure("定位请求失败");
            }
            // stopLocation runs only after the bean is built, because the bean reads
            // mLastLocation, which stopLocation nulls.
            stopLocation();
        }

        @Override public void onFailed(Throwable e) {
            super.onFailed(e);
            mLocationCallBack.onFailure("我们的服务器获取不到国家代码数据,错误信息为:" + e.getMessage() + ","+e.hashCode());
            stopLocation();
        }
    }
}
