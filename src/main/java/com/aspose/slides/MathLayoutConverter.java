/*
 * Converts an in-memory math element tree into the output element model, choosing one branch by
 * the element's runtime type. Most branches hand the element and the shared MathWriterContext to a
 * dedicated writer class. The text-run and script branches build their output inline, and child
 * parts go back through MathArgumentWriter.convertChild. A MathematicalText is rebuilt as a
 * MathTextRun and converted again through the same method, and any type with no branch ends in
 * NotImplementedException.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.odf.BaseElement;
import com.aspose.slides.internal.odf.Accent;
import com.aspose.slides.internal.odf.BarElement;
import com.aspose.slides.internal.odf.BorderBoxElement;
import com.aspose.slides.internal.odf.BoxElement;
import com.aspose.slides.internal.odf.GroupCharProperties;
import com.aspose.slides.internal.odf.MathMatrixElement;
import com.aspose.slides.internal.odf.MathPreSubSup;
import com.aspose.slides.internal.odf.MathSubSup;
import com.aspose.slides.internal.odf.OMathElements;
import com.aspose.slides.internal.odf.RunElementData;
import com.aspose.slides.internal.odf.SSubSupElementData;
import com.aspose.slides.internal.odf.SSubSupPrElementData;
import com.aspose.slides.internal.odf.SSupElement;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Stateless holder for the single static conversion method.
 */
