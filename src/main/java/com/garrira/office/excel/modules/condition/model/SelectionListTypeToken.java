/*
 * Captures the generic type List<SelectionAttribute> so Gson can find the selections adapter.
 */
package com.garrira.office.excel.modules.condition.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SelectionListTypeToken extends TypeToken<List<SelectionAttribute>> {

}
