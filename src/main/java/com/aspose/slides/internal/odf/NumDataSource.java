/*
 * Holds one numeric data source for a chart element: either a "numRef" child (a formula reference,
 * read into NumRef) or a "numLit" child (literal data, read into NumData), kept as a named wrapper
 * in dataSource. Parsing fills it through readContent, while building from code goes through
 * dataSourceDelegate, whose create call reaches createDataSource. Each accessor dispatches on the
 * wrapper's name through choiceNames, where index 0 means numRef and 1 means numLit, and writeXml
 * emits whichever child is present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class NumDataSource extends ChartNode { 
	@Override
	protected void readContent(XmlReader reader) {
		String elementName = reader.getName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		// After reader.skip() the reader already sits on the next node, so skipped short-circuits
		// the condition and that node is examined without calling moveNext, which would otherwise
		// pass over it.
		for (boolean skipped = false; skipped || reader.moveNext();) {
			skipped = false;

			// 15: end element
			if (reader.getNodeType() == 15) {
				if (StringUtil.equals(reader.getName(), elementName))
					break;
				continue;
			}

			// 1: start element
			if (reader.getNodeType() != 1)
				continue;

			// Assigning here replaces any earlier choice, so if both children appear the last one
			// wins; unlike createDataSource, no exception is raised.
			switch (NumDataSource.choiceNames.indexOf(reader.getName())) {
				case 0:
					dataSource = new NamedElement2("numRef",new NumRef(reader));
					continue;
				case 1:
					dataSource = new NamedElement2("numLit",new NumData(reader));
					continue;
				default:
					reader.skip();
					skipped = true;
					continue;
			}
		}
	}

	private void readAttributes(XmlReader reader) {
	}

	public NamedElement2.ElementFactory dataSourceDelegate;
	private NamedElement2 dataSource;

	@Override
	public int getElementType() {
		// Maps the choice to an element type code: numRef gives 0 and numLit gives 2.
		switch (NumDataSource.choiceNames.indexOf(getDataSource().getName())) {
			case 0:
				return 0;
			case 1:
				return 2;
			default:
				throw new Exception(StringUtil.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	@Override
	public String getFormula() {
		// Only a numRef yields a formula; an unset source returns this empty string and a numLit
		// source throws below.
		String formula = "";
		if (getDataSource() == null)
			return formula;
		switch (NumDataSource.choiceNames.indexOf(getDataSource().getName())) {
			case 0:
				return ((NumRef)getDataSource().getContent()).getFormula();
			case 1:
				throw new Exception();

			default:
				throw new Exception(StringUtil.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	public String getCacheValue() {
		// For a numRef the value comes from its cached NumData, or "" when no numCache is present;
		// a numLit returns its own data value directly.
		switch (NumDataSource.choiceNames.indexOf(getDataSource().getName())) {
			case 0: {
				NumRef numRef = (NumRef)getDataSource().getContent();
				return (numRef.getNumCache() != null ? numRef.getNumCache().getValue() : "");
			}
			case 1:
				return ((NumData)getDataSource().getContent()).getValue();
			default:
				throw new Exception(StringUtil.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	@Override
	public ExtensionListBase getExtLst() {
		switch (NumDataSource.choiceNames.indexOf(getDataSource().getName())) {
			case 0:
				return ((NumRef)getDataSource().getContent()).getExtLst();
			case 1:
				return ((NumData)getDataSource().getContent()).getExtLst();
			default:
				throw new Exception(StringUtil.concat("Unknown element \"", getDataSource().getName(), "\""));
		}
	}

	NumDataSource(XmlReader reader) {
		readFrom(reader);
	}

	 NumDataSource() {
		initialize();
	}

	@Override
	protected void resetFields() {
	}

	@Override
	protected void createDelegates() {
		dataSourceDelegate = new NamedElement2.ElementFactory() {
			@Override
			public String getDelegateId() {
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cht_CT_NumDataSourceElementData.AddDataSourceInternal(System.String)";
			}

			@Override
			public NamedElement2 create(String name) {
				return createDataSource(name);
			}
		};
	}

	@Override
	protected void initLinks() {
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String localName) {
		// Paired with the endElement call at the end; the child is written with the "c" prefix
		// whatever prefix this element uses, under the stored choice name.
		resolver.addRelationship(prefix, localName, null);

		if (dataSource != null) {
			switch (NumDataSource.choiceNames.indexOf(dataSource.getName())) {
				case 0:
					((NumRef)dataSource.getContent()).writeXml("c", resolver, dataSource.getName());
					break;
				case 1:
					((NumData)dataSource.getContent()).writeXml("c", resolver, dataSource.getName());
					break;
				default:
					break;
			}
		}

		resolver.endElement();
	}

	private NamedElement2 createDataSource(String name) {
		// Allows one choice per instance: a second call throws even with the same name, and a name
		// other than "numRef" or "numLit" throws "Wrong element". The new, empty content is
		// returned inside its wrapper for the caller to fill.
		if (dataSource != null)
			throw new Exception("DataSource already is initialized.");

		switch (NumDataSource.choiceNames.indexOf(name)) {
			case 0:
				dataSource = new NamedElement2("numRef",new NumRef());
				break;
			case 1:
				dataSource = new NamedElement2("numLit",new NumData());
				break;
			default:
				throw new Exception(StringUtil.concat("Wrong element: ", name));
		}
		return dataSource;
	}

	private static final NameIndex choiceNames = new NameIndex("numRef", "numLit");

	public final NamedElement2 getDataSource() {
		return dataSource;
	}

	public static abstract class Handler extends ConversionBase {
	}

	public static   abstract class Factory extends ConversionBase
	{
		public abstract NumDataSource create();
	}
}
