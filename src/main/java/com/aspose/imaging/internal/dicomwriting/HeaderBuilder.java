/*
 * Collects the tagged header elements that DicomWriter writes. build checks its arguments, and the
 * private constructor captures the options, area, ColorEncoding and frame count. buildElements
 * then adds the file meta, image and pixel elements and sorts them by tag, so the order of the add
 * calls does not affect the order in the file. Each value is given the Java type its tag's VR
 * expects, since TaggedValue rejects any mismatch.
 */
package com.aspose.imaging.internal.dicomwriting;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.GenericComparer;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.dicom2.DicomTag;
import com.aspose.imaging.internal.dicom2.DicomTags;
import com.aspose.imaging.internal.R.PhotometricNames;
import com.aspose.imaging.internal.dicomconstants.DicomMetaInfo;
import com.aspose.imaging.system.collections.Generic.List;

public class HeaderBuilder {
	private final DicomOptions options;
	private final Rectangle bounds = new Rectangle();
	private final ColorEncoding colorEncoding;
	private final int frameCount;
	private final List<TaggedValue> elements;

	private HeaderBuilder(DicomOptions options, Rectangle areaToProcess, ColorEncoding colorEncoding, int frameCount) {
		this.options = options;
		areaToProcess.CloneTo(bounds);
		this.colorEncoding = colorEncoding;
		this.frameCount = frameCount;
		this.elements = new List<TaggedValue>();
	}

	public static List<TaggedValue> build(DicomOptions options, Rectangle areaToProcess, ColorEncoding colorEncoding,
			int frameCount) {
		if (options == null)
			throw new ArgumentNullException("options");
		if (colorEncoding == null)
			throw new ArgumentNullException("colorEncoding");
		if (frameCount <= 0)
			throw new ArgumentOutOfRangeException("frameCount", "The frame count must be positive");
		// A new builder is made for each call, so every call returns a fresh list.
		return new HeaderBuilder(options, areaToProcess, colorEncoding, frameCount).buildElements();
	}

	public final List<TaggedValue> buildElements() {
		addFileMetaElements();
		addImageAttributes();
		addPixelAttributes();
		// DicomWriter writes this list exactly as returned, so this sort alone fixes the element
		// order in the file.
		this.elements.sort(new GenericComparer<TaggedValue>() {
			@Override public int compare(TaggedValue a, TaggedValue b) {
					return a.getTag().compareWith(b.getTag());
			}
		});
		return this.elements;
	}

	private void addFileMetaElements() {
		addElement(DicomTags.implementationVersionName, "1.0.0");
		addElement(DicomTags.implementationClassUid, "1.3.6.1.4.1.25403.1.1.1");
		// The transfer syntax follows the compression type in the options, so an unsupported type
		// throws here, during build.
		addElement(DicomTags.transferSyntaxUid, TransferSyntaxUids.getTransferSyntaxUid(this.options));
		addElement(DicomTags.fileMetaInformationVersion, DicomMetaInfo.getMetaInfoVersion());
	}

	private void addImageAttributes() {
		// Numeric attributes are passed as short so they pass the VR type check in TaggedValue and
		// take the 2-byte path in DicomValueEncoder.
		addElement(DicomTags.samplesPerPixel, (short) this.colorEncoding.getSamplesPerPixel());
		addElement(DicomTags.photometricInterpretation, PhotometricNames.getPhotometricName(this.colorEncoding.getPhotometricInterpretation()));
		addElement(DicomTags.planarConfiguration, (short) (this.colorEncoding.getPlanarConfiguration() & 0xFFFF));
		addElement(DicomTags.bitsAllocated, (short) this.colorEncoding.getBitsAllocated());
		addElement(DicomTags.bitsStored, (short) this.colorEncoding.getBitsStored());
		addElement(DicomTags.highBit, (short) this.colorEncoding.getHighBit());
		addElement(DicomTags.pixelRepresentation, (short) (this.colorEncoding.getPixelRepresentation() & 0xFFFF));
	}

	private void addPixelAttributes() {
		addElement(DicomTags.sopClassUid, "1.2.840.10008.5.1.4.1.1.7");
		// Rows and columns keep only their low 16 bits, so a height of 70000 is stored as 4464.
		addElement(DicomTags.numberOfRowsInImage, (short) (this.bounds.getHeight() & 0xFFFF));
		addElement(DicomTags.numberOfColumnsInImage, (short) (this.bounds.getWidth() & 0xFFFF));
		// Unlike the short values above, the frame count is stored as the String that IntFormatter
		// returns, so this tag's VR must take strings.
		addElement(DicomTags.numberOfFrames, IntFormatter.format(this.frameCount));
	}

	private void addElement(DicomTag tag, Object value) {
		this.elements.addItem(new TaggedValue(tag, value));
	}
}
