/*
 * Finds and builds the app's MessagingConfig from manifest meta-data. It looks for a meta-data
 * entry whose value is the string MessagingConfig and uses that entry's key as a fully qualified
 * class name. The class is then loaded by reflection, built with its no-argument constructor, and
 * checked to implement MessagingConfig. Each failure ends in an unchecked exception, so loadConfig
 * never returns null.
 */
package co.evdetia.messaging;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * فراهم آوردن امکان جداسازی تنظیمات از کد اصلی فیدبک
 */
public final class MessagingConfigLoader {

    private final Context context;

    public MessagingConfigLoader(Context context) {
        this.context = context;
    }

    public MessagingConfig loadConfig() {
        //جستجوی کلاس تنظیمات در متادیتای تگ اپلیکیشن
        try {
            final ApplicationInfo app = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when no meta-data is declared, which falls through to the not-found
            // exception. If several entries match, whichever key the loop reaches first wins.
            if (app.metaData != null)
                for (String key : app.metaData.keySet())
                    if ("MessagingConfig".equals(app.metaData.get(key)))
                        return instantiateConfig(key);
            throw new RuntimeException("کلاس تنظیمات ماژول فیدبک پیدا نشد.");
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("در یافتن کلاس تنظیمات فیدبک، مشکلی رخ داد.", e);
        }
    }

    //پیاده‌سازی کلاس ورودی
    private static MessagingConfig instantiateConfig(String configClassName) {
        Class<?> configClass = getClass(configClassName);
        Object config = getInstance(configClass);
        if (config instanceof MessagingConfig)
            return (MessagingConfig) config;
        else
            throw new RuntimeException("کلاس تنظیمات باید از نوع MessagingConfig باشد.");
    }

    //دریافت کلاس کانفیگ
    private static Class<?> getClass(String configClassName) {
        try {
            return Class.forName(configClassName);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("پیاده‌سازی کلاس تنظیمات فیدبک یافت نشد.", e);
        }
    }

    //دریافت پیاده‌سازی کانفیگ
    private static Object getInstance(Class<?> configClass) {
        try {
            // Needs an accessible no-argument constructor; both catches below turn a failure into
            // a RuntimeException.
            return configClass.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException("کلاس تنظیمات، قابل ساخته شدن نیست. آیا یک تابع سازنده‌ی مناسب (طبق مستندات) ارائه کرده‌اید؟", e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException("کلاس تنظیمات، قابل ساخته شدن نیست. آیا یک تابع سازنده‌ی مناسب (طبق مستندات) ارائه کرده‌اید؟", e);
        }
    }
}
