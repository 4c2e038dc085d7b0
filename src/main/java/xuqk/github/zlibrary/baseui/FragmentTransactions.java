package xuqk.github.zlibrary.baseui;

import android.support.annotation.ae;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentTransactions {

    public static void addFragment(@ae FragmentManager fragmentManager, @ae Fragment fragment, int frameId) {
        // commit() is scheduled to run later and throws IllegalStateException once the manager's
        // state is saved.
        FragmentTransaction transaction = fragmentManager.im();
        transaction.a(frameId, fragment);
        transaction.commit();
    }

    public static void addFragmentByTag(@ae FragmentManager fragmentManager, @ae Fragment fragment, String mTag) {
        FragmentTransaction transaction = fragmentManager.im();
        transaction.a(fragment, mTag);
        transaction.commit();
    }

}
