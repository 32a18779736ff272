/*
 * Keeps the attached view only through a weak reference, so the presenter never keeps the view
 * alive. getView returns null once the view has been detached, collected or destroyed.
 */
package co.evdetia.khandevaneh.base.presenter;

import java.lang.ref.WeakReference;

public abstract class WeakViewPresenter<V> implements BasePresenter<V>{

	private WeakReference<V> viewRef;

	@Override
	public void attachView(V view) {
		viewRef = new WeakReference<>(view);
	}

	@Override
	public void attachViewIfEmpty(V view) {
		// A live view is kept; only a missing or garbage-collected view is replaced.
		if(!hasView()){
			viewRef = new WeakReference<>(view);
		}
	}

	@Override
	public void detachView() {
		if(viewRef != null){
			viewRef.clear();
		}
	}

	@Override
	public void destroy() {
		viewRef = null;
	}

	public V getView(){
		return viewRef == null ? null : viewRef.get();
	}

	public boolean hasView(){
		 return !(viewRef == null || viewRef.get() == null);
	}

}
