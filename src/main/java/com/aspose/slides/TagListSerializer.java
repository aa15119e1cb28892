package com.aspose.slides;

/**
 * Reads and writes the tagLst element holding name/value tag pairs.
 */
class TagListSerializer extends OfficeElementBase {
    /// <summary>
    /// Reads the tag list into the given tags.
    /// </summary>
    void readTagList(ITagCollection tags) {
        beginRead();
        // Every tagLst element found is merged into the same collection.
        while (getReader().read()) {
            // 1: element node
            if (getReader().getNodeType() == 1) {
                if (getReader().getLocalName().equals("tagLst")) {
                    com.aspose.slides.internal.odf.TagListElementData data = new com.aspose.slides.internal.odf.TagListElementData(getReader());
                    for (com.aspose.slides.internal.odf.NameValueAttributes tag : data.getTags()) {
                        // Tags are added under their stored names with no key normalisation.
                        tags.add(tag.getName(), tag.getValue());
                    }
                }
            }
        }

        endRead();
    }

    /**
     * Writes every tag as a name/value entry, in the order returned by getNamesOfTags.
     */
    void writeTagList(ITagCollection tags) {
        beginWrite();
        final com.aspose.slides.internal.odf.TagListElementData data = new com.aspose.slides.internal.odf.TagListElementData();
        // An empty collection still produces an empty tagLst element.
        for (String key : tags.getNamesOfTags()) {
            com.aspose.slides.internal.odf.NameValueAttributes entry = data.getTagAdder().add();
            entry.setName(key);
            entry.setValue(tags.get_Item(key));
        }

        data.writeXml(null, getWriter(), "tagLst");
        endWrite();
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="TagListSerializer"/> class.
    /// </summary>
    /// <param name="part">The package part.</param>
    /// <param name="resources">The relation resources.</param>
    public TagListSerializer(com.aspose.slides.internal.opc.PackagePart2 part, ResourceRegistry resources) {
        super(part, resources);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="TagListSerializer"/> class.
    /// </summary>
    /// <param name="part">The package part.</param>
    /// <param name="args">The write arguments.</param>
    public TagListSerializer(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorWriteArgs args) {
        super(part, args);
    }

}
