/*
 * Interface joining a two-parameter function type with e, adding b mapping T to R and i returning
 * nested a_2.
 */
package c.e;

public interface g<T, R> extends c.c.a.b_2<T, R>, e<R> {
	
	public R b(T receiver);
	
	
	public g.a_2<T, R> i();
	
	
	public interface a_2<T, R> extends c.c.a.b_2<T, R>, e.a_2 { }


}
