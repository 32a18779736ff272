/*
 * A database row that links a media id to a locally stored URI.
 */
package co.evdetia.khandevaneh.gallery.localmedia;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class LocalMedia extends BaseModel {

    public int id;

    public int mediaId;

    public String inMemoryUri;
}
