/*
 * Writes each structured record as one JSON string through an info-level slf4j call. log first
 * supplies a default topic. buildInfo then puts time, host name, environment and topic ahead of
 * the caller's entries. The host name is looked up once at class load, and if that lookup fails it
 * stays null and is left out. Exceptions from serializing or logging are caught, so log does not
 * throw them to its caller.
 */
package com.garrira.office.excel.common.logger;

import com.alibaba.fastjson.JSON;
import com.garrira.office.excel.common.utils.ConfigUtils;
import com.garrira.office.excel.common.utils.TimeUtils;
import com.sun.istack.Nullable;

import java.net.InetAddress;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.slf4j.LoggerFactory;

public class LoggerManager {

    private static String mProject = null;
    private static String mStore = null;
    private static String mEnvironment = ConfigUtils.getEnvironment();
    private static org.slf4j.Logger mLogger = LoggerFactory.getLogger(LoggerManager.class);
    private static String hostName = null;

    static {
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
        }
    }

    public static void log(@Nullable String topic, @Nullable Map<String, Object> info) {
        // Records from LoggerInfoBuilder always contain "_category", so they are never empty here.
        if (MapUtils.isEmpty(info)) {
            return;
        }

        if (topic == null) {
            topic = "office-excel";
        }

        try {
            mLogger.info(JSON.toJSONString(buildInfo(topic, info)));
        } catch (Exception ignored) {
        }
    }

    private static Map<String, Object> buildInfo(Map<String, Object> info) {
        return buildInfo(null, info);
    }

    private static Map<String, Object> buildInfo(@Nullable String topic, @Nullable Map<String, Object> info) {
        Map<String, Object> infoMap = new LinkedHashMap<>();
        infoMap.put("time", TimeUtils.now());
        if (hostName != null) {
            infoMap.put("_hostName", hostName);
        }
        infoMap.put("_environment", mEnvironment);
        if (topic != null) {
            infoMap.put("_topic", topic);
        }

        // Caller entries come last, so a caller key such as "time" replaces the default value
        // while keeping its first position.
        infoMap.putAll(info);
        return infoMap;
    }
}
