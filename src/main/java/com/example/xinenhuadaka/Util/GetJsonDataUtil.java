/*
 * Reads a text file from the app's assets into one string.
 */
package com.example.xinenhuadaka.Util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    /**
     * 读取 assets 下的 json 文件，返回全部文本
     */
    public String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // readLine removes line breaks, so the lines are joined with no separator; this is
                // harmless for JSON.
                stringBuilder.append(line);
            }
            bufferedReader.close();
        } catch (IOException e) {
            // On a read failure the text read so far comes back, which is empty if the file could
            // not be opened.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
