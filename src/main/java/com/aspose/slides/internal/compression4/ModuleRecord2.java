/*
 * Reads and writes a record with tag 15 that carries a header followed by a run of DirStream
 * entries, and lets callers look up and remove entries by name. readBody keeps reading DirStream
 * entries while the next word is 25, so the run ends at the first word with another value.
 * getModules returns the live list, and writeBody writes whatever it holds at that moment.
 */
package com.aspose.slides.internal.compression4;

/** <summary>
 * A record that holds a list of module entries.
 * </summary>
 */
public class ModuleRecord2 extends ProjectRecord2
{
    private final int sourceId;
    private long startOffset;
    private int extraWord;
    private ModuleHeader header = new ModuleHeader();
    private final com.aspose.slides.Collections.Generic.List<DirStream> modules = new com.aspose.slides.Collections.Generic.List<DirStream>();

    /**
     * sourceId is passed to each DirStream created in readBody.
     */
    ModuleRecord2(int sourceId)
    {
        this.sourceId = sourceId;
    }

    @Override
    public int getTag()
    {
        return 15;
    }

    @Override
    protected void readBody(com.aspose.slides.internal.streams.StreamReader2 reader)
    {
        startOffset = reader.readUInt32();
        extraWord = reader.readUInt16();
        header.readFrom(reader);

        // The next word is checked through peekWord before each entry is created, so a header with
        // no following word of 25 leaves the list empty.
        while ((RecordReader.peekWord(reader) & 0xFFFF) == 25)
        {
            DirStream module = new DirStream(sourceId);
            module.readFrom(reader);
            modules.addItem(module);
        }
    }

    @Override
    protected void writeBody(com.aspose.slides.internal.streams.EscherOutputStream writer)
    {
        // The first field is always written as 2 and the 16-bit field as the entry count, not the
        // values readBody stored.
        writer.writeUInt32(2L);
        writer.writeUInt16(modules.size() & 0xFFFF);
        header.writeTo(writer);

            {
                java.util.Iterator<DirStream> modules_Enumerator = this.modules.iterator();
                try
                {
                    while (modules_Enumerator.hasNext())
                    {
                        DirStream subRecord = modules_Enumerator.next();
                        subRecord.writeTo(writer);
                    }
                }
                finally
                {
                    if (com.aspose.slides.internal.runtime.TypeChecks.isInstance(modules_Enumerator, com.aspose.slides.ms.System.IDisposable.class))
                    {
                        ((com.aspose.slides.ms.System.IDisposable) modules_Enumerator).dispose();
                    }
                }
            }
    }

    public final com.aspose.slides.Collections.Generic.List<DirStream> getModules()
    {
        return modules;
    }

    final void removeModule(String name)
    {
        // The name match ignores case and only the first matching entry is removed; a name with no
        // match throws ArgumentException.
        final DirStream module = findModule(name);
        if (module == null)
        {
            throw new com.aspose.slides.exceptions.ArgumentException(com.aspose.slides.ms.System.StringUtil.format("Module with name {0} is not exists", name));
        }

        this.modules.removeItem(module);
    }

    private DirStream findModule(final String name)
    {
        // The predicate compares each entry's information name, and the lookup yields null when
        // nothing matches, which removeModule checks.
        return this.modules.find(new com.aspose.slides.ms.System.Predicate() {
            public boolean matchesName(DirStream module)
            {
                return com.aspose.slides.ms.System.StringUtil.equalsIgnoreCase(module.getInformation().getName(), name);
            }

            @Override
            public boolean invoke(Object obj)
            {
                return matchesName(((DirStream)obj));
            }
        });
    }
}
