/*
 * Sends JSON POST requests through one shared OkHttp client and delivers each outcome on the
 * Android main thread through a RequestCallBack. GetObj lazily builds the singleton and seeds the
 * static cookie from saved preferences. sendPostReuqest adds fixed fields to the caller's map,
 * serializes it with Gson, encrypts it through PSLUtils unless serviceType is 0, attaches the
 * cookie and User-Agent, and enqueues the call. Responses are decrypted with the same url hash
 * before being posted to the handler. Each request carries an integer tag, so cancelRequest can
 * find it among the dispatcher's queued and running calls.
 */
package com.dortevia.application.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebSettings;

import com.google.gson.Gson;
import com.dortevia.PSL.PSL;
import com.dortevia.application.NZApplication;
import com.dortevia.application.utils.PSLUtils;
import com.dortevia.application.utils.SharedPreferencesUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Objects;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.Unit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

/****
 * HTTP Api
 *
 */
public class HttpRequestUtil {
    private static final String TAG = HttpRequestUtil.class.getSimpleName();

    /**
     * Single client used for every call; cancelRequest and cancelAllReques search only its
     * dispatcher.
     */
    private final OkHttpClient mOkHttpClient;
    /**
     * Read once when the class loads. 0 sends and reads plain UTF-8 JSON, and any other value
     * routes bodies through PSLUtils encryption. With no saved setting PomURI returns 1, the
     * encrypted path.
     */
    private static final int serviceType = PomURI.getServiceType(NZApplication.getGlobalContext());
    private static PSL psl;
    /**
     * Bound to the main looper so callbacks arriving on OkHttp worker threads reach callers on the
     * UI thread.
     */
    private Handler myHandler;
    /**
     * Static, so every instance and every URL share one cookie value.
     */
    private static String cookie = "";
    public String getCookie() {
        return cookie;
    }
    /**
     * Writes the static field despite the instance syntax, then persists the value through
     * SharedPreferencesUtil.
     */
    public void setCookie(String cookieStr) {
        this.cookie = cookieStr;
        SharedPreferencesUtil.Companion.get().saveCookieForOld(cookie);
    }

