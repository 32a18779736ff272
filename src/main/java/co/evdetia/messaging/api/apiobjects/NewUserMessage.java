package co.evdetia.messaging.api.apiobjects;

import android.content.Context;
import android.net.Uri;

import co.evdetia.androidcommon.storage.FileUtils;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.File;

/**
 * مدلی برای ارسال پیام کاربران
 */
public class NewUserMessage extends BaseModel {

    public String type; //key نوع انتخاب شده
    public String name; //نام کاربر
    public String title; //عنوان پیام ارسالی کاربر
    public String text; //متن پیام ارسالی کاربر
    /**
     * transient keeps the file out of Gson's JSON for the "data" part; it is uploaded as a
     * separate multipart part.
     */
    public transient File image; //عکس پیام ارسالی کاربر
    public Long createdAt; //زمان ایجاد پیام کاربر
    /**
     * Unset, this is sent as 0.
     */
    public int versionCode;


    public void setType(UserMessageType type) {
        this.type = type.key;
    }

    public void setCreationTime() {
        // The value is epoch milliseconds from the device clock.
        createdAt = System.currentTimeMillis();
    }

    public void setImage(Context context, Uri image) {
        this.image = FileUtils.getFile(context, image);
    }
}
