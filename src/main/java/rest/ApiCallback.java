package rest;

/**
 * Receives the outcome of ApiCall.enqueue on the main thread.
 */
public interface ApiCallback<T> {

    /** Any HTTP answer; response.body is set only for a 2xx answer. */
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    /** The request could not be sent or its answer could not be read. */
    void onFailure(ApiCall<T> call, Throwable t);
}
