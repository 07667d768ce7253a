/*
 * Plays sound effects through a shared SoundPool. Load maps play ids to samples on a background
 * task, SoundPlay plays one by id when running and loaded, Soundstop pauses every stream id kept
 * in the LRU cache, and SoundRelease frees the pool. The isLoad flag gates playback and is set
 * only from the load-complete callback.
 */
package yz.utils;

import android.content.Context;
import android.media.SoundPool;
import android.support.v4.util.LruCache;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;

public class SoundpoolUtil implements SoundPool.OnLoadCompleteListener {

	public static SoundpoolUtil instance;
	SoundPool mPool;
	private boolean isRun = true;
	private int NowPlayer = -1;
	Context mContext;
	private boolean isLoad = false;
	private Map soundMap;
	// 缓存播放的streamID，用于暂停
	private LruCache SoundCache = new LruCache<Integer, Integer>(
			(int) (Runtime.getRuntime().maxMemory() / 64));

	public static SoundpoolUtil getInstance() {
		if (instance == null) {
			instance = new SoundpoolUtil();
		}

		return instance;
	}

	/**
	 * A null pool only shows a toast and leaves earlier state untouched. soundMap maps each play id
	 * to a raw resource, which is replaced by its SoundPool sample id as it is loaded.
	 */
	public void Load(SoundPool pool, final Map soundMap) {
		if (pool != null) {
			this.soundMap = soundMap;
			GameLog.log("Load");
			mPool = pool;
			mContext = ContextHelper.getContext();
			ThreadPool.getInstance().execute(new Thread(new Runnable() {

				@Override
				public void run() {
					Iterator iter = soundMap.entrySet().iterator();
					while (iter.hasNext()) {
						Map.Entry entry = (Map.Entry) iter.next();
						entry.setValue(mPool.load(mContext, (Integer) entry.getValue(), 1));
					}

				}
			}));

			mPool.setOnLoadCompleteListener(this);
		} else {
			Toast.makeText(ContextHelper.getContext(), "暂时没有可用的声音",
					Toast.LENGTH_SHORT).show();
		}
	}

	public void SoundPlay(int id, int loop) {
		if (mPool != null && isRun && isLoad) {

			// Both volumes come from the current ratio and loop is passed through, where SoundPool
			// treats -1 as endless. The returned stream id is cached for Soundstop.
			NowPlayer = mPool.play((Integer) soundMap.get(id),
					AudioManagerUtil.getNowRatio(mContext),
					AudioManagerUtil.getNowRatio(mContext), 0, loop, 1);
			SoundCache.put(NowPlayer, NowPlayer);
		}
	}

	public void SoundRelease() {
		if (mPool != null) {
			// Clearing isLoad first makes later SoundPlay calls no-ops; mPool still refers to the
			// released pool.
			isLoad = false;
			mPool.release();
		}
	}

	public void Soundstop() {
		for (Object stream : SoundCache.snapshot().keySet()) {

			mPool.pause((Integer) stream);
		}
	}

	public boolean isRun() {
		return isRun;
	}

	public void setRun(boolean isRun) {
		this.isRun = isRun;
	}

	@Override
	public void onLoadComplete(SoundPool pool, int sampleId, int status) {
		// Playback stays disabled until a sample with id 11 reports completion; its status is not
		// checked.
		if ((sampleId) == 11) {
			isLoad = true;
		}
		GameLog.log("isLoad=" + isLoad + ",sampleId=" + sampleId);

	}
}
