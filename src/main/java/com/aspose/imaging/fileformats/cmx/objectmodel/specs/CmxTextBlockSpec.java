package com.aspose.imaging.fileformats.cmx.objectmodel.specs;

import com.aspose.imaging.Font;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.PointF;
import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxParagraphStyle;
import com.aspose.imaging.internal.settings.IconReader;

/** Represents the object containing text block and its visual attributes
 *  (font, graphic matrix, horizontal alignment, character locations, etc.). 
 */
public class CmxTextBlockSpec implements ICmxObjectSpec
{
	private CmxParagraphStyle paragraphStyle;
        /**
         * All fields start null and no setter checks its value, so readers must allow for any of
         * them being unset.
         */
        private Font font;
        private Matrix matrix;
        private String text;
        /**
         * Nothing here keeps the number of locations equal to the length of the text; readers
         * should check both.
         */
        private PointF[] charLocations;
        /**
         * Settings are held as an IconReader as typed; this class never reads them.
         */
        private IconReader textSettings;

	/**
	 * Gets the style of the paragraph.
	 * 
	 * @return The style of the paragraph.
	 */
	public final CmxParagraphStyle getParagraphStyle()
        {
		return this.paragraphStyle;
        }

	/**
	 * Sets the style of the paragraph.
	 * @param value the value to set.
	 */
	public final void setParagraphStyle(CmxParagraphStyle	value)
        {
		this.paragraphStyle = value;
        }

	/**
	 * Gets the font.
	 * 
	 * @return The font.
	 */
	public final Font getFont()
        {
		return this.font;
        }

	/**
	 * Sets the font.
	 * @param value the value to set.
	 */
	public final void setFont(Font	value)
        {
		this.font = value;
        }

	/**
	 * Gets the graphic matrix.
	 * 
	 * @return The graphic matrix.
	 */
	public final Matrix getMatrix()
        {
		return this.matrix;
        }

	/**
	 * Sets the graphic matrix.
	 * @param value the value to set.
	 */
	public final void setMatrix(Matrix	value)
        {
		this.matrix = value;
        }

	/**
	 * Gets the text.
	 * 
	 * @return The text.
	 */
	public final String getText()
        {
		return this.text;
        }

	/**
	 * Sets the text.
	 * @param value the value to set.
	 */
	public final void setText(String	value)
        {
		this.text = value;
        }

	/**
	 * Gets the character locations.
	 * 
	 * @return The character locations.
	 */
	public final PointF[] getCharLocations()
        {
		// Returns the stored array itself; changes to its points are seen by this block.
		return this.charLocations;
        }

	/**
	 * Sets the character locations.
	 * @param value the value to set.
	 */
	public final void setCharLocations(PointF[]	value)
        {
		// Keeps the caller's array by reference rather than copying it.
		this.charLocations = value;
        }

	/**
	 * Gets the text settings.
	 * 
	 * @return The text settings.
	 */
	public final IconReader getTextSettings()
        {
		return this.textSettings;
        }

	/**
	 * Sets the text settings.
	 * @param value the value to set.
	 */
	public final void setTextSettings(IconReader	value)
        {
		this.textSettings = value;
        }
}
