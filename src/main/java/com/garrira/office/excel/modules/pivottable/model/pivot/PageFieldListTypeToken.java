/*
 * Gson type token for the List<PageField> of a pivot table.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class PageFieldListTypeToken extends TypeToken<List<PageField>> {
}
