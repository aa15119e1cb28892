/*
 * Exposes the capturing groups of one RegexMatch by index or name, read from that match's Matcher.
 * The Group list is built on first use and cached, and index 0 is the whole match. Each group
 * receives the text the Matcher captured. When a sub-pattern is known for that index, the group
 * also gets that sub-pattern and the whole match text, so its own getGroups can re-run the
 * sub-pattern over the match.
 */
package com.aspose.imaging.internal.regex;

import com.aspose.imaging.internal.collections.ICollection;
import com.aspose.imaging.internal.collections.IEnumerator;
import com.aspose.imaging.internal.collections.OdXmlElement;
import com.aspose.imaging.internal.conversion.ArrayFactory;
import com.aspose.imaging.system.collections.Generic.List;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;

@SuppressWarnings("rawtypes")
public class GroupCollection implements ICollection, OdXmlElement
{
    private List<String> groupNames;
    private RegexMatch match;
    private Matcher matcher;
    private List<Group> groups;

    /**
     * Reflective handle for the matcher's private name lookup. It is shared by all instances and
     * resolved on the first name lookup.
     */
    private static Method indexMethod = null;

    GroupCollection(RegexMatch match, List<String> groupNames)
    {
        this.match = match;
        this.groupNames = groupNames;
        // The Matcher is shared with the RegexMatch, not copied, so groups built after the matcher
        // has moved on read its newer match.
        this.matcher = match.getMatcher(this.match);

    }

    public Group getGroup(int index)
    {
        // Any index outside 0 to the group count, including a negative one, yields Group.EMPTY
        // rather than an exception.
        if (index < getGroupCount() && index >= 0)
            return (Group) (getGroupList().get(index));
        else
            return Group.EMPTY;
    }

    private void buildGroups()
    {
        int count = getGroupCount();
        this.groups = new List<Group>(count);
        for (int i = 0; i < count; i++)
        {
            String value = null;

            // A failed match leaves every value null, so every group becomes Group.EMPTY. A
            // successful match gives null only for groups that did not take part.
            if (match.isSuccess())
                value = this.matcher.group(i);

            if (value == null)
                groups.add(Group.EMPTY);
            else if (i >= this.groupNames.size())
                groups.add(new Group(value, "", true));
            else
            {
                // Example: the pattern (a+)(b) on xaab gives sub-patterns a+ and b. Group 1 gets
                // value aa, input aab and pattern a+, so its getGroups yields one segment, aa. The
                // index is passed as the flags value.
                String input = matcher.group(0);
                String pattern = this.groupNames.get(i);
                groups.add(new Group(value, input, pattern, true, i));
            }
        }
    }

    private List<Group> getGroupList()
    {
        if (this.groups == null)
            buildGroups();

        return this.groups;
    }

    public int getGroupCount()
    {
        // Adds one for group 0, the whole match, so a pattern with two capturing groups reports 3.
        return this.matcher.groupCount() + 1;
    }

    public Group getNamedGroup(String name)
    {
        // The resolved index goes through getGroup, so an index outside range returns Group.EMPTY.
        return getGroup(getGroupIndex(name));
    }

    // Resolves a named group through the matcher's non-public lookup method.
    @SuppressWarnings("nls")
    private int getGroupIndex(String name)
    {
        int index;

        try
        {
            if (indexMethod == null)
            {
                indexMethod = this.matcher.getClass().getDeclaredMethod("getMatchedGroupIndex", String.class);
                indexMethod.setAccessible(true);
            }
            // The first call caches the Method, and later calls on any instance reuse it. An
            // exception raised by the lookup itself arrives wrapped in InvocationTargetException.
            // That case, like a missing or inaccessible method, is rethrown as
            // UnsupportedOperationException.
            index = (Integer) indexMethod.invoke(this.matcher, name);
        }
        catch (NoSuchMethodException e)
        {
            throw new UnsupportedOperationException(e.getMessage(), e);
        }
        catch (IllegalAccessException e)
        {
            throw new UnsupportedOperationException(e.getMessage(), e);
        }
        catch (InvocationTargetException e)
        {
            throw new UnsupportedOperationException(e.getMessage(), e);
        }

        return index;
    }

    @Override
    public int size()
    {
        return getGroupCount();
    }

    @Override
    public boolean isSynchronized()
    {
        return false;
    }

    @Override
    public Object getSyncRoot()
    {
        // Returns the group list itself, building it first if needed.
        return this.getGroupList();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void copyTo(ArrayFactory array, int index)
    {
        this.getGroupList().copyTo(array, index);
    }

    @Override
    public IEnumerator iterator()
    {
        return getGroupList().iterator();
    }

}
