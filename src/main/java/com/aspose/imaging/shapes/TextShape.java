package com.aspose.imaging.shapes;

import com.aspose.imaging.Font;
import com.aspose.imaging.StringFormat;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.SerializableAttribute;

/** 
 This class describes text shape.
 
*/
@SerializableAttribute
public final class TextShape extends RectangleProjectedShape
{
    private String text;
    private Font font;
    private StringFormat textFormat;

    /** 
     Initializes a new instance of the {@link #TextShape} class.
    */
    public TextShape()
    {
    }

    /** 
     Initializes a new instance of the {@link #TextShape} class.
     
     @param text The text.
     @param rect The bounds rectangle.
     @param font The font.
     @param textFormat The text format.
    */
    public TextShape(String text, com.aspose.imaging.RectangleF rect, com.aspose.imaging.Font font, com.aspose.imaging.StringFormat textFormat)
    {
        // The rectangle is copied before it is passed to the base class.
        super(rect.Clone());
        this.text = text;
        this.font = font;
        this.textFormat = textFormat;
    }

    /** 
     Gets the text.
     
     @return The text.
    */
    public String getText()
    {
        return this.text;
    }

    public void setText(String value)
    {
        this.text = value;
    }

    /** 
     Gets the font.
     
     @return The font.
    */
    public com.aspose.imaging.Font getFont()
    {
        return this.font;
    }

    public void setFont(com.aspose.imaging.Font value)
    {
        this.font = value;
    }

    /** 
     Gets the text format.
     
     @return The text format.
    */
    public com.aspose.imaging.StringFormat getTextFormat()
    {
        return this.textFormat;
    }

    public void setTextFormat(com.aspose.imaging.StringFormat value)
    {
        this.textFormat = value;
    }

    /** 
     Gets the center point of shape.
     
     @return The center point.
    */
    public com.aspose.imaging.PointF getCenter()
    {
        throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
    }

    /** 
     Gets the shape bounds.
     
     @return The rectangle.
    */
    public com.aspose.imaging.RectangleF getBounds()
    {
        throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
    }

    /** 
     Gets the shape segments.
    */
    public com.aspose.imaging.ShapeSegment[] getSegments()
    {
        throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
    }

    public boolean hasSegments()
    {
        // The shape has segments only when the text is non-empty and the base quadrilateral is not
        // degenerate.
        return !StringUtils2.isNullOrEmpty(this.text) && super.hasSegments();
    }

    /** 
     Gets the shape bounds.
     
     @param matrix The matrix.
     @return The bound rectangle.
    */
    public com.aspose.imaging.RectangleF getBounds(com.aspose.imaging.Matrix matrix)
    {
        throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
    }

    /** 
     Returns bound rectangle for shape taking into account its rendering pen width.
     
     @param matrix The matrix.
     @param pen The pen.
     @return The bound rectangle.
    */
    public com.aspose.imaging.RectangleF getBounds(com.aspose.imaging.Matrix matrix, com.aspose.imaging.Pen pen)
    {
        throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
    }

    /** 
     Transform this shape.
     
     @param transform The transformation.
    */
    public void transform(com.aspose.imaging.Matrix transform)
    {
        throw new com.aspose.imaging.internal.Exceptions.NotImplementedException();
    }
}
