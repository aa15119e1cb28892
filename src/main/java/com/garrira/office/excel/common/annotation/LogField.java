/*
 * Marks fields at runtime, and LoggerInfoBuilder passes it to
 * ExcelUtils.getFieldsWithoutAnnotation when choosing which context fields it logs.
 */
package com.garrira.office.excel.common.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LogField {
}
