/*
 * Static helpers with no shared state except the cached AssetPackComponent, which getInstance
 * creates once per process under the class lock. The remaining helpers depend only on their
 * arguments. The exception is the calling-code lookup, which reads the default locale and builds a
 * new libphonenumber instance on each call.
 */
package oblanex;

import android.content.Context;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import io.michaelrocks.libphonenumber.android.Phonemetadata;

import java.io.File;
import java.util.Locale;
import java.util.logging.Level;

public class CommonUtils {

    public static AssetPackComponent instance;

    /**
     * Returns obj unchanged when it is non-null; otherwise throws a NullPointerException whose
     * message is built from the index i.
     */
    public static Object provideNonNull(Object obj, int i) {
        if (obj != null) {
            return obj;
        }
        throw new NullPointerException(androidx.appcompat.widget.z_2.a("at index ", i));
    }

    public static boolean isSame(Object obj, Object obj2) {
        // True when both arguments are the same reference (including both null), or when obj is
        // non-null and equals obj2; a null obj with a non-null obj2 gives false.
        return obj == obj2 || (obj != null && obj.equals(obj2));
    }

    public static int getCountryCallingCode(Context context) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.createInstance(context);
        String country = Locale.getDefault().getCountry();
        // An unsupported or empty country, as from a locale without a country, logs a warning and
        // yields 0 instead of throwing.
        if (!phoneNumberUtil.isValidRegionCode(country)) {
            PhoneNumberUtil.logger.log(Level.WARNING, text.StringBuilderFactory.create("Invalid or missing region code (").append(country == null ? "null" : country).append(") provided.").toString());
            return 0;
        }
        Phonemetadata.PhoneMetadata metadata = phoneNumberUtil.getMetadataForRegion(country);
        if (metadata != null) {
            return metadata.countryCode_;
        }
        // Reached only when the region passed validation but has no metadata.
        throw new IllegalArgumentException(strings.Concat.of("Invalid region code: ", country));
    }

    public static String buildPerformanceUrl(String str, String str2) {
        // str fills the project segment and str2 follows the android: prefix; neither value is
        // escaped.
        return String.format("%s/project/%s/performance/app/android:%s", "https://console.firebase.google.com", str, str2);
    }

    public static String getSplitModuleName(File file) {
        // endsWith is case-sensitive, so a name ending in .APK is rejected.
        if (!file.getName().endsWith(".apk")) {
            throw new IllegalArgumentException("Non-apk found in splits directory.");
        }
        // Drops .apk together with an optional _digits suffix, e.g. base-hdpi_2.apk becomes
        // base-hdpi.
        String name = file.getName().replaceFirst("(_\\d+)?\\.apk", "");
        // Examples: base-master gives "", base-hdpi gives config.hdpi, feature-master becomes
        // feature.config.master and then feature, and feature-xxhdpi gives feature.config.xxhdpi.
        return name.equals("base-master") ? "" : name.equals("base-main") ? "" : name.startsWith("base-") ? name.replace("base-", "config.") : name.replace("-", ".config.").replace(".config.master", "").replace(".config.main", "");
    }

    public static synchronized AssetPackComponent getInstance(Context context) {
        if (instance == null) {
            common.Holder holder = new common.Holder(5);
            Context applicationContext = context.getApplicationContext();
            // Prefers the application context, so the process-wide component does not hold a
            // shorter-lived context, and falls back to the given context when that is null.
            holder.value = new LocalTestingConfig(applicationContext != null ? applicationContext : context);
            util.Checks.requirePresent((LocalTestingConfig) holder.value, LocalTestingConfig.class);
            instance = new AssetPackComponent((LocalTestingConfig) holder.value);
        }
        return instance;
    }
}
