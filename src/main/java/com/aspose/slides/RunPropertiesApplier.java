/*
 * Writes a RunProperties onto the MathRun obtained from an adder, setting only the items that
 * differ from a newly built default. Each of the six properties goes to one slot on the run,
 * converted through AlignScriptsHelper or MathPositionConverter. Both runProperties and
 * addDelegate must be non-null; otherwise ArgumentNullException is thrown before anything is
 * written.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.odf.ManualBreakElement;
import com.aspose.slides.internal.odf.MathRun;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.OptionalIntValElement;
import com.aspose.slides.internal.odf.OptionalShortValElement;

class RunPropertiesApplier
{
    public static void applyRunProperties(RunProperties runProperties, MathRun.Adder addDelegate,
                                          ConnectorWriteArgs args)
    {
        if (runProperties == null)
        {
            throw new ArgumentNullException("runProperties");
        }

        if (addDelegate == null)
        {
            throw new ArgumentNullException("addDelegate");
        }

        // only values that differ from the defaults are written
        RunProperties defaultProperties = new RunProperties();
        MathRun mathRun = addDelegate.getRun();

        // The default flag is false, so only true is written.
        if (runProperties.getExtraFlag() != defaultProperties.getExtraFlag())
        {
            mathRun.getAlnSetter().set(AlignScriptsHelper.toBoolValue(runProperties.getExtraFlag()));
        }

        // Alpha is not compared with the default: the break is written whenever the list's first
        // value is set, using get() as its value.
        if (runProperties.getAlpha().isFirstSet())
        {
            ManualBreakElement manualBreak = new ManualBreakElement();
            manualBreak.setValue(runProperties.getAlpha().get());
            mathRun.getBrkSetter().set(manualBreak);
        }

        if (runProperties.getPrimaryFlag() != defaultProperties.getPrimaryFlag())
        {
            mathRun.getLitSetter().set(AlignScriptsHelper.toBoolValue(runProperties.getPrimaryFlag()));
        }

        if (runProperties.getSecondaryFlag() != defaultProperties.getSecondaryFlag())
        {
            // The secondary flag is written as a NamedElement2 named "nor" through setRPr, not
            // through one of the setter objects used for the other items.
            mathRun.setRPr(new NamedElement2("nor", AlignScriptsHelper.toBoolValue(runProperties.getSecondaryFlag())));
        }

        // Example: level 1, the default, writes nothing; level 2 is converted by
        // MathPositionConverter.toIntValue and written.
        if (runProperties.getLevel() != defaultProperties.getLevel())
        {
            OptionalIntValElement optionalInt = new OptionalIntValElement();
            optionalInt.setValue(MathPositionConverter.toIntValue(runProperties.getLevel()));
            mathRun.getScrSetter().set(optionalInt);
        }

        // Baseline 3 is the default and is skipped; any other value goes through toShortValue.
        if (runProperties.getBaseline() != defaultProperties.getBaseline())
        {
            OptionalShortValElement optionalShort = new OptionalShortValElement();
            optionalShort.setValue(MathPositionConverter.toShortValue(runProperties.getBaseline()));
            mathRun.getStySetter().set(optionalShort);
        }
    }
}
