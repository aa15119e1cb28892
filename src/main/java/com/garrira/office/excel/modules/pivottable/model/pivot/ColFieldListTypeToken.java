/*
 * Gson type token for the List<AxisField> held as column fields.
 */
package com.garrira.office.excel.modules.pivottable.model.pivot;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ColFieldListTypeToken extends TypeToken<List<AxisField>> {
}
