/*
 * Base for use cases. It stores the scheduler to subscribe on and the scheduler to observe on, and
 * subclasses apply both around the stream that build returns for a request of type Q.
 */
package co.evdetia.khandevaneh.base.usecase;

import io.reactivex.Scheduler;

public abstract class UseCase<P, Q>  {

	private final Scheduler subscribeScheduler;
	private final Scheduler observeScheduler;

	public UseCase(Scheduler subscribeScheduler, Scheduler observeScheduler){
		this.subscribeScheduler = subscribeScheduler;
		this.observeScheduler = observeScheduler;
	}

	/**
	 * Both getters are package-private, so only classes in this package can apply the schedulers.
	 */
	Scheduler getSubscribeScheduler(){
		return subscribeScheduler;
	}

	Scheduler getObserveScheduler(){
		return observeScheduler;
	}

	protected abstract P build(Q q);

}
