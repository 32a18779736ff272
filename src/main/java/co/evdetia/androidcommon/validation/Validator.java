package co.evdetia.androidcommon.validation;

/**
 * هسته‌ بررسی صحت ورودی‌ها. هر کسی که این کلاس رو به عنوان کلاس پایه داشته باشه باید سه تابع زیر را داشته باشه:
 *
 * <ul>
 * <li><b>getInput</b>: تابعی که ورودی فیلد را برمی‌گرداند</li>
 * <li><b>process</b>: تابعی که بررسی می‌کند ورودی چه مقدار و کدام نوع داده‌ای است</li>
 * <li><b>setError</b>: تابعی که خطا را به کنترلر اعلام می‌کند</li>
 * </ul>
 *
 * @param <I> نوع ورودی
 * @param <O> نوع خروجی
 */
public abstract class Validator<I, O> {
    /**
     * مقدار پردازش شده، یعنی بعد از عبور از تابع process، این مقدار داخل آن ریخته خواهد شد.
     */
    protected O value;
    /**
     * خطایی که هنگام بررسی صحت داده ورودی بر اساس تابع
     * process
     * رخ داده یا نه این خطا داخل آن ریخته خواهد شد.
     */
    protected ValidationException error;
    /**
     * اگر تابع صحت سنجی این فیلم قبلا صدا زده شده و
     * validated
     * نباشد و ما بخواهیم به داده این فیلد دسترسی داشته باشیم با خطا مواجه خواهیم شد.
     */
    protected boolean validated;


    public void setValue(O value) {
        this.value = value;
    }

    /**
     * قبل از این‌که اجازه دستیابی به داده‌ فیلد داده شود، فیلد باید اعتبار سنجی شده باشد. در واقع باید تابع
     * validate
     * صدا زده شود
     *
     * @return داده فیلد، به شرطی که فیلد نامعتبر نباشد
     */
    public O getValue() {
        if (!validated)
            throw new IllegalStateException("تابع clean صدا زده نشده است");
        return value;
    }

    /**
     * صحت داده فیلد را با استفاده از تابع process بررسی می‌کنه
     */
    public void validate() {
        // The flag is set before processing, so getValue works even when process failed. In that
        // case the value left over from the last successful run is returned.
        validated = true;
        try {
            // Clears the error from an earlier run first, so hasError reflects only this run.
            // Subclasses may override reset to also clear the shown error.
            reset();
            // The value is only replaced when process succeeds. A thrown ValidationException
            // leaves the old value in place.
            setValue(process(getInput()));
        } catch (ValidationException exc) {
            // Only ValidationException is caught. Unchecked exceptions from getInput or process
            // propagate, with validated already true.
            error = exc;
        }
    }

    /**
     * خطای فیلد، با استفاده از تابع
     * setError
     * نمایش داده خواهد شد
     */
    public void reportError() {
        // Passes the stored error as is. When the last validate succeeded this is null, and the
        // subclass must handle that.
        setError(error);
    }

    public void reset() {
        error = null;
    }

    /**
     * خطایی در فیلد داریم یا نه
     */
    public boolean hasError() {
        // Also turns false after reset, which a subclass may call outside validate, for example
        // when the text changes.
        return this.error != null;
    }

    /**
     * این تابع انتزاعی باید داده ورودی فیلد را بربگرداند. نوع داده ورودی که از پارامتر نوع یعنی I خوانده می‌شه باید همان نوع باشه.
     */
    public abstract I getInput();

    /**
     * در صورت بروز خطا این تابع انتزاعی باید آن را به کنترل فیلد نمایش دهد و مثلا گوشه‌های آن را قرمز و ... کند.
     */
    public abstract void setError(ValidationException exc);

    /**
     * داده ورودی را بررسی و پردازش و آن را به داده خروجی تبدیل می‌کند. به این صورت می‌توان بعدا از خروجی به داده‌های
     * مفید تری دست یافت. به طور مثال برای شماره تلفن تابع می‌تواند یک رشته برابر شماره تلفن را به شئی از نوع
     * PhoneNumber
     * تبدیل کند که به کلیه داده‌های مفید در آن دسترسی داشته باشیم.
     *
     * @throws ValidationException اگر داده ورودی نامعتبر باشد باید یک استثنا پرتاب کنیم. این استثنا را باید به صورتی
     *                             مطلوب از ترجیحا از هسته برنامه پرتاب کنیم و به کاربر نشان دهیم
     */
    public abstract O process(I inputData) throws ValidationException;
}
