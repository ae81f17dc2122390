/*
 * Opens plain GET connections and turns their bodies into text. openStream connects with fixed
 * timeouts and returns the body stream on status 200 or the error stream on any other status. It
 * records that status in the shared static lastResponseCode so callers can check it after each
 * call. readStream then reads the stream line by line and URL-decodes the joined text.
 */
package com.ae.network;

import com.ae.util.NetworkConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public final class HttpRequest {
    /**
     * Shared by all calls: it holds the status of the most recent openStream and reads 200 before
     * any call has run.
     */
    public static int lastResponseCode = 200;

    public static InputStream openStream(String url) throws IOException {

        InputStream inputStream = null;
        // Runs before the connection is opened so that the keep-alive setting already applies to
        // it.
        NetworkConfig.disableKeepAliveOnOldApi();
        URL imageUrl = new URL(url);

        HttpURLConnection conn = (HttpURLConnection) imageUrl.openConnection();
        // Timeouts are in milliseconds: 10 s to read and 15 s to connect.
        conn.setReadTimeout(10000);
        conn.setConnectTimeout(15000);
        conn.setDoInput(true);
        conn.setRequestMethod("GET");
        conn.connect();

        // Any status other than 200 takes this path, including other 2xx codes such as 204.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            HttpRequest.lastResponseCode = conn.getResponseCode();
            // getErrorStream can return null when the server sent no body; readStream then fails
            // inside its try and returns "".
            inputStream = conn.getErrorStream();
        } else {
            HttpRequest.lastResponseCode = HttpURLConnection.HTTP_OK;
            inputStream = conn.getInputStream();
        }
        return inputStream;
    }

    public static String readStream(InputStream _stream) {
        String response = "";
        try {
            StringBuilder sb = new StringBuilder();
            // readLine strips line breaks, so the lines are joined with nothing between them.
            BufferedReader reader = new BufferedReader(new InputStreamReader(_stream, "UTF8"));
            String line = null;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            try {
                // Decoding turns "+" into a space and "%xx" escapes into bytes, so "a%20b+c"
                // becomes "a b c"; a malformed escape such as a lone "%" throws and takes the
                // fallback.
                response = URLDecoder.decode(sb.toString(), "UTF-8");
            } catch (Exception e) {
                e.printStackTrace();
                // fall back to the undecoded text
                response = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns "" on any read failure, so callers cannot tell an empty body from an error.
        return response;

    }
}
