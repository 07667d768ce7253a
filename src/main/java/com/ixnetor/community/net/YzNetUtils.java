/*
 * Builds each request as an Rx observable that does its work when subscribed. The params become a
 * form or multipart body. execute resolves the URL through HostManager and the optional backend
 * override, sends it with the shared OkHttp client, and reports each success or failure back to
 * HostManager. submitRequest can emit a cached answer from shared preferences before the network
 * one, uploadFile reports progress through a counting request body, and downLoadFile streams the
 * answer into a file. wrap runs every subscription on the io scheduler and delivers its items on
 * the main thread.
 */
package com.ixnetor.community.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.rx.ObservableWrapper;
import com.ixnetor.common.rx.RxProgressSubscriber;
import com.ixnetor.common.util.SharedPrefUtils;
import com.ixnetor.common.util.StringUtils;
import com.ixnetor.community.helper.HostManager;
import com.ixnetor.community.util.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * HTTP layer: every request is a form POST (multipart for uploads) answered with JSON, run on the
 * io scheduler and delivered on the main thread. The system property "community.backend"
 * (e.g. http://127.0.0.1:54321) replaces scheme, host and port of every request URL.
 */
public class YzNetUtils {

    /**
     * Cache keys are this prefix plus the URL plus the params' map text, so the same URL with
     * other fields or another field order gets its own entry.
     */
    private static final String CACHE_PREFIX = "net_cache_";

    public static <T> ObservableWrapper<T> submitRequest(String url, YzNetParams params, Class<T> cls) {
        // Network only, with no retry and no cache.
        return submitRequest(0, url, true, false, false, params, cls);
    }

    public static <T> ObservableWrapper<T> submitRequest(int retry, String url, YzNetParams params, Class<T> cls) {
        return submitRequest(retry, url, true, false, false, params, cls);
    }

    /**
     * One cache flag controls both reading and saving.
     */
    public static <T> ObservableWrapper<T> submitRequest(String url, boolean network, boolean cache, YzNetParams params, Class<T> cls) {
        return submitRequest(0, url, network, cache, cache, params, cls);
    }

    public static <T> ObservableWrapper<T> submitRequest(int retry, String url, boolean network, boolean cache, YzNetParams params, Class<T> cls) {
        return submitRequest(retry, url, network, cache, cache, params, cls);
    }

    /**
     * @param retry     extra attempts after an I/O failure
     * @param network   ask the server
     * @param readCache first emit the last stored answer of the same request, if any
     * @param saveCache store a successful answer for later readCache requests
     */
    public static <T> ObservableWrapper<T> submitRequest(final int retry, final String url, final boolean network,
            final boolean readCache, final boolean saveCache, final YzNetParams params, final Class<T> cls) {
        return wrap(Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                // Example: url /a with the field uid=1 gives the key net_cache_/a{uid=1}, because
                // params print as their map.
                String cacheKey = CACHE_PREFIX + url + params;
                if (readCache) {
                    String cached = SharedPrefUtils.readString(cacheKey);
                    // A missing or empty entry emits nothing from the cache.
                    if (StringUtils.isNotEmpty(cached)) {
                        T bean = JSON.parseObject(cached, cls, Feature.SupportNonPublicField);
                        // setFromCache lets subscribers tell the early cached item from the later
                        // network one.
                        if (bean instanceof BaseBean) {
                            ((BaseBean) bean).setFromCache(true);
                        }
                        // With both readCache and network set, a subscriber can receive two items
                        // for one request.
                        subscriber.onNext(bean);
                    }
                }
                // With network false, the subscriber gets at most the cached item and then
                // completes.
                if (network) {
                    try {
                        String body = post(url, formBody(params), retry);
                        T bean = JSON.parseObject(body, cls, Feature.SupportNonPublicField);
                        // Answers that are not BaseBean are always saved; a BaseBean answer is
                        // saved only when httpRequestSuccess holds, so an error answer never
                        // replaces a cached good one.
                        if (saveCache && (!(bean instanceof BaseBean) || ((BaseBean) bean).httpRequestSuccess())) {
                            SharedPrefUtils.write(cacheKey, body);
                        }
                        subscriber.onNext(bean);
                    } catch (Exception e) {
                        // A failure that follows a cached item still ends in onError; the cached
                        // item has already been delivered.
                        subscriber.onError(e);
                        // The return keeps onCompleted from following an error.
                        return;
                    }
                }
                subscriber.onCompleted();
            }
        }));
    }

    public static ObservableWrapper<BaseBean> submitBaseRequest(String url, YzNetParams params) {
        return submitRequest(url, params, BaseBean.class);
    }

    /**
     * Uploads files[i] under names[i] (the last name for the rest). Emits progress items without
     * data while sending (one per percent), then one item carrying the parsed answer.
     */
    public static <T> ObservableWrapper<RxProgressSubscriber.Progress<T>> uploadFile(final String url, final YzNetParams params,
            final String[] files, final String[] names, final Class<T> cls) {
        return wrap(Observable.create(new Observable.OnSubscribe<RxProgressSubscriber.Progress<T>>() {
            @Override
            public void call(final Subscriber<? super RxProgressSubscriber.Progress<T>> subscriber) {
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Text fields go in first, then the files.
                for (Map.Entry<String, String> e : params.values().entrySet()) {
                    builder.addFormDataPart(e.getKey(), e.getValue());
                }
                for (int i = 0; files != null && i < files.length; i++) {
                    // Null or missing files are skipped, but the index still advances, so the
                    // names stay aligned with their files.
                    if (files[i] == null || !new File(files[i]).isFile()) {
                        continue;
                    }
                    File file = new File(files[i]);
                    // Example: three files with the names {"pic","more"} are sent as pic, more and
                    // more.
                    String name = names[Math.min(i, names.length - 1)];
                    builder.addFormDataPart(name, file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
                try {
                    // Uploads get retry 0, so a single attempt.
                    String body = post(url, new CountingBody(builder.build(), new CountingBody.Listener() {
                        private long lastPercent = -1;

                        @Override
                        public void onProgress(long current, long total) {
                            // Example: 512 of 2048 bytes gives 25, and further calls within 25
                            // emit nothing; a total of 0 or less keeps the percent at 0, so only
                            // one progress item appears.
                            long percent = total > 0 ? current * 100 / total : 0;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                subscriber.onNext(new RxProgressSubscriber.Progress<T>(current, total, null));
                            }
                        }
                    }), 0);
                    T bean = JSON.parseObject(body, cls, Feature.SupportNonPublicField);
                    // The final item has current and total 1 and carries the parsed answer;
                    // progress items carry null.
                    subscriber.onNext(new RxProgressSubscriber.Progress<T>(1, 1, bean));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }));
    }

    /**
     * Posts params to url and writes the answer's bytes to localFilePath.
     */
    public static ObservableWrapper<File> downLoadFile(final String url, final YzNetParams params, final String localFilePath) {
        return wrap(Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File file = new File(localFilePath);
                try {
                    Response response = execute(url, formBody(params));
                    try {
                        // Creates missing parent folders before the file is opened.
                        if (file.getParentFile() != null) {
                            file.getParentFile().mkdirs();
                        }
                        InputStream in = response.body().byteStream();
                        OutputStream out = new FileOutputStream(file);
                        try {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                    } finally {
                        // Closing the response also releases the body stream read above.
                        response.close();
                    }
                    subscriber.onNext(file);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Removes a partly written file, so a failed download leaves no file at the
                    // path.
                    file.delete();
                    subscriber.onError(e);
                }
            }
        }));
    }

    /**
     * Each subscriber starts its own run of the source, subscribed on an io thread with its items
     * delivered on the main thread; unsafeSubscribe hands the subscriber through without adding a
     * safe wrapper.
     */
    private static <T> ObservableWrapper<T> wrap(final Observable<T> source) {
        return ObservableWrapper.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsafeSubscribe(subscriber);
            }
        });
    }

    /**
     * YzNetParams already leaves out null values, so every entry here has a value.
     */
    private static RequestBody formBody(YzNetParams params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.values().entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /**
     * Makes at most retry + 1 attempts, retrying only on IOException and rethrowing the last one;
     * example: retry 2 allows attempts 0, 1 and 2.
     */
    private static String post(String url, RequestBody body, int retry) throws IOException {
        for (int attempt = 0; ; attempt++) {
            try {
                Response response = execute(url, body);
                try {
                    // Reading the body can also throw IOException, which counts as a failed
                    // attempt.
                    return response.body().string();
                } finally {
                    response.close();
                }
            } catch (IOException e) {
                if (attempt >= retry) {
                    throw e;
                }
            }
        }
    }

    /**
     * Counts failures toward HostManager's host switch; a non-2xx answer is an IOException.
     */
    private static Response execute(String url, RequestBody body) throws IOException {
        Request request = new Request.Builder().url(resolve(url)).post(body).build();
        try {
            Response response = OkHttpUtils.getOkHttp().newCall(request).execute();
            // A non-2xx answer is closed and thrown here, so the catch below counts it toward a
            // host switch just like a network error.
            if (!response.isSuccessful()) {
                response.close();
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            // A success clears HostManager's failure count.
            HostManager.INSTANCE.resetExceptionCount();
            return response;
        } catch (IOException e) {
            // Every failed attempt counts, retries included.
            HostManager.INSTANCE.changeHostByExceptionCount();
            throw e;
        }
    }

    private static String resolve(String url) {
        // HostManager maps the URL first; the override then replaces only the scheme, host and
        // port, and keeps the path and query.
        String released = HostManager.INSTANCE.releaseUrl(url);
        String backend = System.getProperty("community.backend");
        if (StringUtils.isEmpty(backend)) {
            return released;
        }
        HttpUrl target = HttpUrl.parse(released);
        HttpUrl base = HttpUrl.parse(backend);
        // If either URL cannot be parsed, the mapped URL is used unchanged.
        if (target == null || base == null) {
            return released;
        }
        // Example: an https request with path /a and query b=1 becomes an http request on the
        // override's host and port, still with /a?b=1.
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    /**
     * Wraps the multipart body and reports the bytes written so far against the total, on the
     * thread that writes the request.
     */
    private static class CountingBody extends RequestBody {
        interface Listener {
            void onProgress(long current, long total);
        }

        private final RequestBody delegate;
        private final Listener listener;

        CountingBody(RequestBody delegate, Listener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // The total comes from the wrapped body and is -1 when its length is unknown.
            final long total = contentLength();
            // Counting happens in the forwarding sink beneath the new buffer, so progress follows
            // the bytes handed down to OkHttp's sink.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Called once per chunk; uploadFile's listener thins these calls to one item
                    // per percent.
                    listener.onProgress(written, total);
                }
            });
            delegate.writeTo(counting);
            // The flush pushes the last buffered bytes through the counter, so the final call
            // reports the full length.
            counting.flush();
        }
    }
}
