package com.qx.edu.online.common.api.file;

import com.qx.edu.online.common.api.preferences.PreferenceUtils;
import com.qx.edu.online.common.constant.Constant;
import com.qx.edu.online.common.util.retrofit.RetrofitWrapper;

import java.io.File;
import java.net.URLConnection;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 简易文件上传
 * <p>POSTs the file as multipart part "file" to Constant.SIMPLE_FILE_UPLOAD, with the user's
 * token in the query string like every other call. The reply is {"body":{"fileName":...}}.
 * The callback runs on an OkHttp thread.
 */
public class FileUpload {

    private FileUpload() {
    }

    public static void uploadImage(File file, Callback callback) {
        HttpUrl url = HttpUrl.get(Constant.SIMPLE_FILE_UPLOAD).newBuilder()
                .addQueryParameter("token", PreferenceUtils.getInstance().getSettingToken())
                .build();
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(type == null ? "image/*" : type), file))
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        RetrofitWrapper.getClient().newCall(request).enqueue(callback);
    }
}
