/*
 * Moves a math paragraph between its model object and the document element data, in both
 * directions. Loading clears the paragraph, applies justification when it is present, and appends
 * one MathBlock per math element through BlockConverter. Saving writes the justification and then
 * one math element per block, in iteration order.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class MathParagraphConverter
{
    public static void loadMathParagraph(
    MathParagraph mathParagraph,
    com.aspose.slides.internal.odf.MathPara mathParagraphElementData,
    ResourceRegistry presentation)
    {
        if (mathParagraph == null)
        {
            throw new ArgumentNullException("mathParagraph");
        }

        if (mathParagraphElementData == null)
        {
            throw new ArgumentNullException("mathParagraphElementData");
        }
        
        // Clearing first makes reloading into an existing paragraph replace its blocks instead of
        // adding to them.
        mathParagraph.resetContent();

        // Justification is applied only when both the paragraph properties and their jc child
        // exist; otherwise the paragraph keeps whatever value it has after the reset.
        if (mathParagraphElementData.getParaPr() != null &&
            mathParagraphElementData.getParaPr().getJc() != null)
        {
            mathParagraph.setJustification(MathPositionConverter.fromXmlValue(
                mathParagraphElementData.getParaPr().getJc().getValue()));
        }

        for (com.aspose.slides.internal.odf.OMathElements mathElementData : mathParagraphElementData.getMaths())
        {
            MathBlock mathBlock = new MathBlock();
            BlockConverter.loadMathBlock(mathBlock, mathElementData, presentation);
            mathParagraph.add(mathBlock);
        }
    }

    public static void saveMathParagraph(
        MathParagraph mathParagraph,
        com.aspose.slides.internal.odf.MathPara mathParagraphElementData,
        ConnectorWriteArgs connectorWriteArgs)
    {
        if (mathParagraph == null)
        {
            throw new ArgumentNullException("mathParagraph");
        }

        if (mathParagraphElementData == null)
        {
            throw new ArgumentNullException("mathParagraphElementData");
        }

        // The properties and jc element are always written, even for the default justification, so
        // a saved paragraph always carries them.
        com.aspose.slides.internal.odf.MathJc mathJc = 
            new com.aspose.slides.internal.odf.MathJc();

        mathJc.setValue(MathPositionConverter.toXmlValue(mathParagraph.getJustification()));

        com.aspose.slides.internal.odf.MathParaPr mathParaPr = 
            new com.aspose.slides.internal.odf.MathParaPr();

        mathParaPr.getJcSetter().set(mathJc);
        mathParagraphElementData.getParaPrSetter().set(mathParaPr);

        Iterator iterator = mathParagraph.iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Each block gets a newly added math element, so the output order matches the
                // paragraph's block order.
                BlockConverter.saveMathBlock(
                    (IMathBlock)iterator.next(),
                    mathParagraphElementData.getMathAdder().addNew(),
                    connectorWriteArgs);
            }
        }
        finally
        {
            if (TypeChecks.isAssignable(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }
}
