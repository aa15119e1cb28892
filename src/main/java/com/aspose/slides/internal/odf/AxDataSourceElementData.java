/*
 * Holds one chart axis data source chosen from five alternatives (a multi-level string reference,
 * numeric reference, numeric literal, string reference or string literal) and reads, queries and
 * writes it. readContent fills the single axisDataSource slot from a reader's child elements. The
 * factory built in initDelegates instead lets a caller create that slot by name, at most once.
 * Every accessor and write dispatch on the position of the held name in choiceNames, so the order
 * of that list ties all the switch cases together. The query methods other than getChoiceName
 * expect the slot to be set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class AxDataSourceElementData extends ChartNode {
    /**
     * Factory for building the data source by element name; assigned in initDelegates and routed
     * to createAxisDataSource, so it refuses a second source.
     */
    public NamedElement2.ElementFactory axisDataSourceFactory;
    /**
     * The chosen data source paired with its element name; null until read or created.
     */
    private NamedElement2 axisDataSource;

    private void skipElement(XmlReader reader) {
    }
    @Override
    protected void readContent(XmlReader reader) {
        // The opening name is kept so the loop below stops at the node of type 15 that carries
        // this same name.
        String elName = reader.getName();

        skipElement(reader);
        // An empty element has no children, so the data source stays null.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set when the reader already sits on the next node to examine, so the loop header must
        // not call read() and step past it.
        boolean needRead = false;

        while (needRead || reader.read()) {
            needRead = false;

            if (reader.getNodeType() == 15 && StringUtil.sameOrEqual(reader.getName(), elName)) {
                break;
            }

            if (reader.getNodeType() == 1) {
                // Each recognised child builds its content from the reader and replaces any source
                // read earlier, so the last one wins; e.g. numRef followed by strLit leaves a
                // strLit source.
                switch (choiceNames.indexOf(reader.getName())) {
                    case 0: {
                        axisDataSource = new NamedElement2("multiLvlStrRef", new MultiLevelStrRefElementData(reader));
                        break;
                    }

                    case 1: {
                        axisDataSource = new NamedElement2("numRef", new NumRef(reader));
                        break;
                    }

                    case 2: {
                        axisDataSource = new NamedElement2("numLit", new NumData(reader));
                        break;
                    }

                    case 3: {
                        axisDataSource = new NamedElement2("strRef", new StrRefContent(reader));
                        break;
                    }

                    case 4: {
                        axisDataSource = new NamedElement2("strLit", new StrDataElement(reader));
                        break;
                    }

                    // skip() already moves the reader onto the node after the unknown element, so
                    // needRead stops the loop header from reading past it.
                    default: {
                        reader.skip();
                        needRead = true;
                        break;
                    }
                }
            }
        }

    }

    /**
     * The three reference kinds share index 0, the string literal gives 1 and the numeric literal
     * 2; e.g. "strRef" sits at position 3 of choiceNames and yields 0. The name is read with no
     * null check, so a source must be set.
     */
    @Override
    public int getChoiceIndex() {
        switch (choiceNames.indexOf(getAxisDataSource().getName())) {
            case 0:
            case 1:
            case 3: {
                return 0;
            }

            case 2: {
                return 2;
            }

            case 4: {
                return 1;
            }

            default: {
                throw new Exception(StringUtil.concatAll("Unknown element \"", getAxisDataSource().getName(), "\""));
            }
        }
    }

    /**
     * Returns the formula of a held reference source, or "" when none is held. It throws for
     * either literal kind, which carries no formula.
     */
    @Override
    public String getChoiceName() {
        String res = "";

        if (getAxisDataSource() == null) {
            return res;
        }

        switch (choiceNames.indexOf(getAxisDataSource().getName())) {
            case 0: {
                res = ((MultiLevelStrRefElementData) getAxisDataSource().getContent()).getFormula();
                break;
            }

            case 1: {
                res = ((NumRef) getAxisDataSource().getContent()).getFormula();
                break;
            }

            case 2:
            case 4: {
                throw new Exception();
            }

            case 3: {
                res = ((StrRefContent) getAxisDataSource().getContent()).getFormula();
                break;
            }

            default: {
                throw new Exception(StringUtil.concatAll("Unknown element \"", getAxisDataSource().getName(), "\""));
            }
        }

        return res;
    }

    /**
     * Yields a number format code: for numRef the code of its cache, or "" when it has no cache;
     * for numLit its own format code; for the three string kinds always "". Like getChoiceIndex,
     * it needs a source to be set.
     */
    public String getStringValue() {
        String res = "";

        switch (choiceNames.indexOf(getAxisDataSource().getName())) {
            case 0:
            case 3:
            case 4: {
                res = "";
                break;
            }

            case 1: {
                NumRef el = (NumRef) getAxisDataSource().getContent();
                res = el.getNumCache() != null ? el.getNumCache().getFormatCode() : "";
                break;
            }

            case 2: {
                res = ((NumData) getAxisDataSource().getContent()).getFormatCode();
                break;
            }

            default: {
                throw new Exception(StringUtil.concatAll("Unknown element \"", getAxisDataSource().getName(), "\""));
            }
        }

        return res;
    }

    /**
     * Casts the held content to the type its name implies and returns that content's extension
     * list; a name outside choiceNames throws.
     */
    @Override
    public ExtensionListBase getChoiceContent() {
        switch (choiceNames.indexOf(getAxisDataSource().getName())) {
            case 0: {
                return ((MultiLevelStrRefElementData) getAxisDataSource().getContent()).getExtLst();
            }

            case 1: {
                return ((NumRef) getAxisDataSource().getContent()).getExtLst();
            }

            case 2: {
                return ((NumData) getAxisDataSource().getContent()).getExtLst();
            }

            case 3: {
                return ((StrRefContent) getAxisDataSource().getContent()).getExtLst();
            }

            case 4: {
                return ((StrDataElement) getAxisDataSource().getContent()).getExtLst();
            }

            default: {
                throw new Exception(StringUtil.concatAll("Unknown element \"", getAxisDataSource().getName(), "\""));
            }
        }
    }

    /**
     * A name's position here is the case number in every switch of this class, so reordering the
     * names would remap all of them.
     */
    private static final NameIndex choiceNames = new NameIndex("multiLvlStrRef", "numRef", "numLit", "strRef", "strLit");

    /**
     * Fills the object straight from the reader through the inherited readFrom.
     */
    AxDataSourceElementData(XmlReader reader) {
        super();
        readFrom(reader);
    }

    /**
     * Builds an empty object whose source is added later through axisDataSourceFactory.
     */
    AxDataSourceElementData() {
        super();
        initialize();
    }

    @Override
    protected void initLists() {
    }

    ///#region Delegates

    @Override
    protected void initDelegates() {
        // Anonymous factory that pairs a fixed identifier string with a call to
        // createAxisDataSource.
        axisDataSourceFactory = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_AxDataSourceElementData.AddAxisDataSourceInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return createAxisDataSource(name);
            }
        };
    }

    @Override
    protected void initSimples() {
    }

    ///#endregion delegates

    @Override
    public void write(String prefix, RelationshipUriResolver uriResolver, String tagName) {
        // The child is written between addRelationship and finish, always with the "c" prefix and
        // the held name as tag, whatever prefix was passed in.
        uriResolver.addRelationship(prefix, tagName, null);
        // With no source, only the two bracketing calls run; a name outside the five cases also
        // writes nothing, because the switch has no default.
        if (axisDataSource != null) {
            switch (choiceNames.indexOf(axisDataSource.getName())) {
                case 0: {
                    ((MultiLevelStrRefElementData) axisDataSource.getContent()).writeXml("c", uriResolver, axisDataSource.getName());
                    break;
                }

                case 1: {
                    ((NumRef) axisDataSource.getContent()).writeXml("c", uriResolver, axisDataSource.getName());
                    break;
                }

                case 2: {
                    ((NumData) axisDataSource.getContent()).writeXml("c", uriResolver, axisDataSource.getName());
                    break;
                }

                case 3: {
                    ((StrRefContent) axisDataSource.getContent()).writeXml("c", uriResolver, axisDataSource.getName());
                    break;
                }

                case 4: {
                    ((StrDataElement) axisDataSource.getContent()).writeXml("c", uriResolver, axisDataSource.getName());
                    break;
                }
            }
        }

        uriResolver.finish();
    }

    /**
     * Creates empty content of the named kind; e.g. "numLit" is position 2 and gives a NumData. It
     * refuses when a source already exists, even one read from XML, and an unknown name throws.
     */
    private NamedElement2 createAxisDataSource(String name) {
        if (axisDataSource != null) {
            throw new Exception("AxisDataSource already is initialized.");
        }

        switch (choiceNames.indexOf(name)) {
            case 0: {
                axisDataSource = new NamedElement2("multiLvlStrRef", new MultiLevelStrRefElementData());
                break;
            }

            case 1: {
                axisDataSource = new NamedElement2("numRef", new NumRef());
                break;
            }

            case 2: {
                axisDataSource = new NamedElement2("numLit", new NumData());
                break;
            }

            case 3: {
                axisDataSource = new NamedElement2("strRef", new StrRefContent());
                break;
            }

            case 4: {
                axisDataSource = new NamedElement2("strLit", new StrDataElement());
                break;
            }

            default: {
                throw new Exception(StringUtil.concatAll("Wrong element: ", name));
            }
        }

        return axisDataSource;
    }

    public final NamedElement2 getAxisDataSource() {
        return axisDataSource;
    }

    /**
     * Abstract creator whose create returns a new instance; SerElement supplies one that calls its
     * addCat.
     */
    public static abstract class Adder extends ConversionBase
    {
        public abstract AxDataSourceElementData create();
    }

    public static abstract class Setter extends ConversionBase
    {
    }
}
