// Stand-in for kotlin-stdlib's StringsKt__StringsKt: hands on to kotlin.text.StringsKt; a set mask bit picks the default.
package d8;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * G, J, M and H, N fit several substring functions: G and H are substringBefore, J and N
 * substringAfter, M substringBeforeLast. O is trim, v is padStart.
 */
final class o_2 {
    static List C(CharSequence charSequence, char[] chars, boolean flag, int count, int mask, Object marker) {
        return StringsKt.split(charSequence, chars, (mask & 2) == 0 && flag, (mask & 4) != 0 ? 0 : count);
    }

    static String G(String text, char c, String other, int mask, Object marker) {
        return StringsKt.substringBefore(text, c, (mask & 2) != 0 ? text : other);
    }

    static String H(String text, String first, String second, int mask, Object marker) {
        return StringsKt.substringBefore(text, first, (mask & 2) != 0 ? text : second);
    }

    static String J(String text, char c, String other, int mask, Object marker) {
        return StringsKt.substringAfter(text, c, (mask & 2) != 0 ? text : other);
    }

    static String M(String text, char c, String other, int mask, Object marker) {
        return StringsKt.substringBeforeLast(text, c, (mask & 2) != 0 ? text : other);
    }

    static String N(String text, String first, String second, int mask, Object marker) {
        return StringsKt.substringAfter(text, first, (mask & 2) != 0 ? text : second);
    }

    static CharSequence O(CharSequence charSequence) {
        return StringsKt.trim(charSequence);
    }

    static String v(String text, int length, char c, int mask, Object marker) {
        return StringsKt.padStart(text, length, (mask & 2) != 0 ? ' ' : c);
    }
}
