package d8;

import java.io.IOException;
import java.util.List;

/**
 * Static entry points that pass every argument unchanged to o_2, n_2, m_2 or f_2. All behavior,
 * including how mask and marker are read, lives in those classes. Changing a signature here means
 * changing the matching delegate too.
 */
public abstract class e_2 extends q_2 {
    public static List C(CharSequence charSequence, char[] chars, boolean flag, int count, int mask, Object marker) {
        return o_2.C(charSequence, chars, flag, count, mask, marker);
    }

    public static String G(String text, char c, String other, int mask, Object marker) {
        return o_2.G(text, c, other, mask, marker);
    }

    public static String H(String text, String first, String second, int mask, Object marker) {
        return o_2.H(text, first, second, mask, marker);
    }

    public static String J(String text, char c, String other, int mask, Object marker) {
        return o_2.J(text, c, other, mask, marker);
    }

    public static String M(String text, char c, String other, int mask, Object marker) {
        return o_2.M(text, c, other, mask, marker);
    }

    public static String N(String text, String first, String second, int mask, Object marker) {
        return o_2.N(text, first, second, mask, marker);
    }

    public static CharSequence O(CharSequence charSequence) {
        return o_2.O(charSequence);
    }

    /**
     * Forwards to f_2 with the same appendable, element and transform.
     */
    public static void a(Appendable appendable, Object element, kotlin.jvm.functions.Function1 transform) throws IOException {
        f_2.a(appendable, element, transform);
    }

    public static Long b(String text) {
        return m_2.b(text);
    }

    public static String f(String text, String first, String second, boolean flag, int mask, Object marker) {
        return n_2.f(text, first, second, flag, mask, marker);
    }

    public static boolean h(String text, String other, boolean flag, int mask, Object marker) {
        return n_2.h(text, other, flag, mask, marker);
    }

    public static String v(String text, int length, char c, int mask, Object marker) {
        return o_2.v(text, length, c, mask, marker);
    }
}
