/*
 * Starts loading the overview; ApiOverviewLoader delivers it to an OverviewListener.
 */
package co.evdetia.khandevaneh.competition;

interface OverviewLoader {
    void loadOverview();
}
