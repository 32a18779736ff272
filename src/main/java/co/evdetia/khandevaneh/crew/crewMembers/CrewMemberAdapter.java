/*
 * Adapter for the member list on the group screen. setMembers replaces its own copy of the list,
 * and each row shows a member's name, category and image. A tap on a row goes to
 * CrewGroupPresenter.openMember with that row's Person.
 */
package co.evdetia.khandevaneh.crew.crewMembers;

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

class CrewMemberAdapter extends RecyclerView.Adapter<CrewMemberAdapter.CrewMemberViewHolder> {

    /**
     * Owned list: setMembers clears and refills it, so the caller's collection object is never
     * kept.
     */
    private List<Person> members = new ArrayList<>();
    private Context context;
    private CrewGroupPresenter presenter;

    CrewMemberAdapter(Context context, CrewGroupPresenter presenter){
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * A null collection keeps the current rows but still notifies, so the list redraws unchanged.
     */
    void setMembers (Collection<Person> members) {
        if (members != null) {
            this.members.clear();
            this.members.addAll(members);
        }

        notifyDataSetChanged();
    }

    @Override
    public CrewMemberViewHolder onCreateViewHolder(ViewGroup parent, final int viewType){
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_crew_member, parent, false);

        return new CrewMemberViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final CrewMemberViewHolder holder, final int position){
        // Name and category are set directly, so a null value shows as an empty text view.
        holder.name.setText(members.get(position).name);
        holder.position.setText(members.get(position).category);

        // An empty URL is passed to Glide as null so the row's image is cleared; a null URL still goes to Glide.
        if(!"".equals(members.get(position).imageUrl))
            Glide.with(context).load(members.get(position).imageUrl).into(holder.image);
        else
            Glide.with(context).load((String) null).into(holder.image);

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.openMember(members.get(position));
            }
        });
    }

    @Override
    public int getItemCount(){
        return members.size();
    }


    /**
     * Holds the three row views, found once per inflated row, so binding does not search the
     * layout again.
     */
    static class CrewMemberViewHolder extends RecyclerView.ViewHolder {

        protected ImageView image;
        protected TextView name;
        protected TextView position;

        CrewMemberViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.rowCrewMember_image_iv);
            name = (TextView) itemView.findViewById(R.id.rowCrewMember_name_iv);
            position = (TextView) itemView.findViewById(R.id.rowCrewMember_position_iv);
        }
    }
}
