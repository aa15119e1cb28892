package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.exceptions.ObjectDisposedException;
import com.aspose.slides.internal.aes.RijndaelAlgorithm;
import com.aspose.slides.internal.crypto.CryptoProvider;
import com.aspose.slides.internal.crypto.CryptoStream;
import com.aspose.slides.internal.crypto.CryptoTransform;
import com.aspose.slides.internal.crypto.Sha1HashProvider;
import com.aspose.slides.internal.crypto.SymmetricAlgorithm;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.GC;
import com.aspose.slides.ms.System.Guid;
import com.aspose.slides.ms.System.IDisposable;

// Class that handles Office docs encryption/decryption
class OfficeEncryption implements IDisposable {
	private byte[] passwordHash = new byte[20];
	private long providerType = 24;
	private long hashAlgorithm = 32772;
	private long cipherAlgorithm = 26126;
	private byte[] encryptedVerifier;
	private byte[] encryptedVerifierHash;
	private byte[] passwordBytes;
	private byte[] salt;
	private byte[] secretKey;

	private CryptoProvider hashProvider;
	private SymmetricAlgorithm aesProvider;

	private CryptoTransform encryptor;
	private CryptoTransform decryptor;

	private boolean disposed;

	// Constructor for encryption of documents (constructing header)
	// <param name="password">Password for an encyrption</param>
	// <param name="keyLength">Length in bits of an encyption key(128, 192 or
	// 256)</param>
	public OfficeEncryption(String password, int keyLength) {
		// assign constructor fields

		passwordBytes = Encoding.getUnicode().getBytes(password);
		switch (keyLength) {
		case 128:
			cipherAlgorithm = 26126;
			break;
		case 192:
			cipherAlgorithm = 26127;
			break;
		case 256:
			cipherAlgorithm = 26128;
			break;
		default:
			throw new PptxReadException("Do not support such  key length ");
		}
		// load password and initialize encryption processing
		if ((passwordBytes.length >= 1 && passwordBytes != null)) {
			// random salt generation
			salt = Guid.newGuid().toByteArray();

			// create provider
			hashProvider = new Sha1HashProvider();

			// calculate hash
			passwordHash = iterateHash(passwordBytes, salt);
		} else {
			throw new InvalidPasswordException("The password could not be null or empty ");
		}
	}

	// Constructor for decrytion of documents(parsing document header)
	// <param name="keyData">Document data to construct header</param>
	// <param name="password">Password for decryption</param>
	public OfficeEncryption(byte[] keyData, String password) {
		// read encryption header info to proper structure
		int i = 8;
		int headerSize = BitConverter.toInt32(keyData, i);
		cipherAlgorithm = BitConverter.toUInt32(keyData, i + 12);
		hashAlgorithm = BitConverter.toUInt32(keyData, i + 16);
		BitConverter.toUInt32(keyData, i + 20);
		providerType = BitConverter.toUInt32(keyData, i + 24);
		Encoding.getUnicode().getString(keyData, i + 36, headerSize - 34);
		i = 12 + headerSize;
		int saltSize = BitConverter.toInt32(keyData, i);
		i += 4;
		byte[] saltData = new byte[saltSize];
		byte[] verifierData = new byte[saltSize];
		System.arraycopy(keyData, i, saltData, 0, saltSize);
		i += saltSize;
		System.arraycopy(keyData, i, verifierData, 0, saltSize);
		i += saltSize;
		i += 4;
		byte[] verifierResultData = new byte[keyData.length - i];
		System.arraycopy(keyData, i, verifierResultData, 0, verifierResultData.length);
		i += saltSize;

		// loading password
		passwordBytes = Encoding.getUnicode().getBytes(password);

		// assign constructor fields
		if ((passwordBytes.length >= 1 && passwordBytes != null)) {
			switch ((int) cipherAlgorithm) {
			case 26126:
			case 26128:
			case 26127:
				break;
			default:
				throw new PptxReadException("Do not support such  keyAlgId ");
			}

			encryptedVerifier = verifierData;
			encryptedVerifierHash = verifierResultData;
			salt = saltData;

			// create provider
			hashProvider = new Sha1HashProvider();

			// calculate hash
			passwordHash = iterateHash(passwordBytes, salt);
		} else {
			throw new InvalidPasswordException("The password could not be null or empty ");
		}
	}

