/*
 * Serves as the HTML document context. It finds the TITLE, BODY and FRAMESET elements by walking
 * down from the HTML element, and it builds element collections for images, forms, links, anchors
 * and embedded Java objects. Style values are kept in a per-document dictionary keyed by
 * normalized property name, with one fixed key used for a null or empty name. The stylesheet
 * collection and the script settings are created on first request and then cached. The factory
 * given to setContext must therefore be in place before getStyleSheets or computeStyle is first
 * called.
 */
package com.aspose.slides.internal.elements;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.validation.Guard;
import com.aspose.slides.internal.cssengine.CssResolver;
import com.aspose.slides.internal.cssengine.StyleSheetFactory;
import com.aspose.slides.internal.cssvalue.CssValue;
import com.aspose.slides.internal.dom2.DocumentNode;
import com.aspose.slides.internal.dom2.XhtmlExporter;
import com.aspose.slides.internal.dom2.XmlDocumentContext;
import com.aspose.slides.internal.for_.CssStyleDeclaration;
import com.aspose.slides.internal.styling.DefaultStyleSettings;
import com.aspose.slides.internal.styling.HtmlContext;
import com.aspose.slides.internal.styling.StyleSettings;
import com.aspose.slides.internal.styling.StyleSheetSource;
import com.aspose.slides.internal.styling.StyledNode;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.nodes.NodeSet;
import com.aspose.slides.internal.nodes.XmlNode;
import com.aspose.slides.internal.stylesheets.StylesheetCollection;
import com.aspose.slides.internal.visitor.Element;
import com.aspose.slides.internal.visitor.ElementVisitor;
import com.aspose.slides.ms.System.StringUtil;

public class HtmlDocument extends XmlDocumentContext implements HtmlContext
{
	private String url;
	/**
	 * Factory that parses stylesheets and attaches styles to nodes; it is null until setContext is
	 * called.
	 */
	private StyleSheetFactory context;
	/**
	 * Document-level style values keyed by normalized property name; read and written only through
	 * getStyleValue and setStyleValue.
	 */
	private Dictionary<String, CssValue> elementsByName;
	/**
	 * Key substituted when a style property name is null or empty, so all such values share one
	 * dictionary slot.
	 */
	private String defaultElementName;
	private CssResolver wrapper;
	/**
	 * Built on the first getStyleSheets call and then reused. It therefore holds the sheets that
	 * were found at that first call.
	 */
	private StyleSheetSource stylesheetsCache;
	private StyleSettings scriptsCache;
	private static final NameIndex headTags = new NameIndex(
		"HEAD",
		"BASE",
		"COMMAND",
		"LINK",
		"META",
		"STYLE",
		"TITLE");

	public HtmlDocument(XhtmlExporter exporter)
	{
		super(exporter);

		this.elementsByName = new Dictionary<String, CssValue>();
		this.defaultElementName = "DEFAULT_ELEMENT";
		this.wrapper = new CssResolver();
	}

	public final String getTitle()
	{
		Element title = getTitleElement();
		if (title == null)
			return null;

		return title.getTextContent();
	}

	/**
	 * Does nothing when there is no TITLE inside HEAD; no TITLE element is created.
	 */
	public final void setTitle(String value)
	{
		Element title = getTitleElement();
		if (title == null)
			return;

		title.setTextContent(value);
	}

	private Element getTitleElement()
	{
		// Returns null when either the HTML or the HEAD element is missing.
		DocumentNode html = findElement("HTML");
		if (html == null)
			return null;

		DocumentNode head = html.selectNode("HEAD");
		if (head == null)
			return null;

		// A TITLE node that is not an Element yields null rather than a cast failure.
		return TypeChecks.castOrNull(head.selectNode("TITLE"), Element.class);
	}

	/**
	 * The document itself carries no namespace, prefix or local name, so these three getters
	 * return null.
	 */
	public final String getNamespace()
	{
		return null;
	}

	public final String getPrefix()
	{
		return null;
	}

	public final String getLocalName()
	{
		return null;
	}

	public final BodyElement getBody()
	{
		DocumentNode html = findElement("HTML");
		if (html == null)
			return null;

		return TypeChecks.castOrNull(html.selectNode("BODY"), BodyElement.class);
	}

	/**
	 * An existing BODY is replaced in place, which keeps its position among the HTML element's
	 * children. Without one, the new body is appended as the last child.
	 */
	public final void setBody(BodyElement value)
	{
		Guard.notNull(value, "value");

		HtmlRootElement htmlNode = (HtmlRootElement)findElement("HTML");
		BodyElement oldBody = getBody();

		if (oldBody != null)
			htmlNode.replaceChild(oldBody, value);
		else
			htmlNode.appendChild(value);
	}

	public final HtmlFrameSetElement getFrameset()
	{
		DocumentNode html = findElement("HTML");
		if (html == null)
			return null;

		return TypeChecks.castOrNull(html.selectNode("FRAMESET"), HtmlFrameSetElement.class);
	}

	public final HtmlCollection getImages()
	{
		return new ElementCollection(findElementsByTagName("IMG"));
	}

