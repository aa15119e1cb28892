package com.aspose.slides.internal.events;

import com.aspose.slides.internal.location.SourceLocator;
import com.aspose.slides.internal.markers.CloneBranch;
import com.aspose.slides.internal.names.QualifiedName;
import com.aspose.slides.internal.properties.InvalidPropertyValue;
import com.aspose.slides.internal.validation.ValidationEventProducer;
import com.aspose.slides.ms.System.StringExt;

/**
 * Formats validation problems into text messages and passes them to the sink; each report method
 * builds one message from its arguments.
 */
public class ValidationReporter implements ValidationEventProducer
{

	/**
	 * May be null; then every report is silently discarded.
	 */
	private MessageSink sink = null;

	public ValidationReporter(MessageSink sink)
	{
		this.sink = sink;
	}

	/**
	 * Single path for all messages; with a null sink the message is formatted but never delivered.
	 */
	private void report(String message)
	{
		if (sink != null)
		{
			sink.processMessage(message);
		}
	}

	/// Mechanism for reporting duplicate declarations of the same element type
	/// in the document fragment.
	/// <param name="elementName">Name of the element in which the duplicate was
	/// declared.</param>
	/// <param name="currentElement">New use of the element.</param>
	/// <param name="elementPosition">Position of new element declaration.</param>
	@Override
	public final void reportDuplicateDeclaration(Object parentContainer, String elementName, QualifiedName currentElement, SourceLocator elementPosition)
	{
		// Five arguments are passed for four placeholders; the name fills both {1} and {2}, so the
		// line and column end up in {2} and {3}, and the column value is never used.
		report(StringExt.format(
			"For \"{0}\", only one \"{1}\" may be declared. Line({2})\\Col({3})",
			elementName,
			currentElement.getName(),
			currentElement.getName(),
			elementPosition.getLineNumber(),
			elementPosition.getColumnNumber()));
	}

	/// Mechanism for reporting ordering violations.
	/// <param name="parentContainer">The object in which the violation
	/// occurred.</param>
	/// <param name="elementName">Name of the element which established the ordering
	/// constraint.</param>
	/// <param name="element1Name">First of offending pair.</param>
	/// <param name="element2Name">Second of offending pair.</param>
	@Override
	public final void reportOrderViolation(Object parentContainer, String elementName, String element1Name, String element2Name, boolean relativePosition, SourceLocator position)
	{
		// relativePosition and parentContainer do not affect the message; the text always says
		// element1Name must come before element2Name.
		report(StringExt.format(
			"For \"{0}\", \"{1}\" must be declared before \"{2}\"! Line({3})\\Col({4})",
			elementName,
			element1Name,
			element2Name,
			position.getLineNumber(),
			position.getColumnNumber()));
	}

	/// Mechanism for reporting invalid children [sub-elements].
	/// <param name="parentContainer">The object in which the violation
	/// occurred.</param>
	/// <param name="parentName">Name of the object in which the violation
	/// occurred.</param>
	/// <param name="childName">Name of invalid child.</param>
	/// <param name="parentElement">Additional detail appended to the message.</param>
	/// <param name="elementPosition">Position of err'd element.</param>
	@Override
	public final void reportInvalidChild(Object parentContainer, String parentName, QualifiedName childName, String parentElement, SourceLocator elementPosition)
	{
		// parentElement is placed inside the bracketed part as extra detail after the parent name.
		report(StringExt.format(
			"\"{0}\" is not a valid child of \"{1}\"![ {2}] Line({3})\\Col({4})",
			childName.getName(),
			parentName,
			parentElement,
			elementPosition.getLineNumber(),
			elementPosition.getColumnNumber()));
	}

	/// Mechanism for reporting missing sub-elements.
	/// <param name="parentContainer">The object in which the violation
	/// occurred.</param>
	/// <param name="elementName">Name of the element lacking sub-elements.</param>
	/// <param name="requiredContentModel">The missing model.</param>
	/// <param name="elementPosition">Position of the element.</param>
	@Override
	public final void reportMissingChild(Object parentContainer, String elementName, String requiredContentModel, boolean currentStateFollows, SourceLocator elementPosition)
	{
		// currentStateFollows and parentContainer are ignored; only the name, content model and
		// position appear.
		report(StringExt.format(
			"\"{0}\" is missing) child elements.[ Required content model: {1}] Line({2})\\Col({3})",
			elementName,
			requiredContentModel,
			elementPosition.getLineNumber(),
			elementPosition.getColumnNumber()));
	}

