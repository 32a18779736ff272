/*
 * Callback contract through which the interaction loader reports back; it adds nothing beyond
 * LoadCallback.
 */
package co.evdetia.khandevaneh.interactionTab;

import co.evdetia.khandevaneh.skeleton.callback.LoadCallback;

interface InteractionPresenter
        extends LoadCallback {
}
