/*
 * Captures the generic type List<SlicerItems> as a TypeToken for Gson adapter lookup.
 */
package com.garrira.office.excel.modules.slicer.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class SlicerItemsListTypeToken extends TypeToken<List<SlicerItems>> {
}
