/*
 * Holds the key data, salt and verifier of an encryption header. The password constructor builds
 * fresh values, read parses them from a stream, and writeTo serializes keyLength, keyData, salt,
 * verifierLength and verifier in that order.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.crypto.HashProvider;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.markup.BigEndianCodec;
import com.aspose.slides.ms.System.Guid;

public class CryptHeader
{
	public long keyLength;
	public byte[] keyData;
	public byte[] salt;
	public long verifierLength;
	public byte[] verifier;

	public CryptHeader()
	{
	}

	public CryptHeader(String password, long CryptKeySize)
	{
		keyLength = 16;
		// A new random GUID supplies the 16 bytes of key data, matching keyLength.
		keyData = Guid.newGuid().toByteArray();

		CryptSession NewCryptSession = new CryptSession(password, keyData, CryptKeySize);
		CryptKey NewCryptKey;
		try
		{
			// The key is taken before the session is disposed, and the finally block disposes the
			// session even if createKey fails.
			NewCryptKey = NewCryptSession.createKey(0L);
		}
		finally
		{
			NewCryptSession.dispose();
		}

		byte[] Salt = Guid.newGuid().toByteArray();
		// The random salt is stored only in encrypted form, and its hash, encrypted with the same
		// key, becomes the verifier.
		salt = NewCryptKey.encrypt(Salt);
		verifierLength = 20;

		HashProvider hashHolder = new HashProvider();
		try
		{
			verifier = NewCryptKey.encrypt(hashHolder.computeHash(Salt));
		}
		finally
		{
			hashHolder.dispose();
		}
	}

	int getSize()
	{
		// 4+16+16+4 = 40 fixed bytes plus the verifier length, so a 20-byte verifier gives 60.
		return 40 + (int)(verifierLength & 0xFFFFFFFFL);
	}

	public void writeTo(EscherOutputStream output)
	{
		output.writeInt((int)(long)this.keyLength);
		output.write(this.keyData);
		output.write(this.salt);
		output.writeInt((int)(long)this.verifierLength);
		output.write(this.verifier);
	}

	static CryptHeader read(Stream2 inputStream, int hashLength)
	{
		CryptHeader me = new CryptHeader();

		me.keyLength = BigEndianCodec.readUInt32(inputStream);
		me.keyData = BigEndianCodec.readBytes(inputStream, 16);
		me.salt = BigEndianCodec.readBytes(inputStream, 16);
		me.verifierLength = BigEndianCodec.readUInt32(inputStream);
		// The verifier size comes from the hashLength argument, not from the verifierLength just
		// read.
		me.verifier = BigEndianCodec.readBytes(inputStream, hashLength);

		return me;
	}
}
