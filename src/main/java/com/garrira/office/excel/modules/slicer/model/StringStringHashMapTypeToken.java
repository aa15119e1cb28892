/*
 * Captures HashMap<String, String> as a TypeToken; SlicerItems uses it for theme.
 */
package com.garrira.office.excel.modules.slicer.model;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class StringStringHashMapTypeToken extends TypeToken<HashMap<String, String>> {
}
