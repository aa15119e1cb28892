/*
 * Renders a parsed HTML document into page placements. render first loads TrueType and WOFF fonts
 * named by font-face rules into the ImageCache singleton and moves flagged nodes within the body.
 * It then writes the document through HtmlToFoVisitor into an in-memory XML stream and converts
 * that stream into placements. When the setup enables it, PageAdjuster clips those placements. The
 * font cache and the CharacterMap code are process-wide state, and render resets both in its outer
 * finally block.
 */
package com.aspose.slides.internal.pagesetup;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.bezier.Placement;
import com.aspose.slides.internal.caching.LoaderCache;
import com.aspose.slides.internal.common.EnumHelper;
import com.aspose.slides.internal.imports.ConverterSettings;
import com.aspose.slides.internal.converter.DocumentConverter;
import com.aspose.slides.internal.imports.ImageCache;
import com.aspose.slides.internal.css.CssAtRule;
import com.aspose.slides.internal.for_.CssRuleList;
import com.aspose.slides.internal.for_.CssStyleSheet;
import com.aspose.slides.internal.css.StyledDocument;
import com.aspose.slides.internal.dom.EntityReference;
import com.aspose.slides.internal.dom.NodeList;
import com.aspose.slides.internal.dom.NodeWrapper;
import com.aspose.slides.internal.fo.HtmlToFoVisitor;
import com.aspose.slides.internal.fo.XmlWriterWrapper;
import com.aspose.slides.internal.charmap.CharacterMap;
import com.aspose.slides.internal.fonts.FontFaceRule;
import com.aspose.slides.internal.fonts.FontSource;
import com.aspose.slides.internal.elements.HtmlDocument;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.internal.markup.HtmlElement;
import com.aspose.slides.internal.options.OutputOptions;
import com.aspose.slides.internal.output.PageOutput;
import com.aspose.slides.internal.dom2.XhtmlExporter;
import com.aspose.slides.internal.preprocessing.DocumentPreparer;
import com.aspose.slides.internal.resources.ResourceContext;
import com.aspose.slides.internal.resources.ResourceLoader;
import com.aspose.slides.internal.resources.ResourceRequest;
import com.aspose.slides.internal.resources.ResourceResult;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.styles.FontWeight;
import com.aspose.slides.internal.values.FontStyleValue;
import com.aspose.slides.internal.woff.WoffDecoder;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Uri;

import java.util.Iterator;

public class PageRenderer
{
	/**
	 * Overwritten on every render call; it holds the intermediate XML that DocumentConverter reads
	 * back.
	 */
	private MemoryStream2 outputStream;
	private ResourceContext fontSource;
	private ResourceLoader fontLoader;

	public PageRenderer(ResourceContext fontSource, ResourceLoader fontLoader)
	{
		this.fontSource = fontSource;
		this.fontLoader = fontLoader;
	}
											 /** @deprecated */
	@Deprecated
	public final RenderResult renderPage(String html, PageSetup pageSetup)
	{
		// The base path and font settings are set on the shared resource context before parsing,
		// and resolveFontData later falls back to this base path for relative font URLs.
		fontSource.setBasePath(pageSetup.getFileName());
		fontSource.setFontSettings(pageSetup.getFontSettings());
		XhtmlExporter parser = new XhtmlExporter(fontLoader, fontSource, pageSetup);
		EntityReference doc = parser.parse(html);

		return render(doc, pageSetup);
	}

