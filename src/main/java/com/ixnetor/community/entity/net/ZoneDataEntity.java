/*
 * Holds a user's zone profile: counters, relation flags, family, live stream details, photo list
 * and nested vehicle, guard, noble guard, chat pricing and charm and rich ranking objects. It
 * implements Parcelable so that the profile can be written to and rebuilt from an Android Parcel,
 * with the Parcel constructor reading values in the order writeToParcel writes them. Only the
 * scalar fields and userimgs take part in that round trip. Apart from setIsfollow, every member is
 * a read-only getter, and getSexStr and getShowTimeStr derive display values from the raw fields.
 */
package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.community.R;
import com.ixnetor.community.YzApplication;

import java.util.List;

public class ZoneDataEntity implements Parcelable {
    private String addr;
    private int age;
    private int charm;
    private int coin;
    private int diamond;
    private String face;
    private int followme;
    private int isblack;
    private int isfollow;
    private int isfriend;
    private int islive;
    private int lev;
    private int level;
    private int myfollow;
    private String nickname;
    private int rich;
    private int sex;
    private List<ZoneUserVo> charms;
    private List<ZoneUserVo> richs;
    private String family;
    private int familyId;
    private String sign;
    private String birth;
    private int showTime;
    private String streamurl;
    private String title;
    private int uid;
    private VehicleEntity vehicle;
    private RichguardBean richguard;
    private GuardBean guard;
    private ChatAccompanyVo chatWith;
    private List<String> userimgs;

    /**
     * Package-private no-argument constructor leaves every field at its default: null references
     * and zero ints.
     */
    ZoneDataEntity() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them; adding, removing or reordering
     * a read on one side without the same change on the other shifts every later value into the
     * wrong field. charms, richs, vehicle, richguard, guard and chatWith are not read here, so
     * they are null in an instance rebuilt from a Parcel.
     */
    protected ZoneDataEntity(Parcel in) {
        addr = in.readString();
        age = in.readInt();
        charm = in.readInt();
        coin = in.readInt();
        diamond = in.readInt();
        face = in.readString();
        followme = in.readInt();
        isblack = in.readInt();
        isfollow = in.readInt();
        isfriend = in.readInt();
        islive = in.readInt();
        lev = in.readInt();
        level = in.readInt();
        myfollow = in.readInt();
        nickname = in.readString();
        rich = in.readInt();
        sex = in.readInt();
        family = in.readString();
        familyId = in.readInt();
        sign = in.readString();
        birth = in.readString();
        showTime = in.readInt();
        streamurl = in.readString();
        title = in.readString();
        uid = in.readInt();
        // createStringArrayList pairs with writeStringList, which is the last value writeToParcel
        // writes.
        userimgs = in.createStringArrayList();
    }

    /**
     * Creator that Android uses to rebuild instances; createFromParcel delegates to the Parcel
     * constructor and newArray allocates an empty array of the given size.
     */
    public static final Creator<ZoneDataEntity> CREATOR = new Creator<ZoneDataEntity>() {
        @Override
        public ZoneDataEntity createFromParcel(Parcel in) {
            return new ZoneDataEntity(in);
        }

        @Override
        public ZoneDataEntity[] newArray(int size) {
            return new ZoneDataEntity[size];
        }
    };

    public String getAddr() {
        return addr;
    }

    public int getAge() {
        return age;
    }

    public int getCharm() {
        return charm;
    }

    public int getCoin() {
        return coin;
    }

    public int getDiamond() {
        return diamond;
    }

    public String getFace() {
        return face;
    }

    public int getFollowme() {
        return followme;
    }

    public GuardBean getGuard() {
        return guard;
    }

    /**
     * Returns the chatWith field; the getter name differs from the field name.
     */
    public ChatAccompanyVo getChatAccompany() {
        return chatWith;
    }

    public int getIsblack() {
        return isblack;
    }

    public int getIsfollow() {
        return isfollow;
    }

    /**
     * The only setter, so the follow state is the one value callers can change after the entity is
     * built.
     */
    public void setIsfollow(int isfollow) {
        this.isfollow = isfollow;
    }

    public int getIsfriend() {
        return isfriend;
    }

    public int getIslive() {
        return islive;
    }

    public int getLev() {
        return lev;
    }

