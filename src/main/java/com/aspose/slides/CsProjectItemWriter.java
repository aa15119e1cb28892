/*
 * Inserts MSBuild item entries into a project file given as XML text and returns the updated text.
 * Each method rejects a null or empty input and parses a fresh XmlDocument from it. It creates
 * every new element in the namespace read from the root Project element's xmlns attribute, hangs a
 * new ItemGroup under Project and serializes the whole document. The input string is left as it
 * was, so callers chain calls by feeding each result into the next.
 */
package com.aspose.slides;

import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

class CsProjectItemWriter implements IProjectItemWriter {
    /**
     * Adds a Page item and its matching Compile item to one group. For formName 'MainPage.xaml'
     * the result holds Page Include='MainPage.xaml' with Generator 'MSBuild:Compile' and SubType
     * 'Designer'. It also holds Compile Include='MainPage.xaml.cs' with DependentUpon
     * 'MainPage.xaml' and SubType 'Code'.
     */
    @Override
    public final String createCompileItemXml(String projectXml, String formName) {
        // Null and empty text are both rejected with ArgumentNullException before any parsing; the
        // message names 'CsProject' as the class.
        if (StringUtil.isNullOrEmpty(projectXml)) {
            String message = StringUtil.format("In the '{0}' class was put a parameter '{1}' equal 'null'.",
                    "CsProject", "projectXml");
            throw new ArgumentNullException(message);
        }

        XmlDocument doc = new XmlDocument();
        // All later steps look up a 'Project' element through get_Item, so the parsed document
        // must contain one.
        doc.loadXml(projectXml);

        // The page and its code-behind file share one item group.
        XmlElement itemGroup = doc.createElement("ItemGroup", doc.get_Item("Project").getAttributeValue("xmlns"));
        {
            XmlElement page = doc.createElement("Page", doc.get_Item("Project").getAttributeValue("xmlns"));
            {
                XmlAttribute includeAttr = doc.createAttribute("Include");
                includeAttr.appendChild(doc.createTextNode(formName));
                page.getAttributes().append(includeAttr);
            }
            XmlElement generator = doc.createElement("Generator", doc.get_Item("Project").getAttributeValue("xmlns"));
            {
                generator.setInnerText("MSBuild:Compile");
                page.appendChild(generator);
            }
            XmlElement subType = doc.createElement("SubType", doc.get_Item("Project").getAttributeValue("xmlns"));
            {
                subType.setInnerText("Designer");
                page.appendChild(subType);
            }
            itemGroup.appendChild(page);
        }
        doc.get_Item("Project").appendChild(itemGroup);

        {
            XmlElement compile = doc.createElement("Compile", doc.get_Item("Project").getAttributeValue("xmlns"));
            {
                XmlAttribute includeAttr = doc.createAttribute("Include");
                // The code file name is formName with '.cs' appended, so formName should carry its
                // full page file name including extension.
                includeAttr.appendChild(doc.createTextNode(StringUtil.concat(formName, ".cs")));
                compile.getAttributes().append(includeAttr);
            }
            XmlElement dependentUpon = doc.createElement("DependentUpon", doc.get_Item("Project").getAttributeValue("xmlns"));
            {
                dependentUpon.setInnerText(formName);
                compile.appendChild(dependentUpon);
            }
            XmlElement subType = doc.createElement("SubType", doc.get_Item("Project").getAttributeValue("xmlns"));
            {
                subType.setInnerText("Code");
                compile.appendChild(subType);
            }
            // itemGroup is already attached to Project at this point, so the Compile item lands in
            // the same group as the Page item.
            itemGroup.appendChild(compile);
        }
        doc.get_Item("Project").appendChild(itemGroup);

        // Returns the whole serialized document, original content included, not just the added
        // items.
        return doc.getOuterXml();
    }

    @Override
    public final String createAndroidResourceXml(String projectXml, String resourceFileName) {
        if (StringUtil.isNullOrEmpty(projectXml)) {
            String message = StringUtil.format("In the '{0}' class was put a parameter '{1}' equal 'null'.",
                    "CsProject", "projectXml");
            throw new ArgumentNullException(message);
        }

        XmlDocument doc = new XmlDocument();
        doc.loadXml(projectXml);

        XmlElement itemGroup = doc.createElement("ItemGroup", doc.get_Item("Project").getAttributeValue("xmlns"));
        {
            XmlElement resource = doc.createElement("AndroidResource", doc.get_Item("Project").getAttributeValue("xmlns"));
            {
                XmlAttribute includeAttr = doc.createAttribute("Include");
                includeAttr.appendChild(doc.createTextNode(resourceFileName));
                resource.getAttributes().append(includeAttr);
            }
            itemGroup.appendChild(resource);
        }
        doc.get_Item("Project").appendChild(itemGroup);

        return doc.getOuterXml();
    }

    @Override
    public final String createResourceXml(String projectXml, String resourceFileName) {
        if (StringUtil.isNullOrEmpty(projectXml)) {
            String message = StringUtil.format("In the '{0}' class was put a parameter '{1}' equal 'null'.",
                    "CsProject", "projectXml");
            throw new ArgumentNullException(message);
        }

        XmlDocument doc = new XmlDocument();
        doc.loadXml(projectXml);

        XmlElement itemGroup = doc.createElement("ItemGroup", doc.get_Item("Project").getAttributeValue("xmlns"));
        {
            XmlElement resource = doc.createElement("Resource", doc.get_Item("Project").getAttributeValue("xmlns"));
            {
                XmlAttribute includeAttr = doc.createAttribute("Include");
                includeAttr.appendChild(doc.createTextNode(resourceFileName));
                resource.getAttributes().append(includeAttr);
            }
            itemGroup.appendChild(resource);
        }
        doc.get_Item("Project").appendChild(itemGroup);

        return doc.getOuterXml();
    }
}
