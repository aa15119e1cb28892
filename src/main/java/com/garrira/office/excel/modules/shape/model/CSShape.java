/*
 * Holds one shape as its anchor extension data; toJSON writes it with fastjson in the object form
 * that CSShapeWriterFactory parses back out of a JSON array.
 */
package com.garrira.office.excel.modules.shape.model;

import com.alibaba.fastjson.JSONObject;

public class CSShape {
    private CSShapeExt ext;

    public String toJSON() {
        return JSONObject.toJSONString(this);
    }

    public CSShapeExt getExt() {
        return ext;
    }

    public void setExt(CSShapeExt ext) {
        this.ext = ext;
    }
}
