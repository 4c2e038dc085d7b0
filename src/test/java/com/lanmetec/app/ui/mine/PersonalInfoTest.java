/*
 * Checks the personal info screen as loaded from the logged-in session. It takes a head photo from
 * the camera, picks sex, birthday and city in dialogs, then uploads, which stores the profile in
 * AppPrefs and on the server and finishes the screen. The test class is itself a bus subscriber,
 * registered only around an upload, and records the userNickModify and loginStatus events into two
 * fields. Further cases cover a change to the head only, the placeholder shown for an empty city,
 * and a failed save while the server is stopped.
 */
package com.lanmetec.app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.NumberPicker;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.lanmetec.app.R;
import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.api.ApiClient;
import com.lanmetec.app.data.entity.UserInfoEntity;
import com.lanmetec.app.kit.AppPrefs;
import com.lanmetec.app.kit.UserSessionKit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import xuqk.github.zlibrary.basekit.BusProvider;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    @Rule
    public TestServer server = new TestServer();

    /**
     * Last nick posted under userNickModify; it stays null if none was posted while the class was
     * registered.
     */
    private String nickEvent;

    /**
     * Last UserInfoEntity posted under loginStatus while the class was registered.
     */
    private UserInfoEntity loginEvent;

    @Subscribe(tags = @Tag("userNickModify"))
    public void onNick(String nick) {
        nickEvent = nick;
    }

    @Subscribe(tags = @Tag("loginStatus"))
    public void onLogin(UserInfoEntity info) {
        loginEvent = info;
    }

    @Test
    public void changedProfileIsUploadedStoredAndClosesTheScreen() {
        TestServer.logIn();
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        PersonalInfoViewModel vm = activity.getViewModel();
        assertEquals("演示用户", vm.mUserNick.get());
        assertEquals("男", vm.mSex.get());
        assertEquals("浙江省杭州市西湖区", vm.mCity.get());

        takePhoto(activity);

        // sex, birthday and city pickers
        activity.getBinding().sexRow.performClick();
        ((NumberPicker) Session.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class)).setValue(1);
        Session.confirmDialog();
        assertEquals("女", vm.mSex.get());
        activity.getBinding().birthdayRow.performClick();
        // Confirming the birthday dialog untouched gives 1980-01-01.
        Session.confirmDialog();
        assertEquals("1980-01-01", vm.mBirthday.get());
        activity.getBinding().cityRow.performClick();
        // The city dialog loads its data first, so the wait is for a NumberPicker to appear in it.
        TestServer.until(() -> Session.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null);
        Session.confirmDialog();
        // Only a change is asserted; the city chosen is kept and compared after the upload.
        assertFalse(vm.mCity.get().equals("浙江省杭州市西湖区"));
        String city = vm.mCity.get();

        // Registered only around the upload, so only the events from the upload are recorded.
        BusProvider.getBus().register(this);
        vm.mUserNick.set("新昵称");
        activity.getBinding().uploadButton.performClick();
        TestServer.until(activity::isFinishing);
        BusProvider.getBus().unregister(this);
        assertEquals("新昵称", nickEvent);
        assertEquals("新昵称", AppPrefs.getUserNick());
        assertEquals("2", AppPrefs.getSex());
        assertEquals("1980-01-01", AppPrefs.getBirthday());
        assertEquals(city, AppPrefs.getAddress());
        // Called with every field null to read back the profile as the server keeps it.
        UserInfoEntity stored = ApiClient.getService().updateUserInfo(AppPrefs.getToken(), null, null, null, null, null, null).blockingFirst().getData();
        assertEquals("新昵称", stored.getUsernick());
        // The head photo was uploaded and is served under the server's files path.
        assertTrue(stored.getUserpic().startsWith(server.server.getBaseUrl() + "files/"));
        assertEquals(city, stored.getUseraddressname());
    }

    /** A head-only change tells the mine tab the new head with the nick the user has. */
    @Test
    public void headOnlyChangeKeepsTheNick() {
        TestServer.logIn();
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        takePhoto(activity);
        BusProvider.getBus().register(this);
        activity.getBinding().uploadButton.performClick();
        TestServer.until(activity::isFinishing);
        BusProvider.getBus().unregister(this);
        // A change to the head only posts no userNickModify event, while the loginStatus event
        // carries the unchanged nick.
        assertEquals("演示用户", loginEvent.getUsernick());
        assertNull(nickEvent);
    }

    /** Head from the camera: the picture comes back as a local file. */
    private static void takePhoto(PersonalInfoActivity activity) {
        activity.getBinding().avatarRow.performClick();
        Session.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's answer is an 8 by 8 bitmap under the data extra.
        Intent shot = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, shot);
        // The view model now points at a local .jpg file.
        assertTrue(activity.getViewModel().mUserHeadUrl.get().endsWith(".jpg"));
    }

    /** A field the server keeps empty shows its "未设置" label. */
    @Test
    public void emptyCityShowsItsPlaceholder() {
        TestServer.logIn();
        // Sets the server's address to an empty string and copies the answer into the session
        // before the screen reads it.
        UserSessionKit.updateUserInfo(ApiClient.getService()
                .updateUserInfo(AppPrefs.getToken(), null, null, null, null, null, "").blockingFirst().getData());
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        ArrayList<View> shown = new ArrayList<>(); // finds visible views only
        activity.getBinding().cityRow.findViewsWithText(shown, "未设置", View.FIND_VIEWS_WITH_TEXT);
        // One match in the city row means the placeholder is what it shows.
        assertEquals(1, shown.size());
    }

    @Test
    public void failedSaveKeepsTheScreenAndTheStoredProfile() {
        TestServer.logIn();
        PersonalInfoActivity activity = Robolectric.setupActivity(PersonalInfoActivity.class);
        activity.getViewModel().mUserNick.set("新昵称");
        // With the server stopped the upload fails: an error toast appears, the screen stays open
        // and AppPrefs keeps the old nick.
        server.server.stop();
        activity.getBinding().uploadButton.performClick();
        TestServer.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
        assertEquals("演示用户", AppPrefs.getUserNick());
    }
}
