package us.renbenix.prettifyengine.util;

/**
 * The licence blob's encoding is not reproduced in this build, so no licence can be read and the beauty engine
 * stays unlicensed (AuthInfoHolder keeps no key).
 */
public class AuthInfoDecoder {
    public static String decode(String src) throws Exception {
        throw new UnsupportedOperationException("beauty licence decoding is not available");
    }
}
