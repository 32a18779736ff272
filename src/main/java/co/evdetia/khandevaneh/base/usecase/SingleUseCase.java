package co.evdetia.khandevaneh.base.usecase;

import b.a.v;
import b.a.y;

public abstract class SingleUseCase<R ,Q> extends UseCase {

	private final y<? super R, ? extends R> transformer = new y<R, R>() {
		@Override
		public v<R> b(v<R> upstream) {
			return upstream.b(getSubscribeScheduler()).a(getObserveScheduler());
		}
	};

  /**
   * The superclass is raw, so build takes Object. The cast to Q is unchecked, so a wrong argument
   * type is not caught here.
   */
  @Override
  protected Object build(Object o) {
    return buildSingle((Q) o);
  }

  public SingleUseCase(){
		super(b.a.i.a_2.b(), b.a.a.b.a_2.a());
	}

	/**
	 * Calls buildSingle directly rather than build, then applies the shared scheduler transformer.
	 */
	public v<R> execute(Q q){
		return buildSingle(q).a(getTransformer());
	}

	private y<? super R, ? extends R> getTransformer() {
		return transformer;
	}

	protected abstract v<R> buildSingle(Q q);

}
