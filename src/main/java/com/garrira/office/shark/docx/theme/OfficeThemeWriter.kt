/*
 * Writes a fixed DrawingML theme into a Word document built with Apache POI. applyTheme creates a
 * theme part related to the document and fills its root theme element with a color scheme, a font
 * scheme and a format scheme, then adds empty object defaults and an empty extra color scheme
 * list. Colors and styles are set through the schema types, while the two font lists are built as
 * XML text and passed to BoolUtils.setXml together with the font scheme. The two private helpers
 * build the repeated gradient stops and outline lines, so each stop and line uses the placeholder
 * scheme color and differs only in its modifiers or width. No state is kept between calls; each
 * call of applyTheme creates its own relationship and part.
 */
package com.garrira.office.shark.docx.theme

import com.garrira.office.shark.utils.BoolUtils
import com.garrira.office.shark.utils.ColorUtils
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFFactory
import org.apache.poi.xwpf.usermodel.XWPFRelation
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientStop
import org.openxmlformats.schemas.drawingml.x2006.main.CTLineProperties
import org.openxmlformats.schemas.drawingml.x2006.main.STCompoundLine
import org.openxmlformats.schemas.drawingml.x2006.main.STLineCap
import org.openxmlformats.schemas.drawingml.x2006.main.STPenAlignment
import org.openxmlformats.schemas.drawingml.x2006.main.STPresetLineDashVal
import org.openxmlformats.schemas.drawingml.x2006.main.STRectAlignment
import org.openxmlformats.schemas.drawingml.x2006.main.STSchemeColorVal
import org.openxmlformats.schemas.drawingml.x2006.main.STSystemColorVal

/**
 * All work happens in applyTheme; besides it and its two helpers, the object holds only the
 * namespace constant below.
 */
object OfficeThemeWriter {

    /**
     * Binds the DrawingML "a" prefix inside the font fragments. These are standalone strings
     * rather than elements built through the schema types, so each fragment must declare the
     * prefix itself to be parsed. The trailing space only separates the declaration from the ">"
     * appended right after it.
     */
    private const val drawingNamespaceDecl =
        "xmlns:a=\"http://schemas.openxmlformats.org/drawingml/2006/main\" "

