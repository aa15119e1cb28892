/*
 * Gson type token for the List<DataField> of a pivot table.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class DataFieldListTypeToken extends TypeToken<List<DataField>> {
}
