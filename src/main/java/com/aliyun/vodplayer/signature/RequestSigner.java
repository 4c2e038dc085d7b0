/*
 * Produces a signed GET URL in one call. sign merges the caller's two parameter maps, builds the
 * query from them, signs a string derived from the method and the query with hmacSha1, and appends
 * the signature. percentEncode is applied to every name, every value and the signature, so all
 * three stages share one encoding.
 */
package com.aliyun.vodplayer.signature;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the signed GET URL of an Aliyun POP request (signature version 1.0): the parameters,
 * sorted by name and percent-encoded, form the canonicalized query; the string to sign is
 * METHOD&%2F&encoded(query); the signature is Base64(HMAC-SHA1(secret + "&", string to sign)).
 */
public class RequestSigner {

    private String accessKeyId;
    private String accessKeySecret;

    public RequestSigner(String accessKeyId, String accessKeySecret) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public String sign(String baseUrl, String method, Map<String, String> commonParams, Map<String, String> params) {
        // The TreeMap keeps names in case-sensitive String order. Calling putAll after the copy
        // lets a name in params override the same name in commonParams.
        Map<String, String> sorted = new TreeMap<>(commonParams);
        sorted.putAll(params);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(percentEncode(entry.getKey())).append('=').append(percentEncode(entry.getValue()));
        }
        // The query is encoded a second time here, so its "=" and "&" become %3D and %26. With
        // method "GET", the string starts "GET&%2F&".
        String stringToSign = method + "&" + percentEncode("/") + "&" + percentEncode(query.toString());
        String signature = hmacSha1(accessKeySecret + "&", stringToSign);
        // The Base64 signature may hold '+', '/' or '=', so it is percent-encoded before it goes
        // into the URL.
        return baseUrl + "?" + query + "&Signature=" + percentEncode(signature);
    }

    private static String hmacSha1(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String percentEncode(String value) {
        try {
            // URLEncoder gives form encoding, and the replacements turn it into plain percent
            // encoding: "a b*~" becomes "a+b*%7E" and then "a%20b%2A~".
            return URLEncoder.encode(value, "UTF-8")
                    .replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
