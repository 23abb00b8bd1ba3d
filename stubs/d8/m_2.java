// Stand-in for kotlin-stdlib's StringsKt__StringNumberConversionsKt: hands on to kotlin.text.StringsKt.
package d8;

import kotlin.text.StringsKt;

final class m_2 {
    static Long b(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
