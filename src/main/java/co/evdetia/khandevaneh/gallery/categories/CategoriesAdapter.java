/*
 * Backs a RecyclerView list of category names. setCategories copies the caller's names into the
 * adapter's own list. Each row inflates row_category and shows one name, and tapping a row passes
 * that name to the presenter's openCategory.
 */
package co.evdetia.khandevaneh.gallery.categories;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.evdetia.khandevaneh.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoryViewHolder> {
    /**
     * Owned by the adapter. Callers' collections are copied in, never kept.
     */
    private List<String> categories = new ArrayList<>();

    private CategoriesPresenter presenter;

    CategoriesAdapter(CategoriesPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * A null collection keeps the current names but still redraws. A non-null one replaces them in
     * order, duplicates included.
     */
    void setCategories(Collection<String> categories) {
        if (categories != null) {
            this.categories.clear();
            this.categories.addAll(categories);
        }
        notifyDataSetChanged();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_category, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, final int position) {
        // A null entry hides the title view instead of setting text on it.
        if (categories.get(position) != null) {
            holder.titleView.setText(categories.get(position));
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        // The listener keeps the position from bind time and reads the list only when tapped, so
        // it opens whatever name is at that index then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openCategory(categories.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        protected TextView titleView;

        CategoryViewHolder(View v) {
            super(v);
            titleView = (TextView) v.findViewById(R.id.rowCategory_title_tv);
        }
    }
}
