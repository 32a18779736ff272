/*
 * Single entry point that starts loading guesses; GuessDbLoader reads them from the database.
 */
package co.evdetia.khandevaneh.competition.history;

interface GuessLoader {
    void load();
}
