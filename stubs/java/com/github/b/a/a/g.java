// Stands in for Kodein's ProviderBinding (com.github.salomonbrys.kodein.bindings.ProviderBinding) under its shrunk
// name com.github.b.a.a.g: every lookup calls the creator again.
package com.github.b.a.a;

import com.github.b.a.m;

public final class g<T> implements b_2 {
    private final c.c.a.b_2<? super e, ? extends T> creator;

    public g(m<T> createdType, c.c.a.b_2<? super e, ? extends T> creator) {
        this.creator = creator;
    }

    @Override
    public Object a(e kodein) {
        return creator.a(kodein);
    }
}
