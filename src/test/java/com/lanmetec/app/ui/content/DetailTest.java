/*
 * Drives DetailActivity through one whole visit to item 3, which has a stored progress. The visit
 * covers restore, play and pause, a seek, fullscreen, play to completion and replay, a
 * related-item tap, the more dialog, collect and uncollect, and destroy. A registered Recorder
 * appends one line per event on five bus tags. The final equality therefore checks both which
 * events the page posted and their order.
 */
package com.lanmetec.app.ui.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.SeekBar;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.local.database.LookPercentEntity;
import com.lanmetec.app.data.local.database.LookPercentEntityBoxProvider;
import com.lanmetec.app.ui.MainTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import xuqk.github.zlibrary.basekit.BusProvider;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    @Rule
    public TestServer server = new TestServer();

    /** Records what the detail page posts on the bus. */
    public static class Recorder {
        final List<String> events = new ArrayList<>();

        @Subscribe(tags = {@Tag("detailPageCollect")})
        public void collect(Integer id) {
            events.add("detailPageCollect " + id);
        }

        @Subscribe(tags = {@Tag("lookPercent")})
        public void look(LookPercentEntity e) {
            // Produces lines such as "lookPercent 3 20000/60000", that is, pnsid then current over
            // total in milliseconds.
            events.add("lookPercent " + e.getPnsid() + " " + e.getCurrentTime() + "/" + e.getTotalDuration());
        }

        @Subscribe(tags = {@Tag("historyCollectPercentUpdate")})
        public void percent(LookPercentEntity e) {
            events.add("historyCollectPercentUpdate " + e.getPnsid());
        }

        @Subscribe(tags = {@Tag("historyFirstUpdate")})
        public void first(String title) {
            events.add("historyFirstUpdate " + title);
        }

        @Subscribe(tags = {@Tag("collectCancel")})
        public void cancel(Integer position) {
            events.add("collectCancel " + position);
        }
    }

    @Test
    public void playsRestoresCollectsAndReportsOnLeaving() {
        TestServer.logIn();
        // Stores 12000 of 60000 ms for item 3 before the activity starts. The restore asserts read
        // this back as 00:12 of 01:00.
        LookPercentEntityBoxProvider.getBox().put(new LookPercentEntity(3, 60000, 12000));
        Recorder recorder = new Recorder();
        // Registered before the activity is built, so no event posted from creation onward is
        // missed.
        BusProvider.getBus().register(recorder);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class)
                .putExtra("pnsId", 3).putExtra("title", "交通事故责任如何认定").putExtra("videoId", "vid-0003")
                .putExtra("position", 2);
        ActivityController<DetailActivity> controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
        DetailActivity activity = controller.get();
        DetailViewModel vm = activity.getViewModel();
        // Waits for the player to be prepared and for the six related items, since later steps use
        // both.
        TestServer.until(() -> vm.mPrepared.get() && vm.mList.size() == 6);
        // the saved progress is restored
        assertEquals(12000, activity.getBinding().seekBar.getProgress());
        assertEquals("00:12", activity.getBinding().currentTime.getText().toString());
        assertEquals("01:00", activity.getBinding().totalTime.getText().toString());

        activity.getBinding().playButton.performClick();
        assertTrue(vm.mPlaying.get());
        activity.getBinding().playButton.performClick();
        assertFalse(vm.mPlaying.get());
        // a seek while paused leaves the controls up, so play can still be tapped
        SeekBar seekBar = activity.getBinding().seekBar;
        SeekBar.OnSeekBarChangeListener seek = shadowOf(seekBar).getOnSeekBarChangeListener();
        // Calling the listener's start and stop around setProgress imitates a drag to 30000 ms.
        // The 4-second idle then shows the controls stay up while paused.
        seek.onStartTrackingTouch(seekBar);
        seekBar.setProgress(30000);
        seek.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, activity.getBinding().controller.getVisibility());
        assertEquals("00:30", activity.getBinding().currentTime.getText().toString());
        activity.getBinding().fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        activity.getBinding().playButton.performClick();
        // Idling 61 seconds, one more than the 60-second length, runs playback past its end, so
        // completion resets the bar to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // completion: back to the cover at 00:00
        assertFalse(vm.mPlaying.get());
        assertEquals(0, activity.getBinding().seekBar.getProgress());
        // a replay after completion is in the playing state
        activity.getBinding().playButton.performClick();
        TestServer.until(() -> vm.mPlaying.get());
        assertEquals("00:00", activity.getBinding().currentTime.getText().toString()); // from the start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // After the replay has also run out, this sets the progress that is reported on leaving,
        // 20000 of 60000.
        activity.getBinding().seekBar.setProgress(20000);

        // The first related row opens a detail carrying that row's pnsid. The intent is only read,
        // not built into an activity.
        activity.getBinding().recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent related = shadowOf(activity).getNextStartedActivity();
        assertEquals(vm.mList.get(0).getPnsid(), related.getIntExtra("pnsId", 0));

        activity.getBinding().moreButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Any DialogFragment among the manager's fragments satisfies the check after the more tap.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialogFragment));

        // Collecting and then uncollecting posts detailPageCollect with +3 and then -3; the sign
        // carries the direction.
        activity.getBinding().collectButton.performClick();
        TestServer.until(() -> vm.mCollected.get());
        activity.getBinding().collectButton.performClick();
        TestServer.until(() -> !vm.mCollected.get());

        // Pause, stop and destroy run in lifecycle order. The looper is idled before
        // unregistering, so the events posted on leaving still reach the recorder.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        BusProvider.getBus().unregister(recorder);
        assertEquals(java.util.Arrays.asList("historyFirstUpdate 交通事故责任如何认定", "detailPageCollect 3",
                "detailPageCollect -3", "lookPercent 3 20000/60000", "historyCollectPercentUpdate 3", "collectCancel 2"),
                recorder.events);
    }
}
