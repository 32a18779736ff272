// Stands in for Kodein's TypeReference (com.github.salomonbrys.kodein.TypeReference) under its shrunk name
// com.github.b.a.k: a subclass `X extends k<T>` names the type T.
package com.github.b.a;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class k<T> implements m<T> {
    private final Type type;

    public k() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    @Override
    public Type getType() {
        return type;
    }
}
