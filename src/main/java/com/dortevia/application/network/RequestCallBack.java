package com.dortevia.application.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Answer of a cloud or device request. Call and Response are null for device (UDP) answers and
 * for the answers FunctionApi makes itself.
 */
public interface RequestCallBack {
    void onFailure(Call call, IOException e);
    /**
     * result is the body text. Replies whose error field is not 0 still arrive here.
     */
    void onSuccess(Call call, Response response, String result);
}