	public final RenderResult render(EntityReference doc, PageSetup pageSetup)
	{
		// doc is expected to be both a StyledDocument and an HtmlDocument; prepare below uses a
		// plain cast.
		embedTrueTypeFonts(TypeChecks.tryCast(doc, StyledDocument.class));
		processBody(doc);

		try
		{
			outputStream = new MemoryStream2();

			XmlWriterWrapper writer = new XmlWriterWrapper(outputStream);
			try
			{
				PageOutput pageOutput = new PageOutput(doc, new OutputOptions());
				DocumentPreparer.prepare((HtmlDocument) doc, pageSetup);

				HtmlToFoVisitor visitor = new HtmlToFoVisitor(fontSource, writer, pageSetup, fontLoader, pageOutput);

				visitor.visit(TypeChecks.tryCast(doc, HtmlDocument.class));

				writer.flush();

				// Rewinds after flushing so the converter reads the XML from its start.
				outputStream.seek(0, 0);
				ConverterSettings converterSettings = new ConverterSettings();
				converterSettings.setLabel("Times New Roman");
				// The same dictionary instance goes to the converter and is later attached to the
				// page output.
				Dictionary resources = new Dictionary();
				converterSettings.setResourcesByName(resources);
				converterSettings.setCache(new LoaderCache(fontLoader));
				converterSettings.setInitialized(pageSetup.isVisible());
				converterSettings.setReady(true);
				Placement[] placements = DocumentConverter.convert(outputStream, converterSettings).toArray(new Placement[0]);
				
				// PageAdjuster's constructor reads the any-page gutter and dimension, so this step
				// throws when settings are enabled but no any-page definition exists.
				if (pageSetup.isSettingsEnabled())
				{
					PageAdjuster adjuster = new PageAdjuster(pageSetup);

					placements = adjuster.adjustElements(placements);
				}

				pageOutput.setPlacements(placements);
				pageOutput.setResources(resources);

				return new RenderResult(pageOutput);
			}
			finally
			{
				if (writer != null) writer.dispose();
			}
		}
		finally
		{
			// Runs even when conversion throws, so the font cache and character map code are reset
			// whenever rendering reaches the try block.
			ImageCache.getInstance().dispose();
			CharacterMap.setCurrentCode(0);
		}
	}

