/*
 * Reads an OPC package from a stream into a zip reader, hands it to a subclass, and translates
 * strict OOXML namespace URIs to their transitional forms. A subclass calls load, which can first
 * buffer the input in memory. load then parses the input as a ZipPackage and calls the subclass's
 * process, and every failure except cancellation reaches the caller as an OpcException.
 * mapNamespace looks URIs up in the shared static namespaceMap and records a successful
 * translation in state, which isMapped reads. The ProcessingStep passed to load is kept and run
 * later by finish.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.SortedDictionary;

public abstract class DocumentLoader {
	/**
	 * Read by isMapped. mapNamespace sets it to 2 when it translates a namespace and never clears
	 * it, but setState can store any value.
	 */
	private int state;
	/**
	 * Null until initReader or load assigns it. getReader exposes it to process and to other
	 * callers.
	 */
	private com.aspose.slides.internal.zip.ZipPackage reader;
	/**
	 * A flag held for callers through isValidated and setValidated. This class never changes it on
	 * its own.
	 */
	private boolean validated;
	/**
	 * Starts as ProcessingSteps.NONE, so finish has a step to run even before load. load
	 * overwrites it with whatever step the caller passes.
	 */
	private com.aspose.slides.internal.encoding.ProcessingStep finisher = com.aspose.slides.internal.encoding.ProcessingSteps.NONE;
	// strict OOXML namespaces mapped to their transitional counterparts
	public static SortedDictionary<String, String> namespaceMap = new SortedDictionary<String, String>();

	static {
		// Keys are matched as whole strings, so a strict URI with any extra suffix comes back
		// untranslated. The bare relationships namespace and each of its subpaths, such as
		// .../relationships/slide, are separate entries. The map is public and static, so it is
		// shared by every loader.
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/chartColorStyle", "http://schemas.microsoft.com/office/2011/relationships/chartColorStyle");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/chartUserShapes", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartUserShapes");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/chart", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chart");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/drawingml/chart", "http://schemas.openxmlformats.org/drawingml/2006/chart");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/chartStyle", "http://schemas.microsoft.com/office/2011/relationships/chartStyle");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/chartEx", "http://schemas.microsoft.com/office/2014/relationships/chartEx");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/diagramColors", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramColors");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/diagramData", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramData");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/diagramLayout", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramLayout");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/diagramQuickStyle", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/diagramQuickStyle");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/tableStyles", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableStyles");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/themeOverride", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/themeOverride");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/theme", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/theme");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/diagramDrawing", "http://schemas.microsoft.com/office/2007/relationships/diagramDrawing");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/legacyDiagramText", "http://schemas.microsoft.com/office/2006/relationships/legacyDiagramText");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/vmlDrawing", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/vmlDrawing");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/commentAuthors", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/commentAuthors");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/handoutMaster", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/handoutMaster");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/notesMaster", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesMaster");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/notesSlide", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/notesSlide");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/officeDocument", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/presProps", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/presProps");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/slideLayout", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideLayout");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/slideMaster", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slideMaster");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/slide", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/slide");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/tags", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/tags");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/viewProps", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/viewProps");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/downRev", "http://schemas.microsoft.com/office/2006/relationships/downRev");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/graphicFrameDoc", "http://schemas.microsoft.com/office/2006/relationships/graphicFrameDoc");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/pictureXml", "http://schemas.microsoft.com/office/2006/relationships/pictureXml");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/shapeXml", "http://schemas.microsoft.com/office/2006/relationships/shapeXml");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/activeXControlBinary", "http://schemas.microsoft.com/office/2006/relationships/activeXControlBinary");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/control", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/control");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/audio", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/audio");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/metadata/core-properties", "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/custom-properties", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/custom-properties");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/customXml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXml");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/customXmlProps", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/customXmlProps");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/origin", "http://schemas.openxmlformats.org/package/2006/relationships/digital-signature/origin");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/extended-properties", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/font", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/font");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/image", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/image");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/oleObject", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/oleObject");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/package", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/package");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/metadata/thumbnail", "http://schemas.openxmlformats.org/package/2006/relationships/metadata/thumbnail");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/vbaProject", "http://schemas.microsoft.com/office/2006/relationships/vbaProject");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/vbaProjectSignature", "http://schemas.microsoft.com/office/2006/relationships/vbaProjectSignature");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/video", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/video");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/calcChain", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/calcChain");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/chartsheet", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/chartsheet");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/connections", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/connections");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/dialogsheet", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/dialogsheet");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/drawing", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/drawing");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/externalLink", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/externalLink");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/sheetMetadata", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/sheetMetadata");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/pivotCacheDefinition", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheDefinition");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/pivotCacheRecords", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/pivotTable", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/queryTable", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/queryTable");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/sharedStrings", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/revisionHeaders", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionHeaders");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/revisionLog", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/revisionLog");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/usernames", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/usernames");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/tableSingleCells", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/tableSingleCells");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/styles", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/table", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/table");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/volatileDependencies", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/volatileDependencies");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/comments", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/comments");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/worksheet", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/extendedProperties", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extendedProperties");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships/hyperlink", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/hyperlink");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/relationships", "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/officeDocument/oleObject", "http://schemas.openxmlformats.org/presentationml/2006/ole");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/presentationml/main", "http://schemas.openxmlformats.org/presentationml/2006/main");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/drawingml/main", "http://schemas.openxmlformats.org/drawingml/2006/main");
		namespaceMap.addItem("http://purl.oclc.org/ooxml/drawingml/table", "http://schemas.openxmlformats.org/drawingml/2006/table");
	}

	/**
	 * True once mapNamespace has translated at least one namespace, or whenever state was set to 2
	 * by other means.
	 */
	public final boolean isMapped() {
		return getState() == 2;
	}

	public final String mapNamespace(String ns) {
		// One-element array that serves as the out parameter tryGetValue fills on a hit.
		String[] mapping = { null };
		boolean found = namespaceMap.tryGetValue(ns, mapping);
		if (found) setState(2);
		else return ns;
		return mapping[0];
	}

	public final boolean isValidated() {
		return validated;
	}

	public final void setValidated(boolean value) {
		validated = value;
	}

	public final com.aspose.slides.internal.zip.ZipPackage getReader() {
		return reader;
	}

	/**
	 * Called by load after the reader is set, inside its try block. Runtime exceptions thrown here
	 * therefore reach the caller wrapped in OpcException, except cancellation and zip format
	 * errors, which are handled by their own clauses.
	 */
	protected abstract void process();

	/**
	 * Gives getReader an empty ZipPackage without reading any stream. A later load replaces it
	 * with the parsed package.
	 */
	protected final void initReader() {
		reader = new com.aspose.slides.internal.zip.ZipPackage();
	}

	/**
	 * Stores finisher before anything else, so finish runs this step even when parsing or process
	 * fails. Afterwards reader holds the parsed package, and the subclass has already consumed it
	 * in process.
	 */
	protected final void load(com.aspose.slides.internal.io.Stream2 stream, boolean seekable, com.aspose.slides.internal.encoding.ProcessingStep finisher) {
		this.finisher = finisher;
		// When the flag is set, the remaining input is copied into memory first. The zip reader
		// then gets a MemoryStream2 at position 0 instead of the caller's stream.
		if (seekable) stream = wrapSeekable(stream);
		try {
			reader = com.aspose.slides.internal.zip.ZipPackage.fromStream(stream);
			process();
		}
		catch(com.aspose.slides.exceptions.OperationCanceledException exception) {
			throw exception;
		}
		catch(com.aspose.slides.internal.zip.ZipFormatException s_exception) {
			throw new OpcException("Unknown file format.", s_exception);
		}
		catch(RuntimeException exception) {
			throw new OpcException("", exception);
		}
	}

	/**
	 * Runs the step given to the most recent load, or ProcessingSteps.NONE if load was never
	 * called.
	 */
	protected final void finish() {
		finisher.execute();
	}

	// Copies the rest of the stream into a memory stream positioned at its start
	private com.aspose.slides.internal.io.Stream2 wrapSeekable(com.aspose.slides.internal.io.Stream2 stream) {
		// The buffer size only sets how much is copied per read. It does not limit the total size
		// of the copy.
		final int BUFFER_SIZE = 4096;
		byte[] buffer = new byte[BUFFER_SIZE];
		long capacity = 0;
		// Only a seekable stream can report how much is left. For any other stream, capacity stays
		// 0.
		if (stream.canSeek()) capacity = stream.getLength() - stream.getPosition();
		// Keeps the preset size within 0 to 32767, so the int cast below cannot overflow. For
		// example, a 10000-byte stream at position 2000 presets 8000, while 100000 remaining bytes
		// or a negative result preset 0.
		if (capacity > 32767 || capacity < 0) capacity = 0;

		com.aspose.slides.internal.io.MemoryStream2 ms = new com.aspose.slides.internal.io.MemoryStream2((int)capacity);
		for (;;) {
			// Copies in chunks of up to 4096 bytes. A read that returns 0 ends the copy.
			int read = stream.read(buffer, 0, buffer.length);
			if (read == 0) break;
			ms.write(buffer, 0, read);
		}

		ms.seek(0, 0);
		return ms;
	}
	public final int getState() {
		return state;
	}
	/**
	 * Public, so any caller can set or clear the mapped mark that isMapped checks.
	 */
	public final void setState(int value) {
		state = value;
	}

	public static abstract class Provider extends com.aspose.slides.ms.System.ConversionBase {
		abstract public int getValue();
	}
}
