package com.aspose.slides.internal.drawing3;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.Numbers;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/// <summary>
/// Alpha blend record data structure
/// </summary>
public class AlphaBlendInfo {
	private byte blendOperation;
	/**
	 Must be zero.
	 
	*/
	private byte blendFlags;
	private byte srcConstantAlpha;
	private byte alphaFormat;




	/**
	 Unpacks the fields from a packed 32-bit value; the flags byte is always set to zero.
	 
	*/
	public AlphaBlendInfo(long data) {
		// Byte 0 is the blend operation. For data 0x01FF0000 the constructor yields operation 0,
		// alpha 0xFF and format 1.
		setBlendOperation ((byte)((data & ((long)0xFFFFFFFF) & 0xFF)));
		{
			// The flags byte from the input is ignored and forced to zero, so a packed value with
			// nonzero flags does not round-trip through getData.
			setBlendFlags ((byte)(0));
		}
		// Bits 16 to 23 hold the source constant alpha; the cast to byte keeps 0xFF as -1, so
		// callers should mask with 0xFF.
		setSrcConstantAlpha ((byte)((data & ((long)0xFFFFFFFF) & (long)((long)0x00ff0000L)) >> 16));
		setAlphaFormat ((byte)((data & ((long)0xFFFFFFFF) & (long)((long)0xff000000L)) >> 24));
	}

	/**
	 Packs the four bytes into a 32-bit value, lowest byte first.
	 
	*/
	public final long getData() {
		// Each byte is masked with 0xFF before shifting, so negative byte values do not
		// sign-extend into higher bits. Example: operation 0, flags 0, alpha -1, format 1 gives
		// 0x01FF0000.
		return (((long)(getBlendOperation() & 0xFF)) | (((long)(getBlendFlags() & 0xFF)) << 8) | (((long)(getSrcConstantAlpha() & 0xFF)) << 16) | (((long)(getAlphaFormat() & 0xFF)) << 24)) & 0xFFFFFFFFL;
	}

	public final byte getBlendOperation() {
		return this.blendOperation;
	}
	public final void setBlendOperation(byte value) {
		this.blendOperation = value;
	}

	/**
	 Must be zero.
	 
	*/
	public final byte getBlendFlags() {
		return this.blendFlags;
	}
	/**
	 Must be zero.
	 
	*/
	public final void setBlendFlags(byte value) {
		// Any nonzero flags byte is rejected, so this field can only ever hold zero.
		if ((0xFF & value) != 0)
			throw new ArgumentOutOfRangeException ("value");
		this.blendFlags = value;
	}

	public final byte getSrcConstantAlpha() {
		return this.srcConstantAlpha;
	}
	public final void setSrcConstantAlpha(byte value) {
		this.srcConstantAlpha = value;
	}

	public final byte getAlphaFormat() {
		return this.alphaFormat;
	}
	public final void setAlphaFormat(byte value) {
		this.alphaFormat = value;
	}

	/**
	 Returns a human-readable string representation of this object. 
	 <returns>A human-readable string representation of this object.</returns>
	*/
	public String toString()
	{
		return StringUtil.format("Data: {0}, BlendOperation: {1}, BlendFlags: {2}, SrcConstantAlpha: {3}, AlphaFormat: {4}", getData(), getBlendOperation(), getBlendFlags(), getSrcConstantAlpha(), Enums.toEnumString(AlphaFormat.class, getAlphaFormat()));
	}

	public static final class AlphaFormat extends com.aspose.slides.ms.System.EnumBase
	{
		
		private AlphaFormat()
		{
		}
		
		static
		{
			register(new com.aspose.slides.ms.System.EnumBase.EnumRegistration(AlphaFormat.class, Byte.class)
			{
				
				{
					addConstant("NotTransparency", 0L);
					addConstant("AC_SRC_ALPHA", 1L);
				}
			});
		}
		
	}
	
	/// Equality contract.
	protected final boolean fieldsEqual(AlphaBlendInfo other)
	{
		return (blendOperation == other.blendOperation && blendFlags == other.blendFlags && srcConstantAlpha == other.srcConstantAlpha && alphaFormat == other.alphaFormat);
	}

	/// <summary>
	/// Equality contract.
	/// </summary>
	/// <param name="obj">The other object to compare with.</param>
	public boolean equals(Object obj)
	{
		if (ObjectHelper.referenceEquals(null, obj)) return false;
		if (ObjectHelper.referenceEquals(this, obj)) return true;
		if (ObjectHelper.getType(obj) != ObjectHelper.getType(this)) return false;
		return fieldsEqual((AlphaBlendInfo) obj);
	}

	@Override
	public int hashCode() {
		// The alpha format byte is mixed in as an unsigned value, while the other three go through
		// the byte hash helper.
		return ((((Numbers.hashByte(blendOperation) * 397) ^ Numbers.hashByte(blendFlags)) * 397 ^ Numbers.hashByte(srcConstantAlpha)) * 397 ^ (alphaFormat & 0xFF));
	}
}
