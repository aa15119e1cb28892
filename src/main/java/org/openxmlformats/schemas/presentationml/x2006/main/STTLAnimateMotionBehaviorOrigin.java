/*
 * Binds an XML token type whose only listed values are "parent" and "layout", and supplies
 * factories to create or parse it. The static type handle is resolved once from the class loader's
 * type system. Each Factory method either passes that handle to the XmlBeans context type loader
 * or, for newValue, calls it directly, and casts the result back to this interface. The nested
 * Enum owns one table that maps each string to an int code and back. The interface constants are
 * taken from that table, so each value exists as a single shared instance.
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
 * As an XmlToken subtype the value is text; the nested Enum decides which texts map to a constant.
 */
public interface STTLAnimateMotionBehaviorOrigin extends XmlToken {
	/**
	 * Resolved once when the interface is initialized, then shared by every Factory method; both
	 * string arguments must match the compiled type system exactly or no handle is found.
	 */
	SchemaType type = (SchemaType) XmlBeans.typeSystemForClassLoader(STTLAnimateMotionBehaviorOrigin.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("sttlanimatemotionbehaviororigine248type");

	/**
	 * Calling forString initializes the nested Enum and builds its table first, so PARENT is the
	 * very instance the table holds for code 1.
	 */
	Enum PARENT = Enum.forString("parent");
	/**
	 * LAYOUT is fetched the same way and is the table's code-2 instance.
	 */
	Enum LAYOUT = Enum.forString("layout");
	/**
	 * Both INT_ fields are compile-time constants copied from Enum, so they can serve as switch
	 * labels on an int code.
	 */
	int INT_PARENT = Enum.INT_PARENT;
	/**
	 * Equals 2 and must stay equal to the code paired with "layout" in the Enum table, or
	 * forInt(INT_LAYOUT) would no longer return LAYOUT.
	 */
	int INT_LAYOUT = Enum.INT_LAYOUT;

	/**
	 * Returned as the base enum type; callers cast to the nested Enum to compare against PARENT or
	 * LAYOUT.
	 */
	StringEnumAbstractBase enumValue();

	/**
	 * Accepts the base enum type, so an instance from this interface's Enum is the expected
	 * argument.
	 */
	void set(StringEnumAbstractBase value);

	/**
	 * Holds static entry points only. Each one-argument overload passes null options to the same
	 * loader call that its two-argument twin makes with the caller's options.
	 */
	public static final class Factory {
		/**
		 * Builds a value from a plain Java object through the schema type itself rather than
		 * through the context loader.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin newValue(Object obj) {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type
					.newValue(obj));
		}

		/**
		 * Creates an empty instance; null options select the loader's defaults.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin newInstance() {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader().newInstance(
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type,
							null));
		}

		/**
		 * Same as newInstance() but forwards the caller's options unchanged.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin newInstance(
				XmlOptions options) {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader().newInstance(
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type,
							options));
		}

		/**
		 * Parses XML held in a String against this type; parse failures surface as XmlException.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(String xmlAsString) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader().parse(xmlAsString,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null));
		}

		/**
		 * String parse with caller options passed straight to the loader.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(String xmlAsString,
				XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader().parse(xmlAsString,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options));
		}

		/**
		 * Reads and parses the file; read failures surface as IOException, kept apart from
		 * XmlException for bad XML.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(File file)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(file,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null));
		}

		/**
		 * File parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(File file,
				XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(file,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options));
		}

		/**
		 * Reads from the URL and parses the result as the File overload does.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(URL url)
				throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(url,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null));
		}

		/**
		 * URL parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(URL url,
				XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(url,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options));
		}

		/**
		 * Like the File and URL overloads, this signature declares IOException.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(
				InputStream is) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(is,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null));
		}

		/**
		 * InputStream parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(
				InputStream is, XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(is,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options));
		}

		/**
		 * A Reader already yields characters, so byte decoding has been settled by the Reader
		 * before parsing starts.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(Reader r) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(r,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null));
		}

		/**
		 * Reader parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(Reader r,
						XmlOptions options) throws XmlException, IOException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(r,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options));
		}

		/**
		 * Parses from a StAX reader supplied by the caller; unlike the stream overloads, it
		 * declares only XmlException.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(XMLStreamReader sr)
				throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(sr,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null));
		}

		/**
		 * StAX parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(XMLStreamReader sr,
						XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(sr,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options));
		}

		/**
		 * Parses an existing DOM node instead of raw text, with default options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(Node node) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(node,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null));
		}

		/**
		 * DOM parse with caller options.
		 */
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(Node node,
						XmlOptions options) throws XmlException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(node,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options));
		}

		/**
		 * Serves the older XMLInputStream API and therefore also declares that API's
		 * XMLStreamException.
		 */
		@Deprecated
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(XMLInputStream xis)
				throws XmlException, XMLStreamException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(xis,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null));
		}

		/**
		 * Same old-API parse with caller options.
		 */
		@Deprecated
		public static org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin parse(XMLInputStream xis,
						XmlOptions options) throws XmlException, XMLStreamException {
			return ((org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin) XmlBeans
					.getContextTypeLoader()
					.parse(xis,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options));
		}

		/**
		 * Instead of building an object, wraps xis in a stream that checks its events against this
		 * type as they are read.
		 */
		@Deprecated
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis) throws XmlException, XMLStreamException {
			return XmlBeans
					.getContextTypeLoader().newValidatingXMLInputStream(xis,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, null);
		}

		/**
		 * Validating wrapper with caller options.
		 */
		@Deprecated
		public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis,
				XmlOptions options) throws XmlException, XMLStreamException {
			return XmlBeans
					.getContextTypeLoader().newValidatingXMLInputStream(xis,
							org.openxmlformats.schemas.presentationml.x2006.main.STTLAnimateMotionBehaviorOrigin.type, options);
		}

		/**
		 * Private, so Factory is never instantiated and serves only as a holder for static
		 * methods.
		 */
		private Factory() {
		}
	}

	/**
	 * Closed set of values. Each instance pairs a string with an int code, and the private
	 * constructor means only the instances created in table exist.
	 */
	public static final class Enum extends StringEnumAbstractBase {
		/**
		 * Codes start at 1 and must match the numbers passed to the constructor in table.
		 */
		static final int INT_PARENT = 1;
		static final int INT_LAYOUT = 2;
		/**
		 * Built once during class initialization, and both forString and forInt read from it.
		 * Adding a value means adding an entry here with a new code and a matching INT_ constant.
		 */
		public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(
				new Enum[] { new Enum("parent", 1), new Enum("layout", 2) });
		/**
		 * Fixes the serialized form's version; readResolve below keeps deserialized copies
		 * canonical.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Looks up the instance registered for s; for example, "parent" yields the code-1
		 * instance. Only the two registered strings resolve to a constant.
		 */
		public static Enum forString(String s) {
			return ((Enum) table.forString(s));
		}

		/**
		 * Reverse lookup by code; for example, forInt(2) yields the "layout" instance.
		 */
		public static Enum forInt(int i) {
			return ((Enum) table.forInt(i));
		}

		/**
		 * Private, so no instance can be made beyond those in table.
		 */
		private Enum(String s, int i) {
			super(s, i);
		}

		/**
		 * Java deserialization calls this method and uses its result in place of the freshly read
		 * object. It returns the table's instance for the same code, so == against PARENT or
		 * LAYOUT still holds after a round trip. For example, a read-back code 1 becomes
		 * forInt(1), the PARENT instance.
		 */
		private Object readResolve() {
			return forInt(intValue());
		}
	}
}
