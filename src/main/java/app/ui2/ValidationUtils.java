package app.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.Locale;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

public class ValidationUtils {

    /**
     * 验证手机号码
     * @param number    String Givenmobile phone number
     * @return          boolean Returns true if it's postive a mobile phone number
     */
    public static boolean isMobileNumber(Context context, String number) {
        // Null or empty input returns false without building the phone utility.
        if (TextUtils.isEmpty(number)) {
            return false;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.createInstance(context);
        boolean isMobile = false;

        try {
            // Numbers without a "+" prefix are read using the device locale's country as the
            // region.
            PhoneNumberUtil.PhoneNumberType numberType = phoneUtil.getNumberType(phoneUtil.parse(number, Locale.getDefault().getCountry()));

            // Numbers that can be either fixed-line or mobile are accepted as mobile.
            isMobile = numberType == PhoneNumberUtil.PhoneNumberType.MOBILE
                    || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE;
        } catch (Exception ignored) {
        }

        return isMobile;
    }

    /**
     * 验证Email是否为有效
     * @param input     String given email address to check
     * @return          boolean Returns true if it's postive an Email
     */
    public static boolean isEmailValid(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        } else {
            // Patterns.EMAIL_ADDRESS checks syntax only, not whether the address exists.
            return Patterns.EMAIL_ADDRESS.matcher(input).matches();
        }
    }

    /**
     * 验证电话号码是否为有效
     * @param input     String given phone number to check
     * @return          boolean Returns true if it's postive a phone number
     */
    public static boolean isPhoneValid(String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        } else {
            return Patterns.PHONE.matcher(input).matches();
        }
    }
}
