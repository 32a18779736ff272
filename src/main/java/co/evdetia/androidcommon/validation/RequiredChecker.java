package co.evdetia.androidcommon.validation;

/**
 * رشته ورودی را چک می‌کند که خالی نباشند
 */
public class RequiredChecker {
    /**
     * رشته ورودی را ابتدا بررسی می‌کند که  Whitespace در آن تماما حذف شود.
     * سپس بررسی می‌کند که آیا رشته خالی است یا نه. اگر بعد از حذف فاصله‌های خالی رشته خالی بماند هم خالی در نظر گرفته می‌شود.
     *
     * @param inputString رشته ورودی
     * @param errorMessage پیام خطایی که در صورت خالی بودن رشته باید به کاربر نمایش داده شود.
     * @return رشته ورودی
     * @throws ValidationException پیام خطایی که با errorMessage تنظیم کرده‌اید.
     */
    public static String requireNotBlank(String inputString, String errorMessage) throws ValidationException {
        // Spaces, tabs and newlines are all stripped before the emptiness test, so "  \n" is
        // rejected. A null input throws NullPointerException here, not ValidationException. The
        // original string, untrimmed, is returned.
        if (inputString.replaceAll("\\s+", "").isEmpty())
            throw new ValidationException(errorMessage);
        return inputString;
    }
}
