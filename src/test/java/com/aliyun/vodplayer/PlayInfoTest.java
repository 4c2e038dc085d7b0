/*
 * Robolectric tests for the bundled Aliyun VOD play-info code. They decode a Base64 play-auth
 * token into its credential fields and parse a play-info JSON response. They also check how
 * PlayInfoRequest and MtsRequest fail when their service cannot be reached. The last test then
 * scans every captured log line for the signed query parameters.
 */
package com.aliyun.vodplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.alivc.player.AliyunErrorCode;
import com.aliyun.vodplayer.core.request.BaseRequest;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.playauth.PlayAuthInfo;
import com.aliyun.vodplayer.playinfo.MtsRequest;
import com.aliyun.vodplayer.playinfo.PlayInfoRequest;
import com.aliyun.vodplayer.playinfo.response.PlayInfo;
import com.aliyun.vodplayer.playinfo.response.PlayInfoResponse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The given Aliyun play-info code, which the app does not reach by itself. */
@RunWith(RobolectricTestRunner.class)
public class PlayInfoTest {

    @Test
    public void playAuthIsDecoded() {
        // The JSON holds one field for each getter checked below, including the nested VideoMeta
        // object.
        String json = "{\"AccessKeyId\":\"ak\",\"AccessKeySecret\":\"sk\",\"Region\":\"cn-shanghai\","
                + "\"SecurityToken\":\"st\",\"VideoMeta\":{\"VideoId\":\"v42\"}}";
        AliyunPlayAuth.AliyunPlayAuthBuilder builder = new AliyunPlayAuth.AliyunPlayAuthBuilder();
        // With NO_WRAP the token stays on one line, without inserted line breaks.
        builder.setPlayAuth(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        PlayAuthInfo info = PlayAuthInfo.fromPlayAuth(builder.build());
        assertEquals("ak", info.getAccessKeyId());
        assertEquals("sk", info.getAccessKeySecret());
        assertEquals("cn-shanghai", info.getRegion());
        assertEquals("st", info.getSecurityToken());
        assertEquals("v42", info.getVideoMeta().getVideoId());
    }

    @Test
    public void responseWithTwoPlayInfos() throws Exception {
        // There are two entries. The first is plain and has an integer Duration. The second is
        // flagged Encrypt 1 and carries Rand and Plaintext, so both values of isEncrypted are
        // covered, along with the optional fields.
        PlayInfoResponse response = PlayInfoResponse.fromJson(new JSONObject("{\"RequestId\":\"r1\","
                + "\"VideoBase\":{\"VideoId\":\"v42\",\"Title\":\"T\",\"Duration\":12.5},"
                + "\"PlayInfoList\":{\"PlayInfo\":[{\"PlayURL\":\"http://a/1.mp4\",\"Definition\":\"FD\",\"Duration\":12},"
                + "{\"PlayURL\":\"http://a/2.m3u8\",\"Definition\":\"HD\",\"Encrypt\":1,\"Rand\":\"rr\",\"Plaintext\":\"pp\"}]}}"));
        assertEquals("v42", response.getVideoBase().getVideoId());
        // A delta of 0 requires the VideoBase Duration of 12.5 to come through parsing as that
        // exact double.
        assertEquals(12.5, response.getVideoBase().getDuration(), 0);
        List<PlayInfo> infos = response.getPlayInfoList().getPlayInfos();
        assertEquals(2, infos.size());
        assertEquals("http://a/1.mp4", infos.get(0).getPlayUrl());
        assertFalse(infos.get(0).isEncrypted());
        // The test pins that a missing Rand reads as an empty string, not as null.
        assertEquals("", infos.get(0).getRand());
        assertTrue(infos.get(1).isEncrypted());
        assertEquals("HD", infos.get(1).getDefinition());
        assertEquals("rr", infos.get(1).getRand());
        assertEquals("pp", infos.get(1).getPlaintext());
    }

    @Test
    public void requestsReportAnUnreachableService() throws Exception {
        int closedPort;
        // Port 0 gets a free port from the system, and the socket closes when the try block ends,
        // so nothing listens on that port when the requests run.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Both build "https://<service>." + region + ".aliyuncs.com/": this region makes the part
        // before it user info, so the host is this machine at a port nobody listens on.
        String region = "x@127.0.0.1:" + closedPort + "/";
        // Each callback appends one entry, 0 on success or else the failure code, so the list
        // records both the outcome and the order of the two requests.
        List<Integer> codes = new ArrayList<>();
        BaseRequest.Callback callback = new BaseRequest.Callback() {
            @Override
            public void onSuccess(PlayInfoResponse response, String requestId) {
                codes.add(0);
            }

            @Override
            public void onFailure(int code, String message, String requestId) {
                codes.add(code);
            }
        };
        // The assertion below follows execute with no waiting, so the test relies on each execute
        // reporting through the callback before it returns.
        new PlayInfoRequest(RuntimeEnvironment.getApplication(), region, "v42", "st", "ak", "sk",
                "mp4", null, "3600", callback).execute();
        new MtsRequest(RuntimeEnvironment.getApplication(), region, "in", "out", "ak", "sk",
                "tpl", "pipe", "job", "0", callback).execute();
        int noNetwork = AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode();
        // Both requests must fail, each with the no-network code, and neither may report success.
        assertEquals(List.of(noNetwork, noNetwork), codes);
        // the signed URL, with its token, key id and signature, stays out of the log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("Signature=") || item.msg.contains("AccessKeyId="));
        }
    }
}
