/*
 * Holds the three counters and flattens them into a Parcel; writeToParcel and the parcel
 * constructor both use the order trophy, badge, coin. Fields inherited from Result are not
 * parcelled.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

public class Score extends Result implements Parcelable {
    public int trophy;
    public int badge;
    public int coin;

    /**
     * The public way to build a score in code; the parcel constructor is protected.
     */
    public Score(int trophy, int badge, int coin) {
        this.trophy = trophy;
        this.badge = badge;
        this.coin = coin;
    }

    protected Score(Parcel in) {
        trophy = in.readInt();
        badge = in.readInt();
        coin = in.readInt();
    }

    public static final Creator<Score> CREATOR = new Creator<Score>() {
        @Override
        public Score createFromParcel(Parcel in) {
            return new Score(in);
        }

        @Override
        public Score[] newArray(int size) {
            return new Score[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(trophy);
        dest.writeInt(badge);
        dest.writeInt(coin);
    }
}
