/*
 * Static forwarders to Kotlin's string extensions. Each method turns its mask bits into the value
 * Kotlin would use by default and passes the other arguments through unchanged.
 */
package text;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Kotlin's string functions, called through kotlin.text.StringsKt. The mask and marker pairs keep
 * Kotlin's default-argument shape: bit 1 << k set in mask gives the k-th parameter after the
 * receiver its default value in place of the argument; marker is unused.
 */
public abstract class KotlinStrings {
    public static List split(CharSequence charSequence, char[] delimiters, boolean ignoreCase, int limit, int mask, Object marker) {
        // The parameters after the receiver are delimiters (bit 1), ignoreCase (bit 2) and limit
        // (bit 4). Mask 6 gives a case-sensitive split with limit 0, meaning no limit, whatever
        // was passed.
        return StringsKt.split(charSequence, delimiters, (mask & 2) == 0 && ignoreCase, (mask & 4) != 0 ? 0 : limit);
    }

    public static String substringBefore(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        // Bit 2 stands for missingDelimiterValue, whose default is the text itself: with mask 2,
        // "abc" and '-' give "abc".
        return StringsKt.substringBefore(text, delimiter, (mask & 2) != 0 ? text : missingDelimiterValue);
    }

    public static String substringBefore(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt.substringBefore(text, delimiter, (mask & 2) != 0 ? text : missingDelimiterValue);
    }

    public static String substringAfter(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt.substringAfter(text, delimiter, (mask & 2) != 0 ? text : missingDelimiterValue);
    }

    public static String substringBeforeLast(String text, char delimiter, String missingDelimiterValue, int mask, Object marker) {
        // Splits at the last occurrence: "a.b.c" with '.' gives "a.b".
        return StringsKt.substringBeforeLast(text, delimiter, (mask & 2) != 0 ? text : missingDelimiterValue);
    }

    public static String substringAfter(String text, String delimiter, String missingDelimiterValue, int mask, Object marker) {
        return StringsKt.substringAfter(text, delimiter, (mask & 2) != 0 ? text : missingDelimiterValue);
    }

    public static CharSequence trim(CharSequence charSequence) {
        return StringsKt.trim(charSequence);
    }

    /**
     * Appends the element to the appendable, through the transform when one is given.
     */
    public static void appendElement(Appendable appendable, Object element, Function1 transform) throws IOException {
        StringsKt.appendElement(appendable, element, transform);
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase, int mask, Object marker) {
        // Here ignoreCase is the third parameter after the receiver, so its default comes from bit
        // 4, not bit 2.
        return StringsKt.replace(text, oldValue, newValue, (mask & 4) == 0 && ignoreCase);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask, Object marker) {
        // Bit 2 resets ignoreCase to false, so "Abc" with prefix "a", ignoreCase true and mask 2
        // gives false.
        return StringsKt.startsWith(text, prefix, (mask & 2) == 0 && ignoreCase);
    }

    public static String padStart(String text, int length, char padChar, int mask, Object marker) {
        // Bit 2 replaces padChar with a space: "7" padded to length 3 with '0' and mask 2 gives "
        // 7".
        return StringsKt.padStart(text, length, (mask & 2) != 0 ? ' ' : padChar);
    }
}
