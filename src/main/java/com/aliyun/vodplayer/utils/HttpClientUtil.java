/*
 * Sends one GET and returns its body as a UTF-8 string. A failed status is folded into a JSON
 * error string instead of throwing, so callers parse both outcomes the same way. read drains and
 * closes whichever stream the status selects.
 */
package com.aliyun.vodplayer.utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClientUtil {

    /**
     * Returns the body of a 2xx answer. Any other status gives a JSON object with StatusCode,
     * ResponseStr (the body) and the RequestId of the error body when it has one.
     */
    public static String doHttpGet(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        // Connect and read each time out after 10000 ms, and the exception then leaves doHttpGet.
        // disconnect still runs in the finally block.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                return read(connection.getInputStream());
            }
            // getErrorStream may return null when there is no error body; read then gives "", so
            // ResponseStr is empty.
            String body = read(connection.getErrorStream());
            JSONObject error = new JSONObject();
            error.put("StatusCode", code);
            error.put("ResponseStr", body);
            try {
                // A body that is not a JSON object makes the constructor throw, and RequestId
                // falls back to "". A JSON body without RequestId also yields "" through
                // optString.
                error.put("RequestId", new JSONObject(body).optString("RequestId"));
            } catch (Exception e) {
                error.put("RequestId", "");
            }
            return error.toString();
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws Exception {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Bytes are decoded only after the whole body is collected, so a multi-byte character
            // split across two 4096-byte reads stays intact.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
