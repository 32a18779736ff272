package co.evdetia.androidcommon.validation;

import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * اگر در نخی کنترل شما یک جعبه متنی با
 * <a
 * href="https://developer.android.com/reference/android/support/design/widget/TextInputLayout.html">
 * TextInputLayout
 * </a>
 * اطراف آن دارید که در واقع از همین جعبه متنی برای دریافت داده ورودی‌تان استفاده میکنید، با استفاده از
 * TextInputValidator
 * براحتی می‌توانید صحت داده‌های ورودی را بررسی و به محض بروز مشکل آن را در کادر ورودی به کاربر نمایش دهید
 * <p/>
 * تفاوت
 * TextInputValidator
 * با
 * Validator
 * در این است که Validator به صورت انتزاعی و برای همه کاربردها استفاده می‌شه ولی این کنترلر منحصرا برای فرم‌هایی نوشته شده که
 * TextInputLayout
 * دارند که به صورت پیش فرض در تمام نخی‌های XML این را قرار می‌دهیم
 * ،
 * <b>EditText</b>
 * ییی که
 * inputType="text"
 * دارد هم یکی از کاربردهای رایج آن اطلاعات متنی است. لذا این کلاس هم کاربرد عمومی دارد
 */
public abstract class TextInputValidator<O> extends Validator {
    /**
     * کادر TextInputLayout اطراف کادر متنی که خطا در آن نمایش داده می‌شود
     */
    protected TextInputLayout inputLayout;
    /**
     * کنترل کادر متنی مربوط به کنترل
     */
    protected EditText editText;

    /**
     * تشکیل سازنده در صورتی که resetOnChange برابر مقدار درست باشد.یک رخداد
     * onTextChanged
     * به کادر ورودی متنی اضافه می‌کند که اگر کاربر شروع به ویرایش داده ورودی کرد، خطا حذف شود.
     *
     * @param resetOnChange اگر درست باشد، با هر تغییر در متن کادر ورودی، خطا برطرف خواهد شد
     */
    public TextInputValidator(TextInputLayout inputLayout, EditText editText, boolean resetOnChange) {
        this.inputLayout = inputLayout;
        this.editText = editText;
        /**
         * وقتی که داده ورودی خود را اصلاح می‌کند باید خطا حذف شود
         */
        if (resetOnChange) {
            // With resetOnChange, any edit, including one made through setText, clears both the
            // stored error and the error shown in the layout.
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Calls the overridden reset, so the error text on the TextInputLayout is
                    // hidden too, not just the stored error.
                    reset();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    public String getText() {
        return this.editText.getText().toString();
    }

    /**
     * ورودی فیلد اینجا همان رشته ورودی کاربر است
     */
    @Override
    public Object getInput() {
        // The raw text is returned untrimmed. Subclasses' process implementations decide how to
        // treat whitespace.
        return getText();
    }

    @Override
    public void setError(ValidationException exc) {
        // The error is enabled before its text is set, so the layout has room to show it. When exc
        // is null, the error shown in the layout is cleared instead.
        if (exc == null) {
            this.inputLayout.setErrorEnabled(false);
            this.inputLayout.setError(null);
            return;
        }
        this.inputLayout.setErrorEnabled(true);
        this.inputLayout.setError(exc.getMessage());
    }

    @Override
    public void reset() {
        // The stored error is cleared first. Then the layout's error is disabled and its text
        // removed.
        super.reset();
        this.inputLayout.setErrorEnabled(false);
        this.inputLayout.setError(null);
    }
}
