/*
 * Describes a person profile with vote data, category, biography and contact or social links, and
 * flattens it into an Android Parcel so it can cross components. The parcel constructor and
 * writeToParcel must walk the fields in the same order, with the same null markers, because a
 * Parcel holds no field names. setImage attaches a local file resolved from a content Uri, and
 * that file stays outside both the parcel and Java serialization.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.androidcommon.storage.FileUtils;

import java.io.File;
import java.util.List;

public class Person extends Result implements Parcelable {
    public int id;
    public Integer voteUps;
    public String votes;
    public String imageUrl;
    public String name;
    public String category;
    public String subcategory;
    public String biography;
    public String city;
    public String permanentPhoneNumber;
    public boolean isOfficial = false;
    public List<SocialNetwork> socialNetworks;
    public String wikipediaPage;
    public String website;
    public String email;
    public String phoneNumber;
    public String facebook;
    public String instagram;
    public String telegramChannel;
    public String twitter;
    public String telegramAccount;
    public String linkedinAccount;
    public String whatsappAccount;
    public String aparatChannel;
    public String youtubeChannel;
    /**
     * Marked transient, so Java serialization skips it; writeToParcel also leaves it out, so a
     * parcelled copy comes back with image null.
     */
    public transient File image;
    public Integer vote;

    /**
     * Leaves every field at its default, with isOfficial false and the lists null.
     */
    public Person() {
    }

    /**
     * Fills only the descriptive and contact fields; id, voteUps, votes, vote, imageUrl,
     * socialNetworks and image keep their defaults.
     */
    public Person(String name, String category, String subcategory, String biography, String city, String wikipediaPage, String website, String email, String phoneNumber, String facebook, String instagram, String telegramChannel, String twitter, String telegramAccount, String linkedinAccount, String whatsappAccount, String aparatChannel, String youtubeChannel, String permanentPhoneNumber) {
        this.name = name;
        this.category = category;
        this.subcategory = subcategory;
        this.biography = biography;
        this.city = city;
        this.wikipediaPage = wikipediaPage;
        this.website = website;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.facebook = facebook;
        this.instagram = instagram;
        this.telegramChannel = telegramChannel;
        this.twitter = twitter;
        this.telegramAccount = telegramAccount;
        this.linkedinAccount = linkedinAccount;
        this.whatsappAccount = whatsappAccount;
        this.aparatChannel = aparatChannel;
        this.youtubeChannel = youtubeChannel;
        this.permanentPhoneNumber = permanentPhoneNumber;
    }

    /**
     * Reads back what writeToParcel wrote, in the same sequence; any field added to one method
     * must be added to the other at the same position.
     */
    protected Person(Parcel in) {
        id = in.readInt();
        // A zero byte marks a null voteUps; otherwise an int follows, e.g. bytes 1 then 42 give
        // voteUps 42.
        if (in.readByte() == 0) {
            voteUps = null;
        } else {
            voteUps = in.readInt();
        }
        votes = in.readString();
        if (in.readByte() == 0) {
            vote = null;
        } else {
            vote = in.readInt();
        }
        imageUrl = in.readString();
        name = in.readString();
        category = in.readString();
        subcategory = in.readString();
        biography = in.readString();
        city = in.readString();
        // The boolean is stored as one byte, and any non-zero value reads as true.
        isOfficial = in.readByte() != 0;
        // Uses SocialNetwork.CREATOR to rebuild each list element, matching writeTypedList below.
        socialNetworks=in.createTypedArrayList(SocialNetwork.CREATOR);
        wikipediaPage=in.readString();
        website=in.readString();
        email=in.readString();
        phoneNumber=in.readString();
        facebook=in.readString();
        instagram=in.readString();
        telegramChannel=in.readString();
        twitter=in.readString();
        telegramAccount=in.readString();
        linkedinAccount=in.readString();
        whatsappAccount=in.readString();
        aparatChannel=in.readString();
        youtubeChannel=in.readString();
        permanentPhoneNumber=in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // Writes a presence byte before the boxed Integer so null can be told apart from 0 on
        // read.
        if (voteUps == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(voteUps);
        }
        dest.writeString(votes);
        if (vote == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vote);
        }
        dest.writeString(imageUrl);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(subcategory);
        dest.writeString(biography);
        dest.writeString(city);
        dest.writeByte((byte) (isOfficial ? 1 : 0));
        dest.writeTypedList(socialNetworks);
        dest.writeString(wikipediaPage);
        dest.writeString(website);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(facebook);
        dest.writeString(instagram);
        dest.writeString(telegramChannel);
        dest.writeString(twitter);
        dest.writeString(telegramAccount);
        dest.writeString(linkedinAccount);
        dest.writeString(whatsappAccount);
        dest.writeString(aparatChannel);
        dest.writeString(youtubeChannel);
        dest.writeString(permanentPhoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild Person objects and arrays from parcels.
     */
    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };

    /**
     * Resolves the Uri to a File through FileUtils and stores it in the transient image field.
     */
    public void setImage(Context context, Uri imageUri) {
        this.image = FileUtils.getFile(context, imageUri);
    }
}
