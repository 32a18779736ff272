/*
 * Sets TagsDecorator.tagsView from the tag layout found in the source, with castView checking the
 * view's type, and clears the field again on unbind.
 */
package co.evdetia.khandevaneh.competition.contests.new_media_player.decorator;

import android.view.View;

import butterknife.ButterKnife;

import co.evdetia.khandevaneh.R;

public class TagsDecorator$$ViewBinder<T extends TagsDecorator> implements ButterKnife.ViewBinder<T> {
  @Override
  public void unbind(T target) {
    // Dropping the reference lets the view be released after unbinding.
    target.tagsView = null;
  }

  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_tags_tl, "field 'tagsView'");
    target.tagsView = finder.castView(view, R.id.media_tags_tl, "field 'tagsView'");
  }
}
