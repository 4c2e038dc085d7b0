package com.aliyun.vodplayer.signature;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.UUID;

/**
 * The common parameters of an Aliyun POP request: format, version, key id, signature method,
 * version and nonce, and the UTC timestamp. Version defaults to the MTS API version.
 */
public class CommonParams {

    private String accessKeyId;
    private String accessKeySecret;

    public CommonParams(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    /**
     * A new mutable map on every call, with a fresh timestamp and nonce.
     */
    public Map<String, String> getParameters() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(new SimpleTimeZone(0, "GMT"));
        Map<String, String> params = new HashMap<>();
        params.put("Format", "JSON");
        params.put("Version", "2014-06-18");
        params.put("AccessKeyId", accessKeyId);
        params.put("SignatureMethod", "HMAC-SHA1");
        params.put("Timestamp", format.format(new Date()));
        params.put("SignatureVersion", "1.0");
        params.put("SignatureNonce", UUID.randomUUID().toString());
        return params;
    }
}
