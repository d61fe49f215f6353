/*
 * Converts beans and maps to JSON with fastjson and parses JSON back into a map; both writers
 * share one static config and identical feature flags, so their output matches.
 */
package com.dalvirex.baseproject.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alibaba.fastjson.serializer.SimpleDateFormatSerializer;

import java.util.Date;
import java.util.Map;

public class SshhjrJSONUtil {

    private static SerializeConfig config;
    static {
        config = new SerializeConfig();
        // Registered once in the static block, so every Date is written in this pattern rather
        // than as epoch milliseconds.
        config.put(Date.class, new SimpleDateFormatSerializer("yyyy-MM-dd HH:mm:ss"));
    }


    /**
     * JavaBean转换成json
     * @param object
     * @return
     */
    public static String object2Json(Object object) {
        // Null values are still written, default values such as 0 or false are left out, fields
        // are sorted, and non-string map keys become strings.
        return JSON.toJSONString(object, config,
                SerializerFeature.WriteDateUseDateFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.NotWriteDefaultValue,
                SerializerFeature.SortField,
                SerializerFeature.WriteNonStringKeyAsString);
    }

    /**
     * MAP转换成json
     * @param map
     * @return
     */
    public static String map2Json(Map<String,? extends Object> map){
        // Same flags as object2Json; change both together to keep output consistent.
        return JSON.toJSONString(map,config,
                SerializerFeature.WriteDateUseDateFormat,
                SerializerFeature.WriteMapNullValue,
                SerializerFeature.NotWriteDefaultValue,
                SerializerFeature.SortField,
                SerializerFeature.WriteNonStringKeyAsString);
    }

    /**
     * json转换成map
     * @param json
     * @return
     */
    public static Map json2Map(String json) {

        // Decimal numbers come back as BigDecimal rather than double, keeping their exact digits.
        return JSON.parseObject(json,Map.class, Feature.UseBigDecimal);
    }


}
