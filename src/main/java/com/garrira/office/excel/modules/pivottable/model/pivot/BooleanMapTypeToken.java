/*
 * Gson type token naming Map<String, Boolean> so its adapter can be looked up.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class BooleanMapTypeToken extends TypeToken<Map<String, Boolean>> {
}
