package com.example.xinenhuadaka;

import com.google.gson.Gson;

public class HttpRequest {

    /**
     * Reads the code/msg envelope of a raw xUtils response.
     */
    public static HttpResultPojo dealHttpResult(String json) {
        return new Gson().fromJson(json, HttpResultPojo.class);
    }
}
