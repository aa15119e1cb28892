/*
 * Builds an HTML or XHTML document from markup text and attaches a style manager to it that holds
 * default and user stylesheets. The constructor registers a DomImplementation in a NodeCollection
 * and sets the starting encoding from the load options. getLsImplementation and
 * getCoreImplementation look implementations up in that registry by key. parse passes a string to
 * parseInput, which creates the document on first use, sniffs the encoding, runs an LsParser,
 * picks the default stylesheet by whether a doctype exists, adds any user stylesheet and applies
 * styles. The parser from the last parse is kept so that appendText and insertText can push more
 * lines into it; before any parse both do nothing.
 */
package com.aspose.slides.internal.dom2;

import com.aspose.slides.internal.jsstring.ObjectList;
import com.aspose.slides.internal.parsing.TextCursor;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

/**
 * One instance keeps its document, style manager and parser across parse calls, so a second parse
 * writes into the same document object rather than a new one.
 */
public class XhtmlExporter
{
	/**
	 * Static, so every instance shares it; each createDocument call asks it for a new style
	 * manager bound to the new document.
	 */
	private static com.aspose.slides.internal.css.StyleManagerFactory defaultFactory = new com.aspose.slides.internal.css.StyleManagerFactory();
	/**
	 * Null until createDocument runs; parseInput calls createDocument only while this is still
	 * null.
	 */
	private com.aspose.slides.internal.domapi.EntityReference document;
	/**
	 * Registry of DOM implementations; the constructor registers one DomImplementation tied to
	 * this exporter, and the getters below search it by key.
	 */
	private NodeCollection domRegistry;

	/**
	 * Returns null before the first parse or createDocument call.
	 */
	public final com.aspose.slides.internal.domapi.EntityReference getDocument()
	{
		return document;
	}

	public final com.aspose.slides.internal.jpegscan.LsImplementation getLsImplementation()
	{
		// The entry found under "LS" is cast to LsImplementation, so it must be of that type;
		// parse uses it to build the input and parseInput uses it to build the parser.
		return (com.aspose.slides.internal.jpegscan.LsImplementation) domRegistry.findFirst("LS");
	}

	public final com.aspose.slides.internal.domapi.CoreImplementation getCoreImplementation()
	{
		// createDocument uses this implementation to build the document, so the "CORE" entry must
		// be present before the first parse.
		return domRegistry.findFirst("CORE");
	}

	/**
	 * Starts as an empty list in the constructor; createDocument replaces it with a new list
	 * holding a FunctionRegistry and a "document" Definition bound to the new document.
	 */
	private ObjectList nodes;

	public final ObjectList getNodes()
	{
		return nodes;
	}

	/**
	 * Null until createDocument; parseInput sets its default and user stylesheets and then applies
	 * it to the document.
	 */
	private com.aspose.slides.internal.css.StyleManager styleElement;

	public final com.aspose.slides.internal.css.StyleManager getStyleElement()
	{
		return styleElement;
	}

	/**
	 * The HtmlSource given to the constructor, used only to build the ResourceResolver in
	 * createDocument; it is unrelated to the markup string that parse receives under the same
	 * name.
	 */
	private com.aspose.slides.internal.input.HtmlSource source;

	public final com.aspose.slides.internal.input.HtmlSource getSource()
	{
		return source;
	}

	/**
	 * The LsParser from the most recent parseInput; it stays null until the first parse, and
	 * appendText and insertText test exactly that.
	 */
	private com.aspose.slides.internal.jpegscan.LsParser writer;
	/**
	 * Encoding used for the current parse: it starts as defaultStyle and is replaced by a sniffed
	 * encoding when the sniffer returns one.
	 */
	private com.aspose.slides.internal.text.Encoding currentStyle;

	public final com.aspose.slides.internal.text.Encoding getCurrentStyle()
	{
		return currentStyle;
	}

	/**
	 * Stays HtmlConstants.DEFAULT_CONTEXT unless the load options name an encoding that
	 * EncodingProvider accepts.
	 */
	private com.aspose.slides.internal.text.Encoding defaultStyle = HtmlConstants.DEFAULT_CONTEXT;
	private com.aspose.slides.internal.input.LoadOptions options;

