package com.dortevia.application.network

import java.io.IOException

import okhttp3.Call
import okhttp3.Response

interface RequestCallBack {
    fun onFailure(call: Call, e: IOException)
    fun onSuccess(call: Call, response: Response, result: String)
}
