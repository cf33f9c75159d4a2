package rest;

import android.os.Build;

/**
 * What the running platform supports: default interface methods from API 24 on.
 */
public final class ApiPlatform {

    public static final ApiPlatform INSTANCE = new ApiPlatform(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N);

    public final boolean supportsDefaultMethods;

    public ApiPlatform(boolean supportsDefaultMethods) {
        this.supportsDefaultMethods = supportsDefaultMethods;
    }
}