	public final HtmlCollection getObjects()
	{
		// applets plus OBJECT and EMBED elements that refer to Java content
		Dictionary<String, List<KeyValuePair<String, String>>> dictionary = new Dictionary<String, List<KeyValuePair<String, String>>>(2);

		dictionary.addItem("APPLET", null);

		List<KeyValuePair<String, String>> ix = new List<KeyValuePair<String, String>>(2);
		ix.addItem(new KeyValuePair<String, String>("classid", "clsid:CAFEEFAC-00"));
		ix.addItem(new KeyValuePair<String, String>("classid", "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93"));
		dictionary.addItem("OBJECT", ix);

		ix = new List<KeyValuePair<String, String>>(3);
		ix.addItem(new KeyValuePair<String, String>("type", "application/x-java-applet"));
		ix.addItem(new KeyValuePair<String, String>("type", "application/x-java-bean"));
		ix.addItem(new KeyValuePair<String, String>("type", "application/x-java-vm"));
		dictionary.addItem("EMBED", ix);

		return new ElementCollection(createFromDictionary(dictionary));
	}

	public final HtmlCollection getLinks()
	{
		Dictionary<String, List<KeyValuePair<String, String>>> dictionary = new Dictionary<String, List<KeyValuePair<String, String>>>(2);
		KeyValuePair<String, String> pair = new KeyValuePair<String, String>("href", null);
		List<KeyValuePair<String, String>> ix = new List<KeyValuePair<String, String>>();
		ix.addItem(pair);
		dictionary.addItem("A", ix);
		dictionary.addItem("AREA", null);

		return new ElementCollection(createFromDictionaryOrdered(dictionary));
	}

	public final HtmlCollection getForms()
	{
		return new ElementCollection(findElementsByTagName("FORM"));
	}

	public final HtmlCollection getAnchors()
	{
		Dictionary<String, List<KeyValuePair<String, String>>> dictionary = new Dictionary<String, List<KeyValuePair<String, String>>>(1);
		KeyValuePair<String, String> pair = new KeyValuePair<String, String>("name", null);
		List<KeyValuePair<String, String>> ix = new List<KeyValuePair<String, String>>();
		ix.addItem(pair);
		dictionary.addItem("A", ix);

		return new ElementCollection(createFromDictionaryOrdered(dictionary));
	}

	public final String getUrl()
	{
		return this.url;
	}

	public final void setUrl(String value)
	{
		this.url = value;
	}

	public final NodeSet getElementsByName(String name)
	{
		return findElementsByTagName(name);
	}

	/**
	 * The visit starts at the root element. A document whose root is missing, or is not an
	 * Element, is not visited at all.
	 */
	public final void acceptVisitor(ElementVisitor visitor)
	{
		Element element = TypeChecks.castOrNull(getDocumentElement(), Element.class);
		if (element != null)
			element.accept(visitor);
	}

	@Override
	public final StyleSheetSource getStyleSheets()
	{
		// The collection scans STYLE and LINK elements in its constructor using the factory from
		// getContext, so setContext must come first.
		if (stylesheetsCache == null) {
			stylesheetsCache = new StylesheetCollection(this);
		}
		return stylesheetsCache;
	}

	@Override
	public final CssStyleDeclaration getStyle(XmlNode element, String pseudo)
	{
		// The pseudo argument is ignored. The node must implement StyledNode, or the cast throws
		// ClassCastException.
		return ((StyledNode)element).getStyleDeclaration();
	}

	@Override
	public final StyleSheetFactory getContext()
	{
		return this.context;
	}

	public final void setContext(StyleSheetFactory context)
	{
		this.context = context;
	}

	@Override
	public final CssValue getStyleValue(String propertyName)
	{
		String key;
		// Null and empty names share the default key, so getStyleValue("") reads what
		// setStyleValue(null, v) stored. An unknown key yields null.
		if (StringUtil.isNullOrEmpty(propertyName)) {
			key = this.defaultElementName;
		}
		else {
			key = StringUtil.normalizeName(propertyName);
		}

		if (this.elementsByName.containsKey(key))
			return this.elementsByName.get_Item(key);

		return null;
	}

	@Override
	public final void setStyleValue(String propertyName, CssValue propertyValue)
	{
		String key;
		if (StringUtil.isNullOrEmpty(propertyName)) {
			key = this.defaultElementName;
		}
		else {
			key = StringUtil.normalizeName(propertyName);
		}

		// Updates the entry in place when the key exists and adds it otherwise, so repeated calls
		// with one name keep a single entry.
		if (this.elementsByName.containsKey(key)) {
			this.elementsByName.set_Item(key, propertyValue);
		}
		else {
			this.elementsByName.addItem(key, propertyValue);
		}
	}

	@Override
	public final CssValue computeStyle(XmlNode element, String propertyName)
	{
		StyledNode styledNode = (StyledNode)element;

		// The node's own value is read first. Only when it is null does the context attach
		// stylesheet rules to the node, after which the lookup is retried. The result, which may
		// still be null, then goes through the resolver with the same context.
		CssValue value = styledNode.getStyleValue(propertyName);
		if (value == null)
		{
			getContext().attachStyles(styledNode);
			value = styledNode.getStyleValue(propertyName);
		}

		return this.wrapper.resolve(value, this.context);
	}

	public final StyleSettings getScriptSettings()
	{
		// Created on first use and kept for the life of the document.
		if (scriptsCache == null) {
			scriptsCache = new DefaultStyleSettings(this);
		}
		return scriptsCache;
	}
}
