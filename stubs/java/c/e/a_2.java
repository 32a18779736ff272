// Stands in for kotlin.reflect.KCallable under its shrunk name c.e.a_2 (a type for c/e/e.java).
package c.e;

public interface a_2<R> {
}
