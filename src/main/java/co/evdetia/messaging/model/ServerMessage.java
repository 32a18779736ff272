/*
 * Holds one server message, both as a network object and as a ServerMessage table row. databaseId
 * is the local autoincrement key and id is the server's. image is copied into imageUrl, imageWidth
 * and imageHeight before saving, because image itself is not stored.
 */
package co.evdetia.messaging.model;

import co.evdetia.messaging.api.apiobjects.MediaDetails;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class ServerMessage extends BaseModel {
    public int id;
    public String title;
    public String text;
    public String actionUrl;
    public boolean openActionInWebView = true;
    public String actionTitle;
    public String type;
    public String imageUrl;
    public int imageWidth;
    public int imageHeight;
    public Long createdAt;
    public boolean seen;
    public boolean seenSynced;
    public transient int databaseId;
    public MediaDetails image;
}
