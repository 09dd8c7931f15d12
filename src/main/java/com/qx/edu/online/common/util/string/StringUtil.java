/*
 * Small null-tolerant string helpers: an emptiness test, UTF-8 URL decoding, and regex rewriting
 * of server HTML so that images fit the screen width.
 */
package com.qx.edu.online.common.util.string;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 字符串工具类
 */
public class StringUtil {

    private StringUtil() {
    }

    /**
     * @return true for null or ""
     */
    public static boolean isNullString(String str) {
        // Text of only whitespace counts as not empty.
        return str == null || str.length() == 0;
    }

    /**
     * URL解码 (utf-8); gives the input back when it cannot be decoded.
     */
    public static String URLDecoderString(String str) {
        if (str == null) {
            return "";
        }
        try {
            // '+' decodes to a space. A bad escape such as "%zz" throws IllegalArgumentException,
            // and the input comes back.
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Makes server HTML fit the screen: fixed width/height attributes and inline sizes are taken
     * off images and every image is limited to the page width.
     */
    public static String getNewHtmlData(String htmlData) {
        if (htmlData == null) {
            return "";
        }
        // Each pass removes one width or height per tag, because the match ends inside the tag and
        // the search resumes after it. For example, <img width=1 height=2 src=a> loses width here
        // and height in the second pass.
        String html = htmlData.replaceAll("(?i)(<img[^>]*?)\\s(width|height)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", "$1");
        // 重复执行直到两个属性都被去掉
        html = html.replaceAll("(?i)(<img[^>]*?)\\s(width|height)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)", "$1");
        html = html.replaceAll("(?i)(<img[^>]*?)\\sstyle\\s*=\\s*(\"[^\"]*\"|'[^']*')", "$1");
        // Added after all styles were removed, so this is the only style left on each image.
        return html.replaceAll("(?i)<img", "<img style=\"max-width:100%;height:auto\"");
    }
}
