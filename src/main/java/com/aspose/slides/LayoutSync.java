/*
 * Copies manual-layout values between a serialized ManualLayoutContainer and a LayoutElement in
 * both directions. applyLayout reads the container into the element, skipping input that is absent
 * or out of range. captureLayout writes the element back, creating the container and inner element
 * on demand. Both methods branch on the element's runtime type. BinaryWriter targets also exchange
 * the plot area's layout-target type, and ChartShapeData sources skip width, height and the X/Y
 * modes. Insets carry the mode factors: X mode to left, Y to top, H to bottom, W to right.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.odf.FactorElement;
import com.aspose.slides.internal.odf.ManualLayoutContainer;
import com.aspose.slides.internal.odf.ManualLayoutElement;
import com.aspose.slides.ms.System.SingleHelper;

class LayoutSync {
    public static void applyLayout(LayoutElement target, ManualLayoutContainer manualLayout) {
        if (manualLayout == null) {
            return;
        }

        ManualLayoutElement element = manualLayout.getManualLayout();
        // Invalid input is dropped whole, so the target keeps all of its previous values.
        if (element == null || !isLayoutValid(element)) {
            return;
        }

        // For BinaryWriter targets, an absent X mode forces X to NaN even when an X value exists.
        if (TypeChecks.isInstanceOf(target, BinaryWriter.class) && element.getXMode() == null)
            target.setX(Float.NaN);
        else if (element.getX() != null)
            target.setX((float) element.getX().getFactor());

        if (TypeChecks.isInstanceOf(target, BinaryWriter.class) && element.getYMode() == null)
            target.setY(Float.NaN);
        else if (element.getY() != null)
            target.setY((float) element.getY().getFactor());

        if (element.getW() != null) {
            // A W mode of 1 stores the right edge rather than the width. For example, X 0.2 and W
            // 0.5 give 0.7. Without an X value this throws.
            if (element.getWMode() != null && element.getWMode().getFactor() == 1) {
                if (element.getX() == null)
                    throw new NotImplementedException();
                target.setWidth((float) (element.getX().getFactor() + element.getW().getFactor()));
            } else
                target.setWidth((float) element.getW().getFactor());
        }
        if (element.getH() != null) {
            // Same rule vertically: H mode 1 stores Y plus H, and it throws when Y is absent.
            if (element.getHMode() != null && element.getHMode().getFactor() == 1) {
                if (element.getY() == null)
                    throw new NotImplementedException();
                target.setHeight((float) (element.getY().getFactor() + element.getH().getFactor()));
            } else
                target.setHeight((float) element.getH().getFactor());
        }
        // Modes are copied even when null, which clears any inset set earlier.
        target.setLeftInset(element.getXMode());
        target.setTopInset(element.getYMode());
        target.setBottomInset(element.getHMode());
        target.setRightInset(element.getWMode());

        if (TypeChecks.isInstanceOf(target, BinaryWriter.class) && element.getLayoutTarget() != null) {
            // A layout-target factor of 2 becomes type 1; any other factor becomes 0.
            // captureLayout maps this back: type 0 gives 1, otherwise 2.
            target.getChart().getPlotArea().setLayoutTargetType(
                    element.getLayoutTarget().getFactor() == 2 ? 1 : 0);
        }
        target.setLineStart(manualLayout.getExtLst());
        target.setLineEnd(element.getExtLst());
    }

    public static void captureLayout(LayoutElement source,
                                     ManualLayoutContainer.ManualLayoutContainerFactory manualLayout) {
        // A source whose four values are all NaN leaves the factory untouched, so no empty
        // container is created.
        if (!hasLayoutValues(source))
            return;

        ManualLayoutContainer container = manualLayout.getOrCreate();
        ManualLayoutElement element = container.getManualLayoutFactory().getOrCreate();

        if (!SingleHelper.isNaN(source.getX()))
            element.getXAdder().getOrCreate().setFactor(source.getX());
        if (!SingleHelper.isNaN(source.getY()))
            element.getYAdder().getOrCreate().setFactor(source.getY());
        
        if (!TypeChecks.isInstanceOf(source, ChartShapeData.class)) {
			if (!SingleHelper.isNaN(source.getWidth()))
				element.getWAdder().getOrCreate().setFactor(source.getWidth());
			if (!SingleHelper.isNaN(source.getHeight()))
				element.getHAdder().getOrCreate().setFactor(source.getHeight());

			FactorElement factor = source.getLeftInset();
			if (factor == null) {
				// A missing X inset is written as a new FactorElement with factor 1, so an X mode
				// is always emitted.
				factor = new FactorElement();
				factor.setFactor(1);
			}
			element.getXModeSetter().set(factor);

			factor = source.getTopInset();
			if (factor == null) {
				factor = new FactorElement();
				factor.setFactor(1);
			}
			element.getYModeSetter().set(factor);
        }
        // H and W modes are set for every source type, and may be set to null.
        element.getHModeSetter().set(source.getBottomInset());
        element.getWModeSetter().set(source.getRightInset());

        if (TypeChecks.isInstanceOf(source, BinaryWriter.class)) {
            element.getLayoutTargetAdder().getOrCreate()
                    .setFactor(source.getChart().getPlotArea().getLayoutTargetType() == 0 ? 1 : 2);
        }
        container.getExtLstSetter().set(source.getLineStart());
        element.getExtLstSetter().set(source.getLineEnd());
    }

    static boolean hasLayoutValues(LayoutElement source) {
        return !SingleHelper.isNaN(source.getX()) || !SingleHelper.isNaN(source.getY())
                || !SingleHelper.isNaN(source.getWidth()) || !SingleHelper.isNaN(source.getHeight());
    }

    // Width and height must lie within [0, 1]; X and Y too when their mode equals 1.
    static boolean isLayoutValid(ManualLayoutElement element) {
        // For example, X 1.5 with X mode 1 fails. X 1.5 with mode 2 or no mode passes. W 1.2 fails
        // whatever its mode.
        return !(element.getX() != null && (element.getX().getFactor() < 0 || element.getX().getFactor() > 1)
                && element.getXMode() != null && element.getXMode().getFactor() == 1)
                && !(element.getY() != null && (element.getY().getFactor() < 0 || element.getY().getFactor() > 1)
                && element.getYMode() != null && element.getYMode().getFactor() == 1)
                && !(element.getH() != null && (element.getH().getFactor() < 0 || element.getH().getFactor() > 1))
                && !(element.getW() != null && (element.getW().getFactor() < 0 || element.getW().getFactor() > 1));
    }
}
