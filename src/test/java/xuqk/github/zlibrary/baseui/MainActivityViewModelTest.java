/*
 * Robolectric tests on MainActivity and its tabs: each tab fragment must return the very view
 * model object of the activity, and Rx streams composed with bindToLifecycle or bindUntilEvent
 * must complete at the matching lifecycle step. Fragments are looked up through the private find
 * helper.
 */
package xuqk.github.zlibrary.baseui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;

import com.lanmetec.app.TestServer;
import com.lanmetec.app.ui.HotFragment;
import com.lanmetec.app.ui.MainActivity;
import com.lanmetec.app.ui.MainFragment;
import com.lanmetec.app.ui.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/** ZActivity and ZFragment as MainActivity and its three tabs join them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityViewModelTest {

    @Rule
    public TestServer server = new TestServer();

    @Test
    public void tabsShareTheActivityViewModel() {
        // setup drives the activity to resumed, so its tab fragments are already added.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.getViewModel());
        // assertSame checks identity: an equal but separate view model would fail.
        assertSame(activity.getViewModel(), find(activity, MainFragment.class).getViewModel());
        assertSame(activity.getViewModel(), find(activity, HotFragment.class).getViewModel());
        assertSame(activity.getViewModel(), find(activity, MineFragment.class).getViewModel());
    }

    @Test
    public void bindToLifecycleEndsAtDestroyAndBindUntilEventAtItsEvent() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        PublishSubject<Integer> source = PublishSubject.create();
        TestObserver<Integer> ofActivity = source.compose(controller.get().<Integer>bindToLifecycle()).test();
        TestObserver<Integer> ofFragment = source
                .compose(find(controller.get(), MainFragment.class).<Integer>bindToLifecycle()).test();

        TestObserver<Integer> untilStop = source
                .compose(find(controller.get(), MainFragment.class).<Integer>bindUntilEvent(LifecycleEvent.STOP)).test();

        // Pausing first shows that the STOP-bound stream survives PAUSE.
        controller.pause();
        source.onNext(1);
        // Value 1, sent while paused, still gets through.
        untilStop.assertValues(1).assertNotComplete();
        controller.stop();
        untilStop.assertComplete();
        // The activity and fragment streams outlive stop; they end only at destroy.
        ofActivity.assertValues(1).assertNotComplete();
        ofFragment.assertValues(1).assertNotComplete();

        controller.destroy();
        // Sent after destroy, 2 reaches no one, since the bound streams have completed.
        source.onNext(2);
        ofActivity.assertValues(1).assertComplete();
        ofFragment.assertValues(1).assertComplete();
    }

    /**
     * Returns the first added fragment of the type; the AssertionError names the missing class, so
     * the test fails clearly.
     */
    private static <F extends Fragment> F find(MainActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName() + " not added");
    }
}
