/*
 * Exercises ApiService against the in-process ApiServer from the TestServer rule. Each request
 * goes through RxHelper.ioToMain and a ResponseObserver, as the view models use them. call blocks
 * by pumping the main looper until the observer reports, returns the data or null, and leaves any
 * error message in failure. The tests cover login errors, a registration that needs a sent verify
 * code, paging and type filtering, and the collect flag as seen in a detail.
 */
package com.lanmetec.app.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lanmetec.app.TestServer;
import com.lanmetec.app.data.entity.ListItemEntity;
import com.lanmetec.app.data.entity.UserInfoEntity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import io.reactivex.Observable;
import xuqk.github.zlibrary.basenet.BaseEntity;
import xuqk.github.zlibrary.basenet.RxHelper;

/** The service against the stand-in server, answered through ResponseObserver as the view models do. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Rule
    public TestServer server = new TestServer();

    private ApiService api;

    /** The message of the last call's failure, else null. */
    private String failure;

    @Before
    public void setUp() {
        api = ApiClient.getService();
    }

    /** Runs the request as the view models do; the answer on success, else null. */
    private <T> T call(Observable<T> request) {
        // One-element arrays let the anonymous observer write its results, since the captured
        // locals must be effectively final.
        Object[] result = new Object[1];
        boolean[] done = new boolean[1];
        // Cleared on each call so that an earlier call's failure is never read as this one's.
        failure = null;
        request.compose(RxHelper.ioToMain()).subscribe(new ResponseObserver<T>() {
            @Override
            public void onSuccess(T data) {
                result[0] = data;
                done[0] = true;
            }

            @Override
            public void onFailure(Throwable e) {
                failure = e.getMessage();
                done[0] = true;
            }
        });
        // ioToMain delivers on the main looper, which Robolectric runs only when told, so until
        // pumps it; without this neither callback would ever fire.
        TestServer.until(() -> done[0]);
        @SuppressWarnings("unchecked") T data = (T) result[0];
        return data;
    }

    @Test
    public void wrongPasswordAnswersTheServersMessage() {
        assertNull(call(api.login("13800000000", "654321", "android")));
        assertEquals("账号或密码错误", failure);
        // Logging in by the name demo yields the same account as logging in with its mobile
        // number.
        assertEquals("13800000000", call(api.login("demo", "123456", "android")).getData().getUsermobile());
    }

    @Test
    public void registerNeedsTheSentVerifyCode() {
        String mobile = "13900000001";
        assertNull(call(api.register(mobile, "123456", "0000", "newbie", "杭州", "123456", "android")));
        assertEquals("请先获取验证码", failure);
        assertNull(call(api.sendVerifyCode("13800000000", "1")));
        assertEquals("该手机号已注册", failure);

        String code = call(api.sendVerifyCode(mobile, "1")).getData();
        // Picks a code that surely differs from the sent one: 0000, unless the sent code is 0000
        // itself.
        String wrong = code.equals("0000") ? "0001" : "0000";
        assertNull(call(api.register(mobile, "123456", wrong, "newbie", "杭州", "123456", "android")));
        assertEquals("验证码错误", failure);
        UserInfoEntity user = call(api.register(mobile, "123456", code, "newbie", "杭州", "123456", "android")).getData();
        assertEquals(mobile, user.getUsermobile());
        assertEquals(mobile, call(api.login(mobile, "123456", "android")).getData().getUsermobile());
    }

    @Test
    public void pagingEndsWithAShortPage() {
        BaseEntity<List<ListItemEntity>> first = call(api.getQuestionList(null, null, null, 1, 20));
        assertEquals(20, first.getData().size());
        // The list has 26 items at 20 per page. Page 1 has 20, page 2 the remaining 6 and page 3
        // none, and that short page is how a caller sees the end.
        assertEquals(6, call(api.getQuestionList(null, null, null, 2, 20)).getData().size());
        assertEquals(0, call(api.getQuestionList(null, null, null, 3, 20)).getData().size());

        List<ListItemEntity> byType = call(api.getQuestionList(null, null, 2, 1, 20)).getData();
        assertEquals(9, byType.size());
        for (ListItemEntity item : byType) {
            assertEquals(2, item.getPnstype());
        }
    }

    @Test
    public void collectThenDetailShowsTheFlag() {
        String token = call(api.login("demo", "123456", "android")).getData().getToken();
        // getFouce reads 0 or 1, the flag for whether this token's user has collected item 5.
        assertEquals(0, call(api.getDetail(token, "5")).getData().getBnsProfessionalVO().getFouce());

        call(api.collect(5, token, "add"));
        assertNull(failure);
        assertEquals(1, call(api.getDetail(token, "5")).getData().getBnsProfessionalVO().getFouce());

        call(api.collect(5, token, "del"));
        assertEquals(0, call(api.getDetail(token, "5")).getData().getBnsProfessionalVO().getFouce());
        // Without a token the call gives no data and fails with the server's login message.
        assertNull(call(api.collect(5, null, "add")));
        assertEquals("请先登录", failure);
    }
}
