// Stand-in for kotlin-stdlib's StringsKt__StringsJVMKt: hands on to kotlin.text.StringsKt; a set mask bit picks the default.
package d8;

import kotlin.text.StringsKt;

/**
 * f fits replace or replaceFirst, h fits startsWith, endsWith or equals: f is replace, h is startsWith.
 */
final class n_2 {
    static String f(String text, String first, String second, boolean flag, int mask, Object marker) {
        return StringsKt.replace(text, first, second, (mask & 4) == 0 && flag);
    }

    static boolean h(String text, String other, boolean flag, int mask, Object marker) {
        return StringsKt.startsWith(text, other, (mask & 2) == 0 && flag);
    }
}
