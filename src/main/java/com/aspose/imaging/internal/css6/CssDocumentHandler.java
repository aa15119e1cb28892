/*
 * Callbacks through which a CSS parser reports document structure: document and style-sheet start
 * and end, rules, selectors, properties, @import URIs, media and font-face blocks, block
 * boundaries, comments and selector rule arrays. Property values also arrive through the inherited
 * IPropertyBuilder contract.
 */
package com.aspose.imaging.internal.css6;

import com.aspose.imaging.internal.core.CssComment;
import com.aspose.imaging.internal.query.Criteria;
import com.aspose.imaging.internal.selectors.SelectorSpec;
import com.aspose.imaging.system.collections.Generic.IGenericList;

public interface CssDocumentHandler extends IPropertyBuilder
{
    void startDocument();

	void endDocument();

	void startStyleSheet();

	void addSelectors(IGenericList<Criteria> selectors);

	void addImport(String uri);

	void startRule();

	void addProperty(String name, String value);

	void beginMedia(String value);

	void addFontFace(String name, IGenericList<Criteria> properties);

	void endBlock();

	void endMedia(String value);

	void beginBlock();

	void addComment(CssComment comment);

	void addRules(SelectorSpec[] rules);
}