	// Generates secret key from hash pin
	// <param name="hashValue">hash value of password</param>
	private void deriveKey(byte[] hashValue) {
		byte[] blockKey = new byte[4];
		byte[] hash = new byte[20];

		byte[] keyBuf = new byte[24];

		System.arraycopy(hashValue, 0, keyBuf, 0, hashValue.length);

		Sha1HashProvider sha1 = new Sha1HashProvider();

		try {
			hash = sha1.computeHash(keyBuf);
			byte[] bufY = new byte[64];
			for (int i = 0; i < 64; i++)
			{
				bufY[i] = (byte) 0x36;
			}
			for (int i = 0; i < 20; i++)
			{
				bufY[i] = (byte) (((byte) (bufY[i] & 0xFF)) ^ ((byte) (hash[i]) & 0xFF));
			}
			byte[] bufX = new byte[64];
			for (int i = 0; i < 64; i++)
			{
				bufX[i] = (byte) 0x5c;
			}
			for (int i = 0; i < 20; i++)
			{
				bufX[i] = (byte) (((byte) (bufX[i] & 0xFF)) ^ ((byte) (hash[i]) & 0xFF));
			}
			byte[] buf1 = new byte[40];
			System.arraycopy(sha1.computeHash(bufY), 0, buf1, 0, 20);
			System.arraycopy(sha1.computeHash(bufX), 0, buf1, 20, 20);

			int keyLength = 0;
			// specify key length
			if ((cipherAlgorithm & 0xFFFFFFFFL) == 26126L) {
				keyLength = 16;
			} else if ((cipherAlgorithm & 0xFFFFFFFFL) == 26127L) {
				keyLength = 24;
			} else if ((cipherAlgorithm & 0xFFFFFFFFL) == 26128L) {
				keyLength = 32;
			} else {
				// if value is not key size throw exception
				keyLength = 0;
			}
			if (keyLength == 0) {
				throw new InvalidDataException("Key length id value is invalid.");
			}

			// set key
			secretKey = new byte[keyLength];

			System.arraycopy(buf1, 0, secretKey, 0, keyLength);

			// AES encryption provider
			aesProvider = new RijndaelAlgorithm();

			aesProvider.setKeySize(keyLength * 8);
			aesProvider.setMode(2);
			aesProvider.setPadding(1);

			// encryptor object
			encryptor = aesProvider.createEncryptor(secretKey, null);

			// decryptor object
			decryptor = aesProvider.createDecryptor(secretKey, null);
		} finally {
			if (sha1 != null) {
				sha1.dispose();
			}
		}
	}

	// Compares user entered password with the encoded one from header
	// <returns>Result of comparison</returns>
	public final boolean verifyPassword() {
		if (disposed) {
			throw new ObjectDisposedException(null);
		}

		deriveKey(passwordHash);

		// decrypting verifier and trimming it to 16 bytes
		byte[] temp1 = new byte[16];
		byte[] temp2;

		decryptBlock(encryptedVerifier, temp1);

		temp2 = hashProvider.computeHash(temp1);

		// decrypting verifier hash
		decryptBlock(encryptedVerifierHash, encryptedVerifierHash);

		// comparing two messages
		for (int i = 0; i < 14; i++) {
			if ((encryptedVerifierHash[i] & 0xFF) != (temp2[i] & 0xFF)) {
				return false;
			}
		}

		return true;
	}

	// Initial hash calculation
	// <param name="password">Password with which the document is going to be
	// encrypted</param>
	// <param name="salt">Salt value</param>
	private byte[] iterateHash(byte[] password, byte[] salt) {
		if (disposed) {
			throw new ObjectDisposedException(null);
		}

		byte[] temp = new byte[20];
		byte[] buf = new byte[salt.length + password.length];
		System.arraycopy(salt, 0, buf, 0, salt.length);
		System.arraycopy(password, 0, buf, salt.length, password.length);

		temp = (byte[]) hashProvider.computeHash(buf);

		byte[] tempBuf = new byte[24];
		byte[] iterator = new byte[4];
		for (long i = 0; i < 50000; i += 1) {
			System.arraycopy(BitConverter.getBytes(i), 0, tempBuf, 0, 4);
			System.arraycopy(temp, 0, tempBuf, 4, 20);
			temp = (byte[]) hashProvider.computeHash(tempBuf);
		}
		return temp;
	}