	public final com.aspose.slides.internal.input.LoadOptions getOptions()
	{
		return options;
	}

	/**
	 * May be null; parseInput reads the user stylesheet only after a null check on it.
	 */
	private com.aspose.slides.internal.pagesetup.PageSetup stylesheetOptions;

	public final com.aspose.slides.internal.pagesetup.PageSetup getStyleSettings()
	{
		return stylesheetOptions;
	}

	/**
	 * options must not be null, because its encoding name is read unconditionally below; source
	 * and stylesheetOptions are only stored here.
	 */
	public XhtmlExporter(com.aspose.slides.internal.input.HtmlSource source, com.aspose.slides.internal.input.LoadOptions options,
			com.aspose.slides.internal.pagesetup.PageSetup stylesheetOptions)
	{
		this.source = source;
		domRegistry = new NodeCollection(this);
		domRegistry.register(new DomImplementation(this));
		nodes = new ObjectList();
		this.options = options;
		this.stylesheetOptions = stylesheetOptions;
		// Example: a null or empty name skips the lookup, and a name that EncodingProvider rejects
		// with ArgumentException is swallowed; either way defaultStyle keeps
		// HtmlConstants.DEFAULT_CONTEXT.
		if (!StringUtil.isNullOrEmpty(options.getEncodingName()))
		{
			try
			{
				defaultStyle = com.aspose.slides.internal.util.EncodingProvider.getEncoding(options.getEncodingName());
			}
			catch (com.aspose.slides.exceptions.ArgumentException iae) {}
		}
		// parse resets currentStyle to defaultStyle before every run, so an encoding sniffed from
		// one document does not carry over to the next.
		currentStyle = defaultStyle;
	}

	/**
	 * Replaces document with a new one in the XHTML namespace that has an empty qualified name and
	 * no doctype, then rebuilds nodes and creates and attaches a new style manager.
	 */
	public final com.aspose.slides.internal.domapi.EntityReference createDocument()
	{
		// The document comes from the "CORE" implementation and must be an HtmlDocument, since it
		// is cast to that type when the style manager is attached below.
		document = getCoreImplementation().createDocument("http://www.w3.org/1999/xhtml", StringUtil.EMPTY, null);
		nodes = new ObjectList();
		// After these two adds the list holds the FunctionRegistry first and the "document"
		// Definition second.
		nodes.add(new com.aspose.slides.internal.dom.FunctionRegistry());
		nodes.add(new com.aspose.slides.internal.jsruntime.Definition("document", document));
		// Each device setting is copied field by field from the rendering options; the two
		// resolutions are read through getValue().
		com.aspose.slides.internal.rendering.RenderConfiguration config = new com.aspose.slides.internal.rendering.RenderConfiguration();
		config.getDeviceSettings().setScreenWidth(options.getRenderingOptions().getScreenWidth());
		config.getDeviceSettings().setScreenHeight(options.getRenderingOptions().getScreenHeight());
		config.getDeviceSettings().setColorDepth(options.getRenderingOptions().getColorDepth());
		config.getDeviceSettings().setHorizontalResolution(options.getRenderingOptions().getHorizontalResolution().getValue());
		config.getDeviceSettings().setPixelDepth(options.getRenderingOptions().getPixelDepth());
		config.getDeviceSettings().setVerticalResolution(options.getRenderingOptions().getVerticalResolution().getValue());
		// A null or empty document type falls back to "html", which is a different length from
		// "XHTML", so xhtml mode is then false under any comparison rule; it can be true only for
		// a document type that StringUtil.equals matches with "XHTML".
		config.setXhtmlMode(StringUtil.equals(StringUtil.isNullOrEmpty(options.getDocumentType()) ? "html" : options.getDocumentType(), "XHTML",
				(short) 5));
		// The factory gets the document through safeCast and a StyleContext that resolves
		// resources against source and carries the device config; the result is stored both in
		// styleElement and on the document.
		styleElement = defaultFactory.create(
				TypeChecks.safeCast(document,
						com.aspose.slides.internal.htmldom.Document.class),
				new com.aspose.slides.internal.css.StyleContext(new com.aspose.slides.internal.stylesheets2.ResourceResolver(source),
						config));
		((com.aspose.slides.internal.elements.HtmlDocument) document).setStyleManager(styleElement);
		return document;
	}

