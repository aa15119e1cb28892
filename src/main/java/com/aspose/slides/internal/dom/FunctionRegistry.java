/*
 * Builds the full set of script function tables by constructing one instance of each and passing
 * it to addTable inside registerFunctions. The list starts with an event-handler table. Next come
 * the tables from this package, including AttrFunctions, CharacterDataFunctions,
 * CollectionFunctions, EventFunctions, HtmlElementFunctions, LocatorFunctions and
 * NotationFunctions. It ends with tables from the hostfunctions, htmlfunctions, cssdom and
 * cssfunctions packages. Each call to registerFunctions creates fresh instances of all 111 tables,
 * every one with a no-argument constructor, and this method does not link the tables to each
 * other.
 */
package com.aspose.slides.internal.dom;

import com.aspose.slides.internal.htmlfunctions.HtmlFrameFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlOptionFunctions;
import com.aspose.slides.internal.htmlfunctions.IconReader;
import com.aspose.slides.internal.htmlfunctions.HtmlImageFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlLinkFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlMetaFunctions;
import com.aspose.slides.internal.htmlfunctions.HexWriter;
import com.aspose.slides.internal.htmlfunctions.HtmlLiFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlMenuFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlHrFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlQuoteFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlFrameSetFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlSelectFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlObjectFunctions;
import com.aspose.slides.internal.htmlfunctions.Type3Font;
import com.aspose.slides.internal.htmlfunctions.HtmlMapFunctions;
import com.aspose.slides.internal.htmlfunctions.EffectEntry;
import com.aspose.slides.internal.htmlfunctions.HtmlParagraphFunctions;
import com.aspose.slides.internal.htmlfunctions.ElementBase;
import com.aspose.slides.internal.htmlfunctions.Triangle;
import com.aspose.slides.internal.htmlfunctions.HtmlOptGroupFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlHeadingFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlOListFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlLegendFunctions;
import com.aspose.slides.internal.htmlfunctions.HtmlInputFunctions;
import com.aspose.slides.internal.htmlfunctions.TriangleList;
import com.aspose.slides.internal.htmlfunctions.HtmlIFrameFunctions;

