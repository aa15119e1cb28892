/*
 * Moves table style data in both directions between a LineRun and its XML element data.
 * writeStyleRefs reads a parsed TableStyleElementData into the run, while appendStyle and
 * fillStyle build element data from the run. Both directions cover the table background and
 * thirteen table parts (whole table, four bands, first and last row and column, and four corner
 * cells), and both map a part's style through the getDiagonalDownLine slot and its effect through
 * the getInsideVerticalLine slot. Any change to one direction needs the matching change in the
 * other, or a saved style will not read back the same.
 */
package com.aspose.slides;

/// <summary>
/// Transfers table style data between the style and its element data.
/// </summary>
class StyleReferenceWriter {
    /// <summary>
    /// Copies the element data into the style.
    /// </summary>
    public static void writeStyleRefs(LineRun run, com.aspose.slides.internal.odf.TableStyleElementData styleRefsElementData, ResourceRegistry resources) {
        // A null element leaves the run untouched, including its extension holder's part.
        if (styleRefsElementData == null) {
            return;
        }
        // The background is read without a null check of its own, so whatever getTableBackground
        // returns, null included, goes to readStyleRef.
        StyleRefWriter.readStyleRef(run.tableBackground(), styleRefsElementData.getTableBackground(), resources);

        // Parts absent from the element are skipped, so the run keeps whatever style and effect it
        // already had for them.
        if (styleRefsElementData.getWholeTable() != null) {
            TableStyleTranslator.readStyle(run.wholeTableStyle(), styleRefsElementData.getWholeTable().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.wholeTableEffect(), styleRefsElementData.getWholeTable().getInsideVerticalLine());
        }

        if (styleRefsElementData.getBand1H() != null) {
            TableStyleTranslator.readStyle(run.band1HStyle(), styleRefsElementData.getBand1H().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.band1HEffect(), styleRefsElementData.getBand1H().getInsideVerticalLine());
        }

        if (styleRefsElementData.getBand2H() != null) {
            TableStyleTranslator.readStyle(run.band2HStyle(), styleRefsElementData.getBand2H().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.band2HEffect(), styleRefsElementData.getBand2H().getInsideVerticalLine());
        }

        if (styleRefsElementData.getBand1V() != null) {
            TableStyleTranslator.readStyle(run.band1VStyle(), styleRefsElementData.getBand1V().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.band1VEffect(), styleRefsElementData.getBand1V().getInsideVerticalLine());
        }

        if (styleRefsElementData.getBand2V() != null) {
            TableStyleTranslator.readStyle(run.band2VStyle(), styleRefsElementData.getBand2V().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.band2VEffect(), styleRefsElementData.getBand2V().getInsideVerticalLine());
        }

        if (styleRefsElementData.getLastCol() != null) {
            TableStyleTranslator.readStyle(run.lastColStyle(), styleRefsElementData.getLastCol().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.lastColEffect(), styleRefsElementData.getLastCol().getInsideVerticalLine());
        }

        if (styleRefsElementData.getFirstCol() != null) {
            TableStyleTranslator.readStyle(run.firstColStyle(), styleRefsElementData.getFirstCol().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.firstColEffect(), styleRefsElementData.getFirstCol().getInsideVerticalLine());
        }

        if (styleRefsElementData.getLastRow() != null) {
            TableStyleTranslator.readStyle(run.lastRowStyle(), styleRefsElementData.getLastRow().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.lastRowEffect(), styleRefsElementData.getLastRow().getInsideVerticalLine());
        }

        if (styleRefsElementData.getSeCell() != null) {
            TableStyleTranslator.readStyle(run.seCellStyle(), styleRefsElementData.getSeCell().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.seCellEffect(), styleRefsElementData.getSeCell().getInsideVerticalLine());
        }

        if (styleRefsElementData.getSwCell() != null) {
            TableStyleTranslator.readStyle(run.swCellStyle(), styleRefsElementData.getSwCell().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.swCellEffect(), styleRefsElementData.getSwCell().getInsideVerticalLine());
        }

        if (styleRefsElementData.getFirstRow() != null) {
            TableStyleTranslator.readStyle(run.firstRowStyle(), styleRefsElementData.getFirstRow().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.firstRowEffect(), styleRefsElementData.getFirstRow().getInsideVerticalLine());
        }

        if (styleRefsElementData.getNeCell() != null) {
            TableStyleTranslator.readStyle(run.neCellStyle(), styleRefsElementData.getNeCell().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.neCellEffect(), styleRefsElementData.getNeCell().getInsideVerticalLine());
        }

        if (styleRefsElementData.getNwCell() != null) {
            TableStyleTranslator.readStyle(run.nwCellStyle(), styleRefsElementData.getNwCell().getDiagonalDownLine(), resources);
            EffectWriter.readEffect(run.nwCellEffect(), styleRefsElementData.getNwCell().getInsideVerticalLine());
        }

        // Only the extension list part is taken from the element; this assignment happens even
        // when the list is null, replacing any earlier part.
        run.getExtensionHolder().setPart(styleRefsElementData.getExtensionList());
    }

