/*
 * Parses an ICC profile: load wraps the stream in an IccBinaryReader, and parse reads the fixed
 * header into IccProfileHeader, checks its signature and rendering intent, then reads the tag
 * directory into a list of IccTag entries. Tag contents are not read then; getTagData finds a tag
 * by signature and, on first request, seeks to its offset, builds a curve object and caches it on
 * the tag. That later read uses the same reader, so tags not yet cached can be fetched only
 * between load and close.
 */
package com.aspose.slides.internal.icc2;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.curves2.CurveBase;
import com.aspose.slides.internal.curves2.CurveFactory;
import com.aspose.slides.internal.errors.DataFormatException;
import com.aspose.slides.internal.streams.Stream2;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class IccProfile {
	private IccBinaryReader reader;
	private IccProfileHeader header = new IccProfileHeader();
	private final List<IccTag> tags;

	public IccProfile() {
		reader = null;
		header = new IccProfileHeader();
		tags = new List<IccTag>();
	}

	public final void load(Stream2 stream) {
		reader = new IccBinaryReader(stream);
		parse();
	}

	public final void close() {
		reader = null;
	}

	private void parse() {
		// Header fields are read in file order, and their byte counts add up to 128 (counting the
		// eight bytes readInt32 consumes for the device attributes), which leaves the reader at
		// the tag count.
		header.size = reader.readUInt32();
		header.cmmType = reader.readUInt32();
		header.version = reader.readUInt32();
		header.deviceClass = (long) reader.readUInt32() & 0xffffffffL;
		header.colorSpace = (long) reader.readUInt32() & 0xffffffffL;
		header.profileConnectionSpace = (long) reader.readUInt32() & 0xffffffffL;

		header.creationDate.year = reader.readUInt16();
		header.creationDate.month = reader.readUInt16();
		header.creationDate.day = reader.readUInt16();
		header.creationDate.hour = reader.readUInt16();
		header.creationDate.minute = reader.readUInt16();
		header.creationDate.second = reader.readUInt16();

		header.signature = reader.readUInt32();
		header.primaryPlatform = (long) reader.readUInt32() & 0xffffffffL;

		header.flags = (long) reader.readUInt32() & 0xffffffffL;

		header.deviceManufacturer = reader.readUInt32();
		header.deviceModel = reader.readUInt32();
		header.deviceAttributes = reader.readInt32();
		header.renderingIntent = (int) reader.readUInt32();
		// Illuminant components are unsigned 16.16 fixed point: a raw 0x00018000 becomes 98304 /
		// 65536 = 1.5.
		header.illuminant.x = (float) ((long) reader.readUInt32() & 0xffffffffL) / 65536;
		header.illuminant.y = (float) ((long) reader.readUInt32() & 0xffffffffL) / 65536;
		header.illuminant.z = (float) ((long) reader.readUInt32() & 0xffffffffL) / 65536;
		header.creator = reader.readUInt32();
		header.profileId = reader.readBytes(16);
		header.reserved = reader.readBytes(28);

		// the profile file signature must be 'acsp'
		if ((header.signature & 0xffffffffL) != 1633907568L) {
			throw new DataFormatException();
		}

		// Only rendering intents 0 to 3 pass; any other value throws, naming it through
		// IccRenderingIntent.
		if ((header.renderingIntent != 3) && (header.renderingIntent != 0)
				&& (header.renderingIntent != 1)
				&& (header.renderingIntent != 2)) {
			throw new DataFormatException(
					StringUtil.format("Invalid rendering intent {0}", Enums.toEnumString(IccRenderingIntent.class, header.renderingIntent)));
		}

		// Clearing lets a second load replace, rather than append to, the tags of an earlier
		// profile.
		tags.clear();
		IccTagDirectoryEntry entry = new IccTagDirectoryEntry();
		long tagCount = reader.readUInt32();
		// Each directory record is three 32-bit values (signature, offset, size); a count of zero
		// leaves the list empty.
		for (int i = 0; i < (tagCount & 0xffffffffL); i++) {
			entry.signature = (int) reader.readUInt32();
			entry.offset = (long) reader.readUInt32();
			entry.size = (long) reader.readUInt32();
			tags.addItem(new IccTag(entry.copy()));
		}
	}

	public final CurveFactory getTagData(int signature) {
		IccTag tag = null;
		Iterator<IccTag> iterator = tags.iterator();
		try {
			while (iterator.hasNext()) {
				IccTag candidate = iterator.next();
				// The search stops at the first match, so with duplicate signatures the earlier
				// directory record wins.
				if (candidate.getEntry().signature == signature) {
					tag = candidate;
					break;
				}
			}
		} finally {
			if (TypeChecks.is(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		if (tag == null) {
			// Null means the directory has no tag with this signature.
			return null;
		}

		// tag data is read lazily on first request
		if (tag.getData() == null) {
			loadTagData(tag);
		}
		return tag.getData();
	}

	private void loadTagData(IccTag tag) {
		reader.setPosition((long) tag.getEntry().offset & 0xffffffffL);
		// The first four bytes at the tag offset choose which curve type CurveFactory.create
		// builds.
		CurveFactory curve = CurveFactory.create((int) reader.readUInt32());

		// Seek back so the curve's load reads the tag from its start, including those four bytes.
		reader.setPosition((long) tag.getEntry().offset & 0xffffffffL);
		curve.load(reader);

		switch ((int) tag.getEntry().signature) {
		// AtoB0, AtoB1, AtoB2
		case 1093812784:
		case 1093812785:
		case 1093812786: {
			CurveBase curveBase = (CurveBase) ((curve instanceof CurveBase) ? curve : null);
			if (curveBase != null) {
				// For AtoB tags the range runs from the header color space to the profile
				// connection space; the BtoA case below passes the two in reverse order. Curves
				// that are not CurveBase, and all other tags, get no range set here.
				curveBase.setRange(getHeader().colorSpace, getHeader().profileConnectionSpace);
			}

			break;
		}
		// BtoA0, BtoA1, BtoA2
		case 1110589744:
		case 1110589745:
		case 1110589746: {
			CurveBase curveBase = (CurveBase) ((curve instanceof CurveBase) ? curve : null);
			if (curveBase != null) {
				curveBase.setRange(getHeader().profileConnectionSpace, getHeader().colorSpace);
			}

			break;
		}
		default:
			break;
		}

		tag.setData(curve);
	}

	public final IccProfileHeader getHeader() {
		return header;
	}

	public final boolean isCmyk() {
		// True only when the color space equals the value registered as CmykData.
		return header.colorSpace == 1129142603L;
	}
}