    /**
     * Builds the whole theme in one pass: color scheme, then font scheme, then format scheme, each
     * added under the theme elements of the new part. All values are fixed; nothing is read from
     * the document except to attach the part to it.
     */
    fun applyTheme(document: XWPFDocument) {
        // The relationship is created with index 1, and the returned part is cast to ThemePart,
        // the part class the relation creates.
        val themePart = document.createRelationship(
            ThemePart.RELATION,
            XWPFFactory.getInstance(),
            1
        ) as ThemePart

        // The part's theme document wraps the root theme element; every element below is added to
        // that root.
        val themeDocument = themePart.theme
        val theme = themeDocument.theme

        theme.name = "Office 主题"
        val themeElements = theme.themeElements

        // Build the Office theme color scheme.
        val colorScheme = themeElements.addNewClrScheme()
        colorScheme.name = "Office"

        // Text 1 / background 1 (system colors).
        colorScheme.addNewDk1().addNewSysClr().apply {
            // A system color stores both the system value and a last-known color; lastClr is the
            // fallback a reader can use when it cannot resolve the system color, here black for
            // window text and white for the window.
            `val` = STSystemColorVal.WINDOW_TEXT
            lastClr = ColorUtils.hexToBytes("000000")
        }
        colorScheme.addNewLt1().addNewSysClr().apply {
            `val` = STSystemColorVal.WINDOW
            lastClr = ColorUtils.hexToBytes("FFFFFF")
        }

        // Other base colors.
        colorScheme.addNewDk2().addNewSrgbClr().`val` = ColorUtils.hexToBytes("44546A")
        colorScheme.addNewLt2().addNewSrgbClr().`val` = ColorUtils.hexToBytes("E7E6E6")
        // Six accent colors follow, then the hyperlink and followed-hyperlink colors. Each is
        // written as a six-digit RGB hex string passed through ColorUtils.hexToBytes before it is
        // stored.
        colorScheme.addNewAccent1().addNewSrgbClr().`val` = ColorUtils.hexToBytes("4472C4")
        colorScheme.addNewAccent2().addNewSrgbClr().`val` = ColorUtils.hexToBytes("ED7D31")
        colorScheme.addNewAccent3().addNewSrgbClr().`val` = ColorUtils.hexToBytes("A5A5A5")
        colorScheme.addNewAccent4().addNewSrgbClr().`val` = ColorUtils.hexToBytes("FFC000")
        colorScheme.addNewAccent5().addNewSrgbClr().`val` = ColorUtils.hexToBytes("5B9BD5")
        colorScheme.addNewAccent6().addNewSrgbClr().`val` = ColorUtils.hexToBytes("70AD47")
        colorScheme.addNewHlink().addNewSrgbClr().`val` = ColorUtils.hexToBytes("0563C1")
        colorScheme.addNewFolHlink().addNewSrgbClr().`val` = ColorUtils.hexToBytes("954F72")

        // Build the font scheme.
        val fontScheme = themeElements.addNewFontScheme()
        // The name is set before the two font fragments are passed on; the major fragment is
        // handed over before the minor one.
        fontScheme.name = "Office"

        // Major (headings) font.
        val majorFontXml = buildString {
            append("<a:majorFont ")
            append(drawingNamespaceDecl)
            append(">\n")
            append("<a:latin typeface=\"等线 Light\" panose=\"020F0302020204030204\"/>\n")
            append("                <a:ea typeface=\"\"/>\n")
            append("                <a:cs typeface=\"\"/>\n")
            append("                <a:font script=\"Jpan\" typeface=\"游ゴシック Light\"/>\n")
            append("                <a:font script=\"Hang\" typeface=\"맑은 고딕\"/>\n")
            append("                <a:font script=\"Hans\" typeface=\"等线 Light\"/>\n")
            append("                <a:font script=\"Hant\" typeface=\"新細明體\"/>\n")
            append("                <a:font script=\"Arab\" typeface=\"Times New Roman\"/>\n")
            append("                <a:font script=\"Hebr\" typeface=\"Times New Roman\"/>\n")
            append("                <a:font script=\"Thai\" typeface=\"Angsana New\"/>\n")
            append("                <a:font script=\"Ethi\" typeface=\"Nyala\"/>\n")
            append("                <a:font script=\"Beng\" typeface=\"Vrinda\"/>\n")
            append("                <a:font script=\"Gujr\" typeface=\"Shruti\"/>\n")
            append("                <a:font script=\"Khmr\" typeface=\"MoolBoran\"/>\n")
            append("                <a:font script=\"Knda\" typeface=\"Tunga\"/>\n")
            append("                <a:font script=\"Guru\" typeface=\"Raavi\"/>\n")
            append("                <a:font script=\"Cans\" typeface=\"Euphemia\"/>\n")
            append("                <a:font script=\"Cher\" typeface=\"Plantagenet Cherokee\"/>\n")
            append("                <a:font script=\"Yiii\" typeface=\"Microsoft Yi Baiti\"/>\n")
            append("                <a:font script=\"Tibt\" typeface=\"Microsoft Himalaya\"/>\n")
            append("                <a:font script=\"Thaa\" typeface=\"MV Boli\"/>\n")
            append("                <a:font script=\"Deva\" typeface=\"Mangal\"/>\n")
            append("                <a:font script=\"Telu\" typeface=\"Gautami\"/>\n")
            append("                <a:font script=\"Taml\" typeface=\"Latha\"/>\n")
            append("                <a:font script=\"Syrc\" typeface=\"Estrangelo Edessa\"/>\n")
            append("                <a:font script=\"Orya\" typeface=\"Kalinga\"/>\n")
            append("                <a:font script=\"Mlym\" typeface=\"Kartika\"/>\n")
            append("                <a:font script=\"Laoo\" typeface=\"DokChampa\"/>\n")
            append("                <a:font script=\"Sinh\" typeface=\"Iskoola Pota\"/>\n")
            append("                <a:font script=\"Mong\" typeface=\"Mongolian Baiti\"/>\n")
            append("                <a:font script=\"Viet\" typeface=\"Times New Roman\"/>\n")
            append("                <a:font script=\"Uigh\" typeface=\"Microsoft Uighur\"/>\n")
            append("                <a:font script=\"Geor\" typeface=\"Sylfaen\"/>\n")
            append("                <a:font script=\"Armn\" typeface=\"Arial\"/>\n")
            append("                <a:font script=\"Bugi\" typeface=\"Leelawadee UI\"/>\n")
            append("                <a:font script=\"Bopo\" typeface=\"Microsoft JhengHei\"/>\n")
            append("                <a:font script=\"Java\" typeface=\"Javanese Text\"/>\n")
            append("                <a:font script=\"Lisu\" typeface=\"Segoe UI\"/>\n")
            append("                <a:font script=\"Mymr\" typeface=\"Myanmar Text\"/>\n")
            append("                <a:font script=\"Nkoo\" typeface=\"Ebrima\"/>\n")
            append("                <a:font script=\"Olck\" typeface=\"Nirmala UI\"/>\n")
            append("                <a:font script=\"Osma\" typeface=\"Ebrima\"/>\n")
            append("                <a:font script=\"Phag\" typeface=\"Phagspa\"/>\n")
            append("                <a:font script=\"Syrn\" typeface=\"Estrangelo Edessa\"/>\n")
            append("                <a:font script=\"Syrj\" typeface=\"Estrangelo Edessa\"/>\n")
            append("                <a:font script=\"Syre\" typeface=\"Estrangelo Edessa\"/>\n")
            append("                <a:font script=\"Sora\" typeface=\"Nirmala UI\"/>\n")
            append("                <a:font script=\"Tale\" typeface=\"Microsoft Tai Le\"/>\n")
            append("                <a:font script=\"Talu\" typeface=\"Microsoft New Tai Lue\"/>\n")
            append("                <a:font script=\"Tfng\" typeface=\"Ebrima\"/></a:majorFont>")
        }
        // The fragment goes to BoolUtils.setXml together with the font scheme; the minor fragment
        // follows through the same call below, so the major font is always supplied first.
        BoolUtils.setXml(fontScheme, majorFontXml)

        // Minor (body) font.
        val minorFontXml = buildString {
            append("<a:minorFont ")
            append(drawingNamespaceDecl)
            append(">\n")
            append("<a:latin typeface=\"等线\" panose=\"020F0502020204030204\"/>\n")
            append("                <a:ea typeface=\"\"/>\n")
            append("                <a:cs typeface=\"\"/>\n")
            append("                <a:font script=\"Jpan\" typeface=\"游明朝\"/>\n")
            append("                <a:font script=\"Hang\" typeface=\"맑은 고딕\"/>\n")
            append("                <a:font script=\"Hans\" typeface=\"等线\"/>\n")
            append("                <a:font script=\"Hant\" typeface=\"新細明體\"/>\n")
            append("                <a:font script=\"Arab\" typeface=\"Arial\"/>\n")
            append("                <a:font script=\"Hebr\" typeface=\"Arial\"/>\n")
            append("                <a:font script=\"Thai\" typeface=\"Cordia New\"/>\n")
            append("                <a:font script=\"Ethi\" typeface=\"Nyala\"/>\n")
            append("                <a:font script=\"Beng\" typeface=\"Vrinda\"/>\n")
            append("                <a:font script=\"Gujr\" typeface=\"Shruti\"/>\n")
            append("                <a:font script=\"Khmr\" typeface=\"DaunPenh\"/>\n")
            append("                <a:font script=\"Knda\" typeface=\"Tunga\"/>\n")
            append("                <a:font script=\"Guru\" typeface=\"Raavi\"/>\n")
            append("                <a:font script=\"Cans\" typeface=\"Euphemia\"/>\n")
            append("                <a:font script=\"Cher\" typeface=\"Plantagenet Cherokee\"/>\n")
            append("                <a:font script=\"Yiii\" typeface=\"Microsoft Yi Baiti\"/>\n")
            append("                <a:font script=\"Tibt\" typeface=\"Microsoft Himalaya\"/>\n")
            append("                <a:font script=\"Thaa\" typeface=\"MV Boli\"/>\n")
            append("                <a:font script=\"Deva\" typeface=\"Mangal\"/>\n")
            append("                <a:font script=\"Telu\" typeface=\"Gautami\"/>\n")
            append("                <a:font script=\"Taml\" typeface=\"Latha\"/>\n")
            append("                <a:font script=\"Syrc\" typeface=\"Estrangelo Edessa\"/>\n")
            append("                <a:font script=\"Orya\" typeface=\"Kalinga\"/>\n")
            append("                <a:font script=\"Mlym\" typeface=\"Kartika\"/>\n")
            append("                <a:font script=\"Laoo\" typeface=\"DokChampa\"/>\n")
            append("                <a:font script=\"Sinh\" typeface=\"Iskoola Pota\"/>\n")
            append("                <a:font script=\"Mong\" typeface=\"Mongolian Baiti\"/>\n")
            append("                <a:font script=\"Viet\" typeface=\"Arial\"/>\n")
            append("                <a:font script=\"Uigh\" typeface=\"Microsoft Uighur\"/>\n")
            append("                <a:font script=\"Geor\" typeface=\"Sylfaen\"/>\n")
            append("                <a:font script=\"Armn\" typeface=\"Arial\"/>\n")
            append("                <a:font script=\"Bugi\" typeface=\"Leelawadee UI\"/>\n")
            append("                <a:font script=\"Bopo\" typeface=\"Microsoft JhengHei\"/>\n")
            append("                <a:font script=\"Java\" typeface=\"Javanese Text\"/>\n")
            append("                <a:font script=\"Lisu\" typeface=\"Segoe UI\"/>\n")
            append("                <a:font script=\"Mymr\" typeface=\"Myanmar Text\"/>\n")
            append("                <a:font script=\"Nkoo\" typeface=\"Ebrima\"/>\n")
            append("                <a:font script=\"Olck\" typeface=\"Nirmala UI\"/>\n")
            append("                <a:font script=\"Osma\" typeface=\"Ebrima\"/>\n")
            append("                <a:font script=\"Phag\" typeface=\"Phagspa\"/>\n")
            append("                <a:font script=\"Syrn\" typeface=\"Estrangelo Edessa\"/>\n")
            append("                <a:font script=\"Syrj\" typeface=\"Estrangelo Edessa\"/>\n")
            append("                <a:font script=\"Syre\" typeface=\"Estrangelo Edessa\"/>\n")
            append("                <a:font script=\"Sora\" typeface=\"Nirmala UI\"/>\n")
            append("                <a:font script=\"Tale\" typeface=\"Microsoft Tai Le\"/>\n")
            append("                <a:font script=\"Talu\" typeface=\"Microsoft New Tai Lue\"/>\n")
            append("                <a:font script=\"Tfng\" typeface=\"Ebrima\"/></a:minorFont>")
        }
        BoolUtils.setXml(fontScheme, minorFontXml)

        // Build the format scheme.
        val formatScheme = themeElements.addNewFmtScheme()
        // The format scheme holds four style lists, added in this order: fills, lines, effects and
        // background fills. Each gets exactly three entries.
        formatScheme.name = "Office"

        // Fill styles.
        val fillStyleList = formatScheme.addNewFillStyleLst()

        // Solid fill using the placeholder color.
        fillStyleList.addNewSolidFill().addNewSchemeClr().`val` = STSchemeColorVal.PH_CLR

        // Gradient fill variant 1.
        val grad1 = fillStyleList.addNewGradFill()
        // Stop positions and color modifiers use thousandths of a percent. Positions 0, 50000 and
        // 100000 are the start, middle and end; lumMod 110000 raises luminance to 110% and tint
        // 67000 keeps 67% of the color, blended toward white.
        val gsLst1 = grad1.addNewGsLst()
        setStopColorModifiers(gsLst1.addNewGs(), 0, lumMod = 110000, satMod = 105000, tint = 67000)
        setStopColorModifiers(gsLst1.addNewGs(), 50000, lumMod = 105000, satMod = 103000, tint = 73000)
        setStopColorModifiers(gsLst1.addNewGs(), 100000, lumMod = 105000, satMod = 109000, tint = 81000)
        // rotWithShape makes the gradient turn with the shape when the shape is rotated.
        grad1.rotWithShape = true
        grad1.addNewLin().apply {
            // Angles are in 60000ths of a degree, so 5400000 is 90° and the gradient runs from top
            // to bottom. scaled set to false keeps that angle even when the shape is not square.
            ang = 5400000
            scaled = false
        }

        // Gradient fill variant 2.
        val grad2 = fillStyleList.addNewGradFill()
        grad2.rotWithShape = true
        val gsLst2 = grad2.addNewGsLst()
        setStopColorModifiers(gsLst2.addNewGs(), 0, lumMod = 102000, satMod = 103000, tint = 94000)
        // Passing tint as null leaves out the tint element; the middle and end stops darken with
        // shade instead, where 100000 keeps the full color and 78000 keeps 78% of it.
        setStopColorModifiers(gsLst2.addNewGs(), 50000, lumMod = 100000, satMod = 110000, tint = null, shade = 100000)
        setStopColorModifiers(gsLst2.addNewGs(), 100000, lumMod = 99000, satMod = 120000, tint = null, shade = 78000)
        grad2.addNewLin().apply {
            ang = 5400000
            scaled = false
        }

        // Line styles.
        val lineStyleList = formatScheme.addNewLnStyleLst()

        // Outline variant 1 (thin).
        // Widths are in EMU at 12700 per point: 6350 is 0.5 pt, 12700 is 1 pt and 19050 is 1.5 pt.
        configureOutlineLine(lineStyleList.addNewLn(), widthEmu = 6350)

        // Outline variant 2 (medium).
        configureOutlineLine(lineStyleList.addNewLn(), widthEmu = 12700)

        // Outline variant 3 (thick).
        configureOutlineLine(lineStyleList.addNewLn(), widthEmu = 19050)

        // Effect styles list.
        val effectStyleList = formatScheme.addNewEffectStyleLst()

        // First two effect styles are empty (no effects).
        effectStyleList.addNewEffectStyle().addNewEffectLst()
        // Empty effect lists still count as entries, keeping three effect styles with only the
        // last one carrying an effect.
        effectStyleList.addNewEffectStyle().addNewEffectLst()

        // Third effect style carries an outer shadow.
        val shadowEffect = effectStyleList.addNewEffectStyle().addNewEffectLst().addNewOuterShdw()
        // blurRad and dist are in EMU at 12700 per point: 57150 is 4.5 pt of blur and 19050 moves
        // the shadow 1.5 pt away. dir 5400000 is 90°, so the shadow falls straight down.
        shadowEffect.blurRad = 57150
        shadowEffect.dist = 19050
        shadowEffect.dir = 5400000
        shadowEffect.algn = STRectAlignment.CTR
        shadowEffect.rotWithShape = false
        // The shadow color is black with alpha 63000, that is 63% opacity.
        shadowEffect.addNewSrgbClr().apply {
            `val` = ColorUtils.hexToBytes("000000")
            addNewAlpha().`val` = 63000
        }

        // Background fill styles.
        val backgroundFillList = formatScheme.addNewBgFillStyleLst()

        // Background variant 1 (basic theme color).
        backgroundFillList.addNewSolidFill().addNewSchemeClr().`val` = STSchemeColorVal.PH_CLR

        // Background variant 2 (tinted theme color).
        backgroundFillList.addNewSolidFill().addNewSchemeClr().apply {
            `val` = STSchemeColorVal.PH_CLR
            // tint 95000 keeps 95% of the style color and satMod 170000 raises saturation to 170%,
            // giving a lighter but stronger variant of the same color.
            addNewTint().`val` = 95000
            addNewSatMod().`val` = 170000
        }

        // Background variant 3 (gradient).
        val bgGrad = backgroundFillList.addNewGradFill()
        bgGrad.rotWithShape = true
        val bgGsLst = bgGrad.addNewGsLst()
        // Here all four modifiers can appear at a stop. The end stop passes null for lumMod and
        // tint, so it keeps only satMod 120000 and shade 63000 and ends at 63% of the color.
        setStopColorModifiers(bgGsLst.addNewGs(), 0, lumMod = 102000, satMod = 150000, tint = 93000, shade = 98000)
        setStopColorModifiers(bgGsLst.addNewGs(), 50000, lumMod = 103000, satMod = 130000, tint = 98000, shade = 90000)
        setStopColorModifiers(bgGsLst.addNewGs(), 100000, lumMod = null, satMod = 120000, tint = null, shade = 63000)
        bgGrad.addNewLin().apply {
            ang = 5400000
            scaled = false
        }

        // Empty object defaults and extra color scheme list.
        theme.addNewObjectDefaults()
        theme.addNewExtraClrSchemeLst()
    }

