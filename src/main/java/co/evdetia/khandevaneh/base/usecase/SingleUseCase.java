/*
 * Single-result version of the completable use case. Subclasses supply buildSingle, and execute
 * subscribes the result on io and observes it on the Android main thread through one shared
 * transformer.
 */
package co.evdetia.khandevaneh.base.usecase;

import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class SingleUseCase<R ,Q> extends UseCase {

	private final SingleTransformer<? super R, ? extends R> transformer = new SingleTransformer<R, R>() {
		@Override
		public Single<R> apply(Single<R> upstream) {
			return upstream.subscribeOn(getSubscribeScheduler()).observeOn(getObserveScheduler());
		}
	};

  @Override
  protected Object build(Object o) {
    return buildSingle((Q) o);
  }

  public SingleUseCase(){
		super(Schedulers.io(), AndroidSchedulers.mainThread());
	}

	public Single<R> execute(Q q){
		return buildSingle(q).compose(getTransformer());
	}

	private SingleTransformer<? super R, ? extends R> getTransformer() {
		return transformer;
	}

	protected abstract Single<R> buildSingle(Q q);

}
