/*
 * Brush that paints with a tiled image, anchored at the renderer's origin and sized by its line
 * width.
 */
package com.aspose.slides.internal.paint;

import com.aspose.slides.internal.emf.render.GraphicsRenderer;

import java.awt.Color;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.image.BufferedImage;

public final class TextureBrush2 extends StringFormatRef {
  static int instanceCount = 0;
  BufferedImage image;
  Paint texturePaint;

  public TextureBrush2(BufferedImage image) {
    this.image = image;
  }

  @Override
  public synchronized void applyTo(GraphicsRenderer renderer) {
    if (texturePaint == null) {
      texturePaint = new TexturePaint(image,
          new Rectangle(renderer.getState().originX,
              renderer.getState().originY,
              (int)(image.getWidth() * renderer.getLineWidth() + 0.5),
              (int)(image.getHeight() * renderer.getLineWidth() + 0.5)));
    }

    renderer.getGraphics().setPaint(texturePaint);
  }

  @Override
  public Object deepClone() {
    // The clone shares the image and the cached paint.
    TextureBrush2 result = new TextureBrush2(image);
    result.texturePaint = texturePaint;
    if (result.texturePaint instanceof Color) {
        result.texturePaint = new Color(((Color)texturePaint).getRed(), ((Color)texturePaint).getGreen(), ((Color)texturePaint).getBlue(), ((Color)texturePaint).getAlpha());
    }
    return result;
  }
}