	/**
	 * Scans every rule of every style sheet. Rules of type 5 are read as font-face rules: the
	 * first .ttf or .woff source is loaded, WOFF data is decoded, and the bytes are stored in the
	 * ImageCache under the rule's family, weight and style.
	 */
	private void embedTrueTypeFonts(StyledDocument styleSheets)
	{
		Iterator iterator = styleSheets.getStyleSheets().iterator();
		try
		{
			while (iterator.hasNext())
			{
				CssStyleSheet styleSheet = (CssStyleSheet) iterator.next();
				Iterator iterator1 = styleSheet.getRules().iterator();
				try
				{
					while (iterator1.hasNext())
					{
						CssRuleList rule = (CssRuleList) iterator1.next();
						if (rule.getType() == 5)
						{
							FontFaceRule fontRule = FontFaceRule.fromRule((CssAtRule) rule);
							String fontFile = null;
							Iterator iterator2 = fontRule.getSources().iterator();
							try
							{
								while (iterator2.hasNext())
								{
									FontSource src = (FontSource) iterator2.next();
									// A source matches on either its local name or its URL, but
									// fontFile is always taken from the URL. A match through the
									// local name alone can therefore leave fontFile null, and the
									// rule is then skipped.
									if (src.getLocalName() != null && (StringUtil.endsWith(src.getLocalName(), ".ttf", (short)5) || StringUtil.endsWith(src.getLocalName(), ".woff", (short)5)) || src.getUrl() != null && (StringUtil.endsWith(src.getUrl(), ".ttf", (short)5) || StringUtil.endsWith(src.getUrl(), ".woff", (short)5)))
									{
										fontFile = src.getUrl();
										break;
									}
								}
							}
							finally
							{
								// Iterators are disposed only when they implement IDisposable.
								if (TypeChecks.isInstance(iterator2, IDisposable.class))
								{
									((IDisposable) iterator2).dispose();
								}
							}

							if (fontFile != null)
							{
								ResourceResult data = resolveFontData(fontFile, rule);
								// Fonts that fail to load or return no bytes are skipped without
								// raising an error.
								if (data.getError() == null && data.getData() != null)
								{
									byte[] fontData = data.getData();
									// The format test looks at the URL's extension, so data from a
									// .woff URL is decoded to raw font bytes before caching.
									if (StringUtil.endsWith(fontFile, ".woff", (short)5))
									{
										MemoryStream2 ms = new MemoryStream2(fontData);
										try
										{
											MemoryStream2 msOutput = new MemoryStream2();
											try
											{
												(new WoffDecoder()).decode(ms, msOutput);
												fontData = msOutput.toArray();
											}
											finally
											{
												if (msOutput != null) msOutput.dispose();
											}
										}
										finally
										{
											if (ms != null) ms.dispose();
										}
									}
									// Weight is parsed from the rule's text into a FontWeight
									// value, and style is passed as its integer value.
									ImageCache.getInstance().addImage(fontRule.getFontFamily(), EnumHelper.parse(TypeChecks.typeOf(FontWeight.class), fontRule.getFontWeight()), getFontStyle(fontRule.getFontStyle()), fontData);
								}
							}
						}
					}
				}
				finally
				{
					if (TypeChecks.isInstance(iterator1, IDisposable.class))
					{
						((IDisposable) iterator1).dispose();
					}
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Absolute URIs are loaded as given. A relative path is first combined with the directory of
	 * the owning style sheet's href, when the rule has a parent sheet. If that load reports an
	 * error, one retry combines the path with the resource context's base path, and that second
	 * result is returned whatever its state.
	 */
	private ResourceResult resolveFontData(String fontFile, CssRuleList ruleList)
	{
		if (new Uri(fontFile, 0).isAbsoluteUri())
		{
			return fontLoader.load(this, new ResourceRequest(fontFile));
		}
		else
		{
			String resolvedFontFilePath = fontFile;
			if (ruleList.getParentStyleSheet() != null)
			{
				String baseFile = PathUtil.getDirectoryName(ruleList.getParentStyleSheet().getHref());
				resolvedFontFilePath = PathUtil.combine(baseFile, fontFile);
			}

			ResourceResult data = fontLoader.load(this, new ResourceRequest(resolvedFontFilePath));
			if (data.getError() == null)
			{
				return data;
			}
			else
			{
				return fontLoader.load(this, new ResourceRequest(PathUtil.combine(fontSource.getBasePath(), resolvedFontFilePath)));
			}
		}
	}

	private static int getFontStyle(FontStyleValue style)
	{
		return style.getValue();
	}

	private void processBody(EntityReference doc)
	{
		// The lookup uses the upper-case name BODY. Without a body the document is left unchanged,
		// and only the first body is processed.
		NodeList bodies = doc.getElementsByTagName("BODY");
		if (bodies.getLength() == 0)
		{
			return;
		}

		NodeWrapper body = bodies.item(0);
		stripMarkedNodes(body, body);
	}

	private void stripMarkedNodes(NodeWrapper node, NodeWrapper body)
	{
		// Depth-first walk; a node with no children ends the recursion.
		NodeWrapper current = node.getFirstChild();
		if (current == null)
		{
			return;
		}

		HtmlElement markup = TypeChecks.tryCast(node, HtmlElement.class);
		while (current != null)
		{
			// matching child elements of a marked element are moved within the body
			if (current.getNodeType() == 1 && ((HtmlElement) current).getTag().getKind() == 2 && markup != null && markup.getTag().getGroup().getCode() == 14)
			{
				// The next sibling is saved before the move because insertBefore detaches current
				// from this parent. Moved nodes are placed before the body's last child and are
				// not descended into here.
				NodeWrapper next = current.getNextSibling();
				body.insertBefore(current, body.getLastChild());
				current = next;
				continue;
			}

			// Other children are searched recursively, always with the same body as the move
			// target.
			stripMarkedNodes(current, body);
			current = current.getNextSibling();
		}
	}
}
