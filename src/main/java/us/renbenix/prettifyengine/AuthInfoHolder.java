/*
 * Decodes an authentication string with AuthInfoDecoder, parses the resulting JSON with Gson into
 * an AuthenticateInfo and keeps it in one static field shared by the whole process.
 */
package us.renbenix.prettifyengine;

import com.google.gson.Gson;

import us.renbenix.prettifyengine.entity.AuthenticateInfo;
import us.renbenix.prettifyengine.util.AuthInfoDecoder;

public class AuthInfoHolder {

    public static AuthenticateInfo authInfo;

    /**
     * Any exception is only printed, so authInfo keeps its previous value, or stays null if
     * nothing was loaded before.
     */
    public static void loadAuthInfo(String src) {
        try {
            String result = AuthInfoDecoder.decode(src);
            Gson gson = new Gson();
            authInfo = gson.fromJson(result, AuthenticateInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When nothing has been loaded, getKey returns null and getNs returns 0.
     */
    public static String getKey() {
        return authInfo != null ? authInfo.getKey() : null;
    }

    public static int getNs() {
        return authInfo != null ? authInfo.getNs() : 0;
    }
}
