// Stands in for the Kodein container (com.github.salomonbrys.kodein.Kodein, its Companion, Builder, TypeBinder and
// Module) under the shrunk name com.github.b.a.d_2: a builder binds a provider to each key type (and tag), and a
// lookup finds the binding by the key's type argument (any key class naming the same type) and calls its provider.
package com.github.b.a;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

public interface d_2 extends e {

    c_2 a_5 = new c_2();

    /** Instance(type, tag): a new object from the binding of that type and tag. */
    Object a(m<?> type, Object tag);

    /** Kodein.Companion */
    final class c_2 {
        private c_2() {
        }

        /** invoke$default: builds a container from what init binds. */
        public static d_2 a(c_2 companion, boolean allowSilentOverride, c.c.a.b_2<? super b_2, kotlin.Unit> init, int mask, Object marker) {
            if ((mask & 1) != 0) {
                allowSilentOverride = false;
            }
            b_2 builder = new b_2(allowSilentOverride);
            init.a(builder);
            return new Container(builder.bindings);
        }
    }

    /** Kodein.Builder */
    final class b_2 {
        final boolean allowSilentOverride;
        final Map<Pair<Type, Object>, com.github.b.a.a.b_2> bindings = new HashMap<>();

        b_2(boolean allowSilentOverride) {
            this.allowSilentOverride = allowSilentOverride;
        }

        /** Bind(type, tag, overrides) */
        public a_2 a(m<?> type, Object tag, Boolean overrides) {
            return new a_2(this, new Pair<>(type.getType(), tag), overrides);
        }

        /** import$default: runs the module's bindings on this builder. */
        public static void a(b_2 builder, g module, boolean allowOverride, int mask, Object marker) {
            module.init.a(builder);
        }

        /** Kodein.Builder.TypeBinder */
        public static final class a_2<T> {
            private final b_2 builder;
            private final Pair<Type, Object> key;
            private final Boolean overrides;

            a_2(b_2 builder, Pair<Type, Object> key, Boolean overrides) {
                this.builder = builder;
                this.key = key;
                this.overrides = overrides;
            }

            /** with(binding) */
            public void a(com.github.b.a.a.b_2 binding) {
                if (builder.bindings.containsKey(key) && !builder.allowSilentOverride && !Boolean.TRUE.equals(overrides)) {
                    throw new IllegalStateException("Binding " + key + " must not override an existing binding.");
                }
                builder.bindings.put(key, binding);
            }
        }
    }

    /** Kodein.Module */
    final class g {
        final c.c.a.b_2<? super b_2, kotlin.Unit> init;

        public g(boolean allowSilentOverride, c.c.a.b_2<? super b_2, kotlin.Unit> init, int mask, Object marker) {
            this.init = init;
        }
    }
}

/** The built container; each lookup hands the providers this container to resolve their own dependencies. */
final class Container implements com.github.b.a.a.e {
    private final Map<Pair<Type, Object>, com.github.b.a.a.b_2> bindings;

    Container(Map<Pair<Type, Object>, com.github.b.a.a.b_2> bindings) {
        this.bindings = bindings;
    }

    @Override
    public d_2 a() {
        return this;
    }

    @Override
    public Object a(m<?> type, Object tag) {
        com.github.b.a.a.b_2 binding = bindings.get(new Pair<>(type.getType(), tag));
        if (binding == null) {
            throw new IllegalStateException("No binding found for " + type.getType() + " with tag " + tag);
        }
        return binding.a(this);
    }
}
