package co.evdetia.messaging.api;

/**
 * اینترفیس خطایابی فراخوانی API
 */
public interface ApiErrorListener {

    //خطاهای ورودی از سرور
    void onErrors(String[] errors);

    //کد وضعیت پاسخ خطادار، وقتی توضیحی برای خطا در دست نیست
    void onErrorCode(Integer code);
}
