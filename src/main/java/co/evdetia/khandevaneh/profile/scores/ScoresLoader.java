/*
 * Starts a score fetch; the result comes back through a callback, not a return value.
 */
package co.evdetia.khandevaneh.profile.scores;

interface ScoresLoader {
    void load();
}
