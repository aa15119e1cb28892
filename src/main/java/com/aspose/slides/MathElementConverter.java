/*
 * Converts between parsed math markup and the math object model. convertInto finds the element's
 * name in a fixed name table and casts the payload to the type that name implies. It hands the
 * payload to the matching converter and adds the result to the target collection. Text runs are
 * the one case that can add several items, and names with no matching case end in a
 * NotSupportedException. toNativeElement goes the other way, pairing a property name with the
 * element's converted native form.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.Accent;
import com.aspose.slides.internal.odf.BarElement;
import com.aspose.slides.internal.odf.BaseElement;
import com.aspose.slides.internal.odf.BorderBoxElement;
import com.aspose.slides.internal.odf.BoxElement;
import com.aspose.slides.internal.odf.DelimiterElement;
import com.aspose.slides.internal.odf.EqArrayParser;
import com.aspose.slides.internal.odf.FractionParser;
import com.aspose.slides.internal.odf.FunctionProperties;
import com.aspose.slides.internal.odf.GroupCharProperties;
import com.aspose.slides.internal.odf.LimLowElementData;
import com.aspose.slides.internal.odf.LimUppElementData;
import com.aspose.slides.internal.odf.MathMatrixElement;
import com.aspose.slides.internal.odf.MathPreSubSup;
import com.aspose.slides.internal.odf.MathRadical;
import com.aspose.slides.internal.odf.MathSubSup;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NaryElementData;
import com.aspose.slides.internal.odf.RunElementData;
import com.aspose.slides.internal.odf.SSubSupElementData;
import com.aspose.slides.internal.odf.SSupElement;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class MathElementConverter
{
    /**
     * Each name's position in this table is its case number in convertInto; for example, "sSup"
     * sits at index 4 and reaches the superscript branch. Inserting a name earlier would shift
     * every later index and send payloads to a branch whose cast fails.
     */
    private static final NameIndex elementNames = new NameIndex("r", "f", "d", "sSub", "sSup", "sSubSup", "sPre", "rad", "eqArr", "func", "nary", "limLow", "limUpp", "acc", "bar", "box", "groupChr", "borderBox", "m");

    public static void convertInto(NamedElement2 element, IMathElementCollection target, ResourceRegistry resources)
    {
        // An index with no case, including -1, leaves the switch and reaches the throw. A payload
        // whose type does not match its name fails the cast in its branch with ClassCastException.
        switch (elementNames.indexOf(element.getName()))
        {
            case 0:
            {
                // A run may hold several items. Each item that is a PropertyHolder becomes its own
                // MathematicalText sharing the run's format, and items for which the cast yields
                // null are skipped.
                MathTextRun mathText = MathRunConverter.toMathRun((RunElementData)element.getElement(), resources);
                Iterator runIterator = mathText.getItems().iterator();
                try
                {
                    while (runIterator.hasNext())
                    {
                        PropertyHolder run = TypeChecks.<PropertyHolder>as((ListElement)runIterator.next(), PropertyHolder.class);
                        if (run != null)
                        {
                            target.add(new MathematicalText(run.getText(), (PortionFormat)mathText.getFormat()));
                        }
                    }
                }
                finally
                {
                    // Runs even when adding an item throws, and disposes the iterator only if it
                    // supports IDisposable.
                    if (TypeChecks.instanceOf(runIterator, IDisposable.class))
                        ((IDisposable)runIterator).dispose();
                }

                // Every matched branch returns directly, so only unmatched indices reach the
                // exception.
                return;
            }
            case 1:
            {
                // From here on, each branch casts the payload and adds exactly one converted
                // element.
                target.add(FractionConverter.toMathFraction((FractionParser)element.getElement(), resources));
                return;
            }
            case 2:
            {
                target.add(MathDelimiterConverter.toMathDelimiter((DelimiterElement)element.getElement(), resources));
                return;
            }
            case 3:
            {
                target.add(MathScriptFactory.createSubscript((MathSubSup)element.getElement(), resources));
                return;
            }
            case 4:
            {
                target.add(MathScriptFactory.createSuperscript((SSupElement)element.getElement(), resources));
                return;
            }
            case 5:
            {
                target.add(MathScriptFactory.createRightSubSuperscript((SSubSupElementData)element.getElement(), resources));
                return;
            }
            case 6:
            {
                target.add(MathScriptFactory.createLeftSubSuperscript((MathPreSubSup)element.getElement(), resources));
                return;
            }
            case 7:
            {
                target.add(RadicalConverter.readRadical((MathRadical)element.getElement(), resources));
                return;
            }
            case 8:
            {
                target.add(ArrayConverter.toMathArray((EqArrayParser)element.getElement(), resources));
                return;
            }
            case 9:
            {
                target.add(MathFunctionConverter.toMathFunction((FunctionProperties)element.getElement(), resources));
                return;
            }
            case 10:
            {
                target.add(NaryOperatorConverter.toMathNary((NaryElementData)element.getElement(), resources));
                return;
            }
            case 11:
            {
                target.add(MathLimitConverter.toMathLimit((LimLowElementData)element.getElement(), resources));
                return;
            }
            case 12:
            {
                // Upper limits go through a different converter class than the lower limits
                // handled just above.
                target.add(MathLimitConverter2.createMathLimit((LimUppElementData)element.getElement(), resources));
                return;
            }
            case 13:
            {
                target.add(AccentConverter.createAccent((Accent)element.getElement(), resources));
                return;
            }
            case 14:
            {
                target.add(MathBarHelper.createMathBar((BarElement)element.getElement(), resources));
                return;
            }
            case 15:
            {
                target.add(MathBoxSerializer.readMathBox((BoxElement)element.getElement(), resources));
                return;
            }
            case 16:
            {
                target.add(GroupingCharacterConverter.toMathGroupingCharacter((GroupCharProperties)element.getElement(), resources));
                return;
            }
            case 17:
            {
                target.add(MathBorderBoxHelper.createBorderBox((BorderBoxElement)element.getElement(), resources));
                return;
            }
            case 18:
            {
                target.add(MatrixConverter.readMatrix((MathMatrixElement)element.getElement(), resources));
                return;
            }
            case -1:
            {
                // Listed explicitly but ends the same way as any other unmatched index.
                break;
            }
        }

        // The message includes the element name, so the unsupported tag can be identified from the
        // exception alone.
        throw new NotSupportedException(StringUtil.format("The type {0} not yet supported", element.getName()));
    }

    public static NamedElement2 toNativeElement(IMathElement element, ConnectorWriteArgs context)
    {
        // For convertInto to read this pair back, the name must be one of its table entries and
        // the native element must be the type that entry casts to.
        String elementName = PropertyNames.nameOf(element);
        BaseElement nativeElement = MathLayoutConverter.convertElement(element, context);
        return new NamedElement2(elementName, nativeElement);
    }
}
