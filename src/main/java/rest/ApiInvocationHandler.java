package rest;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Routes each call on an API interface's proxy to the client's ServiceMethod for that method.
 */
public class ApiInvocationHandler implements InvocationHandler {

    public final RetrofitClient client;
    public final Class<?> service;

    public ApiInvocationHandler(RetrofitClient client, Class<?> service) {
        this.client = client;
        this.service = service;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        return client.loadServiceMethod(method).invoke(args == null ? new Object[0] : args);
    }
}
