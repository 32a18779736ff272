/*
 * Groups competition items under one category name; items stays null until assigned.
 */
package co.evdetia.khandevaneh.api.apiobjects.competition.contest;

import co.evdetia.khandevaneh.api.apiobjects.CompetitionItem;

import java.util.List;

public class ContestList {
    public String category;
    public List<CompetitionItem> items=null;
}
