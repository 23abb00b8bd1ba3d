// Stand-in for kotlin-stdlib's package-private StringsKt___StringsKt: the superclass of e_2, with nothing of its own.
package d8;

public abstract class q_2 {
}
