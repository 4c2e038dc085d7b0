/*
 * Fetches play information for one video from the VOD service of the given region with a signed
 * GET, then reports through the BaseRequest callbacks. execute combines the common parameters,
 * plus a fixed API version, with the video id, security token, formats, encrypt type and auth
 * timeout. It signs them with the stored key pair and sends the request. An empty body or
 * unparsable JSON is a data error. A body with both StatusCode and ResponseStr is a request error
 * carrying its RequestId. Other exceptions count as no network, and anything else becomes a
 * PlayInfoResponse.
 */
package com.aliyun.vodplayer.playinfo;

import android.content.Context;
import android.text.TextUtils;

import com.alivc.player.AliyunErrorCode;
import com.alivc.player.VcPlayerLog;
import com.aliyun.vodplayer.core.request.BaseRequest;
import com.aliyun.vodplayer.playinfo.response.PlayInfoResponse;
import com.aliyun.vodplayer.signature.CommonParams;
import com.aliyun.vodplayer.signature.RequestSigner;
import com.aliyun.vodplayer.utils.HttpClientUtil;
import com.aliyun.vodplayer.utils.JsonUtil;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayInfoRequest extends BaseRequest {
    private static final String TAG = "PlayInfoRequest";
    /**
     * Weak so the request does not pin the context; a collected context gives getDescription a
     * null argument.
     */
    private WeakReference<Context> contextRef;
    private String region;
    private String videoId;
    private String securityToken;
    private String accessKeyId;
    private String accessKeySecret;
    private String formats;
    private String encryptType;
    private String authTimeout;

    public PlayInfoRequest(Context context, String region, String videoId, String securityToken, String accessKeyId, String accessKeySecret, String formats, String encryptType, String authTimeout, Callback callback) {
        super(callback);
        this.contextRef = new WeakReference<>(context);
        this.region = region;
        this.videoId = videoId;
        this.securityToken = securityToken;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.formats = formats;
        this.encryptType = encryptType;
        this.authTimeout = authTimeout;
    }

    @Override
    public void execute() {
        CommonParams commonParams = new CommonParams(this.accessKeyId, this.accessKeySecret);
        GetPlayInfoParams vodParams = new GetPlayInfoParams(this.videoId, this.securityToken, this.formats, this.encryptType, this.authTimeout);
        RequestSigner requestSigner = new RequestSigner(this.accessKeyId, this.accessKeySecret);
        Map<String, String> common = commonParams.getParameters();
        // Added to the common map before signing, so the version is among the signed parameters
        // rather than appended afterward.
        common.put("Version", "2017-03-21");
        // The region goes into the host name unchecked, between "vod." and the domain suffix.
        String signedUrl = requestSigner.sign("https://vod." + this.region + ".aliyuncs.com/", "GET", common, vodParams.toParams());
        // Only the address before the query is logged: the query holds the token, key id and signature.
        VcPlayerLog.d(TAG, "getPlayInfo url = " + signedUrl.substring(0, signedUrl.indexOf('?')));

        try {
            String result = HttpClientUtil.doHttpGet(signedUrl);
            VcPlayerLog.d(TAG, "mts response : " + result);
            if (TextUtils.isEmpty(result)) {
                this.onFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(this.contextRef.get()), "");
                return;
            }

            JSONObject object = new JSONObject(result);
            String requestId = JsonUtil.getString(object, "RequestId");
            // Both keys must be present for this to count as an error; one alone is treated as
            // success.
            if (object.has("StatusCode") && object.has("ResponseStr")) {
                VcPlayerLog.e(TAG, "vod mts response error: " + JsonUtil.getString(object, "ResponseStr"));
                this.onFailure(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(this.contextRef.get()), requestId);
                return;
            }
            this.onSuccess(PlayInfoResponse.fromJson(object), requestId);
        } catch (JSONException e) {
            e.printStackTrace();
            this.onFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(this.contextRef.get()), "");
        } catch (Exception e) {
            e.printStackTrace();
            this.onFailure(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(this.contextRef.get()), "");
        }

    }
}
