/*
 * Links an animation effect's timing tree to its media and sound targets. apply copies the
 * effect's timing onto the time node. If the node has a child list, apply points the start
 * conditions of its narration media and set behaviours at the node's id and picks an embed id for
 * the sound. Otherwise, for preset class 4 effects, it appends a new audio node to the given list.
 * configureAudioNode fills that audio node from an audio frame and can also be called on its own.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.BlipEmbed;
import com.aspose.slides.internal.odf.CondLstElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NarrationMediaNode;
import com.aspose.slides.internal.odf.SetBehaviorElement;
import com.aspose.slides.internal.odf.SyncElement;
import com.aspose.slides.internal.odf.TargetShapeElement;
import com.aspose.slides.internal.odf.TimeNodeElement;
import com.aspose.slides.internal.odf.TimeNodeList;
import com.aspose.slides.internal.odf.TimeTargetElement;
import com.aspose.slides.internal.odf.ValueElement;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.opc.PartKind;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

class EffectTimingWriter
{
    /**
     * The timing copy happens first in every case. The child-list branch wins over the audio
     * branch, so a node with a child list never gets an extra audio node.
     */
    public static void apply(Sequence sequence, Effect effect, TimeNodeElement tn, AudioLookup audioLookup, TimeNodeList tnLst)
    {
        tn.getCtn().getTiming().assign(effect.getData().getTiming());

        if (tn.getCtn().getChildTnLst() != null)
        {
            applyBehaviors(effect, tn, audioLookup);
        }
        // preset class 4 effects get their own audio node
        else if (effect.getPresetClassType()
                == 4)
        {
            applyAudioEffect(sequence, effect, tnLst);
        }
    }

    private static void applyBehaviors(Effect effect, TimeNodeElement tn, AudioLookup audioLookup)
    {
        for (NamedElement2 cTn : tn.getCtn().getChildTnLst().getItems())
        {
            if (TypeChecks.is(cTn.getElement(), NarrationMediaNode.class))
            {
                applyEffectTextTarget(
                        (NarrationMediaNode)cTn.getElement(), effect, tn, audioLookup);
            }
            else if (TypeChecks.is(cTn.getElement(), SetBehaviorElement.class))
            {
                applySoundTargets(
                        (SetBehaviorElement)cTn.getElement(), tn);
            }
        }
    }

    private static void applyEffectTextTarget(NarrationMediaNode m, Effect effect, TimeNodeElement tn, AudioLookup audioLookup)
    {
        // Both the start-condition rewiring and the embed step are skipped when the media node has
        // no start condition list.
        if (m == null || m.getMediaNode().getCTn().getStCondLst() == null) return;
        for (SyncElement sync : m.getMediaNode().getCTn().getStCondLst().getConds())
        {
            // Only the first condition whose event is 2 and which has a target is rewired; the
            // break stops the loop there.
            if (sync.getEvt() != 2 || sync.getTarget() == null) continue;
            TypeChecks.as(sync.getTarget().getElement(), ValueElement.class).setVal(tn.getCtn().getId());
            break;
        }

        if (m.getMediaNode().getTgtEl() != null)
        {
            BlipEmbed embed = TypeChecks.as(m
                    .getMediaNode()
                    .getTgtEl()
                    .getTarget().getElement(), BlipEmbed.class);
            if (embed != null)
            {
                PackageRelationship2 rel = null;
                // With a sound, a playable part supplies the relationship id of its effect;
                // failing that, a positive audio index is used as text, so index 3 becomes "3",
                // and an index of 0 or below leaves the embed id unchanged. Without a sound, the
                // relationship for the default part kind is used when one is found.
                if (effect.getData().getSound() != null)
                {
                    PackagePart2 part = audioLookup.findPlayable(effect.getData().getSound());
                    if (part != null)
                    {
                        embed.setEmbedId(audioLookup.getEffectFor(part).getId());
                    }
                    else
                    {
                        int index = audioLookup.getAudioIndex(effect.getData().getSound());
                        if (index > 0)
                        {
                            embed.setEmbedId(StringUtil.concat("", IntegerHelper.toString(index)));
                        }
                    }
                }
                else
                {
                    rel = audioLookup.lookupEffect(PartKind.DEFAULT.getValue());
                    if (rel != null)
                    {
                        embed.setEmbedId(rel.getId());
                    }
                }
            }
        }
    }

    private static void applySoundTargets(SetBehaviorElement set, TimeNodeElement tn)
    {
        if (set.getBehavior() == null || set.getBehavior().getCTn() == null || set.getBehavior().getCTn().getStCondLst() == null) return;
        // Unlike the narration case, every condition with a value target is pointed at the node
        // id, not just the first; conditions whose target is another element type are left alone.
        for (SyncElement sync : set.getBehavior().getCTn().getStCondLst().getConds())
        {
            if (sync.getTarget() == null) continue;
            ValueElement ve = TypeChecks.as(sync.getTarget().getElement(), ValueElement.class);
            if (ve != null)
            {
                ve.setVal(tn.getCtn().getId());
            }
        }
    }

    private static void applyAudioEffect(Sequence sequence, Effect eff, TimeNodeList tnLst)
    {
        // Effects whose target shape is not an audio frame get no audio node.
        if (!TypeChecks.is(eff.getData().getTargetShape(), IAudioFrame.class)) return;
        IAudioFrame frame = (IAudioFrame)eff.getData().getTargetShape();

        long shapeNumId = AnimationTimingUtil.getShapeNumericId(frame);

        NarrationMediaNode n = (NarrationMediaNode)tnLst
                .getChildGetter()
                .create("audio").getElement();

        // Ids come from the sequence's shared counter: a counter at 7 gives this node id 8 and
        // leaves the counter at 8, so the next node gets 9.
        int id = sequence.getIdCounter().getValue() + 1;
        sequence.getIdCounter().setValue(id);

        configureAudioNode(n, frame, id, shapeNumId);
    }

    public static void configureAudioNode(NarrationMediaNode n, IAudioFrame frame, int id, long shapeNumId)
    {
        // frame must be an AudioFrame instance because it is cast to that type below. The node's
        // id and fill mode come from the arguments and the rewind flag, and easing is zeroed.
        n.getMediaNode().getCTn().setId(id);
        n.getMediaNode().getCTn().setAccel(0f);
        n.getMediaNode().getCTn().setDecel(0f);
        n.getMediaNode().getCTn().setFill(((AudioFrame)frame).getRewindAudio() ? (byte) 0 : (byte) 2);
        n.getMediaNode().setShowWhenStopped(!frame.getHideAtShowing());

        // keep playing across all slides
        if (frame.getPlayAcrossSlides()) {
            n.getMediaNode().setNumSld(999L);
        }

        if (frame.getVolume() == 0) {
            n.getMediaNode().setMute(true);
        }

        // A volume of -1 reads entry 2 of the offsets table, and other volumes index it directly,
        // so a volume outside the table's range fails here. Looping gives an infinite repeat
        // count, otherwise the count is one.
        n.getMediaNode().setVol(AudioFrameHelper.stopOffsets[frame.getVolume() == -1 ? 2 : frame.getVolume()]);
        n.getMediaNode().getCTn().setRepeatCount(AnimationTimingUtil.formatDuration(frame.getPlayLoopMode() ? Float.POSITIVE_INFINITY : 1.0f));

        n.getMediaNode().getCTn().setDisplay((byte) 0);
        n.setNarration(TypeChecks.as(frame, AudioFrame.class).getAudio().getId());

        // The target and both condition lists are created only when missing, so a node that
        // already has them keeps its own values and repeated calls add no duplicates.
        if (n.getMediaNode().getTgtEl().getTarget() == null)
        {
            TargetShapeElement ts = (TargetShapeElement)n.getMediaNode().getTgtEl().getTargetGetter().create("spTgt").getElement();
            ts.setShapeId(XmlNumberConverter.toString(shapeNumId));
        }

        if (n.getMediaNode().getCTn().getStCondLst() == null)
        {
            n.getMediaNode().getCTn().getStCondLstGetter().create()
                    .getCondGetter().create()
                    .setDelay(AnimationTimingUtil.formatDuration(Float.POSITIVE_INFINITY));
        }

        if (n.getMediaNode().getCTn().getEndCondLst() == null)
        {
            // Two end conditions with zero delay, each targeting the slide, are added with events
            // 9 and 10.
            CondLstElement c = n.getMediaNode().getCTn().getEndCondLstGetter().create();
            SyncElement s1 = c.getCondGetter().create();
            s1.setDelay(AnimationTimingUtil.formatDuration(0f));
            SyncElement s2 = c.getCondGetter().create();
            s2.setDelay(AnimationTimingUtil.formatDuration(0f));
            ((TimeTargetElement)s1.getChildGetter().create("tgtEl").getElement()).getTargetGetter().create("sldTgt");
            ((TimeTargetElement)s2.getChildGetter().create("tgtEl").getElement()).getTargetGetter().create("sldTgt");
            s1.setEvt((byte) 9);
            s2.setEvt((byte) 10);
        }

    }

}
