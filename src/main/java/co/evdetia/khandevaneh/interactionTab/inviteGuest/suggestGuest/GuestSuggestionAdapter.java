/*
 * RecyclerView adapter that shows suggested people as rows of name, category and photo, loading
 * the photo with Glide. The presenter refills it through updateGuests, which replaces the whole
 * backing list. Tapping a row or its photo hands that row's Person back to the presenter's
 * onPersonLoaded, which is how a suggestion gets picked for editing.
 */
package co.evdetia.khandevaneh.interactionTab.inviteGuest.suggestGuest;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.api.apiobjects.Person;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class GuestSuggestionAdapter extends RecyclerView.Adapter<GuestSuggestionAdapter.ViewHolder> {

	/**
	 * Backing list owned by the adapter: updateGuests copies the elements in, so later changes to
	 * the caller's collection don't reach the rows until the next update.
	 */
	private List<Person> persons = new ArrayList<>();
	private Context context;
	private SuggestGuestPresenter presenter;

	GuestSuggestionAdapter(Context context, SuggestGuestPresenter presenter) {
		this.context = context;
		this.presenter = presenter;
	}

	void updateGuests(Collection<Person> persons) {
		// A null collection keeps the current rows, but the list is still redrawn.
		if (persons != null) {
			this.persons.clear();
			this.persons.addAll(persons);
		}

		notifyDataSetChanged();
	}	

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_guest_suggestion, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final Person person = persons.get(position);
		holder.nameView.setText(person.name);
		holder.categoryView.setText(person.category);
		// An empty imageUrl shows the ic_profile drawable; any other value, null included, is
		// passed to Glide as the URL.
		if (!"".equals(person.imageUrl))
			Glide.with(this.context).load(person.imageUrl).into(holder.imageView);
		else
			Glide.with(this.context).load(R.drawable.ic_profile).into(holder.imageView);

		// Both listeners capture the Person bound at this position; when the holder is rebound to
		// another row, new listeners replace them.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onPersonLoaded(person);
			}
		});
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				presenter.onPersonLoaded(person);
			}
		});
	}

	@Override
	public int getItemCount() {
		return persons.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		TextView nameView;
		TextView categoryView;
		ImageView imageView;

		ViewHolder(View itemView) {
			super(itemView);

			// Views are looked up once per holder, so binding makes no findViewById calls.
			nameView = (TextView) itemView.findViewById(R.id.guest_name_tv);
			categoryView = (TextView) itemView.findViewById(R.id.guest_category_tv);
			imageView = (ImageView) itemView.findViewById(R.id.guest_image_iv);
		}
	}
}
