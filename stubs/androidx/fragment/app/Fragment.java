// Stand-in for androidx.fragment.app.Fragment: a framework Fragment, so the host activity's fragment manager runs its lifecycle.
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
