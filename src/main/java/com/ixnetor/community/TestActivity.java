/*
 * On creation, renames every entry of a fixed directory by dropping everything up to and including
 * the first underscore in its name. When the streamer reports successful initialization, each
 * entry of a second fixed directory is handed to resizePng with a 423 by 700 target. The other
 * streamer callbacks do nothing.
 */
package com.ixnetor.community;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ixnetor.community.helper.live.streamer.IStreamer;

import java.io.File;

public class TestActivity extends Activity implements IStreamer.StreamerStateListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_test);

        File file = new File("H:/1");
        File[] files = file.listFiles();
        // listFiles returns null when the path is not a readable directory, so an empty array is
        // substituted and the loop simply runs zero times.
        for (File f : files == null ? new File[0] : files) {
            System.out.println("开始改名：" + f.getName());
            String name = f.getName();
            if (!name.contains("_")) {
                System.out.println("名字不包含下划线");
                continue;
            }
            // Only the first underscore counts: "a_b_c.png" becomes "b_c.png".
            String tartgetName = name.substring(name.indexOf('_') + 1);
            File file1 = new File(f.getParent() + "/" + tartgetName);

            // renameTo reports failure by returning false rather than throwing, so a failed entry
            // is logged and skipped.
            if (!f.renameTo(file1)) {
                System.out.println("改名失败：" + f.getName());
                continue;
            }
            System.out.println("改名为：" + file1.getAbsolutePath());
            System.out.println("删除原文件：" + f.getName());
        }
    }

    @Override
    public void onInitSuccess() {
        File file = new File("H:/");
        File[] files = file.listFiles();
        for (File f : files == null ? new File[0] : files) {
            System.out.println("开始调整大小:" + f.getAbsolutePath());
            // Output goes to the same root with a "resize_" prefix, e.g. "x.png" becomes
            // "H:/resize_x.png".
            resizePng(f, new File("H:/resize_" + f.getName()), 423, 700, true);
        }
    }

    @Override
    public void onStreamingSuccess() {

    }

    @Override
    public void onNetworkSlowly() {

    }

    @Override
    public void onError(int errorCode) {

    }

    public static void resizePng(File fromFile, File toFile, int outputWidth, int outputHeight, boolean proportion) {
    }
}