    /// <summary>
    /// Adds a new element data and fills it from the style.
    /// </summary>
    public static void appendStyle(LineRun run, com.aspose.slides.internal.odf.TableStyleElementData.Adder adder, ConnectorWriteArgs args) {
        // The element comes from adder.add(), so it is already attached to its parent before being
        // filled.
        fillStyle(run, adder.add(), args);
    }

    /// <summary>
    /// Fills the element data from the style.
    /// </summary>
    public static void fillStyle(LineRun run, com.aspose.slides.internal.odf.TableStyleElementData element, ConnectorWriteArgs args) {
        // Extras and uri are copied from the extension holder, so the written element carries what
        // the holder had at this moment.
        element.setExtras(run.getExtensionHolder().getExtras().toArray());
        element.setUri(run.getExtensionHolder().getUri());
        // Unlike the parts, the background is always handed to its writer, with the decision to
        // emit left to writeStyleRef.
        StyleRefWriter.writeStyleRef(run.tableBackground(), element.getTableBackgroundAdder(), args);
        // Parts are written in the same order they are read in writeStyleRefs; each call may add
        // nothing if the part is empty.
        writePartStyle(run.wholeTableEffect(), run.wholeTableStyle(), element.getWholeTableAdder(), args);
        writePartStyle(run.band1HEffect(), run.band1HStyle(), element.getBand1HAdder(), args);
        writePartStyle(run.band2HEffect(), run.band2HStyle(), element.getBand2HAdder(), args);
        writePartStyle(run.band1VEffect(), run.band1VStyle(), element.getBand1VAdder(), args);
        writePartStyle(run.band2VEffect(), run.band2VStyle(), element.getBand2VAdder(), args);
        writePartStyle(run.lastColEffect(), run.lastColStyle(), element.getLastColAdder(), args);
        writePartStyle(run.firstColEffect(), run.firstColStyle(), element.getFirstColAdder(), args);
        writePartStyle(run.lastRowEffect(), run.lastRowStyle(), element.getLastRowAdder(), args);
        writePartStyle(run.seCellEffect(), run.seCellStyle(), element.getSeCellAdder(), args);
        writePartStyle(run.swCellEffect(), run.swCellStyle(), element.getSwCellAdder(), args);
        writePartStyle(run.firstRowEffect(), run.firstRowStyle(), element.getFirstRowAdder(), args);
        writePartStyle(run.neCellEffect(), run.neCellStyle(), element.getNeCellAdder(), args);
        writePartStyle(run.nwCellEffect(), run.nwCellStyle(), element.getNwCellAdder(), args);
        // The extension list is set last, after all part elements have been added.
        element.getExtensionListHolder().setValue(run.getExtensionHolder().getPart());
    }

    // Writes a table part only when its effect or its style holds data.
    private static void writePartStyle(TablePartEffect effect, TablePartStyle style, com.aspose.slides.internal.odf.TablePartStyleElementData.Adder adder, ConnectorWriteArgs args) {
        // A part element is created only when at least one of the two holds data. For example, if
        // both isDefined calls return false, adder.add() is never called and no element appears;
        // if only the effect is defined, the element still receives the style through writeStyle.
        if (effect.isDefined() || style.isDefined()) {
            com.aspose.slides.internal.odf.TablePartStyleElementData part = adder.add();
            TableStyleTranslator.writeStyle(style, part.getDiagonalDownLineAdder(), args);
            EffectWriter.writeEffect(effect, part.getInsideVerticalLineAdder());
        }
    }
}