public class FunctionRegistry extends com.aspose.slides.internal.jsruntime.Statement {
    // Registers every function table with this registry.
    @Override
    public void registerFunctions() {
        // The event-handler table is added before any other and is the only one taken from the
        // eventfunctions package.
        addTable(new com.aspose.slides.internal.eventfunctions.EventHandlerFunctions());

        // None of the names in this block is imported, so each resolves to a class in this
        // package, com.aspose.slides.internal.dom, under the Java rules for same-package types.
        addTable(new NodeObject());
        addTable(new DocumentFunctions());
        addTable(new ElementFunctions());
        addTable(new NodeListObject());
        addTable(new CharacterDataFunctions());
        addTable(new TextFunctions());
        addTable(new CommentFunctions());
        addTable(new CdataSectionFunctions());
        addTable(new DocumentFragmentFunctions());
        addTable(new EntityFunctions());
        addTable(new AttrFunctions());
        addTable(new EntityReferenceFunctions());
        addTable(new ErrorObject());
        addTable(new DocumentTypeObject());
        addTable(new NamedNodeMapFunctions());
        // This EexecBase is the class in this package. The htmlfunctions class with the same
        // simple name is added separately under its qualified name, so both get registered.
        addTable(new EexecBase());
        addTable(new DomImplementationFunctions());
        // The same holds for TriangleMesh: this is the dom package class, and
        // htmlfunctions.TriangleMesh is added further down in its own right.
        addTable(new TriangleMesh());
        addTable(new DomConfigurationFunctions());
        addTable(new LocatorFunctions());
        addTable(new NotationFunctions());
        // ByteBuffer2 and GeometryDefaults in this block also have htmlfunctions namesakes added
        // further down. Dropping the package prefix on those later lines would make them refer to
        // these classes instead.
        addTable(new ByteBuffer2());
        // CollectionFunctions targets NamedNodeMap2, and NamedNodeMapFunctions, registered earlier
        // in this block, is a separate table.
        addTable(new CollectionFunctions());
        addTable(new EventFunctions());
        addTable(new TypeInfoFunctions());
        addTable(new NameListFunctions());
        addTable(new HtmlElementFunctions());
        addTable(new GeometryDefaults());

        // From here on, every table comes from a package other than this one: host, HTML element
        // and CSS tables.
        addTable(new com.aspose.slides.internal.hostfunctions.WindowFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlAnchorFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlAppletFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlAreaFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlBaseFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlBaseFontFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlBodyFunctions());
        // TriangleEdge exists in both htmlfunctions and cssfunctions. Both are added, and each is
        // written with its full package to keep them apart.
        addTable(new com.aspose.slides.internal.htmlfunctions.TriangleEdge());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlBrFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlButtonFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlCollectionFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.EexecBase());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlDirectoryFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlDivFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlDListFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlDocumentFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlFieldSetFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlFontFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlFormFunctions());
        // Every bare name in this section, starting with HexWriter, comes from the single-type
        // imports of htmlfunctions at the top of the file, not from this package.
        addTable(new HexWriter());
        addTable(new HtmlFrameFunctions());
        addTable(new HtmlFrameSetFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlHeadFunctions());
        addTable(new HtmlHeadingFunctions());
        addTable(new HtmlHrFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlHtmlFunctions());
        addTable(new HtmlIFrameFunctions());
        addTable(new HtmlImageFunctions());
        addTable(new HtmlInputFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlIsIndexFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlLabelFunctions());
        addTable(new HtmlLegendFunctions());
        addTable(new Type3Font());
        addTable(new HtmlLiFunctions());
        addTable(new HtmlLinkFunctions());
        addTable(new ElementBase());
        addTable(new IconReader());
        addTable(new HtmlMapFunctions());
        addTable(new Triangle());
        addTable(new HtmlMenuFunctions());
        addTable(new TriangleList());
        addTable(new EffectEntry());
        // This GeometryDefaults is the htmlfunctions class; the bare GeometryDefaults in the first
        // block is the dom package class.
        addTable(new com.aspose.slides.internal.htmlfunctions.GeometryDefaults());
        addTable(new HtmlMetaFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlModFunctions());
        addTable(new HtmlObjectFunctions());
        addTable(new HtmlOListFunctions());
        addTable(new HtmlOptGroupFunctions());
        addTable(new HtmlOptionFunctions());
        addTable(new HtmlParagraphFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlParamFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.TriangleMesh());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlPreFunctions());
        addTable(new HtmlQuoteFunctions());
        addTable(new com.aspose.slides.internal.htmlfunctions.HtmlScriptFunctions());
        // This ByteBuffer2 is the htmlfunctions class, not the dom class of the same name
        // registered in the first block.
        addTable(new com.aspose.slides.internal.htmlfunctions.ByteBuffer2());
        addTable(new HtmlSelectFunctions());
        addTable(new com.aspose.slides.internal.hostfunctions.NavigatorFunctions());
        addTable(new com.aspose.slides.internal.cssdom.WindowCss());
        addTable(new com.aspose.slides.internal.cssdom.CSSCounter());
        addTable(new com.aspose.slides.internal.cssdom.CSSRule());
        addTable(new com.aspose.slides.internal.cssdom.CSSStyleSheetList());
        addTable(new com.aspose.slides.internal.cssdom.CSSValue());
        addTable(new com.aspose.slides.internal.cssdom.CSSRuleList());
        addTable(new com.aspose.slides.internal.cssdom.CssRect());
        addTable(new com.aspose.slides.internal.cssdom.RgbColor());
        addTable(new com.aspose.slides.internal.cssdom.CSSCharsetRule());
        addTable(new com.aspose.slides.internal.cssdom.ElementCSSInlineStyle());
        addTable(new com.aspose.slides.internal.cssdom.CssImportRule());
        addTable(new com.aspose.slides.internal.cssdom.CssMediaRule());
        // CssStyleRule and CSSStyleRule differ only in letter case, as do CssRuleList and
        // CSSRuleList. Java treats each pair as distinct classes, so each pair adds two tables.
        addTable(new com.aspose.slides.internal.cssdom.CssStyleRule());
        addTable(new com.aspose.slides.internal.cssdom.CSSPrimitiveValue());
        addTable(new com.aspose.slides.internal.cssdom.CSSStyleDeclaration());
        addTable(new com.aspose.slides.internal.cssdom.CSSStyleRule());
        // This is the only table from cssfunctions. Its simple name matches
        // htmlfunctions.TriangleEdge, which is why both are written with full package names.
        addTable(new com.aspose.slides.internal.cssfunctions.TriangleEdge());
        addTable(new com.aspose.slides.internal.cssdom.CssStyleSheet());
        addTable(new com.aspose.slides.internal.cssdom.CssRuleList());
        addTable(new com.aspose.slides.internal.cssdom.DocumentStyleSheets());
        addTable(new com.aspose.slides.internal.cssdom.ViewCSS());
        addTable(new com.aspose.slides.internal.cssdom.DOMImplementationCSS());
        addTable(new com.aspose.slides.internal.cssdom.CssFontFaceRule());
        addTable(new com.aspose.slides.internal.cssdom.CssStyleDeclarationFunction());
    }
}
