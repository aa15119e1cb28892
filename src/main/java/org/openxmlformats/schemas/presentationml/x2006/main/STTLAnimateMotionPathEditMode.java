/*
 * Binds an XML token type restricted to the values "relative" and "fixed", with a Factory to build
 * or parse instances of it. A type handle is looked up once from the class loader's compiled type
 * system, and each Factory overload hands it to the XmlBeans context loader together with optional
 * XmlOptions. The nested Enum's table converts between each string and its int code. The RELATIVE
 * and FIXED constants are read from that table, so each is the one shared instance for its value.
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
 * Being an XmlToken, the value is text; only "relative" and "fixed" map to Enum instances.
 */
public interface STTLAnimateMotionPathEditMode extends XmlToken {
	/**
	 * Looked up once during interface initialization and reused by every Factory call; both
	 * strings must name an existing type system and handle.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTLAnimateMotionPathEditMode.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttlanimatemotionpatheditmode718etype");

	/**
	 * forString forces the nested Enum to build its table before this field is set, so RELATIVE is
	 * the table's code-1 entry.
	 */
	Enum RELATIVE = Enum.forString("relative");
	/**
	 * FIXED is the table's code-2 entry, fetched the same way.
	 */
	Enum FIXED = Enum.forString("fixed");

	/**
	 * Compile-time constants copied from Enum, usable as switch labels when branching on an int
	 * code.
	 */
	int INT_RELATIVE = Enum.INT_RELATIVE;
	/**
	 * Must stay equal to the code given with "fixed" in the table; if they drift apart,
	 * forInt(INT_FIXED) stops returning FIXED.
	 */
	int INT_FIXED = Enum.INT_FIXED;

	/**
	 * Comes back as the base enum type, so callers cast to the nested Enum before comparing with
	 * RELATIVE or FIXED.
	 */
	StringEnumAbstractBase enumValue();

	/**
	 * Takes the base enum type; the instances of the nested Enum are the intended arguments.
	 */
	void set(StringEnumAbstractBase value);

	/**
	 * Static helpers only. Every overload without options delegates to the same loader method with
	 * null options.
	 */
	public static final class Factory {
		/**
		 * Converts a Java object by asking the schema type itself rather than the context loader,
		 * then casts to this interface.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode newValue(Object obj) {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type
					.newValue(obj));
		}

		/**
		 * Empty instance with the loader's default options, selected by passing null.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode newInstance() {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader().newInstance(
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type,
							null));
		}

		/**
		 * Empty instance built with the caller's options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode newInstance(
				XmlOptions options) {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader().newInstance(
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type,
							options));
		}

		/**
		 * Parses a String of XML as this type; malformed input surfaces as XmlException.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(String xmlAsString) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader().parse(xmlAsString,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null));
		}

		/**
		 * String parse with the caller's options handed on unchanged.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(String xmlAsString,
						XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader().parse(xmlAsString,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options));
		}

		/**
		 * Parses a file's contents; IOException signals a read failure, while XmlException signals
		 * a parse failure.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(File file)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(file,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null));
		}

		/**
		 * File parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(File file,
						XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(file,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options));
		}

		/**
		 * Fetches the URL's content and parses it as for a file.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(URL url)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(url,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null));
		}

		/**
		 * URL parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(URL url,
						XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(url,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options));
		}

		/**
		 * IOException is declared here, like the File and URL variants.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(InputStream is) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(is,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null));
		}

		/**
		 * Byte-stream parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(InputStream is,
						XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(is,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options));
		}

		/**
		 * Character-stream parse; the Reader has already turned bytes into characters, so the XML
		 * declaration's encoding does not steer decoding here.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(Reader r) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(r,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null));
		}

		/**
		 * Reader parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(Reader r,
						XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(r,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options));
		}

		/**
		 * Parses from a caller-supplied StAX reader; only XmlException is declared, since no
		 * stream is opened here.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(XMLStreamReader sr)
				throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(sr,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null));
		}

		/**
		 * StAX parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(XMLStreamReader sr,
						XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(sr,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options));
		}

		/**
		 * Builds the typed value from an existing DOM node rather than serialized text.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(Node node) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(node,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null));
		}

		/**
		 * DOM parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(Node node,
						XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(node,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options));
		}

		/**
		 * For callers still on the older XMLInputStream API, which also brings in that API's
		 * XMLStreamException.
		 */
		@Deprecated
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(XMLInputStream xis)
				throws XmlException, XMLStreamException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(xis,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null));
		}

		/**
		 * Old-API parse with caller options.
		 */
		@Deprecated
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode parse(XMLInputStream xis,
						XmlOptions options) throws XmlException, XMLStreamException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode) XmlBeans
					.getContextTypeLoader()
					.parse(xis,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options));
		}

		/**
		 * Returns a stream that validates xis against this type while it is read, rather than
		 * returning a parsed object.
		 */
		@Deprecated
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
			return XmlBeans
					.getContextTypeLoader().newValidatingXMLInputStream(xis,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, null);
		}

		/**
		 * Validating stream with caller options.
		 */
		@Deprecated
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
				XmlOptions options) throws XmlException, XMLStreamException {
			return XmlBeans
					.getContextTypeLoader().newValidatingXMLInputStream(xis,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionPathEditMode.type, options);
		}

		/**
		 * Private, so the holder class has no instances.
		 */
		private Factory() {
		}
	}

	/**
	 * Fixed set of instances, one per allowed string, each with an int code. The private
	 * constructor limits them to the two built in table.
	 */
	public static final class Enum extends StringEnumAbstractBase {
		/**
		 * Codes 1 and 2 must repeat the literals passed to the constructor in table.
		 */
		static final int INT_RELATIVE = 1;
		static final int INT_FIXED = 2;
		/**
		 * Created at class initialization and read by both lookups. A new value needs an array
		 * entry, a fresh code and a matching INT_ constant.
		 */
		public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(
				new Enum[] { new Enum("relative", 1), new Enum("fixed", 2) });
		/**
		 * Version stamp for Java serialization of these instances.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * String-to-instance lookup; for example, "fixed" returns the code-2 instance. Strings
		 * outside the two registered ones do not resolve to a constant.
		 */
		public static Enum forString(String s) {
			return ((Enum) table.forString(s));
		}

		/**
		 * Code-to-instance lookup; for example, forInt(1) returns the "relative" instance.
		 */
		public static Enum forInt(int i) {
			return ((Enum) table.forInt(i));
		}

		/**
		 * Private, keeping the instance set closed to the table's two entries.
		 */
		private Enum(String s, int i) {
			super(s, i);
		}

		/**
		 * After deserialization, swaps the new copy for the table instance with the same code.
		 * This keeps == against RELATIVE and FIXED valid; a read-back code 2, for example, becomes
		 * forInt(2), which is FIXED.
		 */
		private Object readResolve() {
			return forInt(intValue());
		}
	}
}
