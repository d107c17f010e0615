// Stand-in for XHttp2's PostRequest (library not served): a POST of the parameters as a form, as a
// multipart body when files are added, or of a JSON text (upJson).
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.callback.impl.IProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class PostRequest extends BaseRequest<PostRequest> {
    private String mJson;
    private final List<MultipartBody.Part> mFileParts = new ArrayList<>();

    public PostRequest(String url) {
        super(url);
    }

    // Sends this JSON text as the body
    public PostRequest upJson(String json) {
        mJson = json;
        return this;
    }

    // Adds the file as a multipart part under the key; its upload progress goes to the listener
    public PostRequest uploadFile(String key, File file, IProgressResponseCallBack listener) {
        String mime = URLConnection.guessContentTypeFromName(file.getName());
        MediaType type = MediaType.parse(mime == null ? "application/octet-stream" : mime);
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long length = file.length();
                long written = 0;
                try (Source source = Okio.source(file)) {
                    for (long n; (n = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.flush();
                        written += n;
                        long done = written;
                        runOnMain(() -> listener.onResponseProgress(done, length, done == length));
                    }
                }
            }
        };
        mFileParts.add(MultipartBody.Part.createFormData(key, file.getName(), body));
        return this;
    }

    @Override
    Request buildRequest(String url) {
        RequestBody body;
        if (mJson != null) {
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), mJson);
        } else if (!mFileParts.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : mParams.getParams().entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            for (MultipartBody.Part part : mFileParts) {
                builder.addPart(part);
            }
            body = builder.build();
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            for (Map.Entry<String, String> e : mParams.getParams().entrySet()) {
                builder.add(e.getKey(), e.getValue());
            }
            body = builder.build();
        }
        return new Request.Builder().url(url).post(body).build();
    }
}
