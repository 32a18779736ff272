// Stands in for kotlin.reflect.KFunction under its shrunk name c.e.d_2 (a type for c/e/e.java).
package c.e;

public interface d_2 {
}
