/*
 * Holds one guest's profile: text fields for name, category, biography, city and many contact or
 * social handles, plus an official flag, vote counts and a list of social network entries. It is
 * Serializable, so it can travel as an intent extra, as GuestInfoActivity does under the key
 * "guest". The local image file is transient and is dropped in that copy. setImage fills that file
 * from a content Uri through FileUtils. The long constructor fills only text fields, leaving id
 * zero, isOfficial false and the rest null.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.content.Context;
import android.net.Uri;

import co.evdetia.androidcommon.storage.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class Guest extends Result implements Serializable {
    public int id;
    public boolean isOfficial = false;
    public String name;
    public String category;
    public String subcategory;
    public String imageUrl;
    public String biography;
    public String city;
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
    public String permanentPhoneNumber;
    /**
     * Marked transient, so serialization skips it and a deserialized Guest has image null; it must
     * be set again with setImage after crossing an intent.
     */
    public transient File image;
    public Integer vote;//nullable
    public Integer voteUps;//nullable
    /**
     * May be null; GuestInfoActivity checks for null before adding rows.
     */
    public List<SocialNetwork> socialNetworks;
    public Guest() {
    }

    /**
     * Sets every String field except imageUrl; id, isOfficial, vote, voteUps, socialNetworks and
     * image keep their defaults.
     */
    public Guest(String name, String category,
                 String subcategory, String biography,
                 String city, String wikipediaPage,
                 String website, String email,
                 String phoneNumber, String facebook,
                 String instagram, String telegramChannel,
                 String twitter, String telegramAccount,
                 String linkedinAccount, String whatsappAccount,
                 String aparatChannel, String youtubeChannel,
                 String permanentPhoneNumber) {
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
     * Resolves the Uri to a File through FileUtils with the given Context; whatever FileUtils
     * returns replaces the previous image.
     */
    public void setImage(Context ctx, Uri uri) {
        this.image = FileUtils.getFile(ctx, uri);
    }


}
