// Stand-in for Fast Android Networking's request: sent with okhttp3, the answer read as JSON or by Gson and handed to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ANRequest {

    private static final OkHttpClient client = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Request request;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ANRequest(Request request) {
        this.request = request;
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(new Answer() {
            @Override
            public void onBody(String body) throws Exception {
                final JSONObject response = new JSONObject(body);
                mainHandler.post(() -> listener.onResponse(response));
            }

            @Override
            public void onError(ANError error) {
                mainHandler.post(() -> listener.onError(error));
            }
        });
    }

    public <T> void getAsObject(final Class<T> type, final ParsedRequestListener<T> listener) {
        send(new Answer() {
            @Override
            public void onBody(String body) {
                final T response = new Gson().fromJson(body, type);
                mainHandler.post(() -> listener.onResponse(response));
            }

            @Override
            public void onError(ANError error) {
                mainHandler.post(() -> listener.onError(error));
            }
        });
    }

    private interface Answer {
        void onBody(String body) throws Exception;

        void onError(ANError error);
    }

    private void send(final Answer answer) {
        if (request == null) {
            answer.onError(new ANError(0, null, new IOException("Bad URL")));
            return;
        }
        // Here each request goes straight to okhttp3's dispatcher, not through Fast Android
        // Networking's own request queue.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                answer.onError(new ANError(0, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String body = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        answer.onError(new ANError(response.code(), body, null));
                        return;
                    }
                    try {
                        answer.onBody(body);
                    } catch (Exception e) {
                        answer.onError(new ANError(0, body, e));
                    }
                } catch (IOException e) {
                    answer.onError(new ANError(0, null, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    public static class Builder {

        private final String method;
        private final HttpUrl url;
        private final Request.Builder request = new Request.Builder();
        private JSONObject body;

        public Builder(String method, String url) {
            this.method = method;
            this.url = HttpUrl.parse(url);
        }

        public Builder addHeaders(String name, String value) {
            request.addHeader(name, value);
            return this;
        }

        public Builder addJSONObjectBody(JSONObject body) {
            this.body = body;
            return this;
        }

        public Builder setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        public Builder setPriority(Priority priority) {
            // The priority is ignored here; Fast Android Networking uses it to order queued
            // requests.
            return this;
        }

        // A URL okhttp3 cannot read gives a request that fails with error code 0.
        public ANRequest build() {
            if (url == null) {
                return new ANRequest(null);
            }
            request.url(url);
            if (method.equals("POST")) {
                request.post(RequestBody.create(JSON, body != null ? body.toString() : "{}"));
            }
            return new ANRequest(request.build());
        }
    }
}
