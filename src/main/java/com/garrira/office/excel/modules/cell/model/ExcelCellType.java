/*
 * Maps the integer cell type codes 0 to 5 to enum constants. forInt remembers each code it has
 * resolved in a static map, so a repeated lookup of the same code skips the scan over values().
 */
package com.garrira.office.excel.modules.cell.model;

import com.google.common.collect.Maps;

import java.util.Map;

/**
 * POI单元格类型
 * 
 */
public enum ExcelCellType {

	/** 数字 */
    NUMERIC(0),
	/** 文本 */
    STRING(1),
	/** 公式 */
    FORMULA(2), 
	/** 空 */
    BLANK(3), 
	/** BOOLEAN */
    BOOLEAN(4),
	/** 错误码 */
    ERROR(5);


    /** 类型码 */
    private final int code;

    ExcelCellType(int code) {
        this.code = code;
    }

    /**
     * 获取类型码
     */
    public final int getCode() {
        return code;
    }
    
    /** 缓存 */
    private static final Map<Integer, ExcelCellType> cache = Maps.newHashMap();

    /**
     * 根据类型码获取单元格类型
     */
    public static ExcelCellType forInt(int ct) {
    	if(cache.containsKey(ct)) {
    		return cache.get(ct);
    	}
    	
        for (ExcelCellType type : ExcelCellType.values()) {
        	if (type.code == ct) {
        		cache.put(ct, type);
        		return type;
        	}
        }
        // Only codes 0 to 5 resolve. Any other code, such as 7, is never cached and throws on
        // every call.
        throw new IllegalArgumentException("Invalid CellType code: " + ct);
    }

}
