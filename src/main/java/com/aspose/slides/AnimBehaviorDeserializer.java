/*
 * Turns one parsed animation element into a configured behavior on an effect. deserializeBehavior
 * looks up a factory by the element's key in a static table filled once in the static initializer
 * with four keys: set, animateColor, animate and transitionFilter. The chosen factory asks the
 * effect's sequence builder for a new effect object, wraps it with the element's payload in an
 * ElementSnapshot and, for three of the four kinds, runs a BehaviorConfigurator step. The caller
 * then attaches the behavior's settings, adds the behavior to the effect, copies timing values out
 * of the snapshot, and applies EffectEntry when the trigger has no shape id.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.internal.odf.AnimateElement;
import com.aspose.slides.internal.odf.AnimationBehavior;
import com.aspose.slides.internal.odf.AnimationElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.SetAnimationElement;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Enums;

class AnimBehaviorDeserializer {

    /**
     * Maps an element key to the factory that builds its behavior; written only in the static
     * initializer, so each key has exactly one factory.
     */
    private static final Dictionary<String, BehaviorFactory> factories;

    static {
        factories = new Dictionary<String, BehaviorFactory>();

        // Each anonymous factory forwards create to one private static creator below; the key must
        // match the key that namedObject.getKey() returns, or the element is skipped.
        factories.set_Item("set", new BehaviorFactory() {

                    // Returns a fixed descriptor string for this factory; create does not read it.
                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.OdpSerialization.PartParser.Animation.AnimBehaviorOdpDeserialization.CreateSet(Aspose.Slides.Animation.Effect,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpAnimDeserializationContext)"; //$NON-NLS-1$
                    }

                    // The anonymous class calls a private static method of the enclosing class, so
                    // the synthetic-access warning is suppressed.
                    @SuppressWarnings("synthetic-access")
                    @Override
                    public ElementSnapshot create(Effect effect, NamedElement2 namedObject, StylesAccessor accessor) {
                        return createSetBehavior(effect, namedObject, accessor);
                    }
                });
        factories.set_Item("animateColor", new BehaviorFactory() {

                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.OdpSerialization.PartParser.Animation.AnimBehaviorOdpDeserialization.CreateAnimColor(Aspose.Slides.Animation.Effect,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpAnimDeserializationContext)"; //$NON-NLS-1$
                    }

                    @SuppressWarnings("synthetic-access")
                    @Override
                    public ElementSnapshot create(Effect effect, NamedElement2 namedObject, StylesAccessor accessor) {
                        return createAnimColorBehavior(effect, namedObject, accessor);
                    }
                });
        factories.set_Item("animate", new BehaviorFactory() {

                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.OdpSerialization.PartParser.Animation.AnimBehaviorOdpDeserialization.CreateAnim(Aspose.Slides.Animation.Effect,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpAnimDeserializationContext)"; //$NON-NLS-1$
                    }

                    @SuppressWarnings("synthetic-access")
                    @Override
                    public ElementSnapshot create(Effect effect, NamedElement2 namedObject, StylesAccessor accessor) {
                        return createAnimBehavior(effect, namedObject, accessor);
                    }
                });
        factories.set_Item("transitionFilter",
                new BehaviorFactory() {

                    @Override
                    public String getDelegateId() {
                        return "Aspose.Slides.OdpSerialization.PartParser.Animation.AnimBehaviorOdpDeserialization.CreateTransitionFilter(Aspose.Slides.Animation.Effect,Aspose.Slides.PptxSerialization.PartParser.XmlParser.NamedObject,Aspose.Slides.OdpSerialization.OdpAnimDeserializationContext)"; //$NON-NLS-1$
                    }

                    @SuppressWarnings("synthetic-access")
                    @Override
                    public ElementSnapshot create(Effect effect, NamedElement2 namedObject, StylesAccessor accessor) {
                        return createTransitionFilterBehavior(effect, namedObject, accessor);
                    }
                });
    }

    /**
     * Both effect and namedObject must be non-null or an ArgumentNullException is thrown; accessor
     * is passed through to the factory and EffectEntry without a check.
     */
    public static void deserializeBehavior(Effect effect, NamedElement2 namedObject, StylesAccessor accessor) {
        if (effect == null) {
            throw new ArgumentNullException("effect"); //$NON-NLS-1$
        }
        if (namedObject == null) {
            throw new ArgumentNullException("namedObject"); //$NON-NLS-1$
        }

        // A key with no factory is silently ignored: no behavior is created or added.
        if (factories.containsKey(namedObject.getKey())) {
            ElementSnapshot snapshot = factories.get_Item(namedObject.getKey()).create(effect, namedObject, accessor);
            ((Behavior) snapshot.getBehavior()).getSettings().attach(effect);
            effect.getBehaviors().add(snapshot.getBehavior());

            // applyTiming can throw ArgumentOutOfRangeException for an additive or accumulate code
            // outside 0..2; by then the behavior is already in the effect's list.
            applyTiming(snapshot);
            // Entry settings are applied only to effects whose trigger names no shape.
            if (effect.getTrigger().getShapeId() == null) {
                EffectEntry.apply(effect, snapshot.getName(), accessor);
            }
        }
    }

    /**
     * Maps a 0..2 accumulate code to a byte: 0 gives -1, 1 gives 0, 2 gives 1; any other value
     * throws, with the AccumulateType name of that value as the message.
     */
    public static byte getAccumulateValue(int value) {
        switch (value) {
            case 0 :
                return -1;
            case 1 :
                return 0;
            case 2 :
                return 1;

            default :
                throw new ArgumentOutOfRangeException("value", Enums.toEnumString(com.aspose.slides.internal.xmlmodel.AccumulateType.class, value)); //$NON-NLS-1$
        }
    }

    /**
     * Maps a 0..2 additive code: 0 gives -1, 1 gives 3, 2 gives 2; any other value throws, with
     * the AdditiveType name of that value.
     */
    public static int getAdditiveValue(int value) {
        switch (value) {
            case 0 :
                return -1;
            case 1 :
                return 3;
            case 2 :
                return 2;

            default :
                throw new ArgumentOutOfRangeException("value", Enums.toEnumString(com.aspose.slides.internal.xmlmodel.AdditiveType.class, value)); //$NON-NLS-1$
        }
    }

    /**
     * Copies timing values from the snapshot's getters onto the behavior's timing, then sets
     * additive, accumulate and fill; the getter names are used as they stand.
     */
    private static void applyTiming(ElementSnapshot snapshot) {
        IBehavior behavior = snapshot.getBehavior();

        BehaviorSettings settings = ((Behavior) behavior).getSettings();

        // Duration comes from getStrokeColor converted to seconds.
        float behaviorDuration = TimeConverter.toSeconds(snapshot.getStrokeColor());

        // Any duration under 0.001 s, for example 0.0005, is stored as exactly 0.
        if (behaviorDuration >= 0.001f) {
            behavior
                    .getTiming()
                    .setDuration(TimeConverter.toSeconds(snapshot.getStrokeColor()));
        } else {
            behavior.getTiming().setDuration(0);
        }

        // The trigger delay is set only when getLineColor has a value; otherwise the timing keeps
        // whatever delay it already had.
        if (ColorConverter.hasValue(snapshot.getLineColor())) {
            behavior.getTiming().setTriggerDelayTime(TimeConverter.toSeconds(snapshot.getLineColor()));
        }

        // Accelerate and decelerate come from getRotation and getOpacity, narrowed to float.
        behavior.getTiming().setAccelerate((float) snapshot.getRotation());
        behavior.getTiming().setDecelerate((float) snapshot.getOpacity());
        behavior.getTiming().setAutoReverse(snapshot.isVisible());
        // The second arguments, 1.0f for the repeat count and NaN for the repeat duration, go to
        // TimeConverter together with the snapshot values.
        behavior.getTiming().setRepeatCount(TimeConverter.toRepeatCount(snapshot.getGradientColor(), 1.0f));

        behavior.getTiming()
                .setRepeatDuration(TimeConverter.toRepeatDuration(snapshot.getOutlineColor(), Float.NaN));
        behavior.getTiming().setRestart(Triangle.parseRestart(snapshot.getWidth()));
        // getIndex and getZOrder must be 0..2, or the mapping helpers throw.
        behavior.setAdditive(getAdditiveValue(snapshot.getIndex()));
        behavior.setAccumulate(getAccumulateValue(snapshot.getZOrder()));
        // Fill is stored on the behavior's settings, not on its timing.
        settings.setFill(Triangle.parseFill(snapshot.getLeft()));
    }

    /**
     * The payload is cast to SetAnimationElement, so an element of another type throws
     * ClassCastException here.
     */
    private static ElementSnapshot createSetBehavior(Effect effect, NamedElement2 namedElement2, StylesAccessor accessor) {
        ISetEffect behavior = ((Sequence) effect.getSequence()).getBuilder().getEffectFactory()
                .createSetEffect();

        ElementSnapshot snapshot = new ElementSnapshot((SetAnimationElement) namedElement2.getPayload(), behavior);

        // Configuration runs after the snapshot exists because configureSet reads values from it.
        BehaviorConfigurator.configureSet(behavior, snapshot, accessor);

        return snapshot;
    }

    /**
     * Unlike the other three creators, this one runs no BehaviorConfigurator step; the snapshot
     * holds only the payload and the new color effect.
     */
    private static ElementSnapshot createAnimColorBehavior(Effect effect, NamedElement2 namedElement2, StylesAccessor accessor) {
        IColorEffect behavior = ((Sequence) effect.getSequence()).getBuilder().getEffectFactory()
                .createColorEffect();

        ElementSnapshot snapshot = new ElementSnapshot((AnimationBehavior) namedElement2.getPayload(), behavior);

        return snapshot;
    }

    /**
     * The payload is read once and used both for the snapshot and for configureAnimationValues,
     * which reads the element directly.
     */
    private static ElementSnapshot createAnimBehavior(Effect effect, NamedElement2 namedElement2, StylesAccessor accessor) {
        AnimateElement element = (AnimateElement) namedElement2.getPayload();
        IPropertyEffect behavior = ((Sequence) effect.getSequence()).getBuilder().getEffectFactory()
                .createPropertyEffect();

        ElementSnapshot snapshot = new ElementSnapshot(element, behavior);

        // configureProperty runs first, then the animation values are added to the same property
        // effect.
        BehaviorConfigurator.configureProperty(behavior, snapshot, accessor);
        BehaviorConfigurator.configureAnimationValues(behavior, element, accessor);

        return snapshot;
    }

    /**
     * The payload is cast to the base AnimationElement type before it is wrapped with the new
     * filter effect.
     */
    private static ElementSnapshot createTransitionFilterBehavior(Effect effect, NamedElement2 namedElement2, StylesAccessor accessor) {
        AnimationElement filterElement = (AnimationElement) namedElement2.getPayload();
        IFilterEffect behavior = ((Sequence) effect.getSequence()).getBuilder().getEffectFactory()
                .createFilterEffect();

        ElementSnapshot snapshot = new ElementSnapshot(filterElement, behavior);

        BehaviorConfigurator.configureFilter(behavior, snapshot, accessor);

        return snapshot;
    }

    /**
     * Base type for the table's factories; getDelegateId is inherited from ConversionBase, and
     * each entry overrides it as well as create.
     */
    private static abstract class BehaviorFactory extends ConversionBase {

        public abstract ElementSnapshot create(Effect effect, NamedElement2 namedElement2, StylesAccessor accessor);

    }
}
