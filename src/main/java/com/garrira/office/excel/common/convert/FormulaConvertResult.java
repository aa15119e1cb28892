package com.garrira.office.excel.common.convert;

/**
 * What the formula conversion gave for a cell (the cell model holds one; nothing reads it yet).
 */
public class FormulaConvertResult {
}
