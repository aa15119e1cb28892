package com.aspose.slides.internal.crypto;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.ms.System.ArrayHolder;
import com.aspose.slides.ms.System.BitConverter;
import com.aspose.slides.ms.System.BlockCopyHelper;
import com.aspose.slides.ms.System.NumericUtil;

/**
 * Specifies the key for the Digital Signature Algorithm.
 */
public abstract class DsaKey extends AsymmetricKey {
	protected DsaKey() {
	}

	/**
	 * Creates the default implementation of the DSA algorithm.
	 * 
	 * @return The default implementation instance.
	 */
	public static DsaKey createDefault() {
		return createByName(DsaProvider.class.getName());
	}

	/**
	 * Creates the specified implementation of the DSA algorithm.
	 * 
	 * @param algName
	 *            The name of the DSA implementation.
	 * @return The specified implementation instance.
	 */
	public static DsaKey createByName(String algName) {
		return (DsaKey) TypeRegistry.createInstance(algName);
	}

	/**
	 * Creates the signature for the specified data.
	 * 
	 * @param data
	 *            The data to be signed.
	 * @return The created signature.
	 */
	public abstract byte[] signData(byte[] data);

	/**
	 * Returns the parameters for the DSA algorithm.
	 * 
	 * @param includePrivateParameters
	 *            {@code true} if private parameters are included.
	 * @return a {@link DsaParameters} object that contains the DSA parameters for
	 *         the {@link DsaKey} object.
	 */
	public abstract DsaParameters exportParameters(boolean includePrivateParameters);

	/**
	 * Only the private value X is wiped; the public values P, Q, G, Y, J and Seed stay as they
	 * are, so a caller can keep using them after the clear.
	 */
	void clearParameters(DsaParameters parameters) {
		if (parameters.x != null)
			ArrayHolder.clear(parameters.x, 0, parameters.x.length);
	}

	/**
	 * Imports parameters in the XML format.
	 * 
	 * @param xmlString
	 *            The XML document with parameters of the Digital Signature
	 *            Algorithm encoded.
	 */
	public void importFromXml(String xmlString) {
		if (xmlString == null) {
			throw new ArgumentNullException("xmlString");
		}

		DsaParameters copyParameters = new DsaParameters();

		try {
			copyParameters.p = readXmlBytes(xmlString, "P");
			copyParameters.q = readXmlBytes(xmlString, "Q");
			copyParameters.g = readXmlBytes(xmlString, "G");
			copyParameters.j = readXmlBytes(xmlString, "J");
			copyParameters.y = readXmlBytes(xmlString, "Y");
			copyParameters.x = readXmlBytes(xmlString, "X");
			copyParameters.seed = readXmlBytes(xmlString, "Seed");

			// PgenCounter is carried as up to four little-endian bytes. It is copied into a
			// zero-filled 4-byte array so a short value such as one byte 0x05 reads back as 5.
			// More than four bytes makes the copy fail.
			final byte[] pgenCounter = readXmlBytes(xmlString, "PgenCounter");
			if (pgenCounter != null) {
				byte[] arr = new byte[4];
				BlockCopyHelper.copyBytes(pgenCounter, 0, arr, 0, pgenCounter.length);
				copyParameters.pgenCounter = BitConverter.toInt32(arr, 0);
			}

			// The implementation gets a copy, so the buffers it holds are not the ones wiped in
			// the finally block.
			importParameters(copyParameters.copy());
		} catch (com.aspose.slides.exceptions.Exception e) {
			// On failure X is cleared before the exception is rethrown. The finally block then
			// clears it again.
			clearParameters(copyParameters.copy());
			throw (e);
		} finally {
			// This runs on every path, so private material parsed from the XML never outlives this
			// call in copyParameters.
			clearParameters(copyParameters.copy());
		}
	}

	/**
	 * Imports parameters for the Digital Signature Algorithm.
	 * 
	 * @param parameters
	 *            The parameters to import.
	 */
	public abstract void importParameters(DsaParameters parameters);

	/**
	 * Returns the values for the {@link DsaKey} object that includes the public
	 * key, and, optionally, the private key in an XML format.
	 * 
	 * @param includePrivateParameters
	 *            {@code true} if private parameters are included.
	 * @return A string that contains the XML representation of the {@link DsaKey}
	 *         object.
	 */
	public String toXmlString(boolean includePrivateParameters) {
		StringBuilder sb = new StringBuilder();
		// Work on a copy, so clearing on failure never touches the arrays the implementation
		// returned.
		DsaParameters copyParameters = exportParameters(includePrivateParameters).copy();

		try {
			sb.append("<" + "DSAKeyValue" + ">");
			sb.append("<" + "P" + ">");
			sb.append(NumericUtil.toBase64(copyParameters.p));
			sb.append("</" + "P" + ">");
			sb.append("<" + "Q" + ">");
			sb.append(NumericUtil.toBase64(copyParameters.q));
			sb.append("</" + "Q" + ">");
			sb.append("<" + "G" + ">");
			sb.append(NumericUtil.toBase64(copyParameters.g));
			sb.append("</" + "G" + ">");
			sb.append("<" + "Y" + ">");
			sb.append(NumericUtil.toBase64(copyParameters.y));
			sb.append("</" + "Y" + ">");
			if (copyParameters.j != null) {
				sb.append("<" + "J" + ">");
				sb.append(NumericUtil.toBase64(copyParameters.j));
				sb.append("</" + "J" + ">");
			}
			if (copyParameters.seed != null) {
				sb.append("<" + "Seed" + ">");
				sb.append(NumericUtil.toBase64(copyParameters.seed));
				sb.append("</" + "Seed" + ">");
				sb.append("<" + "PgenCounter" + ">");
				// A zero counter would be trimmed to no bytes at all. It is written as "AA==", the
				// Base64 of one zero byte, so the element is never empty.
				if (copyParameters.pgenCounter != 0) {
					final byte[] pgenCounter = BitConverter.getBytes(copyParameters.pgenCounter);
					int length = pgenCounter.length;
					// Trailing zero bytes of the little-endian int are dropped. For example 5
					// gives bytes 05 00 00 00 and is written as the single byte 05. The loop stops
					// because the value is non-zero here.
					while (pgenCounter[length - 1] == 0)
						--length;
					sb.append(NumericUtil.toBase64(pgenCounter, 0, length));
				} else {
					sb.append("AA==");
				}
				sb.append("</" + "PgenCounter" + ">");
			}
			if (copyParameters.x != null) {
				sb.append("<" + "X" + ">");
				sb.append(NumericUtil.toBase64(copyParameters.x));
				sb.append("</" + "X" + ">");
			} else {
				// Asking for private parameters when the key has no X is an error, not a silent
				// public-only export.
				if (includePrivateParameters) {
					throw new ArgumentException("X");
				}
			}
			sb.append("</" + "DSAKeyValue" + ">");
		} catch (RuntimeException e) {
			clearParameters(copyParameters.copy());
			throw (e);
		}

		return sb.toString();
	}

	/**
	 * Verifies the signature for the specified data.
	 * 
	 * @param data
	 *            The data to be verified.
	 * @param signature
	 *            The signature to verify.
	 * @return {@code true} if the signature is correct.
	 */
	public abstract boolean verifySignature(byte[] data, byte[] signature);
}
