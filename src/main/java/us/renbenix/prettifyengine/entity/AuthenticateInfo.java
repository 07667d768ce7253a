package us.renbenix.prettifyengine.entity;

/**
 * The beauty engine licence: key and ns, read by Gson.
 */
public class AuthenticateInfo {
    private String key;
    private int ns;

    public String getKey() {
        return key;
    }

    public int getNs() {
        return ns;
    }
}
