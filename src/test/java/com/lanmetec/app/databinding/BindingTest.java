/*
 * Inflates two generated data-binding classes under Robolectric and checks them against their view
 * models. One test covers the feedback form's two-way bindings in both directions. The other
 * covers the mine tab's one-way bindings, including the visibility of the unread count.
 */
package com.lanmetec.app.databinding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanmetec.app.ui.MainViewModel;
import com.lanmetec.app.ui.mine.FeedbackViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen's layout inflated through its binding class, bound to its view model. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    /**
     * A bare Activity serves only as the context for inflation and for the view models.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void feedbackFormBindsBothWays() {
        ActivityFeedbackBinding binding = ActivityFeedbackBinding.inflate(LayoutInflater.from(activity));
        FeedbackViewModel viewModel = new FeedbackViewModel(activity);
        viewModel.mConnection.set("13800000000");
        binding.setViewModel(viewModel);
        // Bindings apply lazily, and executePendingBindings forces them now so the views can be
        // asserted.
        binding.executePendingBindings();
        assertEquals("13800000000", binding.connectionInput.getText().toString());

        viewModel.mFeedbackContent.set("声音太小");
        binding.executePendingBindings();
        assertEquals("声音太小", binding.contentInput.getText().toString());

        binding.contentInput.setText("播放卡顿");
        binding.connectionInput.setText("qq 10001");
        // Text set on the EditTexts flows back into the ObservableFields, as it would from user
        // input through two-way binding.
        binding.executePendingBindings();
        assertEquals("播放卡顿", viewModel.mFeedbackContent.get());
        assertEquals("qq 10001", viewModel.mConnection.get());
        assertEquals("qq 10001", binding.connectionInput.getText().toString());
    }

    @Test
    public void mineTabShowsTheViewModelsValues() {
        MineFragmentBinding binding = MineFragmentBinding.inflate(LayoutInflater.from(activity));
        MainViewModel viewModel = new MainViewModel(activity);
        viewModel.mUserNick.set("演示用户");
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // The unread badge has no field in the binding, so it is found as the second child of the
        // unread click target's parent.
        TextView unread = (TextView) ((ViewGroup) binding.unreadClickTarget.getParent()).getChildAt(1);
        assertEquals("演示用户", binding.userNick.getText().toString());
        // With no unread count set, the badge is INVISIBLE and still keeps its space; setting 3
        // below makes it VISIBLE.
        assertEquals(View.INVISIBLE, unread.getVisibility());

        viewModel.mUnreadMsg.set(3);
        viewModel.mHistoryFirst.set("如何签订劳动合同");
        viewModel.mUserNick.set("新昵称");
        binding.executePendingBindings();
        assertEquals("3", unread.getText().toString());
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("如何签订劳动合同", binding.historyFirst.getText().toString());
        assertEquals("新昵称", binding.userNick.getText().toString());
    }
}
