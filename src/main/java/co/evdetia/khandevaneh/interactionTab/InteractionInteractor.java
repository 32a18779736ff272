/*
 * Operation the interaction presenter calls to request interaction data.
 */
package co.evdetia.khandevaneh.interactionTab;

interface InteractionInteractor {
    void loadInteractions();
}
