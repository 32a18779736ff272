package co.evdetia.khandevaneh.base.event;

import b.a.m;

/**
 * Null events are dropped in emit and never reach observers.
 */
public abstract class EventSource<E>{

	private b.a.j.a_2<E> subject = b.a.j.a_2.a();


	public void emit(E e){
		if(e != null){
			subject.onNext(e);
		}
	}

	public m<E> getObservable(){
		return subject;
	}
}
