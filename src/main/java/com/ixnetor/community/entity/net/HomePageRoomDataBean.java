/*
 * Home page room response: paging values, a city and its code, a list of RoomEntity rooms and a
 * list of recommended users. Only rooms and recommend have getters; the other fields surface only
 * through toString. Recommended users implement Parcelable so they can be carried in an Android
 * Parcel.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class HomePageRoomDataBean extends BaseBean {

    private String dataKey;

    private int page;
    private int pageSize;
    private int cityCode;
    private List<RoomEntity> rooms;
    private String city;

    //推荐
    private List<RecommendEntity> recommend;
    public List<RoomEntity> getRooms() {
        return rooms;
    }

    @Override
    public String toString() {
        // Builds a debug string from the paging, city and room fields. The recommend list is not
        // included.
        return "HomePageHouseDataBean{" +
                "dataKey='" + dataKey + '\'' +
                ", page=" + page +
                ", PAGE_SIZE=" + pageSize +
                ", cityCode=" + cityCode +
                ", rooms=" + rooms +
                ", city='" + city + '\'' +
                '}';
    }

    public List<RecommendEntity> getRecommend() {
        return recommend;
    }



    /**
     * Recommended user that can be written to and rebuilt from a Parcel. Only face, nickname and
     * uid have getters.
     */
    public static class RecommendEntity implements Parcelable {

        private String addr;
        private int age;
        private String face;
        private int lev;
        private int level;

        public String getFace() {
            return face;
        }

        private String nickname;
        private int sex;
        private int uid;

        /**
         * Package-private no-argument constructor; code in other packages gets instances from a
         * Parcel through CREATOR.
         */
        RecommendEntity() {
        }

        public String getNickname() {
            return nickname;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: addr, age, face, lev,
         * level, nickname, sex, uid. Adding or reordering a field on one side without the other
         * shifts every later read.
         */
        protected RecommendEntity(Parcel in) {
            addr = in.readString();
            age = in.readInt();
            face = in.readString();
            lev = in.readInt();
            level = in.readInt();
            nickname = in.readString();
            sex = in.readInt();
            uid = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addr);
            dest.writeInt(age);
            dest.writeString(face);
            dest.writeInt(lev);
            dest.writeInt(level);
            dest.writeString(nickname);
            dest.writeInt(sex);
            dest.writeInt(uid);
        }

        /**
         * Required by Parcelable; Android calls it to rebuild single instances and arrays when
         * unparcelling.
         */
        public static final Creator<RecommendEntity> CREATOR = new Creator<RecommendEntity>() {
            @Override
            public RecommendEntity createFromParcel(Parcel in) {
                return new RecommendEntity(in);
            }

            @Override
            public RecommendEntity[] newArray(int size) {
                return new RecommendEntity[size];
            }
        };
    }
}
