/*
 * Reads and writes a pixel format descriptor as a fixed sequence of fields, with no length checks
 * or branching. The read method creates a new descriptor and fills it straight from the reader.
 * The write method emits the same fields in the same order, so the two stay symmetric. The layout
 * is two 16-bit values, one 32-bit flags value, twenty single-byte fields and three 32-bit masks.
 */
package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfPixelFormatDescriptor;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/** 
 <summary>
  The PIXELFORMATDESCRIPTOR object describes the pixel format 
  of a bitmap for an EMF_PIXELFORMAT object. 
 </summary>
*/
public final class PixelFormatDescriptorCodec
{
	/** 
	 <summary>
	  Reads the pixel format descriptor.
	 </summary>
	 <param name="reader">The reader.</param>
	 <returns>EmfPixelFormatDescriptor instance.</returns>
	*/
	public static EmfPixelFormatDescriptor ReadPixelFormatDescriptor(DataInput reader)
	{
		// A fresh descriptor is built on every call, so callers never share an instance.
		EmfPixelFormatDescriptor result = new EmfPixelFormatDescriptor();

		// Each read advances the reader, so reordering these calls would misassign every field
		// that follows.
		result.setNSize(reader.readInt16());
		result.setNVersion(reader.readInt16());
		result.setDwFlags(reader.readInt32());
		result.setIPixelType(reader.readByte());
		result.setCColorBits(reader.readByte());
		result.setCRedBits(reader.readByte());
		result.setCRedShift(reader.readByte());
		result.setCGreenBits(reader.readByte());
		result.setCGreenShift(reader.readByte());
		result.setCBlueBits(reader.readByte());
		result.setCBlueShift(reader.readByte());
		result.setCAlphaBits(reader.readByte());
		result.setCAlphaShift(reader.readByte());
		result.setCAccumBits(reader.readByte());
		result.setCAccumRedBits(reader.readByte());
		result.setCAccumGreenBits(reader.readByte());
		result.setCAccumBlueBits(reader.readByte());
		result.setCAccumAlphaBits(reader.readByte());
		result.setCDepthBits(reader.readByte());
		result.setCStencilBits(reader.readByte());
		result.setCAuxBuffers(reader.readByte());
		result.setILayerType(reader.readByte());
		result.setBReserved(reader.readByte());
		// The three masks end the structure. The descriptor totals 40 bytes: 2+2+4 leading bytes,
		// 20 single bytes and 12 mask bytes.
		result.setDwLayerMask(reader.readInt32());
		result.setDwVisibleMask(reader.readInt32());
		result.setDwDamageMask(reader.readInt32());

		return result;
	}

	/** 
	 <summary>
	  Writes the pixel format descriptor.
	 </summary>
	 <param name="writer">The writer.</param>
	 <param name="format">The format.</param>
	*/
	public static void WritePixelFormatDescriptor(BinaryStreamWriter writer, EmfPixelFormatDescriptor format)
	{
		// Field order here must match the read order exactly, or a written descriptor would not
		// read back into the same fields.
		writer.write(format.getNSize());
		writer.write(format.getNVersion());
		writer.writeInt32(format.getDwFlags());
		writer.write(format.getIPixelType());
		writer.write(format.getCColorBits());
		writer.write(format.getCRedBits());
		writer.write(format.getCRedShift());
		writer.write(format.getCGreenBits());
		writer.write(format.getCGreenShift());
		writer.write(format.getCBlueBits());
		writer.write(format.getCBlueShift());
		writer.write(format.getCAlphaBits());
		writer.write(format.getCAlphaShift());
		writer.write(format.getCAccumBits());
		writer.write(format.getCAccumRedBits());
		writer.write(format.getCAccumGreenBits());
		writer.write(format.getCAccumBlueBits());
		writer.write(format.getCAccumAlphaBits());
		writer.write(format.getCDepthBits());
		writer.write(format.getCStencilBits());
		writer.write(format.getCAuxBuffers());
		writer.write(format.getILayerType());
		writer.write(format.getBReserved());
		writer.writeInt32(format.getDwLayerMask());
		writer.writeInt32(format.getDwVisibleMask());
		writer.writeInt32(format.getDwDamageMask());
	}

	/**
	 * A private constructor stops instantiation, since both methods are static.
	 */
	private PixelFormatDescriptorCodec()
	{
	}
}
