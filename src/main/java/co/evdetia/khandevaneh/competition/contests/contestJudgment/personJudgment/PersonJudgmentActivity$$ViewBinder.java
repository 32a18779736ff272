/*
 * Binds the person screen's views onto an activity's fields and wires up the vote button's click.
 * bind looks up each view by id in source with findRequiredView, which fails with the given
 * description when the id is absent. It then casts the view to the field's type and assigns it.
 * unbind sets every bound field back to null. The activity touches edit and vote in onCreate right
 * after super.onCreate, so bind must have run by then.
 */
package co.evdetia.khandevaneh.competition.contests.contestJudgment.personJudgment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import co.evdetia.khandevaneh.R;

import com.wang.avi.AVLoadingIndicatorView;

public class PersonJudgmentActivity$$ViewBinder<T extends PersonJudgmentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.guestInfo_name_tv, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.guestInfo_name_tv, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.guestInfo_category_tv, "field 'category'");
        target.category = (TextView) finder.castView(view, R.id.guestInfo_category_tv, "field 'category'");
        view = (View) finder.findRequiredView(source, R.id.guestInfo_biography_tv, "field 'biography'");
        target.biography = (TextView) finder.castView(view, R.id.guestInfo_biography_tv, "field 'biography'");
        view = (View) finder.findRequiredView(source, R.id.guestInfo_image_iv, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.guestInfo_image_iv, "field 'image'");
        view = (View) finder.findRequiredView(source, R.id.guestInfo_official_rl, "field 'official'");
        target.official = (RelativeLayout) finder.castView(view, R.id.guestInfo_official_rl, "field 'official'");
        view = (View) finder.findRequiredView(source, R.id.guestInfo_socialNetworksWrapper_ll, "field 'socialNetworkWrapper'");
        target.socialNetworkWrapper = (LinearLayout) finder.castView(view, R.id.guestInfo_socialNetworksWrapper_ll, "field 'socialNetworkWrapper'");
        // This view is both stored in a field and given a click handler, which is why its
        // description names the method too.
        view = (View) finder.findRequiredView(source, R.id.componentVote_vote_ll, "field 'vote' and method 'onVoteClick'");
        target.vote = (LinearLayout) finder.castView(view, R.id.componentVote_vote_ll, "field 'vote'");
        // DebouncingOnClickListener drops a click that comes before an earlier one has been
        // handled on the main thread, so a fast double tap calls onVoteClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVoteClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.guestInfo_edit_tv, "field 'edit'");
        target.edit = (TextView) finder.castView(view, R.id.guestInfo_edit_tv, "field 'edit'");
        view = (View) finder.findRequiredView(source, R.id.loading_green_av, "field 'loadingAV'");
        target.loadingAV = (AVLoadingIndicatorView) finder.castView(view, R.id.loading_green_av, "field 'loadingAV'");
    }

    /**
     * After this the target no longer holds its views, and any later use of those fields throws
     * NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.name = null;
        target.category = null;
        target.biography = null;
        target.image = null;
        target.official = null;
        target.socialNetworkWrapper = null;
        target.vote = null;
        target.edit = null;
        target.loadingAV = null;
    }
}