    /**
     * Key and trust managers are passed as null, so the platform defaults apply; an unavailable
     * protocol or an init failure is rethrown as a RuntimeException.
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("SSL");
            // default system trust managers
            sslContext.init(null, null, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the default trust manager from the system key store by passing a null KeyStore. Any
     * failure, including the factory reporting anything other than exactly one X509TrustManager,
     * is printed and yields null.
     */
    public static X509TrustManager getX509TrustManager() {
        X509TrustManager trustManager = null;
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers));
            }
            trustManager = (X509TrustManager) trustManagers[0];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trustManager;
    }

    /**
     * A null client makes the constructor build one with the socket factory and trust manager
     * above; otherwise the given client is used as is.
     */
    private HttpRequestUtil(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            //创建一个OkHttpClient
            mOkHttpClient = new OkHttpClient.Builder()
                    .sslSocketFactory(getSSLSocketFactory(), getX509TrustManager())
                    .build();
        } else {
            mOkHttpClient = okHttpClient;
        }

        if (myHandler == null) {
            myHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * volatile so that the double-checked lock in GetObj publishes a fully constructed instance to
     * other threads.
     */
    private static volatile HttpRequestUtil instance;

    public static HttpRequestUtil GetObj() {
        if (instance == null) {
            {
                // Before the first instance exists, copies the saved cookie into the static field
                // if one is stored; this runs outside the lock and only while instance is still
                // null.
                SharedPreferences prefs = NZApplication.getGlobalContext()
                        .getSharedPreferences("PREHTTPSRELEVANCEKEY", Context.MODE_PRIVATE);
                String savedCookie = prefs.getString("COOKIEKEY", "");
                if (savedCookie.length() > 0) {
                    cookie = savedCookie;
                }
            }
            synchronized (HttpRequestUtil.class) {
                if (instance == null) {
                    instance = new HttpRequestUtil(null);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the whole app.key asset into a buffer sized by available() and passes it, with its
     * length and a key string, to psl.init; any exception is printed and ignored.
     */
    private static void initPSL(Context context) {
        InputStream in = null;
        try {
            in = context.getResources().getAssets().open("app.key");
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            if (in != null) {
                in.close();
            }
            String keyStr = "PSL_KEY_PLACEHOLDER";
            psl.init(buffer, size, keyStr);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The in-memory cookie wins; otherwise a saved preference value is copied into the static
     * field, so later calls return from the first check.
     */
    public boolean isHTTPSHaveCookie() {
        if (cookie != null && cookie.length() > 0) {
            Log.i(TAG, "1 判断之 cookie ： " + cookie);
            return true;
        }
        SharedPreferences prefs = NZApplication.getGlobalContext()
                .getSharedPreferences("PREHTTPSRELEVANCEKEY", Context.MODE_PRIVATE);
        String savedCookie = prefs.getString("COOKIEKEY", "");
        if (savedCookie.length() > 0) {
            cookie = savedCookie;
            Log.i(TAG, "2 判断之 cookie ： " + cookie);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Clears both the persisted and the in-memory cookie; the next sendPostReuqest then asks
     * SharedPreferencesUtil for a cookie for its URL.
     */
    public void resetHTTPSCookie() {
        Log.i(TAG, "--- https 清cookie -- kkk1 ");
        //clean cookie
        SharedPreferencesUtil.Companion.get().saveCookieForOld("");
        cookie = "";
        Log.i(TAG, "--- https 清cookie -- kkk2 ");
    }

    /**
     *用接口回调，请求方法是异步的，想得到返回的结果，必须要这样，okHttp也是一样的
     * （为什么在主线程中调用网络请求方法，不会有异常，因为请求是异步的，它们已经另起一个异步线程去加载网络数据不在主线程中，所以不会有这个问题）
     */
    public Request sendPostReuqest(String url, HashMap<String, Object> paramsMap, int reqTag, RequestCallBack callBack) {
        // A RequestTag entry in the map overrides the reqTag argument: "7" gives tag 7, while
        // "abc" fails to parse and gives 1. The entry stays in the map and is sent too.
        if (paramsMap.containsKey("RequestTag")) {
            try {
                if (paramsMap.get("RequestTag") != null) {
                    reqTag = Integer.parseInt("" + paramsMap.get("RequestTag"));
                }
            } catch (Exception e1) {
                Log.i(TAG, e1.toString());
                reqTag = 1;
            }
        }
        // Mutates the caller's map: these fixed fields overwrite any entries with the same names,
        // except UserEmail, which is filled in only when absent.
        paramsMap.put("AppPlatform", "Android");
        paramsMap.put("AppVersion", "3.0.2_release");
        if (!paramsMap.containsKey("UserEmail")) {
            paramsMap.put("UserEmail",  SharedPreferencesUtil.Companion.get().getUserEmail());
        }
        paramsMap.put("Vendor", "ExampleVendor");

        String jsonString = new Gson().toJson(paramsMap);
        Log.d("HttpRequest:", jsonString);

        final byte[] requestData;
        // The encrypted path keys on url.hashCode(), and onResponse decrypts with the same hash,
        // so both directions use the same URL string.
        if (serviceType == 0) {
            requestData = jsonString.getBytes(StandardCharsets.UTF_8);
        } else {
            requestData = PSLUtils.Companion.get().
                    encrypt2server(jsonString.getBytes(), url.hashCode());  //此处同步
        }

        // Wraps bytes prepared in advance, so the length is known up front and the same bytes are
        // written each time the body is sent.
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/json;charset=utf-8");
            }

            @Override
            public long contentLength() {
                return requestData.length;
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {
                bufferedSink.write(requestData);
            }
        };

        // A cookie looked up for this URL is stored in the shared static field, so later requests
        // to other URLs reuse it until it is reset.
        if (cookie.equals("")) {
            cookie = SharedPreferencesUtil.Companion.get().getCookie(url);
        }

        // contentLength() is declared to throw IOException, so the builder sits in a try; the
        // fallback builds the same request without the Content-Length header.
        Request request;
        try {
            // The tag set here is what cancelRequest compares against; reqTag is boxed to an
            // Integer.
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)

                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", getCurrentUseAgent())

                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("Content-Length", "" + requestBody.contentLength())
                    .addHeader("Cookie", cookie)
                    .tag(reqTag)  // 设置tag
                    .build();
        } catch (IOException e) {
            /**可以通过给当前请求设置tag，通过tag可以取消当前请求**/
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)

                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", getCurrentUseAgent())

                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .addHeader("Cookie", cookie)
                    .tag(reqTag)  // 设置tag
                    .build();
        }

        // enqueue returns at once, so the request is handed back to the caller before any callback
        // runs.
        Call call = mOkHttpClient.newCall(request);
        //加入队列  异步操作
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Callbacks for cancelled calls are dropped, and a socket timeout is replaced with
                // a plain IOException reading Request timeout.
                myHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (call.isCanceled()) {
                            return;
                        } else {
                            //请求失败的时候回调
                            if (e instanceof SocketTimeoutException) { // 判断超时异常
                                IOException e1 = new IOException("Request timeout");
                                callBack.onFailure(call, e1);
                            } else {
                                callBack.onFailure(call, e);
                            }
                            Log.d(TAG, "PomURI:" + url + "\n" + e.toString());
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // A one-element array lets the runnables below read a value assigned after they
                // are created, since captured locals must be effectively final.
                final String[] result = new String[1];
                if (response.isSuccessful()) {
                    //请求成功执行的回调 -- response是子线程，所以需要在myHandler转到主线程使用
                    if (serviceType == 0) {
                        try {
                            // Body bytes are decoded with the platform default charset; a read
                            // failure reports onFailure with the HTTP status message and skips
                            // onSuccess.
                            result[0] = new String(response.body().bytes());
                        } catch (IOException e) {
                            myHandler.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            callBack.onFailure(call,new IOException(response.message()));
                                        }
                                    });
                            return;
                        }
                        myHandler.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.onSuccess(call, response, result[0]);
                                        Log.d(TAG, "PomURI:" + url + "\n" + result[0]);
                                    }
                                });
                    } else {
                        // Decryption finishes in a callback; its result is then posted to the main
                        // thread in the same way as on the plain path.
                        PSLUtils.Companion.get().decrypt2deviceForCallback(Objects.requireNonNull(response.body()).bytes(),
                                url.hashCode(), inDate -> {
                                    result[0] = new String(inDate);
                                    myHandler.post(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    callBack.onSuccess(call, response, result[0]);
                                                    Log.d(TAG, "PomURI:" + url + "\n" + result[0]);
                                                }
                                            });
                                    // Returning Unit.INSTANCE satisfies the Kotlin function type
                                    // that the callback expects.
                                    return Unit.INSTANCE;
                                });
                    }
                } else {
                    // Any non-2xx status becomes onFailure carrying the response's status message.
                    myHandler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onFailure(call,new IOException(response.message()));
                                }
                            });
                }
            }
        });
        return request;
    }

    /**
     * 根据Tag取消请求
     */
    public void cancelRequest(Object tag) {
        // Scans queued calls, then running ones, cancelling each whose tag equals the argument.
        // Tags are Integers, so passing int 5 matches a request tagged 5, while Long 5L does not;
        // a call with no tag makes requireNonNull throw NullPointerException.
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (Objects.requireNonNull(call.request().tag()).equals(tag)) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (Objects.requireNonNull(call.request().tag()).equals(tag)) {
                call.cancel();
            }
        }
    }

    /**
     * 取消所有请求
     */
    public void cancelAllReques() {
        // Cancels every queued and running call on this client; their onFailure handlers then see
        // isCanceled and skip the caller's callback.
        mOkHttpClient.dispatcher().cancelAll();
    }

    private static String getCurrentUseAgent() {
        String userAgent;
        try {
            // Prefers the WebView default user agent and falls back to the http.agent system
            // property if that call throws.
            userAgent = WebSettings.getDefaultUserAgent(NZApplication.getGlobalContext());
        } catch (Exception e) {
            userAgent = System.getProperty("http.agent");
        }

        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
