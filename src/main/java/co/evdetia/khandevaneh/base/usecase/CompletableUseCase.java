package co.evdetia.khandevaneh.base.usecase;

import b.a.e_2;

public abstract class CompletableUseCase<Q> extends UseCase<b.a.b_2, Q> {

	/**
	 * One transformer is built per instance and reused by every execute call; it applies the
	 * stored scheduler pair.
	 */
	private final e_2 transformer = new e_2() {
		@Override
		public b.a.b_2 b(b.a.b_2 upstream) {
			return upstream.b(getSubscribeScheduler()).a(getObserveScheduler());
		}
	};

	public CompletableUseCase(){
		super(b.a.i.a_2.b(), b.a.a.b.a_2.a());
	}

	public b.a.b_2 execute(Q q){
		return build(q).a(getTransformer());
	}

	private e_2 getTransformer() {
		return transformer;
	}
}
