/*
 * Describes a generic type such as raw<args> at runtime, for a library like Gson that needs the
 * full type arguments rather than the erased class. It has no owner type, so it stands for a
 * top-level class.
 */
package com.calravio.core.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * raw&lt;args&gt; as a type Gson can read, e.g. IMApiResponse&lt;List&lt;Bean&gt;&gt;.
 */
public class ParameterizedTypeImpl implements ParameterizedType {
    private final Class<?> raw;
    private final Type[] args;

    public ParameterizedTypeImpl(Class<?> raw, Type[] args) {
        this.raw = raw;
        // A null array becomes an empty one, so getActualTypeArguments never returns null.
        this.args = args != null ? args : new Type[0];
    }

    @Override
    public Type[] getActualTypeArguments() {
        // A copy is returned, so callers cannot change this type's arguments.
        return args.clone();
    }

    @Override
    public Type getRawType() {
        return raw;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }
}
