// Stand-in for kotlin-stdlib's StringsKt__AppendableKt: hands on to kotlin.text.StringsKt.
package d8;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

final class f_2 {
    static void a(Appendable appendable, Object element, Function1 transform) {
        StringsKt.appendElement(appendable, element, transform);
    }
}
