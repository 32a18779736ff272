package co.evdetia.androidcommon.validation;

import java.util.HashMap;
import java.util.Map;

/**
 * وظیفه اعتبار سنجی چندین Validator را در یک جا به عهده دارد
 *
 */
public class FormValidator {
    /**
     * All registered validators keyed by field name. Adding a key that already exists replaces the
     * earlier validator.
     */
    private Map<String, Validator> fields;
    private Map<String, Validator> validFields;
    private Map<String, Validator> invalidFields;
    private boolean cleaned = false;

    public FormValidator() {
        this.fields = new HashMap<String, Validator>();
        this.validFields = new HashMap<String, Validator>();
        this.invalidFields = new HashMap<String, Validator>();
    }

    public void addValidators(Map<String, Validator> validators) {
        this.fields.putAll(validators);
    }

    /**
     * ابتدا به صورت مجزا داده‌ها را برای binding شدن بررسی می‌کند و سپس آن‌ها را داخل دو نقشه validFields یا invalidFields می‌ریزد.
     * داده‌های معتبر و داده‌های نامعتبر سپس توسط
     * getValidFields و getInvalidFields
     * قابل استخراج هستند.
     * این تابع حتما پیش از دسترسی به داده‌های فرم باید صدا زده شود.
     */
    public void clean() {
        // Both result maps are emptied first, so a field that moved from invalid to valid since
        // the last call is not listed twice.
        invalidFields.clear();
        validFields.clear();

        // Every field is validated on each call. A validator's error from a previous run is
        // cleared by its own validate.
        for (String key : fields.keySet()) {
            Validator validator = fields.get(key);
            validator.validate();
            if (validator.hasError()) {
                invalidFields.put(key, validator);
            } else {
                validFields.put(key, validator);
            }
        }
        // Set only after the loop finishes. If a validator throws an unchecked exception, the
        // getters keep refusing access.
        cleaned = true;
    }

    /**
     * نقشه‌ای از کنترل‌های معتبر
     */
    public Map<String, Validator> getValidFields() {
        if (!cleaned)
            throw new IllegalStateException("فرم هنوز اعتبار سنجی نشده است. تابع clean را صدا بزنید.");
        // This is the live internal map, so callers see later clean results and any changes they
        // make to it.
        return validFields;
    }

    /**
     * نقشه‌ای از کنترل‌های نامعتبر
     */
    public Map<String, Validator> getInvalidFields() {
        if (!cleaned)
            throw new IllegalStateException("فرم هنوز اعتبار سنجی نشده است. تابع clean را صدا بزنید.");
        return invalidFields;
    }
}
