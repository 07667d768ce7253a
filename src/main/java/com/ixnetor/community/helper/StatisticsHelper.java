package com.ixnetor.community.helper;

import android.util.SparseArray;

import com.ixnetor.common.util.SystemTool;
import com.ixnetor.community.YzApplication;
import com.ixnetor.community.net.HttpUtils;

import rx.functions.Actions;

/**
 * Operation statistics: an operation (optype, e.g. 1 start live, 3 login, 6 register) is timed
 * from saveStartData until its outcome is sent.
 */
public enum StatisticsHelper {
    Instance;

    private static final int RET_FAILURE = 0;

    private final SparseArray<long[]> started = new SparseArray<>();

    /**
     * @param signtype third-party account type of the operation, 0 for none
     */
    public synchronized void saveStartData(int optype, int signtype) {
        started.put(optype, new long[]{System.currentTimeMillis(), signtype});
    }

    /** Sends a failed outcome of optype with the server's code and a description. */
    public synchronized void sendFailure(int optype, int servercode, String log) {
        long[] start = started.get(optype);
        started.remove(optype);
        long costtime = start == null ? 0 : System.currentTimeMillis() - start[0];
        int signtype = start == null ? -1 : (int) start[1];
        HttpUtils.sendStatistics(optype, SystemTool.getNetWorkType(YzApplication.context), servercode, RET_FAILURE,
                costtime, signtype, log).subscribe(Actions.empty(), Actions.empty());
    }
}
