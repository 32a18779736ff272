/*
 * Keeps the paging state for the judgment list and turns search and scroll requests into loader
 * calls. There are two independent cursors: offset and endReached for the plain list, and
 * searchOffset and searchEndReached for search results. Search replies come back through
 * showNextPage and are dropped unless they carry the latest requestId, which search and
 * loadNextSearchPage raise before each request, while plain replies come through showFirstPage.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment;

import co.evdetia.khandevaneh.api.apiobjects.Media;
import co.evdetia.khandevaneh.api.apiobjects.Person;
import co.evdetia.khandevaneh.api.apiobjects.Text;
import co.evdetia.khandevaneh.skeleton.presenter.BasePresenter;
import co.evdetia.khandevaneh.skeleton.view.ResultView;

import java.util.List;

class JudgmentPresenter extends BasePresenter implements JudgmentView {

    /**
     * A page shorter than this is taken as the last one.
     */
    private int pageSize = 30;
    private int offset = 0;
    private int searchOffset = 0;
    private boolean endReached = false;
    private boolean searchEndReached = false;
    /**
     * Shared by plain and search requests, so raising it for either kind makes older search
     * replies stale.
     */
    private int requestId = 0;

    private JudgmentLoader loader;
    private ContestJudgmentView view;

    JudgmentPresenter(ContestJudgmentView view) {
        super();
        this.view = view;
        loader = new ContestJudgmentLoader(this);
    }

    @Override
    public ResultView getResultView() {
        return view;
    }

    @Override
    public void attach() {
        // The first page loads as soon as the presenter attaches.
        if (view != null) loadItems();
    }

    @Override
    public void detach() {

    }

    @Override
    public void showFirstPage(List<?> list, int requestId) {
        if (this.view != null) {
            if (list.size() == 0) {
                endReached = true;
                view.showEmptyState();
            } else {
                // For example, 12 entries with a page size of 30 mark the end and move offset from
                // 0 to 12.
                if (pageSize > list.size()) {
                    endReached = true;
                }
                offset = offset + list.size();
                view.showItemsWithState(list, true, endReached);
            }
        }
    }

    @Override
    public void showNextPage(List<?> list, int mRequestId) {
        // responses of outdated searches are ignored
        if (this.view != null && requestId == mRequestId) {
            if (pageSize > list.size()) {
                searchEndReached = true;
            }
            searchOffset = searchOffset + list.size();
            view.showItems(list, searchEndReached);
        }
    }

    @Override
    public void loadNextSearchPage(String searchText) {
        if (view != null) {
            // An empty search box continues the plain list; any other text continues the current
            // search.
            if ("".equals(searchText)) {
                if (!endReached) {
                    requestId++;
                    loader.loadItems(view.getJudgmentId(), pageSize,
                            offset, requestId);
                }
            } else {
                if (!searchEndReached) {
                    requestId++;
                    loader.searchItems(view.getJudgmentId(),
                            searchText, pageSize, searchOffset, requestId);
                }
            }
        }
    }

    @Override
    public void onRewardClaimFailed() {
        int judgmentId = view.getJudgmentId();
        if (judgmentId != -1) {
            // Reloads from the current offset before asking the view to clear its list.
            loader.loadItems(judgmentId, pageSize, offset, requestId);
        }
        if (view != null) view.refresh();
    }

    @Override
    public void onPersonSelected(Person person) {
        if (view != null) {
            view.openJudgmentSelect(person.id, person.name);
        }
    }

    @Override
    public void onTextSelected(Text text) {
        if (view != null) {
            view.openJudgmentSelect(text.id, text.title);
        }
    }

    @Override
    public void openPersonJudgment(Person person) {
        if (view != null) view.openPersonJudgment(person);
    }

    @Override
    public void openTextJudgment(Text text) {
        if (view != null) view.openTextJudgment(text);
    }

    @Override
    public void openContestInformation() {
        if (view != null) view.openContestInformation();
    }

    private void loadItems() {
        // A judgment id of -1 is treated as no judgment, and nothing is requested.
        int judgmentId = view.getJudgmentId();
        if (judgmentId != -1) {
            loader.loadItems(judgmentId, pageSize, offset, requestId);
        }
    }

    @Override
    public void openMedia(Media media) {
        if (view != null) {
            view.openMediaPlayer(media);
        }
    }

    @Override
    public void search(String query) {
        if (view != null) {
            // Any new query restarts the search cursor, even one that triggers no request.
            searchOffset = 0;
            searchEndReached = false;
            // Queries of one or two characters load nothing: for example, "ab" leaves the list as
            // it is, while "abc" searches from offset 0.
            if (query.length() > 2) {
                requestId++;
                loader.searchItems(view.getJudgmentId(),
                        query, pageSize, searchOffset, requestId);
                view.refresh();
            } else if (query.length() == 0) {
                view.refresh();
                // Clearing the search resets the plain cursor so the list reloads from its start.
                offset = 0;
                endReached = false;
                requestId++;
                loadItems();
            }
        }
    }
}
