/*
 * Collects key/value pairs for one structured log record in insertion order, together with an
 * optional throwable. On print it hands the finished map to LoggerManager. The static helpers
 * build a starting map from an ImportHandlerContext or an ExportConfig. They read, by reflection,
 * the field lists chosen once in the static block, then add a few getter values. The usual flow is
 * to construct with topic, category and starting map, chain put calls, and then call print, which
 * runs build.
 */
package com.garrira.office.excel.common.logger;

import com.garrira.office.excel.common.annotation.LogField;
import com.garrira.office.excel.common.utils.ExcelUtils;
import com.garrira.office.excel.common.utils.TextUtils;
import com.garrira.office.excel.framework.importer.handler.ImportHandlerContext;
import com.garrira.office.excel.framework.exporter.config.ExportConfig;
import com.sun.istack.NotNull;
import com.sun.istack.Nullable;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LoggerInfoBuilder {
    /**
     * Both lists are filled once in the static block below and only read afterwards.
     */
    private static List<Field> IMPORTINFO_FIELD_LIST;
    private static List<Field> EXPORTINFO_FIELD_LIST;

    @NotNull
    public static Map<String, Object> getImportLogInfo(@Nullable ImportHandlerContext handlerInfo) {
        Map<String, Object> infoMap = new LinkedHashMap<>();
        if (handlerInfo != null) {
            // Fields whose value is null are left out, and a field that cannot be read is skipped
            // silently.
            for (Field field : IMPORTINFO_FIELD_LIST) {
                try {
                    field.setAccessible(true);
                    Object val = field.get(handlerInfo);
                    if (val != null) {
                        // Reflected values are stored as strings, unlike the getter values added
                        // below, which keep their own types.
                        infoMap.put(field.getName(), val.toString());
                    }
                } catch (IllegalAccessException e) {
                    //do nothing
                }
            }
            // These keys go in after the reflected ones, so a same-named reflected field gets its
            // value replaced but keeps its earlier position in the map.
            infoMap.put("isAsync", handlerInfo.isAsync());
            // A non-null context must also have a non-null getFileInfo() here.
            infoMap.put("name", handlerInfo.getFileInfo().getName());
            infoMap.put("folder", handlerInfo.getFileInfo().getFolder());
            infoMap.put("fileSize", handlerInfo.getFileInfo().getFileSize());
            infoMap.put("acceptFileUseTime", handlerInfo.getFileInfo().getAcceptFileUseTime());
        }
        return infoMap;
    }

    @NotNull
    public static Map<String, Object> getExportLogInfo(@Nullable ExportConfig config) {
        Map<String, Object> infoMap = new LinkedHashMap<>();
        if (config != null) {
            for (Field field : EXPORTINFO_FIELD_LIST) {
                try {
                    field.setAccessible(true);
                    Object val = field.get(config);
                    if (val != null) {
                        infoMap.put(field.getName(), val.toString());
                    }
                } catch (IllegalAccessException e) {
                    //do nothing
                }
            }
            // As on the import side, these getter values replace same-named reflected entries.
            infoMap.put("tableVersion", config.getTableVersion());
            infoMap.put("isAsync",config.isAsync());
        }
        return infoMap;
    }


    static {
        // The static block runs at class initialization before any static method can run, so the
        // field lists are ready before either helper reads them.
        IMPORTINFO_FIELD_LIST = ExcelUtils.getFieldsWithoutAnnotation(ImportHandlerContext.class, LogField.class);
        EXPORTINFO_FIELD_LIST = ExcelUtils.getFieldsWithoutAnnotation(ExportConfig.class, LogField.class);
    }

    private Map<String, Object> infoMap;
    private String topic;
    private String category;
    private Throwable throwable;


    public LoggerInfoBuilder(@NotNull String category) {
        this(null, category);
    }

    public LoggerInfoBuilder(@NotNull String topic,@NotNull String category) {
        this(topic, category, null);
    }

    public LoggerInfoBuilder(@NotNull String category, Map<String, Object> infoMap) {
        this(null, category, infoMap);
    }

    public LoggerInfoBuilder(@NotNull String topic,@NotNull String category, @Nullable Map<String, Object> infoMap) {
        // The given map is copied into a new map, so later puts do not change the caller's map.
        this.infoMap = new LinkedHashMap<>();
        this.topic = topic;
        this.category = category;
        if (infoMap != null) {
            this.infoMap.putAll(infoMap);
        }
    }

    public LoggerInfoBuilder put(String key, Object value) {
        this.infoMap.put(key, value);
        return this;
    }

    public LoggerInfoBuilder put(Map<String, Object> infoMap) {
        this.infoMap.putAll(infoMap);
        return this;
    }

    /**
     * A later call replaces the earlier throwable, so only the last one is reported.
     */
    public LoggerInfoBuilder put(Throwable e) {
        this.throwable = e;
        return this;
    }


    /**
     * This writes into and returns the builder's own map, and "_category" overwrites any entry of
     * that name.
     */
    public Map<String, Object> build() {
        infoMap.put("_category", category);
        if (throwable != null) {
            infoMap.put("errorMessage", throwable.getMessage());
            // errorMessage is null when the throwable has no message, yet the key is still
            // present.
            infoMap.put("errorStackTrace", TextUtils.stackTraceToString(throwable));
        }
        return infoMap;
    }

    public void print() {
        // For plain logs the topic is null here, and LoggerManager then supplies its default.
        LoggerManager.log(topic, build());
    }
}
