/*
 * Declares an XMLBeans typed interface for one schema type whose every exposed child element is a
 * repeatable sequence, handled through the same group of nine accessors. Each group reads its
 * sequence as a list, as a deprecated array or by position, counts it, replaces it whole or at one
 * position, creates a new child at a position or at the end, and removes one by position. The
 * static type handle is resolved once through this interface's own class loader. The nested
 * Factory passes that handle with every input to the calling thread's context type loader and
 * casts each result to this interface.
 */
package org.openxmlformats.schemas.wordprocessingml.x2006.main;

public interface CTRPrOriginal extends org.apache.xmlbeans.XmlObject
{
    /**
     * The type system is looked up through the class loader that loaded CTRPrOriginal, and the
     * handle string is resolved inside it. Every Factory method passes this value, so changing
     * either string changes the schema type that all creation and parsing target. Because this is
     * a static initializer, any exception from these calls surfaces as an initialization error of
     * the interface the first time `type` is read, which every Factory method does.
     */
    public static final org.apache.xmlbeans.SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader(CTRPrOriginal.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.s72676A26CA5D3D4C48B98463DC6E8899").resolveHandle("ctrproriginal302dtype");
    
    /**
     * getRStyleList and the eight declarations after it form the accessor group that each later
     * element repeats with only the name and element type changed. Index arguments in a group are
     * positions among that one element's occurrences, and sizeOfRStyleArray reports how many
     * occurrences there are.
     */
    java.util.List<CTString> getRStyleList();
    
    /**
     * Array view of the same sequence; it is marked deprecated, and getRStyleList is the
     * undeprecated way to read it.
     */
    @Deprecated
    CTString[] getRStyleArray();
    
    /**
     * Reads one occurrence by position, so valid positions are bounded by what sizeOfRStyleArray
     * reports.
     */
    CTString getRStyleArray(int i);
    
    int sizeOfRStyleArray();
    
    /**
     * Replaces the whole rStyle sequence with the given array, so the count afterwards follows the
     * array's length, not the previous count.
     */
    void setRStyleArray(CTString[] rStyleArray);
    
    /**
     * Replaces the single occurrence at position i and leaves the count unchanged, unlike the
     * array overload above.
     */
    void setRStyleArray(int i, CTString rStyle);
    
    /**
     * Creates the child itself and returns it for the caller to fill in, rather than taking an
     * object; addNewRStyle below does the same but appends at the end instead of inserting at i.
     */
    CTString insertNewRStyle(int i);
    
    CTString addNewRStyle();
    
    /**
     * Removing shifts later occurrences down by one, so a loop that removes by ascending index
     * skips elements unless it walks from the end.
     */
    void removeRStyle(int i);
    
    /**
     * From here on each group is its own child sequence, so its count and positions are
     * independent of every other group's; this one holds CTFonts.
     */
    java.util.List<CTFonts> getRFontsList();
    
    @Deprecated
    CTFonts[] getRFontsArray();
    
    CTFonts getRFontsArray(int i);
    
    int sizeOfRFontsArray();
    
    void setRFontsArray(CTFonts[] rFontsArray);
    
    void setRFontsArray(int i, CTFonts rFonts);
    
    CTFonts insertNewRFonts(int i);
    
    CTFonts addNewRFonts();
    
    void removeRFonts(int i);
    
    /**
     * The groups from b through webHidden, and later rtl, cs, specVanish and oMath, all use
     * CTOnOff. Since they differ only in the element name, calling the accessor with the wrong
     * name still compiles and edits a different child sequence.
     */
    java.util.List<CTOnOff> getBList();
    
    @Deprecated
    CTOnOff[] getBArray();
    
    CTOnOff getBArray(int i);
    
    int sizeOfBArray();
    
    void setBArray(CTOnOff[] bArray);
    
    void setBArray(int i, CTOnOff b);
    
    CTOnOff insertNewB(int i);
    
    CTOnOff addNewB();
    
    void removeB(int i);
    
    /**
     * Shares CTOnOff with the b group above but addresses a different child, so changes through
     * one group leave the other's count as it was.
     */
    java.util.List<CTOnOff> getBCsList();
    
    @Deprecated
    CTOnOff[] getBCsArray();
    
    CTOnOff getBCsArray(int i);
    
    int sizeOfBCsArray();
    
    void setBCsArray(CTOnOff[] bCsArray);
    
    void setBCsArray(int i, CTOnOff bCs);
    
    CTOnOff insertNewBCs(int i);
    
    CTOnOff addNewBCs();
    
    void removeBCs(int i);
    
    java.util.List<CTOnOff> getIList();
    
    @Deprecated
    CTOnOff[] getIArray();
    
    CTOnOff getIArray(int i);
    
    int sizeOfIArray();
    
    void setIArray(CTOnOff[] iArray);
    
    void setIArray(int i, CTOnOff iParam);
    
    CTOnOff insertNewI(int i);
    
    CTOnOff addNewI();
    
    void removeI(int i);
    
    java.util.List<CTOnOff> getICsList();
    
    @Deprecated
    CTOnOff[] getICsArray();
    
    CTOnOff getICsArray(int i);
    
    int sizeOfICsArray();
    
    void setICsArray(CTOnOff[] iCsArray);
    
    void setICsArray(int i, CTOnOff iCs);
    
    CTOnOff insertNewICs(int i);
    
    CTOnOff addNewICs();
    
    void removeICs(int i);
    
    java.util.List<CTOnOff> getCapsList();
    
    @Deprecated
    CTOnOff[] getCapsArray();
    
    CTOnOff getCapsArray(int i);
    
    int sizeOfCapsArray();
    
    void setCapsArray(CTOnOff[] capsArray);
    
    void setCapsArray(int i, CTOnOff caps);
    
    CTOnOff insertNewCaps(int i);
    
    CTOnOff addNewCaps();
    
    void removeCaps(int i);
    
    java.util.List<CTOnOff> getSmallCapsList();
    
    @Deprecated
    CTOnOff[] getSmallCapsArray();
    
    CTOnOff getSmallCapsArray(int i);
    
    int sizeOfSmallCapsArray();
    
    void setSmallCapsArray(CTOnOff[] smallCapsArray);
    
    void setSmallCapsArray(int i, CTOnOff smallCaps);
    
    CTOnOff insertNewSmallCaps(int i);
    
    CTOnOff addNewSmallCaps();
    
    void removeSmallCaps(int i);
    
    /**
     * strike and dstrike are separate CTOnOff sequences; adding to one does not remove or alter
     * the other.
     */
    java.util.List<CTOnOff> getStrikeList();
    
    @Deprecated
    CTOnOff[] getStrikeArray();
    
    CTOnOff getStrikeArray(int i);
    
    int sizeOfStrikeArray();
    
    void setStrikeArray(CTOnOff[] strikeArray);
    
    void setStrikeArray(int i, CTOnOff strike);
    
    CTOnOff insertNewStrike(int i);
    
    CTOnOff addNewStrike();
    
    void removeStrike(int i);
    
    java.util.List<CTOnOff> getDstrikeList();
    
    @Deprecated
    CTOnOff[] getDstrikeArray();
    
    CTOnOff getDstrikeArray(int i);
    
    int sizeOfDstrikeArray();
    
    void setDstrikeArray(CTOnOff[] dstrikeArray);
    
    void setDstrikeArray(int i, CTOnOff dstrike);
    
    CTOnOff insertNewDstrike(int i);
    
    CTOnOff addNewDstrike();
    
    void removeDstrike(int i);
    
    java.util.List<CTOnOff> getOutlineList();
    
    @Deprecated
    CTOnOff[] getOutlineArray();
    
    CTOnOff getOutlineArray(int i);
    
    int sizeOfOutlineArray();
    
    void setOutlineArray(CTOnOff[] outlineArray);
    
    void setOutlineArray(int i, CTOnOff outline);
    
    CTOnOff insertNewOutline(int i);
    
    CTOnOff addNewOutline();
    
    void removeOutline(int i);
    
    java.util.List<CTOnOff> getShadowList();
    
    @Deprecated
    CTOnOff[] getShadowArray();
    
    CTOnOff getShadowArray(int i);
    
    int sizeOfShadowArray();
    
    void setShadowArray(CTOnOff[] shadowArray);
    
    void setShadowArray(int i, CTOnOff shadow);
    
    CTOnOff insertNewShadow(int i);
    
    CTOnOff addNewShadow();
    
    void removeShadow(int i);
    
    java.util.List<CTOnOff> getEmbossList();
    
    @Deprecated
    CTOnOff[] getEmbossArray();
    
    CTOnOff getEmbossArray(int i);
    
    int sizeOfEmbossArray();
    
    void setEmbossArray(CTOnOff[] embossArray);
    
    void setEmbossArray(int i, CTOnOff emboss);
    
    CTOnOff insertNewEmboss(int i);
    
    CTOnOff addNewEmboss();
    
    void removeEmboss(int i);
    
    java.util.List<CTOnOff> getImprintList();
    
    @Deprecated
    CTOnOff[] getImprintArray();
    
    CTOnOff getImprintArray(int i);
    
    int sizeOfImprintArray();
    
    void setImprintArray(CTOnOff[] imprintArray);
    
    void setImprintArray(int i, CTOnOff imprint);
    
    CTOnOff insertNewImprint(int i);
    
    CTOnOff addNewImprint();
    
    void removeImprint(int i);
    
    java.util.List<CTOnOff> getNoProofList();
    
    @Deprecated
    CTOnOff[] getNoProofArray();
    
    CTOnOff getNoProofArray(int i);
    
    int sizeOfNoProofArray();
    
    void setNoProofArray(CTOnOff[] noProofArray);
    
    void setNoProofArray(int i, CTOnOff noProof);
    
    CTOnOff insertNewNoProof(int i);
    
    CTOnOff addNewNoProof();
    
    void removeNoProof(int i);
    
    java.util.List<CTOnOff> getSnapToGridList();
    
    @Deprecated
    CTOnOff[] getSnapToGridArray();
    
    CTOnOff getSnapToGridArray(int i);
    
    int sizeOfSnapToGridArray();
    
    void setSnapToGridArray(CTOnOff[] snapToGridArray);
    
    void setSnapToGridArray(int i, CTOnOff snapToGrid);
    
    CTOnOff insertNewSnapToGrid(int i);
    
    CTOnOff addNewSnapToGrid();
    
    void removeSnapToGrid(int i);
    
    /**
     * vanish here and specVanish further down are separate CTOnOff sequences with independent
     * counts.
     */
    java.util.List<CTOnOff> getVanishList();
    
    @Deprecated
    CTOnOff[] getVanishArray();
    
    CTOnOff getVanishArray(int i);
    
    int sizeOfVanishArray();
    
    void setVanishArray(CTOnOff[] vanishArray);
    
    void setVanishArray(int i, CTOnOff vanish);
    
    CTOnOff insertNewVanish(int i);
    
    CTOnOff addNewVanish();
    
    void removeVanish(int i);
    
    java.util.List<CTOnOff> getWebHiddenList();
    
    @Deprecated
    CTOnOff[] getWebHiddenArray();
    
    CTOnOff getWebHiddenArray(int i);
    
    int sizeOfWebHiddenArray();
    
    void setWebHiddenArray(CTOnOff[] webHiddenArray);
    
    void setWebHiddenArray(int i, CTOnOff webHidden);
    
    CTOnOff insertNewWebHidden(int i);
    
    CTOnOff addNewWebHidden();
    
    void removeWebHidden(int i);
    
    /**
     * The color group holds CTColor children, so a child from any CTOnOff group above cannot be
     * passed to its setters without a type error.
     */
    java.util.List<CTColor> getColorList();
    
    @Deprecated
    CTColor[] getColorArray();
    
    CTColor getColorArray(int i);
    
    int sizeOfColorArray();
    
    void setColorArray(CTColor[] colorArray);
    
    void setColorArray(int i, CTColor color);
    
    CTColor insertNewColor(int i);
    
    CTColor addNewColor();
    
    void removeColor(int i);
    
    /**
     * spacing uses CTSignedTwipsMeasure, position uses CTSignedHpsMeasure, and kern, sz and szCs
     * share CTHpsMeasure. A child read from one of these groups can only be passed directly to the
     * setters of groups with the same element type; the compiler rejects the others.
     */
    java.util.List<CTSignedTwipsMeasure> getSpacingList();
    
    @Deprecated
    CTSignedTwipsMeasure[] getSpacingArray();
    
    CTSignedTwipsMeasure getSpacingArray(int i);
    
    int sizeOfSpacingArray();
    
    void setSpacingArray(CTSignedTwipsMeasure[] spacingArray);
    
    void setSpacingArray(int i, CTSignedTwipsMeasure spacing);
    
    CTSignedTwipsMeasure insertNewSpacing(int i);
    
    CTSignedTwipsMeasure addNewSpacing();
    
    void removeSpacing(int i);
    
    /**
     * The w group holds CTTextScale children and follows the same nine-method pattern.
     */
    java.util.List<CTTextScale> getWList();
    
    @Deprecated
    CTTextScale[] getWArray();
    
    CTTextScale getWArray(int i);
    
    int sizeOfWArray();
    
    void setWArray(CTTextScale[] wArray);
    
    void setWArray(int i, CTTextScale w);
    
    CTTextScale insertNewW(int i);
    
    CTTextScale addNewW();
    
    void removeW(int i);
    
    /**
     * kern shares CTHpsMeasure with sz and szCs below, so children of these three groups are
     * type-compatible with each other's setters.
     */
    java.util.List<CTHpsMeasure> getKernList();
    
    @Deprecated
    CTHpsMeasure[] getKernArray();
    
    CTHpsMeasure getKernArray(int i);
    
    int sizeOfKernArray();
    
    void setKernArray(CTHpsMeasure[] kernArray);
    
    void setKernArray(int i, CTHpsMeasure kern);
    
    CTHpsMeasure insertNewKern(int i);
    
    CTHpsMeasure addNewKern();
    
    void removeKern(int i);
    
    /**
     * position is the only group here that uses CTSignedHpsMeasure.
     */
    java.util.List<CTSignedHpsMeasure> getPositionList();
    
    @Deprecated
    CTSignedHpsMeasure[] getPositionArray();
    
    CTSignedHpsMeasure getPositionArray(int i);
    
    int sizeOfPositionArray();
    
    void setPositionArray(CTSignedHpsMeasure[] positionArray);
    
    void setPositionArray(int i, CTSignedHpsMeasure position);
    
    CTSignedHpsMeasure insertNewPosition(int i);
    
    CTSignedHpsMeasure addNewPosition();
    
    void removePosition(int i);
    
    /**
     * sz and szCs are distinct sequences of the same element type; each keeps its own count.
     */
    java.util.List<CTHpsMeasure> getSzList();
    
    @Deprecated
    CTHpsMeasure[] getSzArray();
    
    CTHpsMeasure getSzArray(int i);
    
    int sizeOfSzArray();
    
    void setSzArray(CTHpsMeasure[] szArray);
    
    void setSzArray(int i, CTHpsMeasure sz);
    
    CTHpsMeasure insertNewSz(int i);
    
    CTHpsMeasure addNewSz();
    
    void removeSz(int i);
    
    java.util.List<CTHpsMeasure> getSzCsList();
    
    @Deprecated
    CTHpsMeasure[] getSzCsArray();
    
    CTHpsMeasure getSzCsArray(int i);
    
    int sizeOfSzCsArray();
    
    void setSzCsArray(CTHpsMeasure[] szCsArray);
    
    void setSzCsArray(int i, CTHpsMeasure szCs);
    
    CTHpsMeasure insertNewSzCs(int i);
    
    CTHpsMeasure addNewSzCs();
    
    void removeSzCs(int i);
    
    /**
     * highlight holds CTHighlight children, a type no other group in this interface uses.
     */
    java.util.List<CTHighlight> getHighlightList();
    
    @Deprecated
    CTHighlight[] getHighlightArray();
    
    CTHighlight getHighlightArray(int i);
    
    int sizeOfHighlightArray();
    
    void setHighlightArray(CTHighlight[] highlightArray);
    
    void setHighlightArray(int i, CTHighlight highlight);
    
    CTHighlight insertNewHighlight(int i);
    
    CTHighlight addNewHighlight();
    
    void removeHighlight(int i);
    
    /**
     * The u group holds CTUnderline children.
     */
    java.util.List<CTUnderline> getUList();
    
    @Deprecated
    CTUnderline[] getUArray();
    
    CTUnderline getUArray(int i);
    
    int sizeOfUArray();
    
    void setUArray(CTUnderline[] uArray);
    
    void setUArray(int i, CTUnderline u);
    
    CTUnderline insertNewU(int i);
    
    CTUnderline addNewU();
    
    void removeU(int i);
    
    /**
     * effect holds CTTextEffect children.
     */
    java.util.List<CTTextEffect> getEffectList();
    
    @Deprecated
    CTTextEffect[] getEffectArray();
    
    CTTextEffect getEffectArray(int i);
    
    int sizeOfEffectArray();
    
    void setEffectArray(CTTextEffect[] effectArray);
    
    void setEffectArray(int i, CTTextEffect effect);
    
    CTTextEffect insertNewEffect(int i);
    
    CTTextEffect addNewEffect();
    
    void removeEffect(int i);
    
    /**
     * bdr (CTBorder) and shd (CTShd) below are separate groups with their own element types and
     * counts.
     */
    java.util.List<CTBorder> getBdrList();
    
    @Deprecated
    CTBorder[] getBdrArray();
    
    CTBorder getBdrArray(int i);
    
    int sizeOfBdrArray();
    
    void setBdrArray(CTBorder[] bdrArray);
    
    void setBdrArray(int i, CTBorder bdr);
    
    CTBorder insertNewBdr(int i);
    
    CTBorder addNewBdr();
    
    void removeBdr(int i);
    
    java.util.List<CTShd> getShdList();
    
    @Deprecated
    CTShd[] getShdArray();
    
    CTShd getShdArray(int i);
    
    int sizeOfShdArray();
    
    void setShdArray(CTShd[] shdArray);
    
    void setShdArray(int i, CTShd shd);
    
    CTShd insertNewShd(int i);
    
    CTShd addNewShd();
    
    void removeShd(int i);
    
    /**
     * fitText holds CTFitText children.
     */
    java.util.List<CTFitText> getFitTextList();
    
    @Deprecated
    CTFitText[] getFitTextArray();
    
    CTFitText getFitTextArray(int i);
    
    int sizeOfFitTextArray();
    
    void setFitTextArray(CTFitText[] fitTextArray);
    
    void setFitTextArray(int i, CTFitText fitText);
    
    CTFitText insertNewFitText(int i);
    
    CTFitText addNewFitText();
    
    void removeFitText(int i);
    
    /**
     * vertAlign holds CTVerticalAlignRun children.
     */
    java.util.List<CTVerticalAlignRun> getVertAlignList();
    
    @Deprecated
    CTVerticalAlignRun[] getVertAlignArray();
    
    CTVerticalAlignRun getVertAlignArray(int i);
    
    int sizeOfVertAlignArray();
    
    void setVertAlignArray(CTVerticalAlignRun[] vertAlignArray);
    
    void setVertAlignArray(int i, CTVerticalAlignRun vertAlign);
    
    CTVerticalAlignRun insertNewVertAlign(int i);
    
    CTVerticalAlignRun addNewVertAlign();
    
    void removeVertAlign(int i);
    
    /**
     * rtl returns to CTOnOff, so its children are type-compatible with the b through webHidden
     * groups.
     */
    java.util.List<CTOnOff> getRtlList();
    
    @Deprecated
    CTOnOff[] getRtlArray();
    
    CTOnOff getRtlArray(int i);
    
    int sizeOfRtlArray();
    
    void setRtlArray(CTOnOff[] rtlArray);
    
    void setRtlArray(int i, CTOnOff rtl);
    
    CTOnOff insertNewRtl(int i);
    
    CTOnOff addNewRtl();
    
    void removeRtl(int i);
    
    java.util.List<CTOnOff> getCsList();
    
    @Deprecated
    CTOnOff[] getCsArray();
    
    CTOnOff getCsArray(int i);
    
    int sizeOfCsArray();
    
    void setCsArray(CTOnOff[] csArray);
    
    void setCsArray(int i, CTOnOff cs);
    
    CTOnOff insertNewCs(int i);
    
    CTOnOff addNewCs();
    
    void removeCs(int i);
    
    /**
     * em holds CTEm children.
     */
    java.util.List<CTEm> getEmList();
    
    @Deprecated
    CTEm[] getEmArray();
    
    CTEm getEmArray(int i);
    
    int sizeOfEmArray();
    
    void setEmArray(CTEm[] emArray);
    
    void setEmArray(int i, CTEm em);
    
    CTEm insertNewEm(int i);
    
    CTEm addNewEm();
    
    void removeEm(int i);
    
    /**
     * lang holds CTLanguage children.
     */
    java.util.List<CTLanguage> getLangList();
    
    @Deprecated
    CTLanguage[] getLangArray();
    
    CTLanguage getLangArray(int i);
    
    int sizeOfLangArray();
    
    void setLangArray(CTLanguage[] langArray);
    
    void setLangArray(int i, CTLanguage lang);
    
    CTLanguage insertNewLang(int i);
    
    CTLanguage addNewLang();
    
    void removeLang(int i);
    
    /**
     * eastAsianLayout holds CTEastAsianLayout children.
     */
    java.util.List<CTEastAsianLayout> getEastAsianLayoutList();
    
    @Deprecated
    CTEastAsianLayout[] getEastAsianLayoutArray();
    
    CTEastAsianLayout getEastAsianLayoutArray(int i);
    
    int sizeOfEastAsianLayoutArray();
    
    void setEastAsianLayoutArray(CTEastAsianLayout[] eastAsianLayoutArray);
    
    void setEastAsianLayoutArray(int i, CTEastAsianLayout eastAsianLayout);
    
    CTEastAsianLayout insertNewEastAsianLayout(int i);
    
    CTEastAsianLayout addNewEastAsianLayout();
    
    void removeEastAsianLayout(int i);
    
    java.util.List<CTOnOff> getSpecVanishList();
    
    @Deprecated
    CTOnOff[] getSpecVanishArray();
    
    CTOnOff getSpecVanishArray(int i);
    
    int sizeOfSpecVanishArray();
    
    void setSpecVanishArray(CTOnOff[] specVanishArray);
    
    void setSpecVanishArray(int i, CTOnOff specVanish);
    
    CTOnOff insertNewSpecVanish(int i);
    
    CTOnOff addNewSpecVanish();
    
    void removeSpecVanish(int i);
    
    /**
     * oMath is the last accessor group declared and, like rtl, cs and specVanish, uses CTOnOff.
     */
    java.util.List<CTOnOff> getOMathList();
    
    @Deprecated
    CTOnOff[] getOMathArray();
    
    CTOnOff getOMathArray(int i);
    
    int sizeOfOMathArray();
    
    void setOMathArray(CTOnOff[] oMathArray);
    
    void setOMathArray(int i, CTOnOff oMath);
    
    CTOnOff insertNewOMath(int i);
    
    CTOnOff addNewOMath();
    
    void removeOMath(int i);
    
    /**
     * An XML factory.
     * <p>Creates new instances of this type and parses different inputs into instances of this type,
     * using the context type loader.</p>
     */
    final class Factory
    {
        /**
         * Creates a new instance of the type.
         *
         * @return a new uninitialized instance
         * @see Factory
         */
        public static CTRPrOriginal newInstance() {
          // The loader is fetched on each call from the calling thread's context class loader,
          // which may differ from the loader that resolved `type`. The null options argument makes
          // the loader apply its defaults, and the cast turns its generic result into this
          // interface.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, null );
        }
        
        /**
         * Creates a new instance of the type.
         *
         * @see Factory
         */
        public static CTRPrOriginal newInstance( org.apache.xmlbeans.XmlOptions options) {
          // Same as the no-argument form, but forwards the caller's options to the loader
          // unchanged.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newInstance( type, options );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a string containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse(java.lang.String xmlAsString) throws org.apache.xmlbeans.XmlException {
          // Parsing from a string involves no I/O, so only XmlException is declared, unlike the
          // File, URL, InputStream and Reader overloads.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, null );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a string containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse(java.lang.String xmlAsString, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // String overload that forwards the caller's options instead of null.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xmlAsString, type, options );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a file containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( java.io.File file) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader reads the file itself. IOException is declared for read failures and
          // XmlException for content that fails to parse.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, null );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a file containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( java.io.File file, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // File overload with caller options passed through unchanged.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( file, type, options );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a url containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( java.net.URL url) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The loader fetches the content from the URL itself, which is why IOException is
          // declared alongside XmlException.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, type, null );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a url containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( java.net.URL url, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // URL overload that forwards the caller's options.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( url, type, options );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a InputStream containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( java.io.InputStream is) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reads from the caller-supplied stream. Both IOException and XmlException can escape.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, null );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a InputStream containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( java.io.InputStream is, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // InputStream overload with caller options passed through.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( is, type, options );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a Reader containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( java.io.Reader r) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // The Reader already supplies decoded characters, so character decoding depends on how
          // the caller built the Reader, not on the loader.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, null );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a Reader containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( java.io.Reader r, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, java.io.IOException {
          // Reader overload that forwards the caller's options.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( r, type, options );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a xml stream reader containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( javax.xml.stream.XMLStreamReader sr) throws org.apache.xmlbeans.XmlException {
          // Reads from an XMLStreamReader the caller supplies; only XmlException is declared.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, null );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a xml stream reader containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( javax.xml.stream.XMLStreamReader sr, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // XMLStreamReader overload with caller options passed through.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( sr, type, options );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a dom node containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( org.w3c.dom.Node node) throws org.apache.xmlbeans.XmlException {
          // Parses from a DOM node already in memory, so no IOException is declared.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, null );
        }
        
        /**
         * Parsing a document into an instance of the type.
         * <p>This method accepts a dom node containing xml input to be parsed.</p>
         * @see Factory
         */
        public static CTRPrOriginal parse( org.w3c.dom.Node node, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException {
          // DOM overload that forwards the caller's options.
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( node, type, options );
        }
        
        /**
         * Deprecated overload for the older XMLBeans stream type. It declares that package's own
         * XMLStreamException, not the javax.xml.stream one.
         */
        @Deprecated
        public static CTRPrOriginal parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, null );
        }
        
        /**
         * Deprecated XMLInputStream overload that forwards the caller's options.
         */
        @Deprecated
        public static CTRPrOriginal parse( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return (CTRPrOriginal) org.apache.xmlbeans.XmlBeans.getContextTypeLoader().parse( xis, type, options );
        }
        
        /**
         * Does not parse: it returns the loader's validating wrapper of the stream for `type`. No
         * cast is needed because the result is already an XMLInputStream.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, null );
        }
        
        /**
         * Same deprecated wrapper call, with the caller's options forwarded instead of null.
         */
        @Deprecated
        public static org.apache.xmlbeans.xml.stream.XMLInputStream newValidatingXMLInputStream( org.apache.xmlbeans.xml.stream.XMLInputStream xis, org.apache.xmlbeans.XmlOptions options) throws org.apache.xmlbeans.XmlException, org.apache.xmlbeans.xml.stream.XMLStreamException {
          return org.apache.xmlbeans.XmlBeans.getContextTypeLoader().newValidatingXMLInputStream( xis, type, options );
        }
        
        private Factory() { } // No instance of this class allowed
    }

}
