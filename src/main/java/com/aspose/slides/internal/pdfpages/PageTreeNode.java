/*
 * Wraps one node of the page tree, a COS dictionary whose Kids array lists child nodes and pages,
 * and walks the tree in both directions. Going up, getParent follows the Parent entry, and
 * getResources climbs those parents until one has a Resources dictionary, caching what it finds.
 * Going down, collectPages descends through Kids depth-first and appends a PdfPage for each
 * dictionary whose Type is Page. One visited set is shared across the whole descent, so a repeated
 * or cyclic kid is handled once.
 */
package com.aspose.slides.internal.pdfpages;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericCollection;
import com.aspose.slides.exceptions.InvalidDataException;
import com.aspose.slides.internal.cos.BaseArray;
import com.aspose.slides.internal.cos.CosDictionary;
import com.aspose.slides.internal.cos.CosValue;
import com.aspose.slides.internal.cos.NameObject;
import com.aspose.slides.internal.cos.NullObject;
import com.aspose.slides.internal.cos.ReferenceObject;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.types.TypeChecks;

public class PageTreeNode implements ReferenceObject {

    /**
     * Builds an empty intermediate node: Type Pages, an empty Kids array so collectPages adds
     * nothing and does not throw, and an empty Count value.
     */
    public PageTreeNode() {
        m_dictionary = new CosDictionary();
        m_dictionary.setItem(NameObject.type(), NameObject.pages());
        m_dictionary.setItem(NameObject.kids(), new BaseArray());
        m_dictionary.setItem(NameObject.count(), CosValue.createEmpty());
    }
    public PageTreeNode(CosDictionary dictionary) {
        m_dictionary = dictionary;
    }

    private final CosDictionary m_dictionary;
    private PageTreeNode parent;
    private PageResources resources;

    public final PageTreeNode getParent() {
        if(this.parent == null) {
            // Looks the parent up under either the Parent key or its alias; a found parent is
            // cached, while a root keeps returning null.
            CosDictionary parentDictionary = (CosDictionary)m_dictionary.getDictionaryItem(NameObject.parent(), NameObject.parentAlias());
            if(parentDictionary != null)
                this.parent = new PageTreeNode(parentDictionary);
        }
        return this.parent;
    }

    public final PageResources getResources() {
        if(this.resources == null) {
            Dictionary<NullObject, Boolean> visited = new Dictionary<NullObject, Boolean>();
            PageTreeNode node = this;
            // Climbs the parent chain until some node yields Resources; the visited set ends the
            // walk when the chain loops back to a dictionary already seen, which leaves the result
            // null.
            while (node != null && resources == null) {
                if (node.resources != null) {
                    resources = node.resources;
                    break;
                }
                if (visited.containsKey(node.m_dictionary))
                    break;
                visited.addItem(node.m_dictionary, false);

                CosDictionary resourceDictionary = (CosDictionary)node.m_dictionary.getItem(NameObject.resources());
                if(resourceDictionary != null)
                    resources = new PageResources(resourceDictionary);
                else
                    // Resources are inherited from the parent node when not set here
                    node = node.getParent();
            }
        }
        return resources;
    }


    @Override
    public final NullObject getValue() {
        return m_dictionary;
    }

    public final void collectPages(IGenericCollection<PdfPage> pdfPages) {
        DebugLog.assertCondition(pdfPages != null);
        Dictionary<NullObject, Boolean> kidsHash = new Dictionary<NullObject, Boolean>();
        this.collectPagesRecursive(pdfPages, m_dictionary, kidsHash);
    }

    private void collectPagesRecursive(IGenericCollection<PdfPage> pdfPages, CosDictionary cosDictionary, Dictionary<NullObject, Boolean> kidsHash) {
        if(cosDictionary == null)
            return;

        BaseArray kidsArray = (BaseArray)cosDictionary.getItem(NameObject.kids());
        // Any kid dictionary whose Type is not Page is treated as an intermediate node and must
        // carry Kids; for root Kids [A, P3] with A's Kids [P1, P2], pages come out as P1, P2, P3.
        if (kidsArray != null) {
            for (int i = 0; i < kidsArray.size(); i++) {
                // Kids already visited are skipped
                if (!kidsHash.containsKey(kidsArray.getRaw(i))) {
                    // The raw entry is marked before the descent, so a kid listed twice or reached
                    // again through a cycle is added once; entries that are not dictionaries are
                    // skipped.
                    kidsHash.addItem(kidsArray.getRaw(i), false);
                    NullObject pdfObject = kidsArray.getElement(i);
                    if (TypeChecks.isInstance(pdfObject, CosDictionary.class)) {
                        CosDictionary curDictionary = (CosDictionary)pdfObject;
                        NullObject typeObject = curDictionary.getItem(NameObject.type());
                        if (NameObject.page().equals(typeObject))
                            pdfPages.addItem(new PdfPage(curDictionary));
                        else
                            collectPagesRecursive(pdfPages, curDictionary, kidsHash);
                    }
                }
            }
        }
        else
            throw new InvalidDataException("Kids object is not found in a COS dictionary of a page. A PDF file structure is not correct.");
    }

}
