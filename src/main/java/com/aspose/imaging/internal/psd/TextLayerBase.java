package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.Point;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.internal.conversion.CharUtils;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdresources.LayerNameResource;

/**
 * The abstract base text editor for Psd
 */
public abstract class TextLayerBase implements TextRenderer {
    private LayerAndMaskWriter container;
    private PsdImage layer;
    private LayerNameResource resource;

    /**
     * Initializes a new instance of the <see cref="TextLayerBase" /> class.
     *
     * @param layer     The effected layer.
     * @param container The container of layer
     */
    public TextLayerBase(PsdImage layer, LayerAndMaskWriter container) {
        this.layer = layer;
        this.container = container;

        // The last layer name resource found on the layer is kept as the name to update.
        for (ResourceBlock block : layer.swapResolutions()) {
            if (ValueConverter.isInstance2(block, LayerNameResource.class)) {
                this.resource = (LayerNameResource) block;
            }
        }
    }

    /// <summary>
    /// Gets the title.
    /// </summary>
    /// <returns>The title.</returns>
    @Override
    public String getTitle() {
        String text = this.getText();
        // The trailing NUL that setText appends is removed. An empty text would throw here.
        if (CharUtils.areEqual(text.charAt(text.length() - 1), (char) (0))) {
            text = StringUtils2.substring(text, 0, text.length() - 1);
        }
        return text;
    }

    /// <summary>
    /// Gets the font.
    /// </summary>
    /// <returns>The font.</returns>
    @Override
    public abstract Font getFont();

    /// <summary>
    /// Gets the color.
    /// </summary>
    /// <returns>The color.</returns>
    @Override
    public abstract Color getColor();

    /// <summary>
    /// Gets the text.
    /// </summary>
    /// <returns>The text.</returns>
    @Override
    public abstract String getText();

    /// <summary>
    /// Sets the text.
    /// </summary>
    /// <param name="text">The text.</param>
    public abstract void setText(String text);

    /// <summary>
    /// Gets the layer and mask writer container object.
    /// </summary>
    public LayerAndMaskWriter getContainer2() {
        return this.container;
    }

    public void setContainer(LayerAndMaskWriter value) {
        container = value;
    }

    /// <summary>
    /// Gets the layer associated with text.
    /// </summary>
    /// <value>Psd layer</value>
    public PsdImage getLayer() {
        return this.layer;
    }

    public void setLayer(PsdImage value) {
        this.layer = value;
    }

    /// <summary>
    /// Gets the mutable name of the layer.
    /// </summary>
    /// <value>The layer name resource.</value>
    public LayerNameResource getResource() {
        return resource;
    }

    public void setResource(LayerNameResource value) {
        resource = value;
    }

    public abstract StringFormat getStringFormat();

    @Override
    public abstract void drawText(String text, Point coords, float texSize, Color color);

    /// <summary>
    /// Adds/Updates text in the Psd image file
    /// </summary>
    /// <param name="text">The text to add</param>
    @Override
    public void drawText(String text) {
        // A point of (-1, -1) is passed to mean "no position given". It differs from the layer
        // origin, so it normally moves the layer there.
        drawText(text, new Point(-1, -1), getFont().getSize(), getColor());
    }

    /// <summary>
    /// Adds/Updates text in the Psd image file
    /// </summary>
    /// <param name="text">The text to add</param>
    /// <param name="fontSize">The size of new font</param>
    @Override
    public void drawText(String text, float fontSize) {
        drawText(text, new Point(-1, -1), fontSize, getColor());
    }

    /// <summary>
    /// Adds/Updates text in the Psd image file
    /// </summary>
    /// <param name="text">The text to add</param>
    /// <param name="color">The text color</param>
    @Override
    public void drawText(String text, Color color) {
        drawText(text, new Point(-1, -1), getFont().getSize(), color);
    }

    /// <summary>
    /// Adds/Updates text in the Psd image file
    /// </summary>
    /// <param name="text">The text to add</param>
    /// <param name="fontSize">The size of new font</param>
    /// <param name="color">The text color</param>
    @Override
    public void drawText(String text, float fontSize, Color color) {
        drawText(text, new Point(-1, -1), fontSize, color);
    }

    /// <summary>
    /// Adds/Updates text in the Psd image file
    /// </summary>
    /// <param name="text">The text to add</param>
    /// <param name="point">The location</param>
    /// <param name="fontSize">The size of new font</param>
    @Override
    public void drawText(String text, Point point, float fontSize) {
        drawText(text, point, fontSize, getColor());
    }

    /// <summary>
    /// Adds/Updates text in the Psd image file
    /// </summary>
    /// <param name="text">The text to add</param>
    /// <param name="position">The location</param>
    /// <param name="color">The text color</param>
    @Override
    public void drawText(String text, Point position, Color color) {
        drawText(text, position, getFont().getSize(), color);
    }

    /// <summary>
    /// Adds/Updates text in the Psd image file
    /// </summary>
    /// <param name="text">The text to add</param>
    /// <param name="point">The location</param>
    @Override
    public void drawText(String text, Point point) {
        drawText(text, point, getFont().getSize(), getColor());
    }

    /// <summary>
    /// Writes a text into layer name
    /// </summary>
    /// <param name="text">The text.</param>
    protected void writeText(String text) {
        if (this.resource != null) {
            String value = text;
            // An odd-length name is padded with a NUL to make its length even before it is stored
            // in the resource. The layer's raw name always gets the text without padding.
            if (value.length() % 2 == 1) {
                value = StringUtils2.append(value, (char) (0));
            }
            this.resource.setName(value);
        }

        this.layer.setNameRaw(text);
    }
}
