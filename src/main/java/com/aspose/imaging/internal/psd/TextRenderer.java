/*
 * Text drawing with an optional position, font size and color; the getters expose title, font,
 * color and current text.
 */
package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.Point;

public interface TextRenderer {

  String getTitle();

  Font getFont();

  Color getColor();

  String getText();

  /**
   * The full overload; the others leave out some of the position, size and color arguments.
   */
  void drawText(String text, Point point, float fontSize, Color color);

  void drawText(String text);

  void drawText(String text, float fontSize);

  void drawText(String text, Color color);

  void drawText(String text, float fontSize, Color color);

  void drawText(String text, Point point, float fontSize);

  void drawText(String text, Point point, Color color);

  void drawText(String text, Point point);
}