class MathLayoutConverter {
    /**
     * Tests the element against each supported type in turn and returns at the first match. If one
     * listed type were a subtype of another listed type, the earlier test would take it. The
     * context is passed unchanged to every writer and child conversion.
     */
    public static BaseElement convertElement(IMathElement element, MathWriterContext context) {
        if (TypeChecks.isInstance(element, MathDelimiter.class)) {
            return MathDelimiterWriter.toModel((MathDelimiter) element, context);
        }

        if (TypeChecks.isInstance(element, MathArray.class)) {
            return MathArrayWriter.writeArray((MathArray) element, context);
        }

        if (TypeChecks.isInstance(element, MathFraction.class)) {
            return MathFractionWriter.writeFraction((MathFraction) element, context);
        }

        if (TypeChecks.isInstance(element, MathFunction.class)) {
            return MathFunctionWriter.fromMathFunction((MathFunction) element, context);
        }

        if (TypeChecks.isInstance(element, MathLimit.class)) {
            MathLimit limit = (MathLimit) element;
            // The getUpperLimit flag alone chooses the writer: true goes to MathUpperLimitWriter,
            // and false goes to MathLowerLimitWriter.
            if (limit.getUpperLimit()) {
                return MathUpperLimitWriter.toModel(limit, context);
            }

            return MathLowerLimitWriter.fromMathLimit(limit, context);
        }

        if (TypeChecks.isInstance(element, MathematicalText.class)) {
            MathematicalText text = (MathematicalText) element;
            // Only the value and the format are carried into the new MathTextRun. The format is
            // cast to PortionFormat, so a format of any other class throws ClassCastException. The
            // recursive call then lands in the MathTextRun branch below.
            return convertElement(new MathTextRun(text.getValue(), (PortionFormat) text.getFormat()), context);
        }

        if (TypeChecks.isInstance(element, MathNaryOperator.class)) {
            return MathNaryWriter.writeNaryOperator((MathNaryOperator) element, context);
        }

        if (TypeChecks.isInstance(element, MathRadical.class)) {
            return MathRadicalWriter.writeRadical((MathRadical) element, context);
        }

        if (TypeChecks.isInstance(element, MathTextRun.class)) {
            MathTextRun textRun = (MathTextRun) element;
            RunElementData resultElement = new RunElementData();
            // One ElementConverter, built from the run's format, is reused for every item, and
            // items are added in iteration order.
            ElementConverter converter = new ElementConverter(textRun.getFormat());
            Iterator iterator = textRun.getItems().iterator();
            try {
                while (iterator.hasNext()) {
                    // Each item is cast to ListElement before conversion; an item of another type
                    // throws ClassCastException, and the finally block still runs.
                    resultElement.addContent(converter.toInterface((ListElement) iterator.next()));
                }
            } finally {
                // release the enumerator when it holds resources
                if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            // Text properties from the run format are written through getAddRPr2Delegate whatever
            // their values.
            MathRunFormatWriter.readTextProperties(textRun.getFormat(), resultElement.getAddRPr2Delegate(), context);
            RunProperties runProperties = new RunProperties();
            // The baseline, taken from the run's format, is the only run property set here.
            runProperties.setBaseline(MathematicalText.getBaseline(textRun.getFormat()));
            // This second property set is attached only when it differs from the default, so a run
            // with a default baseline gets none.
            if (!runProperties.isDefault()) {
                MathRunPropertiesWriter.applyRunProperties(runProperties, resultElement.getAddRPrDelegate(), context);
            }

            return resultElement;
        }

        if (TypeChecks.isInstance(element, MathSubscriptElement.class)) {
            MathSubscriptElement mathSubscriptElement = (MathSubscriptElement) element;
            MathSubSup result = new MathSubSup();

            // Each part is converted only when present; a null base or subscript leaves that slot
            // of the result as created.
            if (mathSubscriptElement.getBase() != null) {
                MathArgumentWriter.convertChild(result.getE(), mathSubscriptElement.getBase(), context);
            }

            if (mathSubscriptElement.getSubscript() != null) {
                MathArgumentWriter.convertChild(result.getSub(), mathSubscriptElement.getSubscript(), context);
            }

            ScriptFlags scriptFlags = mathSubscriptElement.scriptFlags;
            // Control flags are written only when they are not default, so the properties holder
            // behind getSSubPrAdder is reached only in that case.
            if (!scriptFlags.isDefault()) {
                MathControlPropertiesWriter.writeFlags(scriptFlags, result.getSSubPrAdder().getElement().getCtrlPr(), context);
            }

            return result;
        }

        if (TypeChecks.isInstance(element, MathSuperscriptElement.class)) {
            MathSuperscriptElement mathSuperscriptElement = (MathSuperscriptElement) element;
            SSupElement result = new SSupElement();

            // Follows the subscript rules: parts are converted only when non-null, and flags only
            // when non-default, here through getAddSSupPrDelegate.
            if (mathSuperscriptElement.getBase() != null) {
                MathArgumentWriter.convertChild(result.getEElement(), mathSuperscriptElement.getBase(), context);
            }

            if (mathSuperscriptElement.getSuperscript() != null) {
                MathArgumentWriter.convertChild(result.getSupElement(), mathSuperscriptElement.getSuperscript(), context);
            }

            ScriptFlags scriptFlags = mathSuperscriptElement.scriptFlags;
            if (!scriptFlags.isDefault()) {
                MathControlPropertiesWriter.writeFlags(scriptFlags, result.getAddSSupPrDelegate().getElement().getCtrlPr(), context);
            }

            return result;
        }

        if (TypeChecks.isInstance(element, MathRightSubSuperscriptElement.class)) {
            MathRightSubSuperscriptElement mathRightSubSuperscriptElement = (MathRightSubSuperscriptElement) element;
            SSubSupElementData result = new SSubSupElementData();

            // Unlike the other script branches, this one always builds and attaches its properties
            // element. The alignment passes through MathAlignScriptsConverter.toScriptFlags, and
            // the flags are written even when they are default.
            SSubSupPrElementData sSubSupPr = new SSubSupPrElementData();
            sSubSupPr.getSetAlnScrDelegate().apply(MathAlignScriptsConverter.toScriptFlags(mathRightSubSuperscriptElement.getAlignScripts()));
            MathControlPropertiesWriter.writeFlags(mathRightSubSuperscriptElement.scriptFlags, sSubSupPr.getAddCtrlPrDelegate(), context);
            result.getSetSSubSupPrDelegate().apply(sSubSupPr);

            if (mathRightSubSuperscriptElement.getBase() != null) {
                MathArgumentWriter.convertChild(result.getBase(), mathRightSubSuperscriptElement.getBase(), context);
            }
            if (mathRightSubSuperscriptElement.getSubscript() != null) {
                MathArgumentWriter.convertChild(result.getSub(), mathRightSubSuperscriptElement.getSubscript(), context);
            }
            if (mathRightSubSuperscriptElement.getSuperscript() != null) {
                MathArgumentWriter.convertChild(result.getSup(), mathRightSubSuperscriptElement.getSuperscript(), context);
            }

            return result;
        }

        if (TypeChecks.isInstance(element, MathLeftSubSuperscriptElement.class)) {
            MathLeftSubSuperscriptElement mathLeftSubSuperscriptElement = (MathLeftSubSuperscriptElement) element;
            MathPreSubSup result = new MathPreSubSup();

            if (mathLeftSubSuperscriptElement.getBase() != null) {
                MathArgumentWriter.convertChild(result.getE(), mathLeftSubSuperscriptElement.getBase(), context);
            }
            if (mathLeftSubSuperscriptElement.getSubscript() != null) {
                MathArgumentWriter.convertChild(result.getSub(), mathLeftSubSuperscriptElement.getSubscript(), context);
            }
            if (mathLeftSubSuperscriptElement.getSuperscript() != null) {
                MathArgumentWriter.convertChild(result.getSup(), mathLeftSubSuperscriptElement.getSuperscript(), context);
            }

            // Pre-script flags follow the subscript rule and reach getSPrePrAdder only when they
            // are non-default.
            ScriptFlags scriptFlags = mathLeftSubSuperscriptElement.scriptFlags;
            if (!scriptFlags.isDefault()) {
                MathControlPropertiesWriter.writeFlags(scriptFlags, result.getSPrePrAdder().getElement().getCtrlPr(), context);
            }

            return result;
        }

        if (TypeChecks.isInstance(element, MathBlock.class)) {
            // Creates an empty OMathElements container for MathBlockWriter to fill in place; the
            // branches below follow the same pattern of an empty target filled by a writer.
            OMathElements mathElements = new OMathElements();
            MathBlockWriter.writeBlock((MathBlock) element, mathElements, context);
            return mathElements;
        }

        if (TypeChecks.isInstance(element, MathAccent.class)) {
            Accent accent = new Accent();
            MathAccentWriter.writeAccent((MathAccent) element, accent, context);
            return accent;
        }

        if (TypeChecks.isInstance(element, MathBar.class)) {
            BarElement barElement = new BarElement();
            MathBarWriter.updateElementData((MathBar) element, barElement, context);
            return barElement;
        }

        if (TypeChecks.isInstance(element, MathBox.class)) {
            BoxElement box = new BoxElement();
            MathBoxWriter.writeMathBox((MathBox) element, box, context);
            return box;
        }

        if (TypeChecks.isInstance(element, MathGroupingCharacter.class)) {
            GroupCharProperties groupCharProperties = new GroupCharProperties();
            MathGroupingCharacterWriter.writeGroupingCharacter((MathGroupingCharacter) element, groupCharProperties, context);
            return groupCharProperties;
        }

        if (TypeChecks.isInstance(element, MathBorderBox.class)) {
            BorderBoxElement borderBoxElement = new BorderBoxElement();
            MathBorderBoxWriter.writeBorderBox((MathBorderBox) element, borderBoxElement, context);
            return borderBoxElement;
        }

        if (TypeChecks.isInstance(element, MathMatrix.class)) {
            MathMatrixElement matrixElement = new MathMatrixElement();
            MathMatrixWriter.writeMatrix((MathMatrix) element, matrixElement, context);
            return matrixElement;
        }

        // Reached by any element whose type matches none of the checks above.
        throw new NotImplementedException();
    }
}