	/// Mechanism for reporting missing Properties.
	/// <param name="parentContainer">The object in which the violation occurred.
	/// </param>
	/// <param name="elementName">Name of the element lacking Properties.</param>
	/// <param name="missingProperty">Name of the missing property.</param>
	/// <param name="elementPosition">Position of the element.</param>
	@Override
	public final void reportMissingProperty(Object parentContainer, String elementName, String missingProperty, SourceLocator elementPosition)
	{
		report(StringExt.format(
			"Element \"{0}\" is missing required property \"{1}\"! Line({2})\\Col({3})",
			elementName,
			missingProperty,
			elementPosition.getLineNumber(),
			elementPosition.getColumnNumber()));
	}

	/// Mechanism for reporting a duplicate ID value within a document.
	/// <param name="parentContainer">The object with the duplicate ID value.</param>
	/// <param name="elementName">Name of the element with the duplicate ID
	/// value.</param>
	/// <param name="elementID">The ID value.</param>
	/// <param name="elementPosition">Position of the element.</param>
	@Override
	public final void reportDuplicateId(Object parentContainer, String elementName, String elementID, boolean isOriginalID, SourceLocator elementPosition)
	{
		// isOriginalID does not change the message; the same wording is used for every occurrence
		// reported.
		report(StringExt.format(
			"Property ID \"{0}\" (found on \"{1}\") previously used; ID values must be unique within a document! Any reference to it will be considered a reference to the first occurrence in the document. Line({2})\\Col({3})",
			elementID,
			elementName,
			elementPosition.getLineNumber(),
			elementPosition.getColumnNumber()));
	}

	/// Mechanism for reporting a duplicate color profile name.
	/// <param name="parentContainer">The object with the duplicate color profile
	/// name.</param>
	/// <param name="elementName">Name of the element with the duplicate color
	/// profile name value.</param>
	/// <param name="colorProfileName">The color-profile-name value.</param>
	/// <param name="elementPosition">Position of the element.</param>
	@Override
	public final void reportDuplicateColorProfile(Object parentContainer, String elementName, String colorProfileName, SourceLocator elementPosition)
	{
		report(StringExt.format(
			"Duplicate color profile profile name: {0} Line({1})\\Col({2})",
			colorProfileName,
			elementPosition.getLineNumber(),
			elementPosition.getColumnNumber()));
	}

	/// Mechanism for reporting a non-unique page master name.
	/// <param name="parentContainer">The object with the non-unique page master
	/// name.</param>
	/// <param name="elementName">Name of the object with the non-unique page
	/// master name.</param>
	/// <param name="masterName">The page master name.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportDuplicateMasterName(Object parentContainer, String elementName, String masterName, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"The page master name (\"{0}\") must be unique across page-masters and page-sequence-masters. Line({1})\\Col({2})",
			masterName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting a misplaced fo:marker formatting object.
	/// <param name="parentContainer">The object with the misplaced fo:marker.</param>
	/// <param name="elementLocation">Characterizes the position of the misplaced
	/// fo:marker.</param>
	@Override
	public final void reportMarkerPlacement(Object parentContainer, SourceLocator elementLocation)
	{
		// Only the position is reported; the message names no element.
		report(StringExt.format(
			"Only an fo:block-container that does not generate absolutely positioned areas may have one or more fo:markers as its initial children. Line({0})\\Col({1})",
			elementLocation.getLineNumber(),
			elementLocation.getColumnNumber()));
	}

	/// Mechanism for reporting an fo:marker which was not an initial child.
	/// <param name="parentContainer">The object with the erroneous path.</param>
	/// <param name="elementName">Name of the fo:marker.</param>
	/// <param name="markerClassName">The marker-class-name associated with the
	/// fo:marker.</param>
	/// <param name="elementLocation">Position of the element.</param>
	@Override
	public final void reportMarkerNotInitial(Object parentContainer, String elementName, String markerClassName, SourceLocator elementLocation)
	{
		// elementName is not used; the marker-class-name identifies the marker in the message.
		report(StringExt.format(
			"fo:marker must be an initial child: {0} Line({1})\\Col({2})",
			markerClassName,
			elementLocation.getLineNumber(),
			elementLocation.getColumnNumber()));
	}

