/*
 * Carries a user's extra zone profile: a DataBean with uid, family, birth, height, weight, school,
 * salary, sign and constellation, plus a list of verification items. DataBean also implements
 * Parcelable so it can be passed between Android components. All fields are private behind getters
 * and setters that store and return values unchanged.
 */
package com.ixnetor.community.entity.net.zone;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

public class RespZonePersonalInfoEntity extends BaseBean {
    /**
     * Null until setData runs; getData returns the stored object itself.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The extra profile of a user. It travels in a Parcel without its auth list.
     */
    public static class DataBean implements Parcelable {
        private int uid;
        /**
         * Neither writeToParcel nor the Parcel constructor touches this list, so a DataBean
         * rebuilt through CREATOR has auth null, and code reading it on the far side must handle
         * that.
         */
        private List<AuthBean> auth;
        private String family;
        /**
         * familyId is kept beside the family string, and nothing here keeps the two in step.
         */
        private int familyId;
        /**
         * birth is kept as a string, so this class does no date parsing or checking.
         */
        private String birth;
        /**
         * height and weight are plain ints with no unit or range check here; when unset they read
         * 0.
         */
        private int height;
        private int weight;
        private String school;
        /**
         * salary is a string rather than a number, so it holds whatever text it was given.
         */
        private String salary;
        private String sign;
        private String constellation;

        /**
         * Leaves every field at its default: 0 for ints, and null for strings and the list.
         */
        public DataBean() {
        }

        /**
         * Reads ten values in the order writeToParcel writes them: uid, family, familyId, birth,
         * height, weight, school, salary, sign, constellation. If a field is added or moved on one
         * side only, every later read shifts. For example, dropping the family read here would
         * make the familyId read land on family's string data.
         */
        protected DataBean(Parcel in) {
            uid = in.readInt();
            // A null string written by writeString reads back as null, so unset text fields
            // survive the trip unchanged.
            family = in.readString();
            familyId = in.readInt();
            birth = in.readString();
            height = in.readInt();
            weight = in.readInt();
            school = in.readString();
            salary = in.readString();
            sign = in.readString();
            constellation = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must stay in step with the Parcel constructor: same fields, same order, and the same
            // int or string call for each.
            dest.writeInt(uid);
            dest.writeString(family);
            dest.writeInt(familyId);
            dest.writeString(birth);
            dest.writeInt(height);
            dest.writeInt(weight);
            dest.writeString(school);
            dest.writeString(salary);
            dest.writeString(sign);
            dest.writeString(constellation);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcel holds only ints and strings, with no file descriptors.
            return 0;
        }

        /**
         * Android uses this CREATOR to rebuild a DataBean from a Parcel and to make typed arrays,
         * so it must stay public static final under this name.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public List<AuthBean> getAuth() {
            return auth;
        }

        public void setAuth(List<AuthBean> auth) {
            this.auth = auth;
        }

        public String getFamily() {
            return family;
        }

        public void setFamily(String family) {
            this.family = family;
        }

        public int getFamilyId() {
            return familyId;
        }

        public void setFamilyId(int familyId) {
            this.familyId = familyId;
        }

        public String getBirth() {
            return birth;
        }

        public void setBirth(String birth) {
            this.birth = birth;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWeight() {
            return weight;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getSalary() {
            return salary;
        }

        public void setSalary(String salary) {
            this.salary = salary;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getConstellation() {
            return constellation;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        /** A verification item: key names it, state 1 means passed. */
        public static class AuthBean {
            private String key;
            private int state;

            public String getKey() {
                return key;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }
        }
    }
}
