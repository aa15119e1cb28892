package com.garrira.office.excel.modules.filter.importer.model;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * A subclass, so the Map<String, String> type of a condition's map survives erasure.
 */
public final class StringMapTypeToken extends TypeToken<Map<String, String>> {
}
