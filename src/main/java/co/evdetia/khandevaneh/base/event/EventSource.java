/*
 * Broadcasts each non-null event to whoever is subscribed at that moment; later subscribers do not
 * get earlier events, and nulls are dropped because the subject rejects them.
 */
package co.evdetia.khandevaneh.base.event;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public abstract class EventSource<E>{

	private PublishSubject<E> subject = PublishSubject.create();


	public void emit(E e){
		if(e != null){
			subject.onNext(e);
		}
	}

	public Observable<E> getObservable(){
		return subject;
	}
}
