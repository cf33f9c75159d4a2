/*
 * Runs one prepared GET. execute does the blocking request and the JSON parse on the calling
 * thread; enqueue runs execute on a new thread and posts the result or the exception back to the
 * main looper. The URL, body type and Gson come from ServiceMethod.invoke.
 */
package rest;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * One HTTP GET of an API method. enqueue sends it on a worker thread and delivers the outcome on
 * the main thread.
 */
public class ApiCall<T> {

    public final String url;
    public final Type bodyType;
    public final Gson gson;

    public ApiCall(String url, Type bodyType, Gson gson) {
        this.url = url;
        this.bodyType = bodyType;
        this.gson = gson;
    }

    public void enqueue(ApiCallback<T> callback) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        // One new thread per call; nothing limits how many run at once.
        new Thread(() -> {
            try {
                ApiResponse<T> response = execute();
                // A non-2xx answer still arrives here, with a null body.
                mainThread.post(() -> callback.onResponse(this, response));
            } catch (IOException | RuntimeException e) {
                // RuntimeException covers a body that is not the expected JSON.
                mainThread.post(() -> callback.onFailure(this, e));
            }
        }).start();
    }

    public ApiResponse<T> execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // A timeout surfaces as an IOException, so a stalled server reaches onFailure after about
        // 10 s for the phase that stalled.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            // Example: a 404 answer returns code 404 with a null body, and the error stream is not
            // read.
            if (code < 200 || code >= 300) {
                return new ApiResponse<>(code, null);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                T body = gson.fromJson(reader, bodyType);
                return new ApiResponse<>(code, body);
            }
        } finally {
            // Runs on every path, including a parse exception.
            connection.disconnect();
        }
    }
}
