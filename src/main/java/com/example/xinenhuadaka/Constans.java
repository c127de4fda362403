package com.example.xinenhuadaka;

public class Constans {

    /**
     * Retrofit base of every endpoint. The system property "xinenhua.server" points the app at
     * another server; Retrofit needs the trailing "/".
     */
    public static String baseUrl1 = withSlash(System.getProperty("xinenhua.server", "http://api.app.example/api/"));

    //请假图片上传
    public static String addimages = baseUrl1 + "apply/addimages";

    //微信 AppID
    public static String APPID = "wx0000000000000000";

    //分享链接后缀
    public static String FROM = "?from=app";

    private static final String ACCESS_TOKEN = "xinenhuadaka";

    public static String access_token() {
        return ACCESS_TOKEN;
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
