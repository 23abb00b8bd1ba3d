// Stand-in for androidx.fragment.app.FragmentTransaction: a framework fragment transaction.
package androidx.fragment.app;

public class FragmentTransaction {

    private final android.app.FragmentTransaction transaction;

    public FragmentTransaction(android.app.FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // replace
    public FragmentTransaction s(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    // remove
    public FragmentTransaction q(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    // commit
    public int i() {
        return transaction.commit();
    }
}
