/*
 * Gson type token naming List<Object>, for looking up its adapter.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ObjectListTypeToken extends TypeToken<List<Object>> {
}
