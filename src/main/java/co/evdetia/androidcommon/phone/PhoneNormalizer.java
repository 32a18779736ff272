package co.evdetia.androidcommon.phone;

public class PhoneNormalizer {
    /**
     * نرمال سازی شماره همراه
     * <p>
     * شماره‌هایی با پیشوند +98، 0098، 98 یا 0 و نیز شماره‌های ده رقمی که با 9 شروع می‌شوند
     * <p>
     * بعد از نرمال سازی به شماره بدون پیشوند، یا در صورت درست بودن withPrefix با صفر ابتدایی،
     * تبدیل می‌شوند.
     *
     * @param phone      شماره تلفن
     * @param withPrefix اگر درست باشد، به شماره نرمال شده صفر ابتدایی افزوده می‌شود
     */
    public static String normalize(String phone, boolean withPrefix) {
        if (phone == null)
            return "";

        phone = HtmlUtils.toEnglishDigits(phone).replaceAll(" ", "");
        boolean normalize = false;

        // The checks run in order, and more than one can apply. For example "+98 912..." loses
        // "+98", then a "0" if one follows. "0098..." is caught first by the "98" check, which
        // does not match, and then by the "0098" check.
        if (phone.startsWith("98"))
        {
            normalize = true;
            phone = phone.substring("98".length());
        }
        if (phone.startsWith("0098")) {
            normalize = true;
            phone = phone.substring("0098".length());
        }

        if (phone.startsWith("+98")) {
            normalize = true;
            phone = phone.substring("+98".length());
        }

        // Only one leading zero is removed. After the "98" step, "98912..." becomes "912...".
        if (phone.startsWith("0")) {
            normalize = true;
            phone = phone.substring("0".length());
        }

        // A ten-digit number starting with 9 counts as normalized even when it had no prefix.
        // Other inputs, such as "12345", come back unchanged and never get a "0" prefix.
        if (phone.length() == 10 && phone.startsWith("9")) {
            normalize = true;
        }

        if (normalize && withPrefix)
            phone = '0' + phone;

        return phone;
    }
}
