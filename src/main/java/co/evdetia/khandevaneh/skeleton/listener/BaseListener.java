package co.evdetia.khandevaneh.skeleton.listener;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

/**
 * Base of the presenter interfaces that interactors report to; ApiCallback delivers load outcomes
 * to it.
 */
public interface BaseListener extends LoadCallback {
}
