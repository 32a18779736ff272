/*
 * Interface joining a one-parameter function type with e, adding j returning R and i returning
 * nested a_2.
 */
package c.e;

public interface f<R> extends c.c.a.a_2<R>, e<R> {

	public f.a_2<R> i();
	
	
	public R j();
	
	
	public interface a_2<R> extends c.c.a.a_2<R>, e.a_2 { }


}
