// Stand-in for the Facebook SDK's Profile: the stand-in sign-in loads no profile.
package com.facebook;

public class Profile {
    public static Profile getCurrentProfile() {
        return null;
    }
}
