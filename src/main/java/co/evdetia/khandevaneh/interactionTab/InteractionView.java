/*
 * Contract for the interaction tab screen, adding nothing to ResultView.
 */
package co.evdetia.khandevaneh.interactionTab;

import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface InteractionView extends ResultView {
}
