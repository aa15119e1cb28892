/*
 * Holds the string and character constants for building and reading an XMP packet: the xpacket
 * processing-instruction wrapper with its begin, id and end attributes, the x:xmpmeta root
 * element, and the RDF element, attribute and namespace names used inside it.
 */
package com.aspose.imaging.internal.xmpcommon;

public final class XmpConstants
{
	public static final char NEWLINE = '\n';

	public static final String PACKET_TAG = "xpacket";
	/**
	 * The begin attribute carries U+FEFF, the same character as BOM, and the header ends with
	 * NEWLINE's character so the content starts on its own line.
	 */
	public static final String PACKET_HEADER = "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>\n";
	public static final String PACKET_END_WRITABLE = "<?xpacket end=\"w\"?>";
	public static final String ATTR_BEGIN = "begin";
	public static final String BOM = "\uFEFF";
	public static final String ATTR_ID = "id";
	public static final String ATTR_END = "end";
	public static final String MODE_READONLY = "r";
	public static final String MODE_WRITABLE = "w";
	/**
	 * Same text as PACKET_END_WRITABLE; the end values match MODE_WRITABLE and MODE_READONLY.
	 */
	public static final String PACKET_END_WRITE = "<?xpacket end=\"w\"?>";
	public static final String PACKET_END_READ = "<?xpacket end=\"r\"?>";

	public static final String META_ROOT = "x:xmpmeta";
	public static final String META_NAMESPACE = "adobe:ns:meta/";
	public static final String TOOLKIT_ATTR = "x:xmptk";
	public static final String RDF_ROOT = "rdf:RDF";
	public static final String RDF_XMLNS_ATTR = "xmlns:rdf";
	public static final String RDF_NAMESPACE = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
	public static final String RDF_DESCRIPTION = "rdf:Description";
	public static final String RDF_BAG = "rdf:Bag";
	public static final String RDF_SEQ = "rdf:Seq";
	public static final String RDF_ALT = "rdf:Alt";
	public static final String RDF_LI = "rdf:li";
	public static final String RDF_RESOURCE = "rdf:resource";
	public static final String RDF_PARSE_TYPE = "rdf:parseType";
	public static final String XMLNS = "xmlns";
	public static final String RDF_PREFIX = "rdf";

	private XmpConstants()
	{
	}
}
