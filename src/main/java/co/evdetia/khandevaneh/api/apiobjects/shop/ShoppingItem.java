/*
 * Describes one shop product and makes it Parcelable, so it can travel inside PurchasedItem or
 * between Android components. The Parcel constructor reads the ten fields in the same order that
 * writeToParcel writes them. Any added field must go into both methods at the same position, or
 * every later value is read into the wrong field.
 */
package co.evdetia.khandevaneh.api.apiobjects.shop;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.api.apiobjects.Score;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;

import java.util.List;

public class ShoppingItem implements Parcelable {

    public int id;
    public String image;
    public String title;
    public String description;
    public Score cost;
    public int capacity;
    public int purchasedCount;
    public String purchaseLink;
    public long deadline;
    public List<WebLink> links;

    protected ShoppingItem(Parcel in) {
        id = in.readInt();
        image = in.readString();
        title = in.readString();
        description = in.readString();
        // Score is a nested Parcelable, so it is read with its own class loader; this must stay in
        // step with writeParcelable in writeToParcel.
        cost = in.readParcelable(Score.class.getClassLoader());
        capacity = in.readInt();
        purchasedCount = in.readInt();
        purchaseLink = in.readString();
        deadline = in.readLong();
        links = in.createTypedArrayList(WebLink.CREATOR);
    }

    public static final Creator<ShoppingItem> CREATOR = new Creator<ShoppingItem>() {
        @Override
        public ShoppingItem createFromParcel(Parcel in) {
            return new ShoppingItem(in);
        }

        @Override
        public ShoppingItem[] newArray(int size) {
            return new ShoppingItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the format the constructor expects: int id, three strings, the Score, two
     * ints, the link string, the long deadline, then the links list.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(image);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeParcelable(cost, i);
        parcel.writeInt(capacity);
        parcel.writeInt(purchasedCount);
        parcel.writeString(purchaseLink);
        parcel.writeLong(deadline);
        parcel.writeTypedList(links);
    }
}
