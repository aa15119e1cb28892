package com.aspose.imaging.internal.psd;

import com.aspose.imaging.Color;
import com.aspose.imaging.Font;
import com.aspose.imaging.Point;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.psdheader.LayerAndMaskWriter;
import com.aspose.imaging.internal.psdresources.CharacterRecord;
import com.aspose.imaging.internal.psdresources.TypeToolObjectSetting;

/**
 * Text renderer backed by a TypeToolObjectSetting. Text is stored as one character record per
 * UTF-16 unit.
 */
public class GlyphRenderer extends TextLayerBase
{
	private TypeToolObjectSetting source;

	/**
	 * 
	 * Initializes a new instance of the <class cref="GlyphRenderer"/> class.
	 * @param element The element.
	 * @param canvas The canvas.
	 * @param source The type tool setting.
	 */
	public GlyphRenderer(PsdImage element, LayerAndMaskWriter canvas, TypeToolObjectSetting source)
	{
		super(element, canvas);
		this.source = source;
	}

	/**
	 * Gets the font.
	 * @return The font
	 */
	@Override
	public Font getFont() 
	{
		Font font = null;
	    // Null unless both lists are non-empty, and only the first font entry and face record are
	    // used. TextElement.getFont supplies a fallback for null.
	    if (this.source.getFontEntries().length > 0 && this.source.getFaceRecords().length > 0)
	    {
	    	font = new Font(
	                this.source.getFontEntries()[0].getFontName(),
	                this.source.getFaceRecords()[0].getFontSize());
	    }
	    
	    return font;
	}

	/**
	 * Gets the font color.
	 * @return The color.
	 */
	@Override
	public Color getColor()
	{
		// The color is kept in the setting's bound fields: yMax is alpha, xMin red, yMin green and
		// xMax blue. drawText writes the same mapping, so the two must change together.
		return Color.fromArgb(source.getYMax(), source.getXMin(), source.getYMin(), source.getXMax());
	}

	/**
     * Gets the text.
     * @return The text.
     */
    @Override
    public String getText() 
	{
		return this.readText();
	}
    
    /**
     * Sets the text.
     * @param value The value to set.
     */
	@Override
	public void setText(String value) 
	{
		this.writeText2(value);
	}

    /**
     * Gets the transform matrix.
     */
    public double[] getMatrix()
    {
        return this.source != null ? this.source.getTransform() : null;
    }

    /**
     * Gets the title part of text.
     */
    @Override
    public String getTitle() 
    {
		return this.readText();
	}
    
    /**
     * Gets the string format.
     */
    @Override
    public StringFormat getStringFormat()
    {
        return null;
    }

    /**
     * Draws the specified text at the specified location.
     * @param text The text to draw.
     * @param point The text position.
     * @param emSize The font size.
     * @param color The text color.
     */
    @Override
    public void drawText(String text, Point point, float emSize, Color color)
    {
        PsdImage layer = this.getLayer();
        boolean keepPosition = point.getY() == layer.getTop() && point.getX() == layer.getLeft();

        if (!keepPosition)
        {
            // The size is read before the edges move so the layer keeps its width and height.
            int height = layer.getHeight();
            int width = layer.getWidth();

            layer.setTop(point.getY());
            layer.setLeft(point.getX());
            layer.setBottom(layer.getTop() + height);
            layer.setRight(layer.getLeft() + width);

            if (this.source != null)
            {
                // Keeps the transform's translation at the new top-left.
                this.source.getTransform()[4] = Base64Encoder.toDouble(layer.getLeft());
                this.source.getTransform()[5] = Base64Encoder.toDouble(layer.getTop());
            }
        }

        this.writeText(text);
        // The & 0xFF keeps each channel within 0..255.
        this.source.setXMin((short)(color.getR() & 0xFF));
        this.source.setYMin((short)(color.getG() & 0xFF));
        this.source.setXMax((short)(color.getB() & 0xFF));
        this.source.setYMax((short)(color.getA() & 0xFF));

        // The cast truncates, so an emSize of 12.7 is stored as 12. Only the first face record
        // changes.
        if (this.source.getFaceRecords().length > 0)
            this.source.getFaceRecords()[0].setFontSize((short)emSize);

        this.writeText2(text);

        // clear bitmap cache for this layer.
        TextElement textElement = ValueConverter.tryCast(layer, TextElement.class);
        layer.setChanged(true);
        // Setting the cached image to null, not disposing it, forces the next render to redraw.
        if (textElement != null && textElement.syncLayerOffset() != null)
        {
            textElement.setCachedImage(null);
        }
    }

    private String readText()
    {
        TextBuilder textBuilder = new TextBuilder();
        // Reads the stored count, not the array length, so the count must not exceed the array.
        short count = this.source.getCharacterCount();
        for (int i = 0; i < count; ++i)
        {
            textBuilder.append(this.source.getCharacters()[i].getCharacter());
        }

        return textBuilder.toString();
    }

    private void writeText2(String text)
    {
        // An empty string leaves no records; a character outside the BMP takes two records.
        int length = text.length();
        CharacterRecord[] records = new CharacterRecord[length];

        for (int i = 0; i < length; ++i)
        {
            CharacterRecord record = new CharacterRecord();
            record.setCharacter(text.charAt(i));
            records[i] = record;
        }

        this.source.setCharacters(records);
    }
}
