package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.storage.CompoundFile;
import com.aspose.slides.internal.storage.StreamDictionary;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNode;

class PackageEncryptionKt
{
	static void writeEncryptedPackage(Stream2 packageStream, String password, Stream2 outputStream, SummaryPropertySets documentProperties)
	{
		StreamDictionary s = new StreamDictionary();
		OfficeEncryption encryptionInfo = new OfficeEncryption(password, 128);

		try {
			s.addStream("EncryptionInfo", encryptionInfo.writeEncryptionHeader());
			s.addStream("EncryptedPackage", encryptionInfo.encryptStream(packageStream));
		} finally {
			if (encryptionInfo != null)
				encryptionInfo.dispose();
		}

		if (documentProperties != null)
		{
			s.addStream("\u0005SummaryInformation",
					new MemoryStream2(documentProperties.getSummaryInformation().toByteArray()));
			s.addStream("\u0005DocumentSummaryInformation",
					new MemoryStream2(documentProperties.getDocumentSummaryInformation().toByteArray()));
		}

		new CompoundFile(s).save(outputStream);

	}

	static MemoryStream2 decryptPackage(Stream2 packageStream, String password)
	{
		MemoryStream2 encryptionInfo;
		MemoryStream2 encryptedPackage;

		try
		{
			CompoundFile reader = new CompoundFile(packageStream);

			if (!reader.getStreams().containsKey("EncryptedPackage") || !reader.getStreams().containsKey("EncryptionInfo"))
				throw new PptxUnsupportedFormatException("Unknown file format.");

			encryptionInfo = reader.getStreams().getStream("EncryptionInfo");
			encryptedPackage = reader.getStreams().getStream("EncryptedPackage");
		}
		catch (InvalidOperationException e)
		{
			throw new OOXMLCorruptFileException("This file is not correctly encrypted or malformed");
		}

		return decryptStream(encryptedPackage, encryptionInfo, password);
	}

	static boolean verifyPassword(Stream2 packageStream, String password)
	{
		if (packageStream == null)
			throw new ArgumentNullException("packageStream");

		MemoryStream2 encryptionInfo;
		try
		{
			CompoundFile reader = new CompoundFile(packageStream);
			if (!reader.getStreams().containsKey("EncryptedPackage") || !reader.getStreams().containsKey("EncryptionInfo"))
				throw new PptxUnsupportedFormatException("An unknown file format is encountered.");
			encryptionInfo = reader.getStreams().getStream("EncryptionInfo");
		}
		catch (InvalidOperationException e)
		{
			throw new OOXMLCorruptFileException("This file is not correctly encrypted or malformed.");
		}

		byte[] encryptionBytes = new byte[(int)encryptionInfo.getLength()];
		encryptionInfo.read(encryptionBytes, 0, encryptionBytes.length);
		if ((encryptionBytes[0] & 0xFF) == 4 && (encryptionBytes[2] & 0xFF) == 4)
		{

			XmlNode encryption = parseEncryptionDescriptor(encryptionBytes);

			// Password-based Encryption
			XmlElement keyData = encryption.get_Item("keyData");

			if (keyData != null)
			{
				String hashAlgorithm = keyData.getAttributes().getNamedItem("hashAlgorithm").getValue();
				if ("SHA512".equals(hashAlgorithm))
				{
					AgileDecryptor decryptor = new AgileDecryptor(hashAlgorithm, encryption, Encoding.getUnicode().getBytes(password));
					return decryptor.verifyPassword();
				}
			}

			AgileEncryptionVerifier verifier = new AgileEncryptionVerifier(encryption, Encoding.getUnicode().getBytes(password));
			return verifier.verifyPassword();
		}
		else
		{
			// Standard Encryption
			OfficeEncryption enc = new OfficeEncryption(encryptionBytes, password);
			try
			{
				return enc.verifyPassword();
			}
			finally
			{
				if (enc != null)
					enc.dispose();
			}
		}
	}

	// Code to decrypt a package.

	private static MemoryStream2 decryptStream(MemoryStream2 encryptedPackage, MemoryStream2 encryptionInfo, String password)
	{
		// parse encryption info and determine agile vs standard encryption

		byte[] encryptionBytes = new byte[(int)encryptionInfo.getLength()];
		encryptionInfo.read(encryptionBytes, 0, encryptionBytes.length);

		if ((encryptionBytes[0] & 0xFF) == 4 && (encryptionBytes[2] & 0xFF) == 4)
		{
			XmlNode encryption = parseEncryptionDescriptor(encryptionBytes);

			// Password-based Encryption
			XmlElement keyData = encryption.get_Item("keyData");

			if (keyData != null)
			{
				String hashAlgorithm = keyData.getAttributes().getNamedItem("hashAlgorithm").getValue();
				if ("SHA512".equals(hashAlgorithm))
				{
					AgileDecryptor decryptor = new AgileDecryptor(hashAlgorithm, encryption, Encoding.getUnicode().getBytes(password));

					if (decryptor.verifyPassword())
						return decryptor.decryptStream(encryptedPackage);

					throw new InvalidPasswordException("Invalid password.");
				}
			}

			AgileEncryptionVerifier verifier = new AgileEncryptionVerifier(encryption, Encoding.getUnicode().getBytes(password));
			if (verifier.verifyPassword())
			{
				return verifier.decryptStream(encryptedPackage);
			}

			throw new InvalidPasswordException("Invalid password.");
		}
		else
		{
			// Standard Encryption

			if (StringUtil.isNullOrEmpty(password))
				password = "VelvetSweatshop";

			OfficeEncryption enc = new OfficeEncryption(encryptionBytes, password);
			try
			{
				if (!enc.verifyPassword())
				{
					throw new InvalidPasswordException("Invalid password.");
				}

				return enc.decryptStream(encryptedPackage);
			}
			finally
			{
				if (enc != null)
					enc.dispose();
			}
		}
	}

	private static XmlNode parseEncryptionDescriptor(byte[] encryptionBytes)
	{
		// Extract the encryption descriptor.
		XmlDocument em = new XmlDocument();
		em.setXmlResolver(null);
		MemoryStream2 encInfoStream = new MemoryStream2(encryptionBytes);
		encInfoStream.setPosition(8);
		em.load(encInfoStream);
		return em.getDocumentElement();
	}
}