	/**
	 * Resets the encoding to the default, wraps the markup string in an LsInput from the LS
	 * implementation and hands it to parseInput; after the first call it returns the same document
	 * object each time.
	 */
	public final com.aspose.slides.internal.domapi.EntityReference parse(String source)
	{
		currentStyle = defaultStyle;
		com.aspose.slides.internal.jpegscan.LsInput input =getLsImplementation().createInput();
		input.setStringData(source);
		return parseInput(input);
	}
	
	/**
	 * The order of steps matters: the document and style manager must exist before parsing, the
	 * encoding must be settled before the parser is created, and both stylesheets must be set
	 * before apply runs.
	 */
	private com.aspose.slides.internal.domapi.EntityReference parseInput(com.aspose.slides.internal.jpegscan.LsInput input)
	{
		// Only the first parse reaches this branch, so styleElement is non-null for all the
		// stylesheet calls below.
		if (document == null)
		{
			createDocument();
		}

		// Encoding detection reads ahead, so the byte stream position is restored afterwards
		long sourcePosition = -1L;

		// The byte stream is read only when there is no character stream, so its position is saved
		// only in that case; -1 marks that nothing needs restoring.
		if (input.getCharacterStream() == null)
		{
			sourcePosition = input.getByteStream().getPosition();
		}

		// The sniffer reads through a TextCursor over the input and also receives this exporter.
		com.aspose.slides.internal.text.Encoding e = (new com.aspose.slides.internal.parsing.HtmlCharsetSniffer(
				new TextCursor(input), this)).detectEncoding();

		if (sourcePosition != -1L)
		{
			input.getByteStream().setPosition(sourcePosition);
		}

		// The check compares references: a null result keeps the encoding set by parse, while a
		// different encoding object replaces it for this parse.
		if (e != null && e != currentStyle)
		{
			currentStyle = e;
		}

		// The chosen encoding name is written into the input so that the parser decodes with it.
		input.setEncoding(currentStyle.getName());
		// A new parser is made for every parse and kept in writer, so appendText and insertText
		// always reach the parser of the latest document.
		writer = getLsImplementation().createParser(1, "");
		writer.parse(input);

		// With no doctype the shared DefaultCss.defaultCss sheet is used. With any doctype the
		// inline sheet below is used: CRLF-joined rules for display types, margins, fonts, table
		// layout and quote marks, where for example h1 gets font-size 2em with margin 0.67em 0 and
		// li gets display list-item.
		if (getDocument().getDoctype() == null)
		{
			styleElement.setDefaultStyleSheet(com.aspose.slides.internal.stylesheets2.DefaultCss.defaultCss);
		}
		else
		{
			styleElement
					.setDefaultStyleSheet(
							"a" + '\r' + '\n' + "{" + '\r' + '\n' + "	display:inline;" + '\r' + '\n'
									+ "}" + '\r' + '\n' + ":Link" + '\r' + '\n' + "{" + '\r'
									+ '\n' + "    text-decoration:underline; " + '\r' + '\n'
									+ "	color:Blue;" + '\r' + '\n' + "}" + '\r' + '\n' + "aside"
									+ '\r' + '\n' + "{" + '\r' + '\n' + "    display:block;" + '\r'
									+ '\n' + "}" + '\r' + '\n' + "address" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "    font-style: italic;" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "abbr" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "acronym" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "applet" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "bdo" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "section" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    margin: 1.5em 0;" + '\r' + '\n' + "    display: block;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "blockquote" + '\r' + '\n'
									+ "{" + '\r' + '\n' + "	display: block;" + '\r' + '\n'
									+ "	margin: 1.12em 40px;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "meter" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "nav" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "ruby" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "progress" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "footer" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "header" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "mark" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n'
									+ "    background-color:yellow;" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "body" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: block; " + '\r' + '\n' + "    margin: 8px;"
									+ '\r' + '\n' + "	/*color: black;*/" + '\r' + '\n'
									+ "	/*background: white;*/" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "dd" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	margin-left: 40px;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "div" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "	display: block;" + '\r' + '\n' + "}"
									+ '\r' + '\n' + "dl" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	margin: 1.12em 0;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "dt" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "	display: block;" + '\r' + '\n' + "}"
									+ '\r' + '\n' + "dfn" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-style: italic;" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "fieldset" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    margin: 1.12em 0;" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n'
									+ "    border: solid 1px gray;" + '\r' + '\n'
									+ "    padding-bottom: 10px;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "figure" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    margin-top: 1.12em;" + '\r' + '\n'
									+ "    margin-bottom: 1.12em;" + '\r' + '\n'
									+ "    margin-left: 2.12em;" + '\r' + '\n'
									+ "    margin-right: 2.12em;" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "form" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    margin: 1.12em 0;" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "frame" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "article" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "frameset" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "time" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "h1" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-weight: bolder;" + '\r' + '\n'
									+ "    font-size: 2em;" + '\r' + '\n' + "	margin: 0.67em 0;	"
									+ '\r' + '\n' + "	display: block;" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "h2" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-size: 1.5em;" + '\r' + '\n'
									+ "	margin: 0.75em 0;" + '\r' + '\n'
									+ "	font-weight: bolder;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "h3" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "    font-size: 1.17em;" + '\r' + '\n'
									+ "	margin: 0.83em 0;" + '\r' + '\n'
									+ "	font-weight: bolder;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "h4" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "    font-weight: bolder;" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "	margin: 1.12em 0;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "h5" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "    font-weight: bolder;" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "	font-size: 0.83em;"
									+ '\r' + '\n' + "	margin: 1.5em 0;" + '\r' + '\n' + "}"
									+ '\r' + '\n' + "h6" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-weight: bolder;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "	font-size:0.75em;" + '\r' + '\n'
									+ "	margin: 1.67em 0;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "noframes" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "}" + '\r' + '\n' + "ol"
									+ '\r' + '\n' + "{" + '\r' + '\n'
									+ "    padding-left: 40px;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "	margin: 1.12em 0;" + '\r' + '\n'
									+ "	list-style-type: decimal;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "p" + '\r' + '\n' + "{" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "	margin: 1.12em 0;" + '\r' + '\n' + "}"
									+ '\r' + '\n' + "ul" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    padding-left: 40px;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "	margin: 1.12em 0;" + '\r' + '\n' + "}"
									+ '\r' + '\n' + "center" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "	text-align: center;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "dir" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "    padding-left: 40px;" + '\r' + '\n'
									+ "    margin: 1.12em 0;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "hr" + '\r' + '\n'
									+ "{" + '\r' + '\n' + "    /*border: 1px inset;*/" + '\r' + '\n'
									+ "    border: solid 1px gray;" + '\r' + '\n'
									+ "	display: block;" + '\r' + '\n' + "	margin: 10px 0px;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "menu" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "    padding-left: 40px;" + '\r' + '\n'
									+ "    margin: 1.12em 0;" + '\r' + '\n' + "	display: block;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "pre" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "    font-family: Courier New;" + '\r' + '\n'
									+ "    font-size: 0.87em;" + '\r' + '\n' + "	white-space: pre;"
									+ '\r' + '\n' + "	display: block;" + '\r' + '\n' + "}"
									+ '\r' + '\n' + "xmp" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-family: Courier New;" + '\r' + '\n'
									+ "    font-size: 0.87em;" + '\r' + '\n' + "	white-space: pre;"
									+ '\r' + '\n' + "	display: block;" + '\r' + '\n' + "}"
									+ '\r' + '\n' + "plaintext" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-family: Courier New;" + '\r' + '\n'
									+ "    font-size: 0.87em;" + '\r' + '\n' + "	white-space: pre;"
									+ '\r' + '\n' + "	display: block;" + '\r' + '\n' + "}"
									+ '\r' + '\n' + "span" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: inline;" + '\r' + '\n' + "}" + '\r' + '\n' + "li"
									+ '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: list-item;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "head" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: none;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "table" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    text-align: left;" + '\r' + '\n'
									+ "    font-weight: normal;" + '\r' + '\n'
									+ "    /*display: block;*/" + '\r' + '\n'
									+ "	background-position: top left;" + '\r' + '\n'
									+ "    border-collapse: separate;" + '\r' + '\n'
									+ "	width: auto;" + '\r' + '\n' + "	height: auto;" + '\r'
									+ '\n' + "    border-spacing: 2px;" + '\r' + '\n'
									+ "    border-style:none;" + '\r' + '\n' + "	display: table;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "td, th" + '\r' + '\n'
									+ "{" + '\r' + '\n' + "	display: table-cell;" + '\r' + '\n'
									+ "	border-style: none;" + '\r' + '\n'
									+ "    vertical-align: middle;" + '\r' + '\n'
									+ "	vertical-align: inherit;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "th" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-weight: bolder;" + '\r' + '\n'
									+ "	text-align: center;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "tr" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    /*display: block;*/" + '\r' + '\n'
									+ "	background-position: top left;" + '\r' + '\n'
									+ "	width: auto;" + '\r' + '\n' + "	height: auto;" + '\r'
									+ '\n' + "    vertical-align: inherit;" + '\r' + '\n'
									+ "    border-style:none;" + '\r' + '\n'
									+ "	display: table-row;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "thead" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    /*display: block;*/" + '\r' + '\n'
									+ "	background-position: top left;" + '\r' + '\n'
									+ "	width: auto;" + '\r' + '\n' + "	height: auto;" + '\r'
									+ '\n' + "    vertical-align: middle;" + '\r' + '\n'
									+ "    border-style:solid;" + '\r' + '\n'
									+ "	display: table-header-group;" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "tbody" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    /*display: block;*/" + '\r' + '\n'
									+ "	background-position: top left;" + '\r' + '\n'
									+ "	width: auto;" + '\r' + '\n' + "	height: auto;" + '\r'
									+ '\n' + "	border-style:solid;" + '\r' + '\n'
									+ "    vertical-align: middle;" + '\r' + '\n'
									+ "	display: table-row-group;" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "tfoot" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    /*display: block;*/" + '\r' + '\n'
									+ "	background-position: top left;" + '\r' + '\n'
									+ "	width: auto;" + '\r' + '\n' + "	height: auto;" + '\r'
									+ '\n' + "    vertical-align: middle;" + '\r' + '\n'
									+ "    border-style:solid;" + '\r' + '\n'
									+ "	display: table-footer-group;" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "col" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: table-column;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "colgroup" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: table-column-group;" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "caption" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: table-caption;" + '\r' + '\n'
									+ "	text-align: center;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "b" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-weight: bolder;" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "strong" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-weight: bolder;" + '\r' + '\n'
									+ "	display: inline;" + '\r' + '\n' + "}" + '\r' + '\n' + "i"
									+ '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-style: italic;" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "cite" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-style: italic;" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "img" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "em" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-style: italic;" + '\r' + '\n'
									+ "	display: inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "iframe" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "var" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-style: italic;" + '\r' + '\n'
									+ "	display: inline;" + '\r' + '\n' + "}" + '\r' + '\n' + "tt"
									+ '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-family: monospace;" + '\r' + '\n'
									+ "    font-size: 0.87em;" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "code" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-family: monospace;" + '\r' + '\n'
									+ "    font-size: 0.87em;" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n' + "q"
									+ '\r' + '\n' + "{" + '\r' + '\n' + "    display:inline;" + '\r'
									+ '\n' + "    quotes: '\"' '\"';" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "q::before " + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    content: open-quote;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "q::after " + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    content: close-quote;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "label" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "object" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "kbd" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-family: monospace;" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n'
									+ "    font-size: 0.87em;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "samp" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-family: monospace;" + '\r' + '\n'
									+ "    font-size: 0.87em;" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "button" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n'
									+ "	font-style: italic;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "textarea" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-style: italic;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "input" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: inline-block;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "select" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display: inline-block;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "big" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    font-size: larger;" + '\r' + '\n'
									+ "	/*font-size: 1.333333em;*/" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "small" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-size: smaller;" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n' + "s"
									+ '\r' + '\n' + "{" + '\r' + '\n'
									+ "	text-decoration: line-through;" + '\r' + '\n'
									+ "	display: inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "strike" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	text-decoration: line-through;" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n' + "del"
									+ '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n'
									+ "	text-decoration: line-through;" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "ol ul" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	margin-top: 0;" + '\r' + '\n' + "	margin-bottom: 0;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "ul ol" + '\r' + '\n'
									+ "{" + '\r' + '\n' + "	margin-top: 0;" + '\r' + '\n'
									+ "	margin-bottom: 0;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "ul ul" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	margin-top: 0;" + '\r' + '\n' + "	margin-bottom: 0;"
									+ '\r' + '\n' + "}" + '\r' + '\n' + "ol ol" + '\r' + '\n'
									+ "{" + '\r' + '\n' + "	margin-top: 0;" + '\r' + '\n'
									+ "	margin-bottom: 0;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "table, td, th " + '\r' + '\n' + "{ " + '\r' + '\n'
									+ "    border-color: black;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "u" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	text-decoration: underline;" + '\r' + '\n'
									+ "	display: inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "ins" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    display:inline;" + '\r' + '\n'
									+ "	text-decoration: underline;" + '\r' + '\n' + "}" + '\r'
									+ '\n' + "font" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "sub" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	font-size: 0.5em;" + '\r' + '\n'
									+ "	vertical-align: sub;" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n' + "sup"
									+ '\r' + '\n' + "{" + '\r' + '\n' + "	font-size: 0.5em;" + '\r'
									+ '\n' + "	vertical-align: super;" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "option" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "select" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ "checkbox" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "	display:inline;" + '\r' + '\n' + "}" + '\r' + '\n'
									+ ":root" + '\r' + '\n' + "{" + '\r' + '\n'
									+ "    quotes: '\\201c' '\\201d' '\\2018' '\\2019';" + '\r'
									+ '\n' + "}" + '\r' + '\n' + "textarea" + '\r' + '\n' + "{"
									+ '\r' + '\n' + "  	display:inline;" + '\r' + '\n' + "}");
		}