	// Decrypts byte stream using header info derrived from password
	// <param name="source">Stream to decrypt</param>
	// <returns>Decrypted memory stream</returns>
	public final MemoryStream2 decryptStream(MemoryStream2 source) {
		if (disposed) {
			throw new ObjectDisposedException(null);
		}

		deriveKey(passwordHash);

		// stream reader
		StreamReader2 reader = new StreamReader2(source);

		// reading document size
		byte[] sizeBuf = new byte[8];
		source.read(sizeBuf, 0, 8);
		long docSize = BitConverter.toInt64(sizeBuf, 0);

		// decrypted stream
		MemoryStream2 tempStream = new MemoryStream2((int) ((source.getLength() + 15) / 16) * 16);

		// writer for decrypted stream
		EscherOutputStream tempReader = new EscherOutputStream(tempStream);

		// setting pointer to the actual data (skip size data)
		reader.getBaseStream().seek(8, 0);
		byte[] buf = new byte[16];
		for (int i = 0; i < (source.getLength() + 15) / 16; i++) {
			reader.read(buf, 0, 16);
			decryptBlock(buf, buf);
			tempReader.writeBytes(buf);
		}
		reader.close();
		tempStream.seek(0, 0);

		if ((long) tempStream.getLength() > docSize) {
			tempStream.setLength((long) docSize);
		}

		return tempStream;
	}

