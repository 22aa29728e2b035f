/*
 * Fetches temporary OSS credentials with a plain GET to the configured STS server URL. It reads
 * the whole response body as UTF-8 JSON and turns it into an OSSFederationToken. Every failure
 * reaches the OSS SDK as a ClientException: a network error, malformed JSON, a missing field or a
 * non-200 StatusCode. The connection is always disconnected afterwards.
 */
package com.fenranex.mup004.network.OSS;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从STS服务取临时访问凭证，供OSS上传用。
 * 服务返回 JSON：StatusCode、AccessKeyId、AccessKeySecret、SecurityToken、Expiration（GMT格式）
 */
public class StsCredentialProvider extends OSSFederationCredentialProvider {

    private final String stsServer;

    public StsCredentialProvider(String stsServer) {
        this.stsServer = stsServer;
    }

    @Override
    public OSSFederationToken getFederationToken() throws ClientException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(stsServer).openConnection();
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            // For an HTTP error status getInputStream throws IOException, so server errors end in
            // the IOException branch and never reach the StatusCode check.
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            // StatusCode is read from the JSON body and is checked separately from the HTTP
            // status; the whole JSON goes into the exception message.
            if (json.getInt("StatusCode") != 200) {
                throw new ClientException("STS error: " + json.toString());
            }
            // A missing field makes getString throw JSONException. Expiration is passed through as
            // the server's string.
            return new OSSFederationToken(json.getString("AccessKeyId"), json.getString("AccessKeySecret"),
                    json.getString("SecurityToken"), json.getString("Expiration"));
        } catch (IOException e) {
            throw new ClientException(e);
        } catch (JSONException e) {
            throw new ClientException(e);
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
