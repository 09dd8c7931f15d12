/*
 * Fetches a lookup page over HTTP and pulls the first IPv4 address out of its text, returning an
 * empty string when the request fails, the status is not 200 or no address appears. The URL passes
 * through ServerSwitch.rewrite before connecting, and the call blocks on network I/O, so it needs
 * a background thread.
 */
package com.qx.edu.online.common.util.ip;

import com.qx.edu.online.common.util.log.LogUtils;
import com.qx.edu.online.common.util.retrofit.ServerSwitch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IPUtils {
    public static String getNetIp() {

        String CNZZurl = "http://pv.sohu.com/cityjson?ie=utf-8";
        String ip = "";
        InputStream inputStream = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(ServerSwitch.rewrite(CNZZurl));
            connection = (HttpURLConnection) url.openConnection();
            // Only a 200 response is read; any other status leaves ip empty.
            if (connection.getResponseCode() == 200) {
                inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                        "utf-8"));
                StringBuilder sb = new StringBuilder();
                String line = "";
                while ((line = reader.readLine()) != null) {
                    sb.append(line + "\n");
                }
                String rgex = "((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}" +
                        "(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))";
                Pattern pattern = Pattern.compile(rgex);
                Matcher matcher = pattern.matcher(sb.toString());
                if (matcher.find()) {
                    ip = matcher.group();
                }

            }

        } catch (MalformedURLException e) {

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream and connection are released on every path, whether the request succeeded
            // or failed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.e("getNetIp", ip);
        return ip;
    }

}
