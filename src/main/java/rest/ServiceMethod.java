/*
 * Reads one annotated interface method into a path, query names and a body type at construction,
 * and throws IllegalArgumentException at once if the method cannot be used. invoke then fills in
 * the arguments to build an ApiCall. RetrofitClient caches one per Method, so this reflection runs
 * only once.
 */
package rest;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * An API method read once: its @GET path, the @Query name of each argument and the type of the
 * body that its ApiCall parses.
 */
public class ServiceMethod {

    public final RetrofitClient client;
    public final String path;
    public final String[] queryNames;
    public final Type bodyType;

    public ServiceMethod(RetrofitClient client, Method method) {
        this.client = client;
        GET get = method.getAnnotation(GET.class);
        Type returnType = method.getGenericReturnType();
        // Rejects a missing @GET, or a return type that is not a parameterised ApiCall, such as a
        // raw ApiCall.
        if (get == null || !(returnType instanceof ParameterizedType)
                || ((ParameterizedType) returnType).getRawType() != ApiCall.class) {
            throw new IllegalArgumentException("API methods need @GET and return ApiCall<T>: " + method);
        }
        path = get.value();
        // Example: ApiCall<VpnResponseApp> gives VpnResponseApp, the type Gson parses the body
        // into.
        bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        Annotation[][] annotations = method.getParameterAnnotations();
        queryNames = new String[annotations.length];
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Query) {
                    queryNames[i] = ((Query) annotation).value();
                }
            }
            if (queryNames[i] == null) {
                throw new IllegalArgumentException("Argument " + i + " needs @Query: " + method);
            }
        }
    }

    public ApiCall<Object> invoke(Object[] args) {
        // Base URL and path are joined without a separator. Base B/ and path getAll give B/getAll,
        // and one argument then adds ?package=a.b.
        StringBuilder url = new StringBuilder(client.baseUrl).append(path);
        for (int i = 0; i < queryNames.length; i++) {
            url.append(i == 0 ? '?' : '&')
                    .append(URLEncoder.encode(queryNames[i], StandardCharsets.UTF_8))
                    .append('=')
                    .append(URLEncoder.encode(String.valueOf(args[i]), StandardCharsets.UTF_8));
        }
        return new ApiCall<>(url.toString(), bodyType, client.gson);
    }
}
