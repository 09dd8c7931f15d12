package com.qx.edu.online.common.util.convert;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DeserializationProblemHandler;
import com.qx.edu.online.common.util.log.LogUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 把接口返回的Map/List转换成实体类
 * <p>Keys are the beans' property names; unknown keys are skipped. Nested maps and lists fill
 * typed fields (List&lt;X&gt; included), numbers fit int/Integer/long/double/BigDecimal/String, and
 * dates come from epoch millis or "yyyy-MM-dd HH:mm:ss". A value that does not fit its field
 * leaves that field at its default instead of failing the whole bean.
 */
public class BeanUtil {

    private static final String TAG = "BeanUtil";

    private static volatile BeanUtil mInstance;

    private final ObjectMapper mMapper;

    private BeanUtil() {
        mMapper = new ObjectMapper();
        mMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mMapper.configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true);
        mMapper.configure(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY, true);
        mMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        mMapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        mMapper.addHandler(new SkipProblemHandler());
    }

    public static BeanUtil getInstance() {
        if (mInstance == null) {
            synchronized (BeanUtil.class) {
                if (mInstance == null) {
                    mInstance = new BeanUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * @return the bean, or null for a null map
     */
    public <T> T map2Bean(Map<?, ?> map, Class<T> clazz) {
        if (map == null) {
            return null;
        }
        return mMapper.convertValue(map, clazz);
    }

    /**
     * Converts each element (normally a map) of the list. A null list gives an empty list.
     */
    public <T> List<T> map2BeanForList(List<?> list, Class<T> clazz) {
        List<T> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (Object item : list) {
            if (item == null) {
                result.add(null);
            } else if (clazz.isInstance(item)) {
                result.add(clazz.cast(item));
            } else {
                result.add(mMapper.convertValue(item, clazz));
            }
        }
        return result;
    }

    /**
     * Lets a mismatched value (wrong type, bad date text) become null/default for its field only.
     */
    private static class SkipProblemHandler extends DeserializationProblemHandler {

        @Override
        public Object handleWeirdStringValue(DeserializationContext ctxt, Class<?> targetType,
                                             String valueToConvert, String failureMsg) {
            LogUtils.d(TAG, "skip " + targetType.getSimpleName() + " value " + valueToConvert);
            return null;
        }

        @Override
        public Object handleWeirdNumberValue(DeserializationContext ctxt, Class<?> targetType,
                                             Number valueToConvert, String failureMsg) {
            LogUtils.d(TAG, "skip " + targetType.getSimpleName() + " value " + valueToConvert);
            return null;
        }

        @Override
        public Object handleUnexpectedToken(DeserializationContext ctxt, JavaType targetType,
                                            JsonToken t, JsonParser p, String failureMsg) throws IOException {
            LogUtils.d(TAG, "skip " + targetType + " token " + t);
            // 跳过整个不匹配的值
            p.skipChildren();
            return null;
        }
    }
}
