/*
 * Holds at most one sound action child: either stSnd, parsed as a SoundAction, or endSnd, parsed
 * as a SlideLayoutUtil. The child is wrapped in an EffectEntry that keeps the element name with
 * it. readContent fills it from child elements, while createAction, reached through the factory
 * built in initDelegates, creates an empty one by name. writeXml picks the cast from the entry's
 * name and writes the child under prefix p.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class SoundActionElement extends ElementBase {
    /**
     * The name stored in the entry decides which class its element is cast to when writing, so
     * name and element type must agree.
     */
    private EffectEntry action;

    private EffectEntry.EffectFactory actionFactory;

    private static final NameIndex attrNames;

    static {
        // Index 0 is stSnd and index 1 is endSnd; the same indices drive reading child names and
        // the dispatch in writeXml and createAction.
        attrNames = new NameIndex("stSnd", "endSnd");
    }

    @Override
    protected void readContent(XmlReader reader) {
        final String parentNode = reader.getLocalName();
        readAttributes(reader);

        if (reader.isEmptyElement()) {
            return;
        }

        boolean needRead = false;
        // after skip() the reader already stands on the next node, so read() is not called
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), parentNode))) {
            needRead = false;

            if (reader.getNodeType() == 1) {
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:
                        SoundAction stSnd = new SoundAction(reader);
                        // Each recognised child overwrites action, so if both appear the last one
                        // read wins; unlike createAction, no check is made here.
                        action = new EffectEntry("stSnd", stSnd);
                        break;
                    case 1:
                        SlideLayoutUtil endSnd = new SlideLayoutUtil(reader);
                        action = new EffectEntry("endSnd", endSnd);
                        break;
                    default:
                        reader.skip();
                        needRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public abstract static class SoundActionElementFactory extends ConversionBase {
        public abstract SoundActionElement create();
    }

    public abstract static class SoundActionElementSetter extends ConversionBase {
    }

    public SoundActionElement(XmlReader reader) {
        readFrom(reader);
    }

    @Override
    protected void setDefaults() {
    }

    public SoundActionElement() {
        initialize();
    }

    @Override
    protected void initDelegates() {
        // The factory forwards to createAction; getDelegateId only returns a fixed identifier
        // string.
        actionFactory = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TransitionSoundActionElementData.AddActionInternal(System.String)";
            }
            @Override
            public EffectEntry create(String nodeName) {
                return createAction(nodeName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);
        //write children
        if (action != null) {
            // An entry whose name is neither stSnd nor endSnd is not written.
            switch (attrNames.indexOf(action.getName())) {
                case 0:
                    ((SoundAction)action.getElement()).writeXml("p", resolver, action.getName());
                    break;
                case 1:
                    ((SlideLayoutUtil)action.getElement()).writeXml("p", resolver, action.getName());
                    break;
            }
        }

        resolver.endElement();
    }

    public final EffectEntry.EffectFactory getActionFactory() {
        return actionFactory;
    }
    private EffectEntry createAction(String nodeName) {
        // Only one action can be created: a second call, or a call after a child has been read,
        // throws.
        if (action != null)
            throw new com.aspose.slides.exceptions.Exception("Action already is initialized.");

        // For example, stSnd yields an entry holding a new empty SoundAction, which is stored and
        // returned so the caller can fill it. An unknown name throws with that name in the
        // message.
        switch (attrNames.indexOf(nodeName)) {
            case 0:
                action = new EffectEntry("stSnd", new SoundAction());
                break;
            case 1:
                action = new EffectEntry("endSnd", new SlideLayoutUtil());
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", nodeName));
        }

        return action;
    }

    public final EffectEntry getAction() {
        return action;
    }

}
