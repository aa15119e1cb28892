/*
 * Holds one VBA file URI and converts it to and from a one-element JSON array, so a URI a.bin
 * becomes ["a.bin"]. The import handlers write this text with toJSON and the export handler reads
 * it with fromText. fromText keeps only the first element and rejects a null or empty array
 * through Preconditions.
 */
package com.garrira.office.excel.modules.macro.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.garrira.office.excel.common.utils.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：宏数据，保存宏文件地址
 */
public class CSMacro {
    @Override
    public String toString() {
        return toJSON();
    }

    /**
     * Wraps the URI in a list before serializing, so the text is always an array even though only
     * one URI exists.
     */
    public String toJSON() {
        List<String> urlList = new ArrayList<>(1);
        urlList.add(vbaFileUri);
        return JSON.toJSONString(urlList);
    }

    public static CSMacro fromText(String jsonText) {
        JSONArray array = JSON.parseArray(jsonText);
        // A null parse result or an empty array fails the precondition. Elements after the first
        // are ignored, so ["a","b"] yields a.
        Preconditions.isTrue(array != null && array.size() > 0, "macroText build failed.");
        return CSMacro.builder()
            .vbaFileUri(array.getString(0))
            .build();
    }
    CSMacro(String vbaFileUri) {
        this.vbaFileUri = vbaFileUri;
    }

    public static CSMacroBuilder builder() {
        return new CSMacroBuilder();
    }

    public static class CSMacroBuilder {
        private String vbaFileUri;

        CSMacroBuilder() {
        }

        public CSMacroBuilder vbaFileUri(String vbaFileUri) {
            this.vbaFileUri = vbaFileUri;
            return this;
        }

        public CSMacro build() {
            return new CSMacro(this.vbaFileUri);
        }

        public String toString() {
            return "CSMacro.CSMacroBuilder(vbaFileUri=" + this.vbaFileUri + ")";
        }
    }

    public void setVbaFileUri(String vbaFileUri) {
        this.vbaFileUri = vbaFileUri;
    }

    public String getVbaFileUri() {
        return vbaFileUri;
    }

    private String vbaFileUri;
}
