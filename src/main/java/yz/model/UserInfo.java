package yz.model;

/**
 * The platform user playing the card game, and the uid the game server gave it at login.
 */
public class UserInfo {
    private static UserInfo instance;
    private String token;
    private String username;
    private String uuid;
    private int sex;
    private String faceimg;
    private int uid;
    private String platAnchorId;

    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * Arguments in the order CandyHelper passes them: platform token, nickname, platform uid, sex, face URL.
     */
    public void setUserInfo(String token, String username, String uuid, int sex, String faceimg) {
        this.token = token;
        this.username = username;
        this.uuid = uuid;
        this.sex = sex;
        this.faceimg = faceimg;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public String getUuid() {
        return uuid;
    }

    public int getSex() {
        return sex;
    }

    public String getFaceimg() {
        return faceimg;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getPlatAnchorId() {
        return platAnchorId;
    }

    public void setPlatAnchorId(String platAnchorId) {
        this.platAnchorId = platAnchorId;
    }
}
