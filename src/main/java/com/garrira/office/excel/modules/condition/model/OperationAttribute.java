/*
 * Lists comparison operators, each tied to a string code, and maps a code back to its constant
 * through a map filled once when the class loads.
 */
package com.garrira.office.excel.modules.condition.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum OperationAttribute {

    CONTAINS("contains"),
    EQUAL("equalsTo"),
    GREATERTHAN("greaterThan"),
    LESSTHAN("lessThan"),
    BETWEEN("between");
    private String code;

    OperationAttribute(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    private static final Map<String, OperationAttribute> cache = new ConcurrentHashMap<>();

    /**
     * The lookup is exact and case-sensitive: build("equalsTo") gives EQUAL, while "EQUAL" or any
     * unknown code gives null, and a null code makes ConcurrentHashMap throw NullPointerException.
     */
    public static OperationAttribute build(String code) {
        return cache.get(code);
    }

    static {
        OperationAttribute[] values = OperationAttribute.values();
        for (OperationAttribute attribute : values) {
            cache.put(attribute.code, attribute);
        }
    }
}
