/*
 * Fetches a page of judgment entries, either plainly or by search, tagged with a request id.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

interface JudgmentLoader {

    void loadItems(int judgmentId, int pageSize, int offset, int requestId);

    void searchItems(int judgmentId, String query, int pageSize, int offset, int requestId);

}
