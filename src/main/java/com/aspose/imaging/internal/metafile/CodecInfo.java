package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.codecs.ImageCodec;
import com.aspose.imaging.internal.conversion.Guid;

import java.util.HashMap;

/**
 * Provides information about the installed image encoders and decoders.
 */
public final class CodecInfo implements Cloneable {
	/**
	 * Held by value; setClsid copies into this instance instead of storing the argument.
	 */
	private Guid clsid = new Guid();
	private String codecName;
	private String vendor;
	private String fileExtension;
	private int flags;
	private String shortName;
	private Guid formatGuid = new Guid();
	private String displayName;
	private byte[][] signaturePatterns;
	private byte[][] signatureMasks;
	private int signatureOffset;

	/**
	 * Gets clones of the registered codec infos.
	 *
	 * @return Array of CodecInfo objects.
	 */
	public static CodecInfo[] getCodecs() {
		// Clones are returned so that callers cannot change the registered entries. The array
		// order follows the HashMap and is not fixed.
		HashMap<Guid, CodecInfo> map = ImageCodec.getCodecMap();
		CodecInfo[] codecs = new CodecInfo[map.size()];

		int count = 0;
		for (CodecInfo codec : map.values()) {
			try {
				// A clone failure is turned into an unchecked exception, since CodecInfo
				// implements Cloneable.
				codecs[count] = ((CodecInfo) codec.clone());
				codecs[count].clsid = new Guid();
				codec.clsid.copyTo(codecs[count].clsid);
				codecs[count].formatGuid = new Guid();
				codec.formatGuid.copyTo(codecs[count].formatGuid);
				count++;
			}
			catch (CloneNotSupportedException ex) {
				throw new RuntimeException(ex);
			}
		}

		return codecs;
	}

	/**
	 * Gets copies of the system codec infos.
	 *
	 * @return Array of CodecInfo objects.
	 */
	public static CodecInfo[] copyCodecs() {
		// Unlike getCodecs, this reads the system map and builds new objects field by field.
		HashMap<Guid, CodecInfo> map = ImageCodec.getSystemCodecMap();

		CodecInfo[] codecs = new CodecInfo[map.size()];

		int count = 0;
		for (CodecInfo value : map.values()) {
			codecs[count] = new CodecInfo();

			// Signature arrays are shared with the map entry, so changing them in place
			// affects the registered codec.
			value.clsid.copyTo(codecs[count].clsid);
			value.formatGuid.copyTo(codecs[count].formatGuid);
			codecs[count].codecName = value.codecName;
			codecs[count].vendor = value.vendor;
			codecs[count].flags = value.flags;
			codecs[count].fileExtension = value.fileExtension;
			codecs[count].shortName = value.shortName;
			codecs[count].displayName = value.displayName;
			codecs[count].signaturePatterns = value.signaturePatterns;
			codecs[count].signatureMasks = value.signatureMasks;
			codecs[count++].signatureOffset = value.signatureOffset;
		}

		return codecs;
	}

	/**
	 * Gets or sets the class identifier of the codec.
	 */
	public Guid getClsid() {
		return clsid;
	}

	/**
	 * The value must not be null, because copyTo is called on it.
	 */
	public void setClsid(Guid value) {
		value.copyTo(this.clsid);
	}

	/**
	 * Gets or sets the codec name.
	 */
	public String getCodecName() {
		return codecName;
	}

	public void setCodecName(String value) {
		this.codecName = value;
	}

	/**
	 * Gets or sets the filename extension.
	 */
	public String getFileExtension() {
		return fileExtension;
	}

	public void setFileExtension(String value) {
		this.fileExtension = value;
	}

	/**
	 * Gets or sets the codec flags.
	 */
	public int getFlags() {
		return flags;
	}

	public void setFlags(int value) {
		this.flags = value;
	}

	/**
	 * Gets or sets the short name.
	 */
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String value) {
		this.shortName = value;
	}

	/**
	 * Gets or sets the format GUID.
	 */
	public Guid getFormatGuid() {
		// This returns the internal instance, so changes made by the caller change this format.
		return formatGuid;
	}

	public void setFormatGuid(Guid value) {
		value.copyTo(this.formatGuid);
	}

	/**
	 * Gets or sets the display name.
	 */
	public String getDisplayName() {
		return this.displayName;
	}

	public void setDisplayName(String value) {
		this.displayName = value;
	}

	/**
	 * Gets or sets signature pattern for matching
	 */
	public byte[][] getSignaturePatterns() {
		return this.signaturePatterns;
	}

	public void setSignaturePatterns(byte[][] value) {
		this.signaturePatterns = value;
	}

	/**
	 * Gets or sets signature mask for matching
	 */
	public byte[][] getSignatureMasks() {
		return this.signatureMasks;
	}

	public void setSignatureMasks(byte[][] value) {
		this.signatureMasks = value;
	}

	/**
	 * Gets or sets the offset into the signature bytes for signature to start matching
	 */
	public int getSignatureOffset() {
		return this.signatureOffset;
	}

	public void setSignatureOffset(int value) {
		this.signatureOffset = value;
	}

	/**
	 * Gets or sets the vendor the codec.
	 */
	public String getVendor() {
		return this.vendor;
	}

	public void setVendor(String value) {
		this.vendor = value;
	}
}
