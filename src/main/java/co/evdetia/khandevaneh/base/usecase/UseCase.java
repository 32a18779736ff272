package co.evdetia.khandevaneh.base.usecase;

import b.a.u;

/**
 * Holds the two schedulers every subclass's transformer applies: one for subscribing, one for
 * observing results.
 */
public abstract class UseCase<P, Q>  {

	private final u subscribeScheduler;
	private final u observeScheduler;

	public UseCase(u subscribeScheduler, u observeScheduler){
		this.subscribeScheduler = subscribeScheduler;
		this.observeScheduler = observeScheduler;
	}

	u getSubscribeScheduler(){
		return subscribeScheduler;
	}

	u getObserveScheduler(){
		return observeScheduler;
	}

	protected abstract P build(Q q);

}
