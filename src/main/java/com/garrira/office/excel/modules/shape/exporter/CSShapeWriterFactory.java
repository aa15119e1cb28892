/*
 * Turns a JSON array string into a list of CSShape objects with fastjson; the export shape handler
 * calls it on the sheet's shape JSON.
 */
package com.garrira.office.excel.modules.shape.exporter;

import com.alibaba.fastjson.JSON;
import com.garrira.office.excel.modules.shape.model.CSShape;

import java.util.List;

public class CSShapeWriterFactory {
    // 生成一个Shape列表
    public static List<CSShape> build(String json) {
        return JSON.parseArray(json, CSShape.class);
    }
}
