/*
 * Media item of a gallery (image, video or audio) with a score, view count, tags, download links,
 * price, comment count, purchase flag and the user's vote. It is Parcelable: the Parcel
 * constructor and writeToParcel handle the same twelve fields in the same order, from mediaID to
 * purchased. MediaType maps the raw type string to a constant plus a display string resource, and
 * toString joins every field, including the inherited code field, into one line.
 */
package co.evdetia.khandevaneh.api.apiobjects;

import android.os.Parcel;
import android.os.Parcelable;

import co.evdetia.khandevaneh.R;

import java.util.List;

public class Media extends Result implements Parcelable {

    public int mediaID;
    public double score;
    public int overallView = 0;
    public String title;
    public String description;
    public String type;
    public boolean isDownloadable;
    public List<MediaDetails> mediaLinks;
    public List<String> tags;
    public int price;
    public int commentsCount;
    public boolean purchased = false;
    /**
     * vote is a boxed Integer, so a null vote stays distinct from a vote of zero.
     */
    public Integer vote;

    protected Media(Parcel in) {
        mediaID = in.readInt();
        score = in.readDouble();
        overallView = in.readInt();
        title = in.readString();
        description = in.readString();
        type = in.readString();
        // Booleans travel as one byte; any non-zero byte reads back as true.
        isDownloadable = in.readByte() != 0;
        // mediaLinks is rebuilt through MediaDetails.CREATOR, mirroring writeTypedList in
        // writeToParcel.
        mediaLinks = in.createTypedArrayList(MediaDetails.CREATOR);
        tags = in.createStringArrayList();
        price = in.readInt();
        commentsCount = in.readInt();
        purchased = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mediaID);
        dest.writeDouble(score);
        dest.writeInt(overallView);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeByte((byte) (isDownloadable ? 1 : 0));
        dest.writeTypedList(mediaLinks);
        dest.writeStringList(tags);
        dest.writeInt(price);
        dest.writeInt(commentsCount);
        dest.writeByte((byte) (purchased ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    @Override
    public String toString() {
        // Builds the text by concatenation; code is not declared in this class and comes from the
        // superclass.
        return "Media{" +
                "code=\'" + code + '\'' +
                ", mediaID=" + mediaID +
                ", score=" + score +
                ", overallView=" + overallView +
                ", title=\'" + title + '\'' +
                ", description=\'" + description + '\'' +
                ", type=\'" + type + '\'' +
                ", isDownloadable=" + isDownloadable +
                ", mediaLinks=" + mediaLinks +
                ", tags=" + tags +
                ", price=" + price +
                ", commentsCount=" + commentsCount +
                ", purchased=" + purchased +
                ", vote=" + vote +
                '}';
    }


    public enum MediaType {
        IMAGE("PICTURE", R.string.gallery_mediaType_image), VIDEO("VIDEO", R.string.gallery_mediaType_video), AUDIO("AUDIO", R.string.gallery_mediaType_audio);

        public final String key;
        public final int nameId;

        private MediaType(String key, int nameId) {
            this.key = key;
            this.nameId = nameId;
        }

        /**
         * Linear scan for the constant whose key matches; note that IMAGE uses the server word
         * PICTURE. An unknown key returns null, and a null key throws NullPointerException because
         * equals is called on the argument.
         */
        public static MediaType getByKey(final String key) {
            for (final MediaType status : MediaType.values()) {
                if (key.equals(status.key)) {
                    return status;
                }
            }

            return null;
        }
    }
}