    /**
     * Adds one scheme-colored stop to a gradient. Each stop uses phClr; each modifier that is not
     * null becomes a child element and a null one is skipped. Children are appended in the fixed
     * order lumMod, satMod, tint, shade, no matter how the caller names the arguments. Example:
     * lumMod 100000, satMod 110000, tint null, shade 100000 gives phClr with lumMod, satMod and
     * shade children and no tint. shade defaults to null, so calls that only lighten can leave it
     * out.
     */
    private fun setStopColorModifiers(
        stop: CTGradientStop,
        position: Int,
        lumMod: Int?,
        satMod: Int?,
        tint: Int?,
        shade: Int? = null
    ) {
        // pos runs from 0 at the start of the gradient to 100000 at its end.
        stop.pos = position
        stop.addNewSchemeClr().apply {
            `val` = STSchemeColorVal.PH_CLR
            lumMod?.let { addNewLumMod().`val` = it }
            satMod?.let { addNewSatMod().`val` = it }
            tint?.let { addNewTint().`val` = it }
            shade?.let { addNewShade().`val` = it }
        }
    }

    /**
     * Sets up one outline entry of the line style list. All three entries share flat caps, a
     * single compound line, a centered pen, a solid dash and a phClr fill, so only widthEmu tells
     * them apart.
     */
    private fun configureOutlineLine(properties: CTLineProperties, widthEmu: Int) {
        properties.w = widthEmu
        properties.cap = STLineCap.FLAT
        properties.cmpd = STCompoundLine.SNG
        properties.algn = STPenAlignment.CTR
        properties.addNewSolidFill().addNewSchemeClr().`val` = STSchemeColorVal.PH_CLR
        properties.addNewPrstDash().`val` = STPresetLineDashVal.SOLID
        // The miter limit 800000 is 800%, in the same thousandths-of-a-percent scale as the color
        // modifiers.
        properties.addNewMiter().lim = 800000
    }
}
