package com.common.android.fui.activity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Creates the presenter or model a screen names in its type arguments.
 */
public class TypeUtil {

    /**
     * Returns a new instance of the i-th type argument of the object's generic superclass, or
     * null when the class extends its base raw.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getT(Object o, int i) {
        Type type = o.getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        try {
            return ((Class<T>) ((ParameterizedType) type).getActualTypeArguments()[i]).newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
