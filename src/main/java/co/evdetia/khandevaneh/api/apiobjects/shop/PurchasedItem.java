/*
 * Holds one purchased shop item from the server and makes it Parcelable so Android can pass it
 * between components. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order. Reordering either side shifts every later value read back.
 */
package co.evdetia.khandevaneh.api.apiobjects.shop;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.WebLink;

import java.util.List;

public class PurchasedItem extends Result implements Parcelable {

    public ShoppingItem shoppingItem;
    public long purchaseDate;
    public String detail;
    public String purchasedCode;
    public List<WebLink> links;

    /**
     * Reads fields in exactly the order writeToParcel writes them: the nested ShoppingItem, the
     * long date, two strings, then the WebLink list.
     */
    protected PurchasedItem(Parcel in) {
        shoppingItem = in.readParcelable(ShoppingItem.class.getClassLoader());
        purchaseDate = in.readLong();
        detail = in.readString();
        purchasedCode = in.readString();
        links = in.createTypedArrayList(WebLink.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances; it delegates to the
     * protected constructor above.
     */
    public static final Creator<PurchasedItem> CREATOR = new Creator<PurchasedItem>() {
        @Override
        public PurchasedItem createFromParcel(Parcel in) {
            return new PurchasedItem(in);
        }

        @Override
        public PurchasedItem[] newArray(int size) {
            return new PurchasedItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(shoppingItem, i);
        parcel.writeLong(purchaseDate);
        parcel.writeString(detail);
        parcel.writeString(purchasedCode);
        parcel.writeTypedList(links);
    }
}
