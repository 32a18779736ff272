/*
 * Builds a single-choice list dialog on ArshDialog.Builder with the app's dialog theme. setItems
 * installs a callback that fills the ListView through ItemAdapter once the custom layout is
 * inflated; a tap runs the item's onSelected and then dismisses the dialog. setGenderItems and
 * setMonthItems turn every Profile.Gender or Profile.Month value into an item whose onSelected
 * hands that value to a listener. Both also remove the buttons and the message.
 */
package co.evdetia.khandevaneh.skeleton.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;
import co.evdetia.khandevaneh.R;
import co.evdetia.khandevaneh.entity.Profile;

import java.util.ArrayList;

public class ChoiceDialog extends ArshDialog.Builder {

    public ChoiceDialog(Context context) {
        super(context);
        // Replaces the theme the builder would otherwise use.
        themeResId = R.style.khandevaneh_dialog_theme;
    }

    public ChoiceDialog setItems(final ArrayList<DialogItem> items) {
        setMessageVisibility(View.GONE);
        setCustomViewLayoutRes(R.layout.view_dialog_list);
        setCustomViewCallback(new ArshDialog.OnCustomViewInflated() {
            @Override
            public void onCustomViewReady(View customView, final ArshDialog dialog) {
                ListView listView = (ListView) customView.findViewById(R.id.dialogList_list_lv);
                ViewGroup.LayoutParams listViewLayoutParams = listView.getLayoutParams();
                // More than five items fixes the list to the dialogList_height dimension, so it
                // scrolls; five or fewer keep the layout's own height.
                if (items.size() > 5)
                    listViewLayoutParams.height = (int) context.getResources().getDimension(R.dimen.dialogList_height);
                listView.setLayoutParams(listViewLayoutParams);
                listView.setAdapter(new ItemAdapter(context, R.layout.view_dialog_list_item, items));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // onSelected runs before this dismiss. The gender and month items also
                        // dismiss inside onSelected before calling their listener, so the listener
                        // receives an already dismissed dialog.
                        items.get(position).onSelected(dialog);
                        dialog.dismiss();
                    }
                });
            }
        });
        return this;
    }

    public ChoiceDialog setGenderItems(final GenderListener listener) {
        // One item per enum value, in declaration order, sized to the value count.
        ArrayList<DialogItem> items = new ArrayList<>(Profile.Gender.values().length);
        for (final Profile.Gender gender : Profile.Gender.values()) {
            items.add(new DialogItem(gender.nameId, null) {
                @Override
                public void onSelected(ArshDialog dialog) {
                    dialog.dismiss();
                    listener.onGenderSelected(dialog, gender);
                }
            });
        }
        setItems(items);
        // With no buttons, a choice is made by tapping a row.
        setButtonMode(ArshDialog.ButtonMode.NO_BUTTON);
        setMessageVisibility(View.GONE);
        return this;
    }

    /**
     * Receives the dialog, already dismissed, and the chosen gender.
     */
    public interface GenderListener {
        void onGenderSelected(ArshDialog dialog, Profile.Gender gender);
    }

    public ChoiceDialog setMonthItems(final MonthListener listener) {
        ArrayList<DialogItem> items = new ArrayList<>(Profile.Month.values().length);
        for (final Profile.Month month : Profile.Month.values()) {
            items.add(new DialogItem(month.nameId, null) {
                @Override
                public void onSelected(ArshDialog dialog) {
                    dialog.dismiss();
                    listener.onMonthSelected(dialog, month);
                }
            });
        }
        setItems(items);
        setButtonMode(ArshDialog.ButtonMode.NO_BUTTON);
        setMessageVisibility(View.GONE);
        return this;
    }

    public interface MonthListener {
        public void onMonthSelected(ArshDialog dialog, Profile.Month month);
    }

    /**
     * A list row: onSelected is its action, textRes or text is its label, and iconRes is an
     * optional icon.
     */
    public static abstract class DialogItem {
        public abstract void onSelected(ArshDialog dialog);

        private String text;
        private Integer textRes;
        private final Integer iconRes;

        /**
         * The constructor is private, so items can only be made inside ChoiceDialog, as the gender
         * and month items are. textRes is always set here, so their label comes from the resource.
         */
        private DialogItem(int textRes, Integer iconRes) {
            this.textRes = textRes;
            this.iconRes = iconRes;
        }
    }

    /**
     * Binds DialogItem rows, reusing convertView when the list recycles a row.
     */
    public static class ItemAdapter extends ArrayAdapter<DialogItem> {
        private LayoutInflater mInflater;

        ItemAdapter(Context context, int resource, ArrayList<DialogItem> items) {
            super(context, resource, items);
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            if (convertView == null) {
                view = mInflater.inflate(R.layout.view_dialog_list_item, null);
            } else {
                view = convertView;
            }

            TextView title = (TextView) view.findViewById(R.id.list_item_tv);
            ImageView icon = (ImageView) view.findViewById(R.id.dialogListItem_icon);
            DialogItem item = getItem(position);
            // textRes takes precedence over text, and a null iconRes hides the icon.
            if (item.textRes != null)
                title.setText(item.textRes);
            else
                title.setText(item.text);
            if (item.iconRes != null) {
                icon.setImageResource(item.iconRes);
            } else {
                icon.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
