/*
 * Binds an XML token type whose permitted values are "none" and "always", with static factories
 * for new and parsed instances. The type handle comes from a one-time lookup in the class loader's
 * type system. The Factory passes it, with or without XmlOptions, to the XmlBeans context type
 * loader and casts what comes back. The nested Enum holds the sole string-to-code table, and the
 * NONE and ALWAYS constants are read from it, so each value has exactly one instance.
 */
package org.openxmlformats.schemas.presentationml.x2006.main;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XMLStreamValidationException;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlToken;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

/**
 * Extends XmlToken, so the value is text, and the nested Enum lists which texts map to an
 * instance.
 */
public interface STTLBehaviorAccumulateType extends XmlToken {
	/**
	 * Resolved when the interface initializes and reused by all Factory calls; the type system
	 * name and handle must both exist for the lookup to succeed.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTLBehaviorAccumulateType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttlbehavioraccumulatetyped0aftype");

	/**
	 * Reading through forString makes the Enum build its table first, so NONE is the table's
	 * code-1 instance.
	 */
	Enum NONE = Enum.forString("none");
	/**
	 * ALWAYS is the table's code-2 instance.
	 */
	Enum ALWAYS = Enum.forString("always");
	/**
	 * These are compile-time constants from Enum, so switch statements can branch on them.
	 */
	int INT_NONE = Enum.INT_NONE;
	/**
	 * Must match the code paired with "always" in the table, or forInt(INT_ALWAYS) would return
	 * something other than ALWAYS.
	 */
	int INT_ALWAYS = Enum.INT_ALWAYS;

	/**
	 * Typed as the base enum; callers cast to the nested Enum to compare with NONE or ALWAYS.
	 */
	StringEnumAbstractBase enumValue();

	/**
	 * Takes the base enum type; instances of the nested Enum are what it is meant to receive.
	 */
	void set(StringEnumAbstractBase value);

	/**
	 * Static methods only. The forms without options pass null to the same loader call used by the
	 * forms with options.
	 */
	public static final class Factory {
		/**
		 * Builds a value from a Java object via the schema type directly instead of via the
		 * context loader.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType newValue(Object obj) {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type
					.newValue(obj));
		}

		/**
		 * Empty instance; null selects default options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType newInstance() {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.newInstance(org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * Empty instance with the caller's options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType newInstance(
				XmlOptions options) {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.newInstance(org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Parses XML text against this type, throwing XmlException when parsing fails.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(String xmlAsString)
				throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(xmlAsString, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * String parse with the caller's options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(String xmlAsString,
				XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(xmlAsString, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Parses a file, reporting read failures as IOException and parse failures as
		 * XmlException.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(File file)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(file, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * File parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(File file, XmlOptions options)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(file, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Reads the URL's content and parses it like a file.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(URL url)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(url, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * URL parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(URL url, XmlOptions options)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(url, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Declares IOException, like the File and URL overloads.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(InputStream is)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(is, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * Byte-stream parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(InputStream is,
				XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(is, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Parses characters already decoded by the Reader, so byte encoding is not decided here.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(Reader r)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(r, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * Reader parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(Reader r, XmlOptions options)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(r, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Parses from a StAX reader owned by the caller; only XmlException is declared.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(XMLStreamReader sr)
				throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(sr, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * StAX parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(XMLStreamReader sr,
				XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(sr, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Parses from an in-memory DOM node rather than text.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(Node node)
				throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(node, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * DOM parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(Node node,
				XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(node, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Serves the older XMLInputStream API, whose XMLStreamException it also declares.
		 */
		@Deprecated
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(XMLInputStream xis)
				throws XmlException, XMLStreamException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(xis, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, null));
		}

		/**
		 * Old-API parse with caller options.
		 */
		@Deprecated
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType parse(XMLInputStream xis,
				XmlOptions options) throws XmlException, XMLStreamException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType) XmlBeans.getContextTypeLoader()
					.parse(xis, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type, options));
		}

		/**
		 * Wraps xis so its events are validated against this type as they are consumed; no object
		 * is built.
		 */
		@Deprecated
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader()
					.newValidatingXMLInputStream(xis, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type,
							null);
		}

		/**
		 * Validating stream with caller options.
		 */
		@Deprecated
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
				throws XmlException, XMLStreamException {
			return XmlBeans.getContextTypeLoader()
					.newValidatingXMLInputStream(xis, org.openxmlformats.schemas.presentationml.x2006.main.STTLBehaviorAccumulateType.type,
							options);
		}

		/**
		 * Private, so Factory is a static holder and is never instantiated.
		 */
		private Factory() {
		}
	}

	/**
	 * Closed set of values, each pairing a string with an int code. Because the constructor is
	 * private, the two instances in table are the only ones.
	 */
	public static final class Enum extends StringEnumAbstractBase {
		/**
		 * Codes begin at 1 and must equal the numbers given to the constructor in table.
		 */
		static final int INT_NONE = 1;
		static final int INT_ALWAYS = 2;
		/**
		 * Built once at class load and consulted by both forString and forInt. Extending the set
		 * means adding an entry here with a new code and an INT_ constant.
		 */
		public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(
				new Enum[] { new Enum("none", 1), new Enum("always", 2) });
		/**
		 * Serialization version for these instances.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Finds the instance for s; for example, "always" gives the code-2 instance. Only the two
		 * registered strings yield a constant.
		 */
		public static Enum forString(String s) {
			return ((Enum) table.forString(s));
		}

		/**
		 * Finds the instance for a code; for example, forInt(1) gives the "none" instance.
		 */
		public static Enum forInt(int i) {
			return ((Enum) table.forInt(i));
		}

		/**
		 * Private, so nothing beyond the table's instances is ever created.
		 */
		private Enum(String s, int i) {
			super(s, i);
		}

		/**
		 * Java deserialization substitutes this method's result for the object it read, namely the
		 * table instance with the same code. This keeps identity comparisons with NONE and ALWAYS
		 * correct; a read-back code 1, for example, becomes NONE.
		 */
		private Object readResolve() {
			return forInt(intValue());
		}
	}
}
