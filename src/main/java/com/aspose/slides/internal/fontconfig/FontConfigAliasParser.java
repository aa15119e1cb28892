/*
 * Walks a font config XML string event by event, keeping the current element path. It records the
 * first prefer family that appears after an alias family whose text equals the target.
 */
package com.aspose.slides.internal.fontconfig;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.XmlString;
import com.aspose.slides.internal.xml.XmlNode;

import java.util.Iterator;

/**
 * Class for more deep parsing of xml config file
 * It parses alias section only for preferred family of specified font family
 */
class FontConfigAliasParser extends XmlNode implements XmlNode.XmlHandler {

	//Stores current path in config file while parsing 
	private List<String> pathStack = new List<String>(); 
	
	private String targetFamily = null;
	private String preferredFamily = null;
	
	private boolean familyMatched = false;
	private boolean aliasFound = false;
	private boolean preferFound = false;
	
	/**
	 * The target is compared with lowercased text, so only a lowercase target can ever match.
	 */
	FontConfigAliasParser(String family)
	{
		this.targetFamily = family;
	}
	
	/**
	 * Only the path is reset here; the match flag and the preferred family keep their values from
	 * any earlier call.
	 */
	public void parseConfig(String config)
	{
		pathStack.clear();
		parse(new XmlString(config), this);
	}
	
	public String getPreferredFamily()
	{
		return this.preferredFamily;
	}
	
	private void setPreferredFamilyOnce(String family)
	{
		if (this.preferredFamily == null){
			this.preferredFamily = family;
		}
	}
	
	private boolean pathEquals(String path)
	{
		return path.equals(toString());
	}
	
	private boolean isAliasFamilyPath()
	{
		return pathEquals("/fontconfig/alias/family");
	}
	
	private boolean isPreferFamilyPath()
	{
		return pathEquals("/fontconfig/alias/prefer/family");
	}
	
	/**
	 * Joins the lowercased element names as "/a/b"; an empty stack gives an empty string.
	 */
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder();
		String tmp = null;
		Iterator iterator = pathStack.iterator();
		while (iterator.hasNext())
		{
			tmp = (String)iterator.next();
			builder.append("/").append(tmp);
		}
		return builder.toString();
	}
	
	@Override
	public void onNodeStart(XmlNode node) {}
	@Override
	public void onNodeEnd(XmlNode node) {}
	
	@Override
	public void pushElement(String name, ElementInfo ei)
	{
		// Names are lowercased, so the path checks ignore element case.
		pathStack.add(name.toLowerCase());
	}
	
	@Override
	public void popElement(String name)
	{
		// Drops the innermost name, relying on pushes and pops arriving in pairs.
		pathStack.removeAt(pathStack.size() - 1);
	}
	
	@Override
	public void onAttribute(String name, String value) {}
	
	@Override
	public void onText(String text) {
		// The family text must equal the target exactly after lowercasing, with no trimming. Once
		// set, the flag is never cleared, so the first prefer family anywhere later in the file is
		// taken and stored as given.
		if (isAliasFamilyPath() && text.toLowerCase().equals(targetFamily) )
		{
			familyMatched = true;
		}
		else if (isPreferFamilyPath() && familyMatched )
		{
			setPreferredFamilyOnce(text);
		}	
	}
	
	@Override
	public void onComment(String text){ }

}
