package rest;

import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A small REST client: API methods are read once into ServiceMethods (at once when
 * validateEagerly is set), and their calls GET baseUrl plus the method's path.
 */
public class RetrofitClient {

    public final String baseUrl;
    public final boolean validateEagerly;
    public final Gson gson = new Gson();
    private final Map<Method, ServiceMethod> serviceMethods = new ConcurrentHashMap<>();

    public RetrofitClient(String baseUrl, boolean validateEagerly) {
        this.baseUrl = baseUrl;
        this.validateEagerly = validateEagerly;
    }

    public ServiceMethod loadServiceMethod(Method method) {
        return serviceMethods.computeIfAbsent(method, m -> new ServiceMethod(this, m));
    }
}
