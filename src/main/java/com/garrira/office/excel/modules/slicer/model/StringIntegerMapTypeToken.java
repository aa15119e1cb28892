/*
 * Captures Map<String, Integer> as a TypeToken; SlicerItems uses it for selectedData.
 */
package com.garrira.office.excel.modules.slicer.model;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringIntegerMapTypeToken extends TypeToken<Map<String, Integer>> {
}
