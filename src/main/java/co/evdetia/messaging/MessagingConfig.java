package co.evdetia.messaging;

import android.content.Context;

import co.evdetia.androidcommon.ui.arshdialog.ArshDialog;

import java.util.List;

import okhttp3.Interceptor;

/**
 * اینترفیسی برای توسعه‌ی اختیاری تنظیمات فیدبک
 */
public interface MessagingConfig {

    //دریافت دیالوگ سفارشی
    ArshDialog.Builder createDialog(Context context);

    //دریافت دامنه‌ی پایه‌ی آدرس‌ها
    String getBaseUrl();

    //دریافت آدرس پیام‌ها
    String getMessagesUrl();

    //دریافت آدرس دریافت انواع پیام کاربر
    String getUserMessageTypesUrl();

    //دریافت آدرس ساخت پیام کاربر
    String getCreateUserMessageUrl();

    //دریافت آدرس حذف پیام کاربر
    String getDeleteUserMessageUrl();

    // پیام ارسالی توسط کاربران پشتیبانی میشود یا نه
    boolean isUserMessageEnabled();

    /**
     * Each interceptor is added after the body logger, so the logger does not see headers that
     * these interceptors add.
     */
    List<Interceptor> getInterceptors ();
}