    public int getLevel() {
        return level;
    }

    public int getMyfollow() {
        return myfollow;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRich() {
        return rich;
    }

    public RichguardBean getRichguard() {
        return richguard;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Only sex equal to 1 maps to R.string.man; any other value, including 0, maps to
     * R.string.woman. Strings are read through YzApplication.context, so that context must be set
     * before this is called.
     */
    public String getSexStr() {
        return sex == 1 ? YzApplication.context.getString(R.string.man) : YzApplication.context.getString(R.string.woman);
    }

    public List<ZoneUserVo> getCharms() {
        return charms;
    }

    public List<ZoneUserVo> getRichs() {
        return richs;
    }

    public String getFamily() {
        return family;
    }

    public String getSign() {
        return sign;
    }

    public String getBirth() {
        return birth;
    }

    /**
     * @return 保留一位小数的直播时长
     */
    public float getShowTimeStr() {
        // Divides showTime by 3600, which gives hours when showTime counts seconds; for example
        // 5400 gives 1.5.
        float result = showTime / 3600.0F;
        // Rounds to one decimal: 4000 gives 1.111, times 10 is 11.11, Math.round gives 11, and
        // dividing by 10 gives 1.1. The float divisor keeps the last step from being integer
        // division.
        return (Math.round(result * 10) / (float) 10);
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public VehicleEntity getVehicle() {
        return vehicle;
    }

    public List<String> getUserimgs() {
        return userimgs;
    }

    public static class GuardBean {
        /**
         * similar to below
         */
        private String face;
        private int level;

        public String getFace() {
            return face;
        }

        public int getLevel() {
            return level;
        }
    }

    public static class ChatAccompanyVo {
        /**
         * audioAuthState : -1
         * audioPrice : 0
         * audioSwitch : 0    0未开启 1 开启 2管理未审核
         * videoAuthState : -1
         * videoPrice : 0
         * videoSwitch : 0
         */

        private int audioAuthState;
        private int audioPrice;
        private int audioSwitch;
        private int videoAuthState;
        private int videoPrice;
        private int videoSwitch;

        public int getAudioSwitch() {
            return audioSwitch;
        }

        public int getVideoSwitch() {
            return videoSwitch;
        }

        public int getAudioPrice() {
            return audioPrice;
        }

        public int getVideoPrice() {
            return videoPrice;
        }

        public int getVideoAuthState() {
            return videoAuthState;
        }

        public int getAudioAuthState() {
            return audioAuthState;
        }
    }

    public static class RichguardBean {
        /**
         * "richguard": {
         * "level": 23,
         * "face": "d39b0c9c28e6a16a4f13b79b04292db7.png"
         * },  //贵族头像;
         */
        private String face;
        private int level;

        public String getFace() {
            return face;
        }

        public int getLevel() {
            return level;
        }
    }

    public static class VehicleEntity {
        /**
         * resource : 18da3b8d273d256922d77fd0d2638b54.zip
         * mname : 炫彩玫瑰
         */

        private String resource;
        private String mname;

        public String getMname() {
            return mname;
        }

        public String getResource() {
            return resource;
        }
    }

    public static class ZoneUserVo {
        /**
         * face : 1bc69c90192a499a24d6584d90dd1ca0.jpg
         */
        private String face;

        public String getFace() {
            return face;
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the same order the Parcel constructor reads them; nested objects and the
     * charms and richs lists are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addr);
        dest.writeInt(age);
        dest.writeInt(charm);
        dest.writeInt(coin);
        dest.writeInt(diamond);
        dest.writeString(face);
        dest.writeInt(followme);
        dest.writeInt(isblack);
        dest.writeInt(isfollow);
        dest.writeInt(isfriend);
        dest.writeInt(islive);
        dest.writeInt(lev);
        dest.writeInt(level);
        dest.writeInt(myfollow);
        dest.writeString(nickname);
        dest.writeInt(rich);
        dest.writeInt(sex);
        dest.writeString(family);
        dest.writeInt(familyId);
        dest.writeString(sign);
        dest.writeString(birth);
        dest.writeInt(showTime);
        dest.writeString(streamurl);
        dest.writeString(title);
        dest.writeInt(uid);
        dest.writeStringList(userimgs);
    }
}
