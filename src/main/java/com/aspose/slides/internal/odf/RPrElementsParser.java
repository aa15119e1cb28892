/*
 * Reads the children of a run-properties element from an XmlReader into one list for each child
 * kind, and writes those lists back out as prefixed elements. readContent walks the child nodes
 * and looks up each start-tag name in ELEMENT_NAMES. The index it gets picks both the element
 * class that reads the child and the list the child joins; names outside the table are skipped.
 * The 39 lists are the state that readContent fills and writeXml empties out, kind by kind, in one
 * fixed order. initDelegates builds an adder and an appender for each kind, and each of these, as
 * shown, only reports a fixed identifier string.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>
/// Original run properties (rPr): reads and writes their child elements
/// </summary>
public class RPrElementsParser extends ElementBase 
{
    /**
     * Holds every rStyle child that readContent reads, in document order; writeXml writes this
     * kind first. Each kind has a list of its own, so repeated children of one kind pile up
     * instead of replacing one another.
     */
    private List<RStyleElement> rStyles;
    /**
     * Filled by case 1 of readContent; written second, straight after the style entries, under the
     * tag rFonts.
     */
    private List<RFontsElement> rFonts;
    /**
     * This list and the other OnOffElement lists (boldCs through webHidden, then rtl, cs,
     * specVanish and oMath) share one item type. writeXml supplies the tag name for each list, so
     * the list an item sits in decides the tag it is written under.
     */
    private List<OnOffElement> bold;
    /**
     * Takes bCs children (index 3) in a list apart from bold, so a run that has both b and bCs
     * writes both back.
     */
    private List<OnOffElement> boldCs;
    /**
     * Takes i children, index 4 in the name table; written under the tag i.
     */
    private List<OnOffElement> italic;
    private List<OnOffElement> italicCs;
    /**
     * caps and smallCaps (indices 6 and 7) are separate lists, so each of the two tags round-trips
     * on its own.
     */
    private List<OnOffElement> caps;
    private List<OnOffElement> smallCaps;
    /**
     * strike and dstrike (indices 8 and 9) are stored apart and written back one after the other
     * in that order.
     */
    private List<OnOffElement> strike;
    private List<OnOffElement> dstrike;
    private List<OnOffElement> outline;
    private List<OnOffElement> shadow;
    private List<OnOffElement> emboss;
    private List<OnOffElement> imprint;
    /**
     * noProof, snapToGrid, vanish and webHidden take indices 14 to 17 and close the first run of
     * on/off kinds before color.
     */
    private List<OnOffElement> noProof;
    private List<OnOffElement> snapToGrid;
    private List<OnOffElement> vanish;
    private List<OnOffElement> webHidden;
    /**
     * Collects color children, index 18. The field name is plural, but writeXml writes each item
     * back under the tag color.
     */
    private List<ColorElement> colors;
    /**
     * Collects spacing children, index 19, as SpacingElement items.
     */
    private List<SpacingElement> spacing;
    /**
     * Collects children whose tag is the single letter w (index 20) as TextScaleElement items.
     * Here the field name and the tag are the same, and writeXml writes them with prefix w and tag
     * w.
     */
    private List<TextScaleElement> w;
    /**
     * kern, sz and szCs share HpsMeasureElement as their item type. Only the index found in
     * ELEMENT_NAMES (21, 23 or 24) decides which of the three lists a parsed item joins.
     */
    private List<HpsMeasureElement> kern;
    /**
     * This is the only list whose items are SignedHpsMeasureElement; it is filled by case 22,
     * between kern and sz.
     */
    private List<SignedHpsMeasureElement> position;
    private List<HpsMeasureElement> sz;
    private List<HpsMeasureElement> szCs;
    /**
     * highlight, u and effect take indices 25, 26 and 27, each with its own element class.
     */
    private List<HighlightElement> highlight;
    private List<UnderlineElement> u;
    private List<TextEffectElement> effect;
    /**
     * bdr, shd and fitText take indices 28, 29 and 30; each holds items of its own class.
     */
    private List<BorderElement> bdr;
    private List<ShdElement> shd;
    private List<FitTextElement> fitText;
    /**
     * Holds vertAlign children, index 31, as VerticalAlignRunElement items. It is followed in the
     * table by the second run of on/off kinds.
     */
    private List<VerticalAlignRunElement> vertAlign;
    private List<OnOffElement> rtl;
    private List<OnOffElement> cs;
    /**
     * em, lang and eastAsianLayout take indices 34, 35 and 36, between the on/off kinds cs and
     * specVanish.
     */
    private List<EmElement> em;
    private List<LanguageElement> lang;
    private List<EastAsianLayoutElement> eastAsianLayout;
    private List<OnOffElement> specVanish;
    /**
     * The last kind in the table (index 38) and the last one writeXml writes.
     */
    private List<OnOffElement> oMath;

    /**
     * Each kind has an adder and an appender, 78 fields for 39 kinds. These fields are null, as
     * Java leaves object fields, until initDelegates assigns them.
     */
    private RStyleElement.RStyleAdder rStyleAdder;
    private RStyleElement.RStyleAppender rStyleAppender;
    private RFontsElement.RFontsAdder rFontsAdder;
    private RFontsElement.RFontsAppender rFontsAppender;
    /**
     * The OnOff adder and appender types are reused by every on/off kind. The bold pair differs
     * from the italic pair only in the identifier string each one returns.
     */
    private OnOffElement.OnOffAdder boldAdder;
    private OnOffElement.OnOffAppender boldAppender;
    private OnOffElement.OnOffAdder boldCsAdder;
    private OnOffElement.OnOffAppender boldCsAppender;
    private OnOffElement.OnOffAdder italicAdder;
    private OnOffElement.OnOffAppender italicAppender;
    private OnOffElement.OnOffAdder italicCsAdder;
    private OnOffElement.OnOffAppender italicCsAppender;
    private OnOffElement.OnOffAdder capsAdder;
    private OnOffElement.OnOffAppender capsAppender;
    private OnOffElement.OnOffAdder smallCapsAdder;
    private OnOffElement.OnOffAppender smallCapsAppender;
    private OnOffElement.OnOffAdder strikeAdder;
    private OnOffElement.OnOffAppender strikeAppender;
    private OnOffElement.OnOffAdder dstrikeAdder;
    private OnOffElement.OnOffAppender dstrikeAppender;
    private OnOffElement.OnOffAdder outlineAdder;
    private OnOffElement.OnOffAppender outlineAppender;
    private OnOffElement.OnOffAdder shadowAdder;
    private OnOffElement.OnOffAppender shadowAppender;
    private OnOffElement.OnOffAdder embossAdder;
    private OnOffElement.OnOffAppender embossAppender;
    private OnOffElement.OnOffAdder imprintAdder;
    private OnOffElement.OnOffAppender imprintAppender;
    private OnOffElement.OnOffAdder noProofAdder;
    private OnOffElement.OnOffAppender noProofAppender;
    private OnOffElement.OnOffAdder snapToGridAdder;
    private OnOffElement.OnOffAppender snapToGridAppender;
    private OnOffElement.OnOffAdder vanishAdder;
    private OnOffElement.OnOffAppender vanishAppender;
    private OnOffElement.OnOffAdder webHiddenAdder;
    private OnOffElement.OnOffAppender webHiddenAppender;
    /**
     * Colour has adder and appender types of its own, unlike the shared OnOff pairs above.
     */
    private ColorElement.ColorAdder colorAdder;
    private ColorElement.ColorAppender colorAppender;
    private SpacingElement.SpacingAdder spacingAdder;
    private SpacingElement.SpacingAppender spacingAppender;
    private TextScaleElement.TextScaleAdder wAdder;
    private TextScaleElement.TextScaleAppender wAppender;
    /**
     * kernAdder, szAdder and szCsAdder share the HpsMeasure adder type, just as their lists share
     * an item type.
     */
    private HpsMeasureElement.HpsMeasureAdder kernAdder;
    private HpsMeasureElement.HpsMeasureAppender kernAppender;
    /**
     * The position pair uses the signed measure types, matching the item class of the position
     * list.
     */
    private SignedHpsMeasureElement.SignedHpsMeasureAdder positionAdder;
    private SignedHpsMeasureElement.SignedHpsMeasureAppender positionAppender;
    private HpsMeasureElement.HpsMeasureAdder szAdder;
    private HpsMeasureElement.HpsMeasureAppender szAppender;
    private HpsMeasureElement.HpsMeasureAdder szCsAdder;
    private HpsMeasureElement.HpsMeasureAppender szCsAppender;
    private HighlightElement.HighlightAdder highlightAdder;
    private HighlightElement.HighlightAppender highlightAppender;
    private UnderlineElement.UnderlineAdder uAdder;
    private UnderlineElement.UnderlineAppender uAppender;
    private TextEffectElement.TextEffectAdder effectAdder;
    private TextEffectElement.TextEffectAppender effectAppender;
    private BorderElement.BorderAdder bdrAdder;
    private BorderElement.BorderAppender bdrAppender;
    private ShdElement.ShdAdder shdAdder;
    private ShdElement.ShdAppender shdAppender;
    private FitTextElement.FitTextAdder fitTextAdder;
    private FitTextElement.FitTextAppender fitTextAppender;
    private VerticalAlignRunElement.VerticalAlignRunAdder vertAlignAdder;
    private VerticalAlignRunElement.VerticalAlignRunAppender vertAlignAppender;
    private OnOffElement.OnOffAdder rtlAdder;
    private OnOffElement.OnOffAppender rtlAppender;
    private OnOffElement.OnOffAdder csAdder;
    private OnOffElement.OnOffAppender csAppender;
    private EmElement.EmAdder emAdder;
    private EmElement.EmAppender emAppender;
    private LanguageElement.LanguageAdder langAdder;
    private LanguageElement.LanguageAppender langAppender;
    private EastAsianLayoutElement.EastAsianLayoutAdder eastAsianLayoutAdder;
    private EastAsianLayoutElement.EastAsianLayoutAppender eastAsianLayoutAppender;
    private OnOffElement.OnOffAdder specVanishAdder;
    private OnOffElement.OnOffAppender specVanishAppender;
    private OnOffElement.OnOffAdder oMathAdder;
    private OnOffElement.OnOffAppender oMathAppender;
    
 /**
  * Builds the parser straight from a reader by passing it to readFrom from the base class. The
  * reader is read forward from its current position.
  */
 public RPrElementsParser(XmlReader reader)  
 { 
     readFrom(reader);
 }
 
 /**
  * Builds a parser without reading anything: it calls the inherited initialize instead of
  * readFrom.
  */
 public RPrElementsParser()  
 {
     initialize();
 }

 /**
  * Does nothing, so no attribute of the run-properties tag is stored, and writeXml has none to
  * write back.
  */
 private void parseAttributes(XmlReader reader)  
 {
 }

 /**
  * Gives each of the 39 kinds a new empty list, so that readContent can add to it and writeXml can
  * iterate it without null checks. Assigning new lists drops any items held before, so calling
  * this after parsing empties the parser.
  */
 @Override
 protected void setDefaults() 
 {
     // A kind added to ELEMENT_NAMES needs its list created here. If the list stayed null, the
     // matching addItem in readContent and the iterator call in writeXml would throw a
     // NullPointerException.
     rStyles = new List<RStyleElement>();
     rFonts = new List<RFontsElement>();
     bold = new List<OnOffElement>();
     boldCs = new List<OnOffElement>();
     italic = new List<OnOffElement>();
     italicCs = new List<OnOffElement>();
     caps = new List<OnOffElement>();
     smallCaps = new List<OnOffElement>();
     strike = new List<OnOffElement>();
     dstrike = new List<OnOffElement>();
     outline = new List<OnOffElement>();
     shadow = new List<OnOffElement>();
     emboss = new List<OnOffElement>();
     imprint = new List<OnOffElement>();
     noProof = new List<OnOffElement>();
     snapToGrid = new List<OnOffElement>();
     vanish = new List<OnOffElement>();
     webHidden = new List<OnOffElement>();
     // The list for the color tag; note the plural field name, which the writer maps back to
     // color.
     colors = new List<ColorElement>();
     spacing = new List<SpacingElement>();
     w = new List<TextScaleElement>();
     kern = new List<HpsMeasureElement>();
     position = new List<SignedHpsMeasureElement>();
     sz = new List<HpsMeasureElement>();
     szCs = new List<HpsMeasureElement>();
     highlight = new List<HighlightElement>();
     u = new List<UnderlineElement>();
     effect = new List<TextEffectElement>();
     bdr = new List<BorderElement>();
     shd = new List<ShdElement>();
     fitText = new List<FitTextElement>();
     vertAlign = new List<VerticalAlignRunElement>();
     rtl = new List<OnOffElement>();
     cs = new List<OnOffElement>();
     em = new List<EmElement>();
     lang = new List<LanguageElement>();
     eastAsianLayout = new List<EastAsianLayoutElement>();
     specVanish = new List<OnOffElement>();
     oMath = new List<OnOffElement>();

 }

 /**
  * Fills the 78 adder and appender fields with anonymous subclasses, two per kind, in the same
  * kind order as setDefaults. Each subclass overrides only getDelegateId. Adders return a string
  * ending in an empty argument list, and appenders return one that names the data type they take.
  */
 @Override
 protected void initDelegates() 
 {
     // A new object is built on each call, so running initDelegates again swaps in new instances
     // that report the same identifiers.
     rStyleAdder = new RStyleElement.RStyleAdder()
     {
         // getDelegateId is the only member overridden; the instance keeps no fields of its own.
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddRStyleInternal()";
         }
     };
     // The appender's identifier differs from the adder's in its method part and in the argument
     // type it lists, here a string element data type.
     rStyleAppender = new RStyleElement.RStyleAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendRStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_StringElementData)";
         }
     };
     rFontsAdder = new RFontsElement.RFontsAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddRFontsInternal()";
         }
     };
     rFontsAppender = new RFontsElement.RFontsAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendRFontsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_FontsElementData)";
         }
     };
     // The bold pair's identifiers use the short tag letter B rather than the field name, matching
     // the tag b in ELEMENT_NAMES.
     boldAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddBInternal()";
         }
     };
     // Every on/off appender lists the same OnOff data type as its argument; only the method part
     // tells bold, italic and the rest apart.
     boldAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendBInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     boldCsAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddBCsInternal()";
         }
     };
     boldCsAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendBCsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     italicAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddIInternal()";
         }
     };
     italicAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendIInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     italicCsAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddICsInternal()";
         }
     };
     italicCsAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendICsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     capsAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddCapsInternal()";
         }
     };
     capsAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendCapsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     smallCapsAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddSmallCapsInternal()";
         }
     };
     smallCapsAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendSmallCapsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     strikeAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddStrikeInternal()";
         }
     };
     strikeAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendStrikeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     dstrikeAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddDstrikeInternal()";
         }
     };
     dstrikeAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendDstrikeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     outlineAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddOutlineInternal()";
         }
     };
     outlineAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendOutlineInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     shadowAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddShadowInternal()";
         }
     };
     shadowAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendShadowInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     embossAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddEmbossInternal()";
         }
     };
     embossAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendEmbossInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     imprintAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddImprintInternal()";
         }
     };
     imprintAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendImprintInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     noProofAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddNoProofInternal()";
         }
     };
     noProofAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendNoProofInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     snapToGridAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddSnapToGridInternal()";
         }
     };
     snapToGridAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendSnapToGridInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     vanishAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddVanishInternal()";
         }
     };
     vanishAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendVanishInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     webHiddenAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddWebHiddenInternal()";
         }
     };
     webHiddenAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendWebHiddenInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     // The colour identifiers use Color in the method part and list a colour data type as the
     // appender's argument.
     colorAdder = new ColorElement.ColorAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddColorInternal()";
         }
     };
     colorAppender = new ColorElement.ColorAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendColorInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ColorElementData)";
         }
     };
     spacingAdder = new SpacingElement.SpacingAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddSpacingInternal()";
         }
     };
     spacingAppender = new SpacingElement.SpacingAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendSpacingInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SignedTwipsMeasureElementData)";
         }
     };
     // The w pair takes its method part straight from the tag, giving AddWInternal and
     // AppendWInternal.
     wAdder = new TextScaleElement.TextScaleAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddWInternal()";
         }
     };
     wAppender = new TextScaleElement.TextScaleAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendWInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_TextScaleElementData)";
         }
     };
     kernAdder = new HpsMeasureElement.HpsMeasureAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddKernInternal()";
         }
     };
     kernAppender = new HpsMeasureElement.HpsMeasureAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendKernInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HpsMeasureElementData)";
         }
     };
     positionAdder = new SignedHpsMeasureElement.SignedHpsMeasureAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddPositionInternal()";
         }
     };
     positionAppender = new SignedHpsMeasureElement.SignedHpsMeasureAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendPositionInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_SignedHpsMeasureElementData)";
         }
     };
     szAdder = new HpsMeasureElement.HpsMeasureAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddSzInternal()";
         }
     };
     szAppender = new HpsMeasureElement.HpsMeasureAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendSzInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HpsMeasureElementData)";
         }
     };
     szCsAdder = new HpsMeasureElement.HpsMeasureAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddSzCsInternal()";
         }
     };
     szCsAppender = new HpsMeasureElement.HpsMeasureAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendSzCsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HpsMeasureElementData)";
         }
     };
     highlightAdder = new HighlightElement.HighlightAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddHighlightInternal()";
         }
     };
     highlightAppender = new HighlightElement.HighlightAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendHighlightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_HighlightElementData)";
         }
     };
     uAdder = new UnderlineElement.UnderlineAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddUInternal()";
         }
     };
     uAppender = new UnderlineElement.UnderlineAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendUInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_UnderlineElementData)";
         }
     };
     effectAdder = new TextEffectElement.TextEffectAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddEffectInternal()";
         }
     };
     effectAppender = new TextEffectElement.TextEffectAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendEffectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_TextEffectElementData)";
         }
     };
     bdrAdder = new BorderElement.BorderAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddBdrInternal()";
         }
     };
     bdrAppender = new BorderElement.BorderAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendBdrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_BorderElementData)";
         }
     };
     shdAdder = new ShdElement.ShdAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddShdInternal()";
         }
     };
     shdAppender = new ShdElement.ShdAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendShdInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_ShdElementData)";
         }
     };
     fitTextAdder = new FitTextElement.FitTextAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddFitTextInternal()";
         }
     };
     fitTextAppender = new FitTextElement.FitTextAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendFitTextInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_FitTextElementData)";
         }
     };
     vertAlignAdder = new VerticalAlignRunElement.VerticalAlignRunAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddVertAlignInternal()";
         }
     };
     vertAlignAppender = new VerticalAlignRunElement.VerticalAlignRunAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendVertAlignInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_VerticalAlignRunElementData)";
         }
     };
     // The rtl and cs pairs come after vertAlign, in the same place those tags hold in the name
     // table.
     rtlAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddRtlInternal()";
         }
     };
     rtlAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendRtlInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     csAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddCsInternal()";
         }
     };
     csAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendCsInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     emAdder = new EmElement.EmAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddEmInternal()";
         }
     };
     emAppender = new EmElement.EmAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendEmInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_EmElementData)";
         }
     };
     langAdder = new LanguageElement.LanguageAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddLangInternal()";
         }
     };
     langAppender = new LanguageElement.LanguageAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendLangInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_LanguageElementData)";
         }
     };
     eastAsianLayoutAdder = new EastAsianLayoutElement.EastAsianLayoutAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddEastAsianLayoutInternal()";
         }
     };
     eastAsianLayoutAppender = new EastAsianLayoutElement.EastAsianLayoutAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendEastAsianLayoutInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_EastAsianLayoutElementData)";
         }
     };
     specVanishAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddSpecVanishInternal()";
         }
     };
     specVanishAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendSpecVanishInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };
     // The last pair; a new kind needs its own adder and appender added after this one to keep the
     // kind order.
     oMathAdder = new OnOffElement.OnOffAdder()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AddOMathInternal()";
         }
     };
     oMathAppender = new OnOffElement.OnOffAppender()
     {
         @Override
         public String getDelegateId()
         {
             return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_RPrOriginalElementData.AppendOMathInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.w_CT_OnOffElementData)";
         }
     };

 }

 /**
  * Builds nothing ahead of time: readContent creates child objects one at a time as their start
  * tags arrive.
  */
 @Override
 protected void createChildren() 
 {
 }

 /**
  * Maps each child tag to its position, and that position is the case label in readContent. For
  * example, sz sits at index 23, so a sz start tag reaches case 23 and is stored in sz. Inserting
  * a name in the middle shifts every later index, and the switch cases would then need renumbering
  * to match.
  */
 private static final NameIndex ELEMENT_NAMES = new NameIndex(
         "rStyle", "rFonts", "b", "bCs", "i", "iCs", 
         "caps", "smallCaps", "strike", "dstrike", "outline", "shadow", "emboss", "imprint", 
         "noProof", "snapToGrid", "vanish", "webHidden", "color", "spacing", "w", "kern", 
         "position", "sz", "szCs", "highlight", "u", "effect", "bdr", "shd", "fitText", "vertAlign", 
         "rtl", "cs", "em", "lang", "eastAsianLayout", "specVanish", "oMath"
 );

 /**
  * Reads the element the reader stands on, from its start tag to its matching end tag. Each
  * recognised child becomes an element object appended to its kind's list. Children of different
  * kinds may come in any order and in any number; each is stored as it arrives.
  */
 @Override
 protected void readContent(XmlReader reader) 
 {
     // Read before the loop, because the reader moves on afterwards. This is the name the end-tag
     // test compares against, so the reader must stand on the run-properties start tag when
     // readContent begins.
     String elementName = reader.getName(); 
     // Called while the reader is still on the start tag, the only point where that tag's
     // attributes can be read.
     parseAttributes(reader);
     // A self-closing tag has no children and no end tag to wait for, and reading on would run
     // into the parent's content. Returning here leaves every list as it was.
     if (reader.isEmptyElement())
     {
         return;
     }
     // after an unknown child was skipped the reader already stands on the next node
     boolean skip = false;
     // The loop reads a new node unless the previous pass skipped an unknown child. In that case
     // the current node is already the next node and is examined without another read, so it is
     // not lost.
     while (skip || reader.read())
     {
         // node type 15: end of this element
         if (reader.getNodeType() == 15 && StringUtil.equals(reader.getName(), elementName))
         {
             // Stops with the reader on this element's own end tag. The test needs both the type
             // and the name, so an end tag with any other name falls through and is ignored. The
             // loop also ends if reader.read returns false at the end of input.
             break;
         }
         // Reset after the end-tag test, so the next pass reads a new node unless the default
         // branch sets it again.
         skip = false;
         // node type 1: start of a child element
         if (reader.getNodeType() == 1)
         {
             // Text, whitespace and other non-element nodes fail the type test above and are
             // passed over. Here the name index picks the case, and any index other than 0 to 38
             // goes to default.
             switch (ELEMENT_NAMES.indexOf(reader.getName()))
             {
                 case 0:
                 {
                     // The element class takes the reader itself and reads the child from it. The
                     // reader's position after this case is wherever that constructor left it, and
                     // the loop's next read moves on from there.
                     RStyleElement item = new RStyleElement(reader);
                     // Items are appended, so the list keeps the order in which rStyle tags
                     // appear.
                     rStyles.addItem(item);
                     break;
                 }

                 case 1:
                 {
                     // rFonts children get their own class; a second rFonts tag adds a second
                     // entry and does not overwrite the first.
                     RFontsElement item = new RFontsElement(reader);
                     rFonts.addItem(item);
                     break;
                 }

                 case 2:
                 {
                     // b, bCs, i and the other on/off tags all build an OnOffElement, and the case
                     // number alone decides the list. Two b tags therefore give two entries in
                     // bold, and both are written back later.
                     OnOffElement item = new OnOffElement(reader);
                     bold.addItem(item);
                     break;
                 }

                 case 3:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     boldCs.addItem(item);
                     break;
                 }

                 case 4:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     italic.addItem(item);
                     break;
                 }

                 case 5:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     italicCs.addItem(item);
                     break;
                 }

                 case 6:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     caps.addItem(item);
                     break;
                 }

                 case 7:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     smallCaps.addItem(item);
                     break;
                 }

                 case 8:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     strike.addItem(item);
                     break;
                 }

                 case 9:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     dstrike.addItem(item);
                     break;
                 }

                 case 10:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     outline.addItem(item);
                     break;
                 }

                 case 11:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     shadow.addItem(item);
                     break;
                 }

                 case 12:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     emboss.addItem(item);
                     break;
                 }

                 case 13:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     imprint.addItem(item);
                     break;
                 }

                 case 14:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     noProof.addItem(item);
                     break;
                 }

                 case 15:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     snapToGrid.addItem(item);
                     break;
                 }

                 case 16:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     vanish.addItem(item);
                     break;
                 }

                 case 17:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     webHidden.addItem(item);
                     break;
                 }

                 case 18:
                 {
                     // The tag color is stored in the list named colors.
                     ColorElement item = new ColorElement(reader);
                     colors.addItem(item);
                     break;
                 }

                 case 19:
                 {
                     SpacingElement item = new SpacingElement(reader);
                     spacing.addItem(item);
                     break;
                 }

                 case 20:
                 {
                     // Index 20 is the one-letter tag w, read as a TextScaleElement.
                     TextScaleElement item = new TextScaleElement(reader);
                     w.addItem(item);
                     break;
                 }

                 case 21:
                 {
                     // kern, sz and szCs (cases 21, 23 and 24) all build an HpsMeasureElement;
                     // only the list chosen differs.
                     HpsMeasureElement item = new HpsMeasureElement(reader);
                     kern.addItem(item);
                     break;
                 }

                 case 22:
                 {
                     // position is the only kind read as SignedHpsMeasureElement.
                     SignedHpsMeasureElement item = new SignedHpsMeasureElement(reader);
                     position.addItem(item);
                     break;
                 }

                 case 23:
                 {
                     HpsMeasureElement item = new HpsMeasureElement(reader);
                     sz.addItem(item);
                     break;
                 }

                 case 24:
                 {
                     HpsMeasureElement item = new HpsMeasureElement(reader);
                     szCs.addItem(item);
                     break;
                 }

                 case 25:
                 {
                     HighlightElement item = new HighlightElement(reader);
                     highlight.addItem(item);
                     break;
                 }

                 case 26:
                 {
                     UnderlineElement item = new UnderlineElement(reader);
                     u.addItem(item);
                     break;
                 }

                 case 27:
                 {
                     TextEffectElement item = new TextEffectElement(reader);
                     effect.addItem(item);
                     break;
                 }

                 case 28:
                 {
                     BorderElement item = new BorderElement(reader);
                     bdr.addItem(item);
                     break;
                 }

                 case 29:
                 {
                     ShdElement item = new ShdElement(reader);
                     shd.addItem(item);
                     break;
                 }

                 case 30:
                 {
                     FitTextElement item = new FitTextElement(reader);
                     fitText.addItem(item);
                     break;
                 }

                 case 31:
                 {
                     VerticalAlignRunElement item = new VerticalAlignRunElement(reader);
                     vertAlign.addItem(item);
                     break;
                 }

                 case 32:
                 {
                     // rtl and cs, at 32 and 33, are on/off tags placed after vertAlign in the
                     // table, so their case numbers are not next to the other on/off cases.
                     OnOffElement item = new OnOffElement(reader);
                     rtl.addItem(item);
                     break;
                 }

                 case 33:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     cs.addItem(item);
                     break;
                 }

                 case 34:
                 {
                     EmElement item = new EmElement(reader);
                     em.addItem(item);
                     break;
                 }

                 case 35:
                 {
                     LanguageElement item = new LanguageElement(reader);
                     lang.addItem(item);
                     break;
                 }

                 case 36:
                 {
                     EastAsianLayoutElement item = new EastAsianLayoutElement(reader);
                     eastAsianLayout.addItem(item);
                     break;
                 }

                 case 37:
                 {
                     // specVanish and oMath, at 37 and 38, close the table; a tag appended after
                     // oMath would take index 39 and need a new case here.
                     OnOffElement item = new OnOffElement(reader);
                     specVanish.addItem(item);
                     break;
                 }

                 case 38:
                 {
                     OnOffElement item = new OnOffElement(reader);
                     oMath.addItem(item);
                     break;
                 }

                 default:
                     // Skips the unknown child together with all its descendants. Nothing from it
                     // is stored, so writeXml never writes it back and that content does not
                     // survive a read and write.
                     reader.skip();
                     skip = true;
                     break;
             }

         }
     }
 }

    /**
     * Writes the stored children back in a fixed order by kind, the same as ELEMENT_NAMES: rStyle,
     * rFonts, b, bCs and so on through oMath. The input order across kinds is not kept; children
     * read as sz then b come out as b then sz. Items of one kind keep their relative order. Every
     * child is written with the prefix w, whatever prefix is passed in.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver relations, String namespace)  
 {
        // The prefix and namespace go to the resolver, with null as the third argument, before any
        // child is written. relations.finish at the end closes this bracket, so every child write
        // falls between the two calls.
        relations.addRelationship(prefix, namespace, null);
        // Every kind follows the same pattern: take the list's iterator, write each item, then
        // dispose the iterator in finally. An empty list writes nothing for its kind.
        Iterator<RStyleElement> rStylesIterator = rStyles.iterator();
        try
        {
            while (rStylesIterator.hasNext())
            {
                // Passes the fixed prefix w, the shared resolver and the tag name rStyle, so each
                // item's own writeXml gets its element name from this call.
                rStylesIterator.next().writeXml("w", relations, "rStyle");
            }
        }
        finally
        {
            // Runs in finally so the iterator is disposed even when an item's writeXml throws. The
            // type check limits disposal to iterators that implement IDisposable.
            if (TypeChecks.is(rStylesIterator, IDisposable.class))
            {
                ((IDisposable) rStylesIterator).dispose();
            }
        }
        // Written right after the styles, matching index 1 in the name table.
        Iterator<RFontsElement> rFontsIterator = rFonts.iterator();
        try
        {
            while (rFontsIterator.hasNext())
            {
                rFontsIterator.next().writeXml("w", relations, "rFonts");
            }
        }
        finally
        {
            if (TypeChecks.is(rFontsIterator, IDisposable.class))
            {
                ((IDisposable) rFontsIterator).dispose();
            }
        }
        // Every on/off list uses the same OnOffElement writer; only the tag passed here, b for
        // this list, tells them apart in the output.
        Iterator<OnOffElement> boldIterator = bold.iterator();
        try
        {
            while (boldIterator.hasNext())
            {
                boldIterator.next().writeXml("w", relations, "b");
            }
        }
        finally
        {
            if (TypeChecks.is(boldIterator, IDisposable.class))
            {
                ((IDisposable) boldIterator).dispose();
            }
        }
        // bCs follows b in the output, as in the table, so a run carrying both writes b first.
        Iterator<OnOffElement> boldCsIterator = boldCs.iterator();
        try
        {
            while (boldCsIterator.hasNext())
            {
                boldCsIterator.next().writeXml("w", relations, "bCs");
            }
        }
        finally
        {
            if (TypeChecks.is(boldCsIterator, IDisposable.class))
            {
                ((IDisposable) boldCsIterator).dispose();
            }
        }
        Iterator<OnOffElement> italicIterator = italic.iterator();
        try
        {
            while (italicIterator.hasNext())
            {
                italicIterator.next().writeXml("w", relations, "i");
            }
        }
        finally
        {
            if (TypeChecks.is(italicIterator, IDisposable.class))
            {
                ((IDisposable) italicIterator).dispose();
            }
        }
        Iterator<OnOffElement> italicCsIterator = italicCs.iterator();
        try
        {
            while (italicCsIterator.hasNext())
            {
                italicCsIterator.next().writeXml("w", relations, "iCs");
            }
        }
        finally
        {
            if (TypeChecks.is(italicCsIterator, IDisposable.class))
            {
                ((IDisposable) italicCsIterator).dispose();
            }
        }
        Iterator<OnOffElement> capsIterator = caps.iterator();
        try
        {
            while (capsIterator.hasNext())
            {
                capsIterator.next().writeXml("w", relations, "caps");
            }
        }
        finally
        {
            if (TypeChecks.is(capsIterator, IDisposable.class))
            {
                ((IDisposable) capsIterator).dispose();
            }
        }
        Iterator<OnOffElement> smallCapsIterator = smallCaps.iterator();
        try
        {
            while (smallCapsIterator.hasNext())
            {
                smallCapsIterator.next().writeXml("w", relations, "smallCaps");
            }
        }
        finally
        {
            if (TypeChecks.is(smallCapsIterator, IDisposable.class))
            {
                ((IDisposable) smallCapsIterator).dispose();
            }
        }
        Iterator<OnOffElement> strikeIterator = strike.iterator();
        try
        {
            while (strikeIterator.hasNext())
            {
                strikeIterator.next().writeXml("w", relations, "strike");
            }
        }
        finally
        {
            if (TypeChecks.is(strikeIterator, IDisposable.class))
            {
                ((IDisposable) strikeIterator).dispose();
            }
        }
        Iterator<OnOffElement> dstrikeIterator = dstrike.iterator();
        try
        {
            while (dstrikeIterator.hasNext())
            {
                dstrikeIterator.next().writeXml("w", relations, "dstrike");
            }
        }
        finally
        {
            if (TypeChecks.is(dstrikeIterator, IDisposable.class))
            {
                ((IDisposable) dstrikeIterator).dispose();
            }
        }
        Iterator<OnOffElement> outlineIterator = outline.iterator();
        try
        {
            while (outlineIterator.hasNext())
            {
                outlineIterator.next().writeXml("w", relations, "outline");
            }
        }
        finally
        {
            if (TypeChecks.is(outlineIterator, IDisposable.class))
            {
                ((IDisposable) outlineIterator).dispose();
            }
        }
        Iterator<OnOffElement> shadowIterator = shadow.iterator();
        try
        {
            while (shadowIterator.hasNext())
            {
                shadowIterator.next().writeXml("w", relations, "shadow");
            }
        }
        finally
        {
            if (TypeChecks.is(shadowIterator, IDisposable.class))
            {
                ((IDisposable) shadowIterator).dispose();
            }
        }
        Iterator<OnOffElement> embossIterator = emboss.iterator();
        try
        {
            while (embossIterator.hasNext())
            {
                embossIterator.next().writeXml("w", relations, "emboss");
            }
        }
        finally
        {
            if (TypeChecks.is(embossIterator, IDisposable.class))
            {
                ((IDisposable) embossIterator).dispose();
            }
        }
        Iterator<OnOffElement> imprintIterator = imprint.iterator();
        try
        {
            while (imprintIterator.hasNext())
            {
                imprintIterator.next().writeXml("w", relations, "imprint");
            }
        }
        finally
        {
            if (TypeChecks.is(imprintIterator, IDisposable.class))
            {
                ((IDisposable) imprintIterator).dispose();
            }
        }
        Iterator<OnOffElement> noProofIterator = noProof.iterator();
        try
        {
            while (noProofIterator.hasNext())
            {
                noProofIterator.next().writeXml("w", relations, "noProof");
            }
        }
        finally
        {
            if (TypeChecks.is(noProofIterator, IDisposable.class))
            {
                ((IDisposable) noProofIterator).dispose();
            }
        }
        Iterator<OnOffElement> snapToGridIterator = snapToGrid.iterator();
        try
        {
            while (snapToGridIterator.hasNext())
            {
                snapToGridIterator.next().writeXml("w", relations, "snapToGrid");
            }
        }
        finally
        {
            if (TypeChecks.is(snapToGridIterator, IDisposable.class))
            {
                ((IDisposable) snapToGridIterator).dispose();
            }
        }
        Iterator<OnOffElement> vanishIterator = vanish.iterator();
        try
        {
            while (vanishIterator.hasNext())
            {
                vanishIterator.next().writeXml("w", relations, "vanish");
            }
        }
        finally
        {
            if (TypeChecks.is(vanishIterator, IDisposable.class))
            {
                ((IDisposable) vanishIterator).dispose();
            }
        }
        Iterator<OnOffElement> webHiddenIterator = webHidden.iterator();
        try
        {
            while (webHiddenIterator.hasNext())
            {
                webHiddenIterator.next().writeXml("w", relations, "webHidden");
            }
        }
        finally
        {
            if (TypeChecks.is(webHiddenIterator, IDisposable.class))
            {
                ((IDisposable) webHiddenIterator).dispose();
            }
        }
        // The list is named colors, but each item goes out under the tag color, the name it was
        // read from.
        Iterator<ColorElement> colorsIterator = colors.iterator();
        try
        {
            while (colorsIterator.hasNext())
            {
                colorsIterator.next().writeXml("w", relations, "color");
            }
        }
        finally
        {
            if (TypeChecks.is(colorsIterator, IDisposable.class))
            {
                ((IDisposable) colorsIterator).dispose();
            }
        }
        Iterator<SpacingElement> spacingIterator = spacing.iterator();
        try
        {
            while (spacingIterator.hasNext())
            {
                spacingIterator.next().writeXml("w", relations, "spacing");
            }
        }
        finally
        {
            if (TypeChecks.is(spacingIterator, IDisposable.class))
            {
                ((IDisposable) spacingIterator).dispose();
            }
        }
        // Both the prefix argument and the tag name are w here.
        Iterator<TextScaleElement> wIterator = w.iterator();
        try
        {
            while (wIterator.hasNext())
            {
                wIterator.next().writeXml("w", relations, "w");
            }
        }
        finally
        {
            if (TypeChecks.is(wIterator, IDisposable.class))
            {
                ((IDisposable) wIterator).dispose();
            }
        }
        Iterator<HpsMeasureElement> kernIterator = kern.iterator();
        try
        {
            while (kernIterator.hasNext())
            {
                kernIterator.next().writeXml("w", relations, "kern");
            }
        }
        finally
        {
            if (TypeChecks.is(kernIterator, IDisposable.class))
            {
                ((IDisposable) kernIterator).dispose();
            }
        }
        // position is written between kern and sz, just as it sits between them in the name table.
        Iterator<SignedHpsMeasureElement> positionIterator = position.iterator();
        try
        {
            while (positionIterator.hasNext())
            {
                positionIterator.next().writeXml("w", relations, "position");
            }
        }
        finally
        {
            if (TypeChecks.is(positionIterator, IDisposable.class))
            {
                ((IDisposable) positionIterator).dispose();
            }
        }
        Iterator<HpsMeasureElement> szIterator = sz.iterator();
        try
        {
            while (szIterator.hasNext())
            {
                szIterator.next().writeXml("w", relations, "sz");
            }
        }
        finally
        {
            if (TypeChecks.is(szIterator, IDisposable.class))
            {
                ((IDisposable) szIterator).dispose();
            }
        }
        Iterator<HpsMeasureElement> szCsIterator = szCs.iterator();
        try
        {
            while (szCsIterator.hasNext())
            {
                szCsIterator.next().writeXml("w", relations, "szCs");
            }
        }
        finally
        {
            if (TypeChecks.is(szCsIterator, IDisposable.class))
            {
                ((IDisposable) szCsIterator).dispose();
            }
        }
        Iterator<HighlightElement> highlightIterator = highlight.iterator();
        try
        {
            while (highlightIterator.hasNext())
            {
                highlightIterator.next().writeXml("w", relations, "highlight");
            }
        }
        finally
        {
            if (TypeChecks.is(highlightIterator, IDisposable.class))
            {
                ((IDisposable) highlightIterator).dispose();
            }
        }
        Iterator<UnderlineElement> uIterator = u.iterator();
        try
        {
            while (uIterator.hasNext())
            {
                uIterator.next().writeXml("w", relations, "u");
            }
        }
        finally
        {
            if (TypeChecks.is(uIterator, IDisposable.class))
            {
                ((IDisposable) uIterator).dispose();
            }
        }
        Iterator<TextEffectElement> effectIterator = effect.iterator();
        try
        {
            while (effectIterator.hasNext())
            {
                effectIterator.next().writeXml("w", relations, "effect");
            }
        }
        finally
        {
            if (TypeChecks.is(effectIterator, IDisposable.class))
            {
                ((IDisposable) effectIterator).dispose();
            }
        }
        // bdr, shd and fitText follow effect in the same order as cases 28 to 30.
        Iterator<BorderElement> bdrIterator = bdr.iterator();
        try
        {
            while (bdrIterator.hasNext())
            {
                bdrIterator.next().writeXml("w", relations, "bdr");
            }
        }
        finally
        {
            if (TypeChecks.is(bdrIterator, IDisposable.class))
            {
                ((IDisposable) bdrIterator).dispose();
            }
        }
        Iterator<ShdElement> shdIterator = shd.iterator();
        try
        {
            while (shdIterator.hasNext())
            {
                shdIterator.next().writeXml("w", relations, "shd");
            }
        }
        finally
        {
            if (TypeChecks.is(shdIterator, IDisposable.class))
            {
                ((IDisposable) shdIterator).dispose();
            }
        }
        Iterator<FitTextElement> fitTextIterator = fitText.iterator();
        try
        {
            while (fitTextIterator.hasNext())
            {
                fitTextIterator.next().writeXml("w", relations, "fitText");
            }
        }
        finally
        {
            if (TypeChecks.is(fitTextIterator, IDisposable.class))
            {
                ((IDisposable) fitTextIterator).dispose();
            }
        }
        Iterator<VerticalAlignRunElement> vertAlignIterator = vertAlign.iterator();
        try
        {
            while (vertAlignIterator.hasNext())
            {
                vertAlignIterator.next().writeXml("w", relations, "vertAlign");
            }
        }
        finally
        {
            if (TypeChecks.is(vertAlignIterator, IDisposable.class))
            {
                ((IDisposable) vertAlignIterator).dispose();
            }
        }
        // rtl and cs come after vertAlign, so in the output they follow the measure and layout
        // kinds, not the first run of on/off kinds.
        Iterator<OnOffElement> rtlIterator = rtl.iterator();
        try
        {
            while (rtlIterator.hasNext())
            {
                rtlIterator.next().writeXml("w", relations, "rtl");
            }
        }
        finally
        {
            if (TypeChecks.is(rtlIterator, IDisposable.class))
            {
                ((IDisposable) rtlIterator).dispose();
            }
        }
        Iterator<OnOffElement> csIterator = cs.iterator();
        try
        {
            while (csIterator.hasNext())
            {
                csIterator.next().writeXml("w", relations, "cs");
            }
        }
        finally
        {
            if (TypeChecks.is(csIterator, IDisposable.class))
            {
                ((IDisposable) csIterator).dispose();
            }
        }
        Iterator<EmElement> emIterator = em.iterator();
        try
        {
            while (emIterator.hasNext())
            {
                emIterator.next().writeXml("w", relations, "em");
            }
        }
        finally
        {
            if (TypeChecks.is(emIterator, IDisposable.class))
            {
                ((IDisposable) emIterator).dispose();
            }
        }
        Iterator<LanguageElement> langIterator = lang.iterator();
        try
        {
            while (langIterator.hasNext())
            {
                langIterator.next().writeXml("w", relations, "lang");
            }
        }
        finally
        {
            if (TypeChecks.is(langIterator, IDisposable.class))
            {
                ((IDisposable) langIterator).dispose();
            }
        }
        Iterator<EastAsianLayoutElement> eastAsianLayoutIterator = eastAsianLayout.iterator();
        try
        {
            while (eastAsianLayoutIterator.hasNext())
            {
                eastAsianLayoutIterator.next().writeXml("w", relations, "eastAsianLayout");
            }
        }
        finally
        {
            if (TypeChecks.is(eastAsianLayoutIterator, IDisposable.class))
            {
                ((IDisposable) eastAsianLayoutIterator).dispose();
            }
        }
        Iterator<OnOffElement> specVanishIterator = specVanish.iterator();
        try
        {
            while (specVanishIterator.hasNext())
            {
                specVanishIterator.next().writeXml("w", relations, "specVanish");
            }
        }
        finally
        {
            if (TypeChecks.is(specVanishIterator, IDisposable.class))
            {
                ((IDisposable) specVanishIterator).dispose();
            }
        }
        // The last kind written; a new kind added to the table also needs a loop here, or its
        // items would be read but never written.
        Iterator<OnOffElement> oMathIterator = oMath.iterator();
        try
        {
            while (oMathIterator.hasNext())
            {
                oMathIterator.next().writeXml("w", relations, "oMath");
            }
        }
        finally
        {
            if (TypeChecks.is(oMathIterator, IDisposable.class))
            {
                ((IDisposable) oMathIterator).dispose();
            }
        }
        // Called only after the last kind is written. It is not in a finally block, so if a
        // child's writeXml throws, the exception leaves the method and this call is skipped.
        relations.finish();
  }
}
