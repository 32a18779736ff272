/*
 * A Result holding a rewarded video offer's id, image, call to action and description, parcelled
 * so it can move between Android components.
 */
package co.evdetia.khandevaneh.api.apiobjects.advertise.rewardedVideo;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.api.apiobjects.Result;
import co.evdetia.khandevaneh.api.apiobjects.advertise.nativeBanner.Image;

public class RewardedVideo extends Result implements Parcelable {
    /**
     * Starts at 1, but a parcelled copy takes whatever id was written.
     */
    public int rewardedID = 1;
    public Image image;
    public CTA cta;
    public String description;


    /**
     * The nested image and cta are read with their own class loaders, in the order writeToParcel
     * writes them; the inherited code field is not part of the parcel.
     */
    protected RewardedVideo(Parcel in) {
        rewardedID = in.readInt();
        image = in.readParcelable(Image.class.getClassLoader());
        cta = in.readParcelable(CTA.class.getClassLoader());
        description = in.readString();
    }

    public static final Creator<RewardedVideo> CREATOR = new Creator<RewardedVideo>() {
        @Override
        public RewardedVideo createFromParcel(Parcel in) {
            return new RewardedVideo(in);
        }

        @Override
        public RewardedVideo[] newArray(int size) {
            return new RewardedVideo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(rewardedID);
        parcel.writeParcelable(image, i);
        parcel.writeParcelable(cta, i);
        parcel.writeString(description);
    }
}
