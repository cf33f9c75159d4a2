package rest;

/**
 * An HTTP answer: its status code and, for a 2xx answer, the body parsed from JSON.
 */
public class ApiResponse<T> {

    public final int code;
    public final T body;

    public ApiResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
