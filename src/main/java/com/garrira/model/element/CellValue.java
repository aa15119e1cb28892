package com.garrira.model.element;

/**
 * The value of a cell (text, number or boolean).
 */
public class CellValue {

    private final Object value;

    public CellValue(Object value) {
        // Any object is kept as given; read wraps each raw JSON value here.
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
