package com.aspose.slides;

import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.SetBehaviorElement;

/// <summary>
/// SetEffect helper class.
/// </summary>
class SetEffectHelper {

    /// <summary>
    /// Loads the set effect.
    /// </summary>
    /// <param name="effect">Set effect.</param>
    /// <param name="setElement">Set element.</param>
    public static void loadSetEffect(ISetEffect effect, SetBehaviorElement setElement) {
        if (setElement.getTo() != null)
            effect.setTo(PointValueFormatter.read(setElement.getTo()));
    }

    /// <summary>
    /// Saves the set effect.
    /// </summary>
    /// <param name="effect">Set effect.</param>
    /// <param name="parentBuilder">Parent builder.</param>
    /// <param name="behavior">Behavior</param>
    public static void saveSetEffect(ISetEffect effect, NamedElement2.ElementFactory parentBuilder, CommonBehavior[] behavior) {
        // A "set" element is always created, even when the effect has no target value.
        SetBehaviorElement setElement = (SetBehaviorElement) parentBuilder.createElement("set").getElement();
        // The element's behavior is returned to the caller through this one-slot array, so the
        // caller can fill in the common behavior data.
        behavior[0] = setElement.getBehavior();

        if (effect.getTo() != null) {
            // The "to" child must be created before it can be written to.
            setElement.getToFactory().create();
            PointValueFormatter.write(effect.getTo(), setElement.getTo());
        }
    }
}
