/*
 * Writes fill style records for a brush into the shared writer, choosing the layout by brush type:
 * solid colours, gradients, and bitmap fills for textures and hatch masks. emitRecord prefixes a
 * count byte of 1, making a one-entry style array, while emitRecordTyped writes the style alone.
 * Bitmap fills register their image bytes with the context and reference the returned id.
 */
package com.aspose.slides.internal.swf;

import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.drawing.Brush2;
import com.aspose.slides.internal.pen.GradientBrush;
import com.aspose.slides.internal.pen.HatchBrush2;
import com.aspose.slides.internal.drawing.Matrix2;
import com.aspose.slides.internal.drawing.SolidBrush2;
import com.aspose.slides.internal.drawing.TextureBrush2;
import com.aspose.slides.internal.drawing5.HatchMasks;

/** 
 Emits records.
*/
public class RecordEmitter extends WriterBase
{
	/** 
	 RecordEmitter constructor.
	 
	 @param resource Resource.
	*/
	public RecordEmitter(SwfContext resource)
	{
		super(resource);
	}

	/** 
	 Writes the brush record.
	 
	 @param brush brush record
	*/
	public final void emitRecord(Brush2 brush)
	{
		// Count byte: exactly one fill style follows.
		getWriter().writeUI8(1);
		switch (brush.getBrushType())
		{
			case 0:
				writeIntValue((SolidBrush2)brush);
				break;
			case 1:
				writeBitmapBytes((HatchBrush2)brush);
				break;
			case 2:
				writePolygon((TextureBrush2)brush);
				break;
			case 3:
				writeEllipse((GradientBrush)brush);
				break;
			// Any other brush type falls back to a solid fill of Color2.Empty, so a style record
			// is still written.
			default:
				 // unknown brush
				writeIntValue(new SolidBrush2(Color2.Empty));
				break;
		}
	}

	/** 
	 Writes the brush record without the leading byte.
	 
	 @param fillStyle style fillStyle
	*/
	public final void emitRecordTyped(Brush2 fillStyle)
	{
		switch (fillStyle.getBrushType())
        {
            case 0:
                {
                    writeIntValue((SolidBrush2)fillStyle);
                    break;
                }

            case 1:
                {
                    writeBitmapBytes((HatchBrush2)fillStyle);
                    break;
                }

            case 2:
                {
                    writePolygon((TextureBrush2)fillStyle);
                    break;
                }

            case 3:
                {
                    writeEllipse((GradientBrush)fillStyle);
                    break;
                }

            default:
                {
                    writeIntValue(new SolidBrush2(Color2.Empty));
                    break;
                }
        }
	}

	private void writeIntValue(SolidBrush2 brush)
	{
		// Type byte 0 precedes the RGBA colour.
		getWriter().writeUI8(0);
		getWriter().writeRgba(brush.getColor());
	}

	private void writeEllipse(GradientBrush brush)
	{
		// Type byte 16 precedes the gradient matrix and gradient data.
		getWriter().writeUI8(16);

		Matrix2 matrix = brush.getMatrix() != null ? brush.getMatrix().copy() : new Matrix2();
		// The gradient is centred on the brush's transform rectangle.
		matrix.translate((brush.getTransform().getX() + brush.getTransform().getWidth() / 2.0F), (brush.getTransform().getY() + brush.getTransform().getHeight() / 2.0F), 0);
		// Each axis is scaled by the rectangle size divided by 32768; a width of 16384 gives an x
		// scale of 0.5.
		matrix.scale(brush.getTransform().getWidth() / 32768.0F, brush.getTransform().getHeight() / 32768.0F, 0);
		getWriter().writeMatrix(matrix);

		new GradientWriter(getContext()).write(brush);
	}

	private void writePolygon(TextureBrush2 brush)
	{
		writeBytesRecord(brush.getImageBytes(), brush.getTransform(), brush.getWrapMode());
	}

	private void writeBitmapBytes(HatchBrush2 brush)
	{
		byte[] mask = HatchMasks.getHatchMask(brush);
		// Hatch masks pass a null matrix and wrap mode 0, so they always get flag 64.
		writeBytesRecord(mask, null, 0);
	}

	private void writeBytesRecord(byte[] bytes, Matrix2 rectangle, int wrapMode)
	{
		if (rectangle == null)
		{
			rectangle = new Matrix2();
		}
		// The bytes are registered as a bitmap in the context, and the returned id links the fill
		// to it.
		short bitmapId = getContext().addBitmap(bytes);

		// Wrap mode 4 selects flag 65; every other mode selects 64.
		int flag = wrapMode == 4 ? 65 : 64;

		getWriter().writeUI8((byte)flag);
		getWriter().writeUI16(bitmapId);

		getWriter().writeMatrix(rectangle);
	}
}
