// Stand-in for androidx.appcompat.app.AlertDialog (called a_2, builder a_3): the framework AlertDialog builder.
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class a_2 {

    public static class a_3 {

        private final AlertDialog.Builder builder;

        public a_3(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        // setTitle
        public a_3 t(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        // setMessage
        public a_3 i(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        // setPositiveButton
        public a_3 o(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        // setNegativeButton
        public a_3 k(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        // setIcon
        public a_3 f(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        // show
        public AlertDialog v() {
            return builder.show();
        }
    }
}
