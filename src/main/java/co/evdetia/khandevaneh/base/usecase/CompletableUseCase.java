/*
 * Runs a Completable that a subclass builds, subscribing on the io scheduler and delivering the
 * result on the Android main thread. execute wraps build with one shared transformer that applies
 * both schedulers.
 */
package co.evdetia.khandevaneh.base.usecase;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class CompletableUseCase<Q> extends UseCase<Completable, Q> {

	private final CompletableTransformer transformer = new CompletableTransformer() {
		@Override
		public Completable apply(Completable upstream) {
			return upstream.subscribeOn(getSubscribeScheduler()).observeOn(getObserveScheduler());
		}
	};

	public CompletableUseCase(){
		super(Schedulers.io(), AndroidSchedulers.mainThread());
	}

	public Completable execute(Q q){
		// Each call builds a fresh Completable, and nothing runs until the caller subscribes to
		// it.
		return build(q).compose(getTransformer());
	}

	private CompletableTransformer getTransformer() {
		return transformer;
	}
}
