/*
 * Generic interface over result type R that adds nothing to its parent, plus an empty nested
 * interface.
 */
package c.e;

public interface e<R> extends c.e.a_2<R> {

	public interface a_2 extends d_2 { }

}
