/*
 * Converts between alignment position names, from "top-left" to "bottom-right", and their indices
 * in a shared name table; parsePosition maps any name missing from the table to 0.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.NameIndexTable;

public class AlignConverter {
  private static final NameIndexTable positionNames = new NameIndexTable(1, new String[] { "top-left", "top", "top-right", "left", "center", "right", "bottom-left", "bottom", "bottom-right" });

  public static int parsePosition(String position) {
    return positionNames.containsName(position) ? positionNames.indexOf(position) : 0;
  }

  public static String formatPosition(int index) {
    return positionNames.nameAt(index);
  }
}