		// A user stylesheet is set only when the page setup, its user stylesheet and that sheet's
		// content are all present and the content is non-empty.
		if (stylesheetOptions != null && stylesheetOptions.getUserStyleSheet() != null
				&& !StringUtil.isNullOrEmpty(stylesheetOptions.getUserStyleSheet().getContent()))
		{
			styleElement.setUserStyleSheet(stylesheetOptions.getUserStyleSheet().getContent());
		}

		// This runs last so the default and user stylesheets set above are already on the style
		// manager; the document is passed through safeCast to htmldom.Document.
		getStyleElement().apply(TypeChecks.safeCast(getDocument(),
				com.aspose.slides.internal.htmldom.Document.class));
		return getDocument();
	}
	
	/**
	 * Does nothing before the first parse; after that it forwards all lines to appendAll, and the
	 * parser must be a LineAppender or the cast throws ClassCastException.
	 */
	public final void appendText(String... lines)
	{
		if (writer != null)
		{
			((com.aspose.slides.internal.sources2.LineAppender) writer).appendAll(lines);
		}
	}

	/**
	 * Uses the same null guard and cast as appendText, but forwards the lines to appendLines.
	 */
	public final void insertText(String... lines)
	{
		if (writer != null)
		{
			((com.aspose.slides.internal.sources2.LineAppender) writer).appendLines(lines);
		}
	}
}
