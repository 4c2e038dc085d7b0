/*
 * Runs one signed GET against the MTS service of the given region and reports the result through
 * the callback held by BaseRequest. execute builds the common and MTS-specific parameter sets from
 * the stored fields, signs them with the same key pair and sends the request. It then calls
 * onSuccess with a parsed PlayInfoResponse, or onFailure with an error code, its localized
 * description and the request id when one was read.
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过 MTS 接口请求播放信息
 */
public class MtsRequest extends BaseRequest {

    private static final String TAG = "MtsRequest";
    /**
     * Held weakly so a pending request does not keep the context alive; get() returns null once
     * the context is collected, and that null is what reaches getDescription.
     */
    private WeakReference<Context> contextRef;
    // 区域，用于拼接 MTS 域名
    private String region;
    private String inputFile;
    private String outputFile;
    private String accessKeyId;
    private String accessKeySecret;
    private String templateId;
    private String pipelineId;
    private String jobName;
    private String encryptFlag;


    public MtsRequest(Context context, String region, String inputFile, String outputFile
            , String accessKeyId, String accessKeySecret, String templateId
            , String pipelineId, String jobName, String encryptFlag, Callback callback) {
        super(callback);
        contextRef = new WeakReference<>(context);
        this.region = region;
        this.inputFile = inputFile;
        this.outputFile = outputFile;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.templateId = templateId;
        this.pipelineId = pipelineId;
        this.jobName = jobName;
        this.encryptFlag = encryptFlag;
    }

    @Override
    public void execute() {
        CommonParams commonParams = new CommonParams(accessKeyId, accessKeySecret);
        MtsParams mtsParams = new MtsParams(inputFile, outputFile, templateId, pipelineId, jobName, encryptFlag);
        RequestSigner requestSigner = new RequestSigner(accessKeyId, accessKeySecret);
        // The region goes straight into the host name between "mts." and the domain suffix, with
        // no check on its value.
        String signedUrl = requestSigner.sign("https://mts." + region + ".aliyuncs.com/", "GET", commonParams.getParameters(), mtsParams.toParams());
        // Only the address before the query is logged: the query holds the key id and signature.
        VcPlayerLog.d(TAG, "mts url = " + signedUrl.substring(0, signedUrl.indexOf('?')));
        try {
            String result = HttpClientUtil.doHttpGet(signedUrl);
            VcPlayerLog.d(TAG, "mts response : " + result);
            // An empty or null body is a data error, reported with an empty request id since none
            // could be read yet.
            if (TextUtils.isEmpty(result)) {
                onFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
                return;
            }
            JSONObject jsonObject = new JSONObject(result);
            String requestId = JsonUtil.getString(jsonObject, "RequestId");
            // Failure is signalled by StatusCode and ResponseStr both being present; a body
            // carrying only one of them falls through to the success path.
            if (jsonObject.has("StatusCode")
                    && jsonObject.has("ResponseStr")) {
                VcPlayerLog.e(TAG, " mts response error :  " + JsonUtil.getString(jsonObject, "ResponseStr"));
                onFailure(AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_REQUEST_ERROR.getDescription(contextRef.get()), requestId);
                return;
            }
            onSuccess(PlayInfoResponse.fromJson(jsonObject), requestId);
        } catch (JSONException e) {
            e.printStackTrace();
            onFailure(AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getCode(), AliyunErrorCode.ALIVC_ERR_DATA_ERROR.getDescription(contextRef.get()), "");
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getCode(), AliyunErrorCode.ALIVC_ERR_NO_NETWORK.getDescription(contextRef.get()), "");
        }
    }
}
