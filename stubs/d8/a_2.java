// Stand-in for kotlin-stdlib's package-private CharsKt__CharJVMKt: the superclass of b_2, with nothing of its own.
package d8;

public abstract class a_2 {
}
