/*
 * Holds the fields of an encryption header and converts them to and from a stream. write emits
 * eight 32-bit fields (32 bytes), then the provider name as ASCII bytes, then a 16-bit zero;
 * getSize adds up the same total. read takes the record size, reads the eight fields through
 * BigEndianCodec, and derives the name length as size minus 34. The constructor fills default
 * values, and isStandardCrypto combines one algorithm-info bit with the provider type.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.internal.text.AsciiEncoding;
import com.aspose.slides.ms.System.StringUtil;

/**
 Encryption header

*/
public class EncryptionHeader
{
	/**
	 Algorithm information flag set

	*/
	private FlagSet algorithmInfo;
	public final FlagSet getAlgorithmInfo()
	{
		return algorithmInfo;
	}
	public final void setAlgorithmInfo(FlagSet value)
	{
		algorithmInfo = value;
	}

	/**
	 Encryption flags

	*/
	private long flags;
	public final long getFlags()
	{
		return flags;
	}
	public final void setFlags(long value)
	{
		flags = value;
	}

	/**
	 Algorithm ID

	*/
	private int algorithmId;
	public final int getAlgorithmId()
	{
		return algorithmId;
	}
	public final void setAlgorithmId(int value)
	{
		algorithmId = value;
	}

	/**
	 Provider type

	*/
	private int providerType;
	public final int getProviderType()
	{
		return providerType;
	}
	public final void setProviderType(int value)
	{
		providerType = value;
	}

	/**
	 Hash algorithm ID

	*/
	private long hashAlgorithm;
	public final long getHashAlgorithm()
	{
		return hashAlgorithm;
	}
	public final void setHashAlgorithm(long value)
	{
		hashAlgorithm = value;
	}

	/**
	 Size of encryption key

	*/
	private long keyLength;
	public final long getKeyLength()
	{
		return keyLength;
	}
	public final void setKeyLength(long value)
	{
		keyLength = value;
	}

	private long reserved1;
	public final long getReserved1()
	{
		return reserved1;
	}
	public final void setReserved1(long value)
	{
		reserved1 = value;
	}

	private long reserved2;
	public final long getReserved2()
	{
		return reserved2;
	}
	public final void setReserved2(long value)
	{
		reserved2 = value;
	}

	/**
	 Cryptographic provider name

	*/
	private String providerName;
	public final String getProviderName()
	{
		return providerName;
	}
	public final void setProviderName(String value)
	{
		providerName = value;
	}

	private long saltSize;
	/**
	 Size of password verifier salt**/
	public final long getSaltSize()
	{
		return saltSize;
	}
	public final void setSaltSize(long value)
	{
		saltSize = value;
	}

	public EncryptionHeader()
	{
		// Only bit 2 of the algorithm info is set by default.
		setAlgorithmInfo(new FlagSet());
		getAlgorithmInfo().setBit2(true);
		setFlags(0);
		setAlgorithmId(0x6801);
		setProviderType(0x8004);
		setHashAlgorithm(0x0028);
		setKeyLength(0x01);
		setReserved1(0);
		setReserved2(0);
		setProviderName("Microsoft Base Cryptographic Provider v1.0");
		setSaltSize(118);
	}

	final int getSize()
	{
		// The 32 bytes cover the eight fixed fields, and the 2 added below covers the zero
		// terminator, so a 10-character name gives 44.
		int retVal = 32;
		retVal += new AsciiEncoding().getBytes(StringUtil.toCharArray(getProviderName())).length + 2;
		return retVal;
	}

	public final void write(EscherOutputStream stream)
	{
		// Each field is masked to its low 32 bits, and the order must match the reads in read.
		stream.writeUInt32(getAlgorithmInfo().getBits() & 0xffffffffL);
		stream.writeUInt32(getFlags() & 0xffffffffL);
		stream.writeInt32(getAlgorithmId());
		stream.writeInt32(getProviderType());
		stream.writeUInt32(getHashAlgorithm() & 0xffffffffL);
		stream.writeUInt32(getKeyLength() & 0xffffffffL);
		stream.writeUInt32(getReserved1() & 0xffffffffL);
		stream.writeUInt32(getReserved2() & 0xffffffffL);
		stream.write(new AsciiEncoding().getBytes(StringUtil.toCharArray(getProviderName())));
		// This terminator is why getSize adds 2 and why read subtracts 34, which is 32 field bytes
		// plus 2.
		stream.writeInt16((short)0);
	}

	public static EncryptionHeader read(Stream2 stream, long size)
	{
		EncryptionHeader retVal = new EncryptionHeader();

		retVal.setAlgorithmInfo(FlagSet.fromClass(stream));
		retVal.setFlags((long)BigEndianCodec.readInt32(stream) & 0xffffffffL);
		retVal.setAlgorithmId(BigEndianCodec.readInt32(stream));
		retVal.setProviderType(BigEndianCodec.readInt32(stream));
		retVal.setHashAlgorithm((long)BigEndianCodec.readInt32(stream) & 0xffffffffL);
		// A stored hash algorithm of 0 is replaced with 0x28, the same value the constructor sets.
		if ((retVal.getHashAlgorithm()& 0xffffffffL) == 0)
		{
			retVal.setHashAlgorithm(0x28L);
		}
		retVal.setKeyLength((long)BigEndianCodec.readInt32(stream) & 0xffffffffL);
		retVal.setReserved1((long)BigEndianCodec.readInt32(stream) & 0xffffffffL);
		retVal.setReserved2((long)BigEndianCodec.readInt32(stream) & 0xffffffffL);

		// The size is taken as unsigned 32-bit. Values below 34 throw, but only after the eight
		// fields have already been consumed from the stream.
		long nameBytes = (size & 0xffffffffL) - 34;
		if (nameBytes < 0 || nameBytes > Integer.MAX_VALUE)
		{
			throw new ArgumentOutOfRangeException("size");
		}
		// Halving then doubling rounds an odd byte count down: size 75 gives 41 name bytes, strLen
		// 20, and 40 bytes read.
		int strLen = (int)(nameBytes / 2);

		// All strLen * 2 bytes are decoded as ASCII, so the name gets one character per byte.
		char[] pname = new AsciiEncoding().getChars(BigEndianCodec.readBytes(stream, (strLen * 2)), 0, strLen * 2);
		// skip the zero terminator
		BigEndianCodec.readBytes(stream, 2);

		retVal.setProviderName(StringUtil.fromChars(pname));
		return retVal;
	}

	/**
	 * Returns true for provider types 0 and 0x8004 unless the algorithm info flag is set.
	*/
	public final boolean isStandardCrypto()
	{
		if (getAlgorithmInfo().isBit5())
		{
			return false;
		}

		// Provider type 0 counts as standard, as does 0x8004, the constructor's default.
		switch (getProviderType())
		{
			case 0:
			case 0x8004:
				return true;
			default:
				return false;
		}
	}
}
