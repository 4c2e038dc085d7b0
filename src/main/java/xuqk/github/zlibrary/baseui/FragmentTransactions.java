/*
 * Static helpers that add a fragment to a FragmentManager in one transaction and commit it
 * straight away.
 */
package xuqk.github.zlibrary.baseui;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentTransactions {

    public static void addFragment(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    /**
     * Adds with no container view. obtainViewModel uses this to store a ViewModelHolder under the
     * view model tag, where findFragmentByTag finds it later.
     */
    public static void addFragmentByTag(@NonNull FragmentManager fragmentManager, @NonNull Fragment fragment, String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(fragment, tag);
        transaction.commit();
    }

}
