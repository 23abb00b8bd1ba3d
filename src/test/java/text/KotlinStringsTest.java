/*
 * Checks KotlinChars and KotlinStrings, whose methods take every default-bearing argument
 * explicitly, then an int mask and a trailing Object. Each set mask bit makes the callee use that
 * parameter's default instead of the value passed. Bit 0 stands for the first parameter after the
 * receiver.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class KotlinStringsTest {

    @Test
    public void comparesCharsIgnoringCase() {
        assertTrue(KotlinChars.equals('a', 'A', true));
        assertFalse(KotlinChars.equals('a', 'A', false));
        assertFalse(KotlinChars.equals('a', 'b', true));
    }

    @Test
    public void passesOnToKotlinStringsWithMaskDefaults() throws Exception {
        assertEquals(Arrays.asList("a", "b,C"), KotlinStrings.split("a,b,C", new char[] {','}, true, 2, 0, null));
        // Mask 4 sets bit 2, which is the limit, so the 2 passed is dropped and all three parts
        // come back.
        assertEquals(Arrays.asList("a", "b", "C"), KotlinStrings.split("a,b,C", new char[] {','}, false, 2, 4, null));
        assertEquals("user", KotlinStrings.substringBefore("user@host", '@', "none", 0, null));
        // Mask 2 defaults the missing-delimiter value, which then becomes the receiver itself
        // rather than "none".
        assertEquals("nohost", KotlinStrings.substringBefore("nohost", '@', "none", 2, null));
        assertEquals("host", KotlinStrings.substringAfter("user@host", '@', "none", 0, null));
        assertEquals("a.b", KotlinStrings.substringBeforeLast("a.b.c", '.', "", 0, null));
        assertEquals("none", KotlinStrings.substringBefore("abc", "::", "none", 0, null));
        assertEquals("c", KotlinStrings.substringAfter("a::c", "::", "none", 0, null));
        assertEquals("x y", KotlinStrings.trim("  x y \n").toString());
        // Mask 2 replaces the '0' pad character with its default, a space.
        assertEquals("   7", KotlinStrings.padStart("7", 4, '0', 2, null));
        assertEquals("a-a", KotlinStrings.replace("aXa", "x", "-", true, 0, null));
        assertEquals("aXa", KotlinStrings.replace("aXa", "x", "-", true, 4, null));
        assertTrue(KotlinStrings.startsWith("Https://x", "https", true, 0, null));
        // Mask 2 drops ignoreCase=true, so "Https" no longer matches "https".
        assertFalse(KotlinStrings.startsWith("Https://x", "https", true, 2, null));
        assertEquals(Long.valueOf(42), KotlinStrings.toLongOrNull("42"));
        assertNull(KotlinStrings.toLongOrNull("4x2"));
        StringBuilder out = new StringBuilder();
        KotlinStrings.appendElement(out, 7, (kotlin.jvm.functions.Function1<Object, CharSequence>) o -> "<" + o + ">");
        assertEquals("<7>", out.toString());
    }
}
