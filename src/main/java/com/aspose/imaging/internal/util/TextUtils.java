/*
 * Splits text into non-empty lines and parses a hexadecimal string into a byte; both reject null
 * or empty input.
 */
package com.aspose.imaging.internal.util;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.conversion.Primitives;
import com.aspose.imaging.internal.conversion.StringUtils2;

import java.util.LinkedList;
import java.util.List;

public final class TextUtils {
  public static String[] splitLines(final String text) {
    if (StringUtils2.isNullOrEmpty(text)) {
      throw new ArgumentException("text");
    }
    // Each \n and \r is a separator, so "a\r\nb" yields "a", "", "b"; the empty entry is dropped
    // below, leaving "a" and "b".
    String[] lines = text.split("[\n\r]");
    List<String> resultLines = new LinkedList<String>();
    for (String line : lines) {
      if (!line.isEmpty()) {
        resultLines.add(line);
      }
    }
    return resultLines.toArray(new String[0]);
  }

  public static byte parseHexByte(final String hexValue) {
    if (StringUtils2.isNullOrEmpty(hexValue)) {
      throw new ArgumentException("hexValue");
    }
    return Primitives.parseByte(hexValue, 16);
  }

  private TextUtils() {
  }
}
