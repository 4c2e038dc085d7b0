/*
 * Robolectric test of ZLazyFragment hosted in a bare AppCompatActivity, using a Lazy subclass that
 * counts initData calls to show when its content is built and that it is built only once.
 */
package xuqk.github.zlibrary.baseui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lanmetec.app.R;
import com.lanmetec.app.databinding.ActivitySuccessBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ZLazyFragment creates its content only when it is first shown. No app screen extends it. */
@RunWith(RobolectricTestRunner.class)
public class ZLazyFragmentTest {

    public static class Lazy extends ZLazyFragment<ActivitySuccessBinding, BaseViewModel> {
        int created;

        @Override
        public void initData(Bundle savedInstanceState) {
            created++;
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_success;
        }
    }

    @Test
    public void contentIsCreatedWhenFirstShown() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Lazy fragment = new Lazy();
        // The hint is cleared before the fragment is added, so it starts out hidden.
        fragment.setUserVisibleHint(false);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNull(fragment.getContentView());
        assertEquals(0, fragment.created);

        // Becoming visible builds the binding, the content view and the view model, and runs
        // initData.
        fragment.setUserVisibleHint(true);
        assertNotNull(fragment.getBinding());
        assertSame(fragment.getBinding().getRoot(), fragment.getContentView());
        assertNotNull(fragment.getViewModel());
        assertEquals(1, fragment.created);

        // Hiding and showing again must not rerun initData, so the count stays 1.
        fragment.setUserVisibleHint(false);
        fragment.setUserVisibleHint(true);
        assertEquals(1, fragment.created);
    }
}
