/*
 * Marks a ResultView as the member screen; CrewGroupPresenter recognises it by type and loads
 * nothing for it.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

import co.evdetia.khandevaneh.skeleton.view.ResultView;

interface CrewMemberView extends ResultView {
}
