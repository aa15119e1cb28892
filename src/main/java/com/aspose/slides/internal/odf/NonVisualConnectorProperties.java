/*
 * Models an element whose children are cxnSpLocks, stCxn, endCxn and extLst, each optional and
 * kept in its own field. readContent builds each known child by handing the reader to that child's
 * constructor and skips any other element. writeXml emits the children that are present in a fixed
 * order under the a prefix. initDelegates wires creator and setter objects that expose the
 * children by delegate id string. The create methods behind them allow one instance per child and
 * throw on a second, while reading simply replaces a repeated child.
 */
package com.aspose.slides.internal.odf;

public class NonVisualConnectorProperties extends ElementBase
{
	/**
	 * Built from a cxnSpLocks child; while null, it is not written.
	 */
	private Matrix2 cxnSpLocks;

	/**
	 * Built from stCxn, as endConnection is from endCxn; both stay null until read or created.
	 */
	private ConnectionElement startConnection;

	private ConnectionElement endConnection;

	private OfficeArtExtensionList extensionList;

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		String startName = reader.getLocalName();
		// readAttributes has an empty body, so this element keeps no attribute values.
		readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean endOfTheElement = false;
		// node type 1 is an element, 15 an end element; after a skip the reader already stands on the next node
		while ((endOfTheElement && !reader.isEof() || reader.readNextNode())
				&& (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringHelper.equalsString(reader.getLocalName(), startName)))
		{
			endOfTheElement = false;
			if (reader.getNodeType() == 1)
			{
				// Indexes follow attributeTable: 0 cxnSpLocks, 1 stCxn, 2 endCxn, 3 extLst.
				// Matching uses the local name only, so a child's namespace prefix is not checked.
				switch (attributeTable.indexOf(reader.getLocalName()))
				{
					case 0:
					{
						// The child's constructor reads from the current position; endOfTheElement
						// stays false, so the loop moves on with readNextNode. A second cxnSpLocks
						// child replaces the first.
						cxnSpLocks = new Matrix2(reader);
					}
					break;
					case 1:
					{
						startConnection = new ConnectionElement(reader);
					}
					break;
					case 2:
					{
						endConnection = new ConnectionElement(reader);
					}
					break;
					case 3:
					{
						extensionList = new OfficeArtExtensionList(reader);
					}
					break;
					default:
						reader.skipElement();
						endOfTheElement = true;
						break;
				}
			}
		}
	}

	private static final com.aspose.slides.internal.util.NameIndex attributeTable = new com.aspose.slides.internal.util.NameIndex("cxnSpLocks", "stCxn", "endCxn", "extLst");

	private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
	}

	public NonVisualConnectorProperties(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public NonVisualConnectorProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
	}

	private Matrix2.Creator cxnSpLocksCreator;

	private Matrix2.Setter cxnSpLocksSetter;

	private ConnectionElement.Creator startConnectionCreator;

	private ConnectionElement.Setter startConnectionSetter;

	private ConnectionElement.Creator endConnectionCreator;

	private ConnectionElement.Setter endConnectionSetter;

	private ExtensionListBase.Creator extLstCreator;

	private ExtensionListBase.Setter extLstSetter;

	@Override
	protected void initDelegates()
	{
		// Each creator returns its delegate id and sends create() to the matching private create
		// method, so children added this way pass the one-instance check.
		cxnSpLocksCreator = new Matrix2.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualConnectorPropertiesElementData.AddCxnSpLocksInternal()";
			}

			@Override
			public Matrix2 create()
			{
				return createCxnSpLocks();
			}
		};

		cxnSpLocksSetter = new Matrix2.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualConnectorPropertiesElementData.SetCxnSpLocksInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectorLockingElementData)";
			}
		};

		startConnectionCreator = new ConnectionElement.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualConnectorPropertiesElementData.AddStCxnInternal()";
			}

			@Override
			public ConnectionElement create()
			{
				return createStartConnection();
			}
		};

		startConnectionSetter = new ConnectionElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualConnectorPropertiesElementData.SetStCxnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectionElementData)";
			}
		};

		endConnectionCreator = new ConnectionElement.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualConnectorPropertiesElementData.AddEndCxnInternal()";
			}

			@Override
			public ConnectionElement create()
			{
				return createEndConnection();
			}
		};

		endConnectionSetter = new ConnectionElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualConnectorPropertiesElementData.SetEndCxnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ConnectionElementData)";
			}
		};

		extLstCreator = new ExtensionListBase.Creator()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualConnectorPropertiesElementData.AddExtLstInternal()";
			}

			@Override
			public ExtensionListBase create()
			{
				return createExtensionList();
			}
		};

		// This setter replaces the list through setExtensionList, without the one-instance check
		// that createExtensionList applies.
		extLstSetter = new ExtensionListBase.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_NonVisualConnectorPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}

			@Override
			public void set(ExtensionListBase value)
			{
				setExtensionList(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String tag, com.aspose.slides.internal.markup.RelationshipUriResolver uriResolver, String name)
	{
		// Children are written in the fixed order cxnSpLocks, stCxn, endCxn, extLst, each only
		// when non-null, all under the a prefix.
		uriResolver.addRelationship(tag, name, null);
		if (cxnSpLocks != null)
		{
			cxnSpLocks.writeXml("a", uriResolver, "cxnSpLocks");
		}
		if (startConnection != null)
		{
			startConnection.writeXml("a", uriResolver, "stCxn");
		}
		if (endConnection != null)
		{
			endConnection.writeXml("a", uriResolver, "endCxn");
		}
		if (extensionList != null)
		{
			extensionList.writeXml("a", uriResolver, "extLst");
		}
		uriResolver.finishElement();
	}

	public final Matrix2.Creator getCxnSpLocksCreator()
	{
		return cxnSpLocksCreator;
	}

	private Matrix2 createCxnSpLocks()
	{
		// A field filled by readContent counts too, so creating cxnSpLocks after reading one
		// throws instead of replacing it.
		if (this.cxnSpLocks != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "cxnSpLocks" + "> element can be added.");
		}
		this.cxnSpLocks = new Matrix2();
		return this.cxnSpLocks;
	}

	public final ConnectionElement.Creator getStartConnectionCreator()
	{
		return startConnectionCreator;
	}

	/**
	 * Same rule as createCxnSpLocks: a second start connection throws, whether the first came from
	 * reading or from a creator.
	 */
	private ConnectionElement createStartConnection()
	{
		if (this.startConnection != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "stCxn" + "> element can be added.");
		}
		this.startConnection = new ConnectionElement();
		return this.startConnection;
	}

	public final ConnectionElement.Creator getEndConnectionCreator()
	{
		return endConnectionCreator;
	}

	private ConnectionElement createEndConnection()
	{
		if (this.endConnection != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "endCxn" + "> element can be added.");
		}
		this.endConnection = new ConnectionElement();
		return this.endConnection;
	}

	public final ExtensionListBase.Setter getExtLstSetter()
	{
		return extLstSetter;
	}

	private ExtensionListBase createExtensionList()
	{
		if (this.extensionList != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <" + "extLst" + "> element can be added.");
		}
		this.extensionList = new OfficeArtExtensionList();
		return this.extensionList;
	}

	private void setExtensionList(ExtensionListBase value)
	{
		// The cast needs an OfficeArtExtensionList or null; any other ExtensionListBase subtype
		// throws ClassCastException.
		this.extensionList = (OfficeArtExtensionList) value;
	}

	public final Matrix2 getCxnSpLocks()
	{
		return cxnSpLocks;
	}

	public final ConnectionElement getStartConnection()
	{
		return startConnection;
	}

	public final ConnectionElement getEndConnection()
	{
		return endConnection;
	}

	/**
	 * Returned as the base type, although the field's declared type makes it an
	 * OfficeArtExtensionList or null.
	 */
	public final ExtensionListBase getExtensionList()
	{
		return extensionList;
	}
}
