package d8;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class KotlinStringsTest {

    @Test
    public void comparesCharsIgnoringCase() {
        assertTrue(b_2.d('a', 'A', true));
        assertFalse(b_2.d('a', 'A', false));
        assertFalse(b_2.d('a', 'b', true));
    }

    @Test
    public void passesOnToKotlinStringsWithMaskDefaults() throws Exception {
        assertEquals(Arrays.asList("a", "b,C"), e_2.C("a,b,C", new char[] {','}, true, 2, 0, null));
        assertEquals(Arrays.asList("a", "b", "C"), e_2.C("a,b,C", new char[] {','}, false, 2, 4, null));
        assertEquals("user", e_2.G("user@host", '@', "none", 0, null));
        assertEquals("nohost", e_2.G("nohost", '@', "none", 2, null));
        assertEquals("host", e_2.J("user@host", '@', "none", 0, null));
        assertEquals("a.b", e_2.M("a.b.c", '.', "", 0, null));
        assertEquals("none", e_2.H("abc", "::", "none", 0, null));
        assertEquals("c", e_2.N("a::c", "::", "none", 0, null));
        assertEquals("x y", e_2.O("  x y \n").toString());
        assertEquals("   7", e_2.v("7", 4, '0', 2, null));
        assertEquals("a-a", e_2.f("aXa", "x", "-", true, 0, null));
        assertEquals("aXa", e_2.f("aXa", "x", "-", true, 4, null));
        assertTrue(e_2.h("Https://x", "https", true, 0, null));
        assertFalse(e_2.h("Https://x", "https", true, 2, null));
        assertEquals(Long.valueOf(42), e_2.b("42"));
        assertNull(e_2.b("4x2"));
        StringBuilder out = new StringBuilder();
        e_2.a(out, 7, (kotlin.jvm.functions.Function1<Object, CharSequence>) o -> "<" + o + ">");
        assertEquals("<7>", out.toString());
    }
}
