/*
 * Converts the library's certificate, attribute and key objects into the Bouncy Castle and JDK
 * types that CmsSigner hands to Bouncy Castle's CMS generator. All methods are static and keep no
 * state besides the two provider names. Failures are rethrown as CryptographicException carrying
 * only the original message. RSA private keys are rebuilt by DER-encoding a PKCS#8 structure from
 * the exported key fields.
 */
package com.aspose.slides.internal.cms;

import com.aspose.slides.exceptions.CryptographicException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.certificates.EncodedCertificate;
import com.aspose.slides.internal.crypto.AsymmetricKey;
import com.aspose.slides.internal.crypto.AttributeEntry;
import com.aspose.slides.internal.crypto.AttributeSet;
import com.aspose.slides.internal.crypto.AttributeValue;
import com.aspose.slides.internal.crypto.DsaKey;
import com.aspose.slides.internal.crypto.RsaKey;
import com.aspose.slides.internal.crypto.RsaPrivateKeyFields;

import java.io.IOException;
import java.math.BigInteger;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.cms.Attribute;
import org.bouncycastle.asn1.cms.AttributeTable;
import org.bouncycastle.asn1.x509.Certificate;

import sun.security.rsa.RSAPrivateCrtKeyImpl;
import sun.security.util.DerOutputStream;
import sun.security.util.DerValue;
import sun.security.x509.AlgorithmId;
import sun.security.x509.X509CertImpl;

final class BouncyCastleHelper {
	/**
	 * Looked up in the JCA provider registry, where the FIPS name is tried before the regular one.
	 */
	private static String fipsProviderName = "BCFIPS";
	private static String providerName = "BC";

	/**
	 * Only providers already registered with java.security.Security are found. If neither name is
	 * registered, this throws instead of returning null.
	 */
	public static String getAvailableProviderName() {
		if (Security.getProvider(fipsProviderName) != null)
			return fipsProviderName;
		if (Security.getProvider(providerName) != null)
			return providerName;
		throw new CryptographicException("Cannot find factory provider for Bouncy Castle");
	}

	public static Certificate toBouncyCastleCertificate(EncodedCertificate input) {
		return Certificate.getInstance(input.getEncoded());
	}

	/**
	 * A null set yields a null table. Each entry becomes one CMS Attribute with the entry's OID,
	 * and each of its values is parsed back from its DER encoding into a DER SET, so an entry with
	 * no values gets an empty SET.
	 */
	public static AttributeTable toAttributeTable(AttributeSet attributeSet) {
		if (attributeSet == null) {
			return null;
		}

		final ASN1EncodableVector attrList = new ASN1EncodableVector();
		for (AttributeEntry attr : (Iterable<AttributeEntry>) attributeSet) {
			Iterable values = attr.getValues();
			ASN1EncodableVector attrValues = new ASN1EncodableVector();
			for (AttributeValue value : (Iterable<AttributeValue>) values) {
				try {
					attrValues.add(ASN1Primitive.fromByteArray(value.getEncoded()));
				} catch (IOException e) {
					throw new CryptographicException(e.getMessage());
				}
			}

			attrList.add(new Attribute(new ASN1ObjectIdentifier(attr.getOid().getValue()), new DERSet(attrValues)));
		}
		return new AttributeTable(attrList);
	}

	public static X509Certificate toX509Certificate(byte[] certBytes) {
		X509Certificate cert;
		try {
			cert = new X509CertImpl(certBytes);
		} catch (Throwable e) {
			throw new CryptographicException(e.getMessage());
		}
		return cert;
	}

	/**
	 * Only RSA keys are converted. The private fields are encoded as a PKCS#1 RSAPrivateKey,
	 * wrapped in a PKCS#8 PrivateKeyInfo and parsed by the JDK's RSA CRT key class. DSA keys
	 * throw, and any other key type returns null.
	 */
	public static PrivateKey toPrivateKey(AsymmetricKey key) {
		if (key instanceof RsaKey) {
			final RsaPrivateKeyFields fields = ((RsaKey) key).exportFields(true);

			final BigInteger modulus = new BigInteger(ensurePositive(fields.modulus));
			final BigInteger publicExponent = new BigInteger(ensurePositive(fields.publicExponent));
			final BigInteger privateExponent = new BigInteger(ensurePositive(fields.privateExponent));
			final BigInteger prime1 = new BigInteger(ensurePositive(fields.prime1));
			final BigInteger prime2 = new BigInteger(ensurePositive(fields.prime2));
			final BigInteger exponent1 = new BigInteger(ensurePositive(fields.exponent1));
			final BigInteger exponent2 = new BigInteger(ensurePositive(fields.exponent2));
			final BigInteger coefficient = new BigInteger(ensurePositive(fields.coefficient));

			try {
				DerOutputStream rsaKeyStream = new DerOutputStream();
				// The leading zero is the RSAPrivateKey version. The integers after it must keep
				// this PKCS#1 order, or the parser assigns the values to the wrong fields.
				rsaKeyStream.putInteger(BigInteger.ZERO);
				rsaKeyStream.putInteger(modulus);
				rsaKeyStream.putInteger(publicExponent);
				rsaKeyStream.putInteger(privateExponent);
				rsaKeyStream.putInteger(prime1);
				rsaKeyStream.putInteger(prime2);
				rsaKeyStream.putInteger(exponent1);
				rsaKeyStream.putInteger(exponent2);
				rsaKeyStream.putInteger(coefficient);
				DerValue pk = new DerValue(DerValue.tag_Sequence, rsaKeyStream.toByteArray());

				DerOutputStream algorithmIdStream = new DerOutputStream();
				algorithmIdStream.putOID(AlgorithmId.RSAEncryption_oid);

				DerOutputStream privateKeyInfoStream = new DerOutputStream();
				// PrivateKeyInfo is version zero, then an AlgorithmIdentifier holding only the RSA
				// OID with no parameters, then the RSAPrivateKey bytes as an OCTET STRING.
				privateKeyInfoStream.putInteger(BigInteger.ZERO);
				privateKeyInfoStream.putDerValue(new DerValue(DerValue.tag_Sequence, algorithmIdStream.toByteArray()));
				privateKeyInfoStream.putOctetString(pk.toByteArray());

				DerValue privateKeyInfoSequence = new DerValue(DerValue.tag_Sequence,
						privateKeyInfoStream.toByteArray());

				return RSAPrivateCrtKeyImpl.newKey(privateKeyInfoSequence.toByteArray());
			} catch (Throwable e) {
				throw new CryptographicException(e.getMessage());
			}
		}

		if (key instanceof DsaKey) {
			throw new NotImplementedException("DSA to java private key conversion is not implemented.");
		}

		return null;
	}

	/**
	 * BigInteger reads bytes as two's complement, so a first byte with its high bit set gets a
	 * zero byte prefixed. For example, {0x80, 0x01} becomes {0x00, 0x80, 0x01} and reads as 32769
	 * rather than -32767. Other arrays are returned as they are, and an empty array throws on
	 * bytes[0].
	 */
	private static byte[] ensurePositive(byte[] bytes) {
		final int length = bytes.length;
		byte[] value;
		if (bytes[0] < 0) {
			value = new byte[bytes.length + 1];
			System.arraycopy(bytes, 0, value, 1, length);
		} else {
			value = bytes;
		}
		return value;
	}
}
