/*
 * Masks a fixed list of words. At class load they are joined into one case-insensitive
 * alternation, and filterFileStr walks its matches, putting an equally long run of '*' in place of
 * each.
 */
package com.qx.edu.online.common.util.string;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 敏感词过滤
 * <p>Each listed word in a text is replaced by as many '*' as it has characters (case ignored).
 */
public class SensitiveWord {

    private static final String[] WORDS = {
            "傻逼", "煞笔", "操你妈", "草泥马", "他妈的", "妈的", "去死", "滚蛋", "王八蛋", "混蛋",
            "fuck", "shit", "bitch"
    };

    private static final Pattern PATTERN;

    static {
        StringBuilder builder = new StringBuilder();
        for (String word : WORDS) {
            if (builder.length() > 0) {
                builder.append('|');
            }
            // Quoted so each word is matched literally.
            builder.append(Pattern.quote(word));
        }
        // Alternatives are tried left to right at each position, so "他妈的" wins over "妈的" and all
        // three characters are masked.
        PATTERN = Pattern.compile(builder.toString(), Pattern.CASE_INSENSITIVE);
    }

    private SensitiveWord() {
    }

    public static String filterFileStr(String str) {
        if (str == null) {
            return null;
        }
        Matcher matcher = PATTERN.matcher(str);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            StringBuilder stars = new StringBuilder();
            for (int i = 0; i < matcher.group().length(); i++) {
                stars.append('*');
            }
            // The stars contain no '$' or '\', so appendReplacement copies them as they are: "Fuck
            // you" becomes "**** you". Length counts UTF-16 units.
            matcher.appendReplacement(result, stars.toString());
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
