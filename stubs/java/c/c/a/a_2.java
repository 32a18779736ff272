// Stands in for kotlin.jvm.functions.Function0 under its shrunk name c.c.a.a_2 (used as a type by c/e/f.java).
package c.c.a;

/**
 * This stub declares no invoke(), unlike Kotlin's Function0, so nothing can be called through this
 * type.
 */
public interface a_2<R> {
}
