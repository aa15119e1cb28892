package com.garrira.office.excel.common.constant;

/**
 * Constants for conditional format rules; the class is not instantiable.
 */
public final class ConditionConstants {

    private ConditionConstants() {
    }

    /**
     * How a conditional format rule is styled: a plain font/fill style, a data bar or a colour scale.
     */
    public enum StyleKind {
        NORMAL,
        DATA_BAR,
        COLOR_SCALE
    }
}
