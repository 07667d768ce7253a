/*
 * Asks the server for a hot-fix patch and only acts when the answer names both a url and an md5
 * that differs from the one stored after the last accepted patch. The file is downloaded to
 * files/patch/<md5>.apk and its MD5 digest is checked against the announced one. Only on a match
 * is the md5 stored and the path handed to Tinker. The md5 is stored before Tinker is called, so
 * later checks skip that md5 even if installing it fails. Errors of either request are dropped by
 * the empty error actions.
 */
package com.ixnetor.community.helper;

import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.entity.net.HotFixBean;
import com.ixnetor.community.net.HttpUtils;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import rx.functions.Action1;
import rx.functions.Actions;

/**
 * Downloads the server's Tinker patch (once per patch md5) and hands it to Tinker.
 */
public enum HotFixManager {
    INSTANCE;

    /**
     * Holds the md5 of the last patch that passed the digest check.
     */
    private static final String KEY_PATCH_MD5 = "hotfix_patch_md5";

    public void checkHotFixPatch() {
        HttpUtils.checkHotFixPatch().subscribe(new Action1<HotFixBean>() {
            @Override
            public void call(final HotFixBean bean) {
                if (!bean.httpRequestHasData() || StringUtils.isEmpty(bean.url) || StringUtils.isEmpty(bean.md5)
                        || bean.md5.equals(SharedPrefUtils.readString(KEY_PATCH_MD5))) {
                    return;
                }
                // Naming the file by md5 keeps different patches in separate files.
                File patch = new File(YzApplication.context.getFilesDir(), "patch/" + bean.md5 + ".apk");
                HttpUtils.downLoadFile(bean.url, patch.getAbsolutePath()).subscribe(new Action1<File>() {
                    @Override
                    public void call(File file) {
                        // A corrupt or partial download is not recorded, so the next check
                        // downloads it again.
                        if (!md5Matches(file, bean.md5)) {
                            return;
                        }
                        SharedPrefUtils.write(KEY_PATCH_MD5, bean.md5);
                        TinkerInstaller.onReceiveUpgradePatch(YzApplication.context, file.getAbsolutePath());
                    }
                }, Actions.empty());
            }
        }, Actions.empty());
    }

    /**
     * Streams the file through MD5 in 8 KB blocks and compares the hex string ignoring case; a
     * missing file or any read or algorithm error counts as a mismatch.
     */
    private static boolean md5Matches(File file, String expected) {
        if (file == null || !file.isFile()) {
            return false;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Masking with 0xff gives two hex digits per byte, e.g. byte -1 becomes "ff", so
                // the 16-byte digest yields 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(expected);
        } catch (Exception e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
