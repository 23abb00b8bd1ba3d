/*
 * A static char comparison with optional case folding, in the shape of Kotlin's Char.equals,
 * called without an instance.
 */
package text;

public abstract class KotlinChars {
    /**
     * Identical chars always match. With ignoreCase, the chars are compared by uppercase and then
     * by lowercase of those uppercase forms. This catches pairs whose uppercase forms differ but
     * whose lowercase forms agree.
     */
    public static final boolean equals(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        // Without ignoreCase only identical chars match, so 'a' and 'A' give false.
        if (!ignoreCase) {
            return false;
        }
        char firstUpper = Character.toUpperCase(first);
        char secondUpper = Character.toUpperCase(second);
        return firstUpper == secondUpper || Character.toLowerCase(firstUpper) == Character.toLowerCase(secondUpper);
    }
}