	/// Mechanism for reporting a non-unique marker-class-name.
	/// <param name="parentContainer">The parent object.</param>
	/// <param name="elementName">Name of the object with the erroneous
	/// marker-class-name property.</param>
	/// <param name="markerClassName">The name which is not unique.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportDuplicateMarkerClass(Object parentContainer, String elementName, String markerClassName, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"fo:marker \"marker-class-name\" must be unique for same parent: {0} Line({1})\\Col({2})",
			markerClassName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting property encountered on non-permissive formatting
	/// object.
	/// <param name="parentContainer">The object with the offending property.</param>
	/// <param name="elementName">Name of the object.</param>
	/// <param name="propertyName">Name of the offending property.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportInvalidProperty(Object parentContainer, String elementName, QualifiedName propertyName, boolean isEmptyContent, SourceLocator objectLocation)
	{
		// isEmptyContent is ignored. The QualifiedName is formatted directly, so its text form
		// appears, not getName().
		report(StringExt.format(
			"Invalid property encountered on \"{0}\": {1} Line({2})\\Col({3})",
			elementName,
			propertyName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting an invalid attribute value.
	/// <param name="parentContainer">The object with the offending property.</param>
	/// <param name="elementName">Name of the object.</param>
	/// <param name="propertyName">Name of the offending property.</param>
	/// <param name="valueString">The string value.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportInvalidPropertyValue(Object parentContainer, String elementName, String propertyName, String valueString, InvalidPropertyValue valueType, SourceLocator objectLocation)
	{
		// valueType is formatted directly into the bracketed slot; elementName is not part of the
		// message.
		report(StringExt.format(
			"Invalid property value encountered in {0}=\"{1}\"[: {2}] Line({3})\\Col({4})",
			propertyName,
			valueString,
			valueType,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting an unimplemented feature.
	/// <param name="parentContainer">The object with the unimplemented feature.</param>
	/// <param name="elementName">Name of the object whose attribute caused the error.</param>
	/// <param name="featureName">Feature's name.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportUnimplementedFeature(Object parentContainer, String elementName, String featureName, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"The following feature isn't implemented yet: {0} (on {1}) Line({2})\\Col({3})",
			featureName,
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting validity violation.
	/// <param name="parentContainer">The object missing the attribute.</param>
	/// <param name="elementName">Name of the object missing the attribute.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportMissingDestination(Object parentContainer, String elementName, SourceLocator objectLocation)
	{
		// The two literals are joined with no space, so the position text directly follows the
		// sentence.
		report(StringExt.format(
			"Missing attribute on {0}: Either external-destination or internal-destination must be specified." + "Line({1})\\Col({2})",
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting failures in fo:marker cloning.
	/// <param name="parentContainer">The object with the offending
	/// fo:retrieve-marker.</param>
	/// <param name="elementName">The marker-class-name of the fo:marker.</param>
	/// <param name="offendingBranch">The offending branch of the reference or
	/// clone tree.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportRetrieveMarkerFailure(Object parentContainer, String elementName, CloneBranch offendingBranch, SourceLocator objectLocation)
	{
		// offendingBranch is not included; the marker-class-name is passed in as elementName.
		report(StringExt.format(
			"Unable to clone subtree of fo:marker (marker-class-name=\"{0}\") for fo:retrieve-marker. Line({1})\\Col({2})",
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting an ambiguous region.
	/// <param name="parentContainer">The parent object.</param>
	/// <param name="elementName">Name of the region-name.</param>
	/// <param name="regionClass1Name">Name of the first region class that the
	/// region-name was mapped to.</param>
	/// <param name="regionClass2Name">Name of the second region class that the
	/// region-name was mapped to.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportAmbiguousRegion(Object parentContainer, String elementName, String regionClass1Name, String regionClass2Name, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"Region-name (\"{0}\") is being mapped to multiple region-classes ({1} and {2}). Line({3})\\Col({4})",
			elementName,
			regionClass1Name,
			regionClass2Name,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting a duplicate flow name.
	/// <param name="parentContainer">The object with the duplicate flow-name
	/// value.</param>
	/// <param name="elementName">Name of the object with the duplicate flow-name
	/// value.</param>
	/// <param name="flowName">The duplicate flow-name.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportDuplicateFlow(Object parentContainer, String elementName, String flowName, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"Duplicate flow-name \"{0}\" found within {1}. Line({2})\\Col({3})",
			flowName,
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting a flow name that cannot be mapped to a region.
	/// <param name="parentContainer">The object with the unmapped flow-name
	/// value.</param>
	/// <param name="elementName">Name of the object with the unmapped flow-name
	/// value.</param>
	/// <param name="flowName">The unmapped flow-name.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportUnmappedFlow(Object parentContainer, String elementName, String flowName, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"The flow-name \"{0}\" on {1} could not be mapped to a region-name in the layout-master-set. Line({2})\\Col({3})",
			flowName,
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting an unmatched master reference.
	/// <param name="parentContainer">The object with the unmatched
	/// master-reference.</param>
	/// <param name="elementName">Name of the object with the unmatched
	/// master-reference attribute.</param>
	/// <param name="masterReference">The unmatched master name.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportUnmatchedMasterReference(Object parentContainer, String elementName, String masterReference, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"The master-reference \"{0}\" on {1} matches no simple-page-master or page-sequence-master. Line({2})\\Col({3})",
			masterReference,
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting an invalid region name mapping.
	/// <param name="parentContainer">The object with the offending property.</param>
	/// <param name="elementName">Name of the object whose region-name is not
	/// permitted.</param>
	/// <param name="regionName">The illegal region name.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportNonPermittedRegion(Object parentContainer, String elementName, String regionName, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"The region-name \"{0}\" for {1} is not permitted. Line({2})\\Col({3})",
			regionName,
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting improperly defined padding and border.
	/// <param name="parentContainer">The object with the illegal border or padding
	/// value.</param>
	/// <param name="elementName">Name of the object with the illegal border or
	/// padding value.</param>
	/// <param name="propertyName">The specific property.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportBorderPadding(Object parentContainer, String elementName, String propertyName, boolean valueExpression, SourceLocator objectLocation)
	{
		// valueExpression is ignored, and there is no space before the position text.
		report(StringExt.format(
			"Border and padding for {0} \"{1}\" should be \'0\' (See 6.4.14 in XSL 1.1); non-standard values are allowed if relaxed validation is enabled." + "Line({2})\\Col({3})",
			elementName,
			propertyName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting improperly defined scroll and column count.
	/// <param name="parentContainer">The object with the illegal overflow and
	/// column count values.</param>
	/// <param name="elementName">Name of the object with the illegal overflow and
	/// column count values.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportScrollColumns(Object parentContainer, String elementName, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"If overflow property is set to \"scroll\" on {0}, a column-count other than \"1\" may not be specified. Line({1})\\Col({2})",
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting an erroneously defined root formatting object.
	/// <param name="parentContainer">The object with the errant root
	/// declaration.</param>
	/// <param name="elementName">Name of the element that was interpreted
	/// erroneously as the root
	/// formatting object.</param>
	@Override
	public final void reportRootMissing(Object parentContainer, String elementName, SourceLocator objectLocation)
	{
		// No position is printed even though objectLocation is supplied.
		report(StringExt.format(
			"First element must be the fo:root formatting object. Found {0} instead. Please make sure you're producing a valid XSL-FO document.",
			elementName));
	}

	/// Mechanism for reporting the fact that an empty document was encountered.
	@Override
	public final void reportEmptyDocument(Object parentContainer)
	{
		report("Document is empty (something might be wrong with your XSLT stylesheet).");
	}

	/// Mechanism for reporting an unknown formatting object.
	/// <param name="parentContainer">The object with the unknown child object.</param>
	/// <param name="parentName">Name of the object with the unknown child object.
	/// </param>
	/// <param name="childName">The name of the unrecognized object.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportUnknownFormattingObject(Object parentContainer, String parentName, QualifiedName childName, SourceLocator objectLocation)
	{
		// childName is formatted as an object, not through getName().
		report(StringExt.format(
			"Unknown formatting object \"{0}\" encountered (a child of {1}. Line({2})\\Col({3})",
			childName,
			parentName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}

	/// Mechanism for reporting missing alternate text.
	/// <param name="parentContainer">The parent.</param>
	/// <param name="elementName">The formatting object missing alternate text.</param>
	/// <param name="objectLocation">Position of the element.</param>
	@Override
	public final void reportMissingAlternateText(Object parentContainer, String elementName, SourceLocator objectLocation)
	{
		report(StringExt.format(
			"Alternate text is missing on {0}. Line({1})\\Col({2})",
			elementName,
			objectLocation.getLineNumber(),
			objectLocation.getColumnNumber()));
	}
}