	// Generates encryption header using provided data
	// <returns>Encryption header stream</returns>
	public final MemoryStream2 writeEncryptionHeader() {
		if (disposed) {
			throw new ObjectDisposedException(null);
		}

		// encryption header
		MemoryStream2 headerStream = new MemoryStream2(248);

		// stream for writing header
		EscherOutputStream headerWriter = new EscherOutputStream(headerStream);

		// writing header
		byte[] buf = new byte[16];
		// version minor
		buf[0] = (byte) 3;
		// version major
		buf[2] = (byte) 2;
		// flags: fCryptoAPI (0x04) + fAES (0x20)
		buf[4] = (byte) 36;
		buf[8] = (byte) 164;
		buf[12] = (byte) 36;
		headerWriter.writeBytes(buf);
		buf = new byte[16];

		// cipher algorithm id
		buf[4] = (byte) ((long) cipherAlgorithm & (byte) (0xFF) & 0xFFFFFFFFL);
		buf[5] = (byte) (((long) (((long) cipherAlgorithm & 0xFFFFFFFFL) & 0xFF00) & 0xFFFFFFFFL) >> 8
				& 0xFFFFFFFFL);
		// hashing algorithm id (0x8004)
		buf[8] = (byte) 4;
		buf[9] = (byte) 128;
		// key size in bits
		int keySizeBits = (int) ((cipherAlgorithm - 26126L) * 64 + 128);
		buf[12] = (byte) (keySizeBits & 0xFF);
		buf[13] = (byte) ((keySizeBits >> 8) & 0xFF);
		headerWriter.writeBytes(buf);
		buf = new byte[16];

		buf[0] = (byte) ((long) providerType & (byte) (0xFF) & 0xFFFFFFFFL);
		headerWriter.write(buf, 0, 12);
		buf = new byte[16];
		// cryptographic provider name
		headerWriter.writeBytes(Encoding.getUnicode().getBytes(
				"Microsoft Enhanced RSA and AES Cryptographic Provider (Prototype)\u0000"));

		byte[] latestHash = new byte[16];

		latestHash = iterateHash(passwordBytes, salt);

		// verifier data (16 bytes)
		byte[] testData = new byte[] { (byte) 0x00, (byte) 0x11, (byte) 0x11, (byte) 0x22, (byte) 0x22, (byte) 0x32,
				(byte) 0x33, (byte) 0x43, (byte) 0x44, (byte) 0x54, (byte) 0x55, (byte) 0x45, (byte) 0x24, (byte) 0x3C,
				(byte) 0x44, (byte) 0x04 };

		// salt size (16 bytes) followed by the salt
		byte[] info = new byte[] { (byte) 0x10, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		headerWriter.write(info, 0, 4);
		headerWriter.writeBytes(salt);

		// whole buffer is filled with zeros (to the desired length - 32 bytes)
		encryptedVerifierHash = new byte[32];

		System.arraycopy(hashProvider.computeHash(testData), 0, encryptedVerifierHash, 0, 20);

		deriveKey(passwordHash);
		encryptBlock(testData, testData);

		headerWriter.writeBytes(testData);

		// saving verifier hash size (20 bytes)
		info = new byte[] { (byte) 0x14, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		headerWriter.write(info, 0, 4);

		// final hash part
		byte[] tempBuf = new byte[16];

		// encrypting first 16 bytes
		System.arraycopy(encryptedVerifierHash, 0, tempBuf, 0, 16);
		encryptBlock(tempBuf, tempBuf);
		System.arraycopy(tempBuf, 0, encryptedVerifierHash, 0, 16);

		// encrypting the rest of filled bytes
		System.arraycopy(encryptedVerifierHash, 16, tempBuf, 0, 16);
		encryptBlock(tempBuf, tempBuf);
		System.arraycopy(tempBuf, 0, encryptedVerifierHash, 16, 16);

		headerWriter.writeBytes(encryptedVerifierHash);

		headerWriter.seek(0, 0);

		return headerStream;
	}

	// Encrypts data stream
	// <param name="source">Stream to be encrypted</param>
	// <returns>New encrypted stream</returns>
	public final MemoryStream2 encryptStream(Stream2 source) {
		if (disposed) {
			throw new ObjectDisposedException(null);
		}

		deriveKey(passwordHash);

		// reader for input stream
		StreamReader2 reader = new StreamReader2(source);

		// encoded stream
		MemoryStream2 encryptedStream = new MemoryStream2((int) (source.getLength() / 16) * 16 + 8);

		// writer for encoded stream
		EscherOutputStream output = new EscherOutputStream(encryptedStream);

		// writing data size at the beginning of a file
		byte[] sizeData = new byte[8];

		sizeData[0] = (byte) (source.getLength() & (long) 0xFF);
		sizeData[1] = (byte) ((source.getLength() & (long) 0xFF00) >> 8);
		sizeData[2] = (byte) ((source.getLength() & (long) 0xFF0000) >> 16);
		sizeData[3] = (byte) ((source.getLength() & (long) 0xFF000000) >> 24);

		output.writeBytes(sizeData);

		// encoding data
		for (int i = 0; i < (source.getLength() + 15) / 16; i++) {
			byte[] buf = new byte[16];
			reader.read(buf, 0, 16);
			encryptBlock(buf, buf);
			output.writeBytes(buf);
		}

		// resetting stream pointer
		encryptedStream.seek(0, 0);

		return encryptedStream;
	}

	// Disposes provider objects
	@Override
	public final void dispose() {
		disposeResources(true);
		GC.suppressFinalize(this);
	}

	// Disposes provider objects
	// <param name="disposing">Disposing</param>
	protected void disposeResources(boolean disposing) {
		if (disposed) {
			return;
		}

		// disposing provider objects
		if (disposing) {
			TypeChecks.castTo(aesProvider, IDisposable.class).dispose();
			encryptor.dispose();
			decryptor.dispose();
			TypeChecks.castTo(hashProvider, IDisposable.class).dispose();
		}

		disposed = true;
	}

	// Encode 16 bytes
	// <param name="source">Data to be encoded</param>
	// <param name="result">Encoded data buffer</param>
	private void encryptBlock(byte[] source, byte[] result) {
		// implementing CryptoStream
		MemoryStream2 temp = new MemoryStream2(result);

		try {
			CryptoStream cryptoStream = new CryptoStream(temp, encryptor, 1);

			try {
				// encoding data
				cryptoStream.write(source, 0, source.length);
			} finally {
				if (cryptoStream != null) {
					cryptoStream.dispose();
				}
			}
		} finally {
			if (temp != null) {
				temp.dispose();
			}
		}
	}

	// Decode 16 bytes
	// <param name="source">Data to be decoded</param>
	// <param name="result">Decoded data buffer</param>
	private void decryptBlock(byte[] source, byte[] result) {
		MemoryStream2 temp = new MemoryStream2(source);

		try {
			CryptoStream cryptoStream = new CryptoStream(temp, decryptor, 0);
			try {
				cryptoStream.read(result, 0, source.length);
			} finally {
				if (cryptoStream != null) {
					cryptoStream.dispose();
				}
			}
		} finally {
			if (temp != null) {
				temp.dispose();
			}
		}
	}
}
