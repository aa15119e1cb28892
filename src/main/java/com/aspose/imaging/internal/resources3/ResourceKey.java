/*
 * Identifies a resource by name or by numeric id. The name constructor leaves id at 0; the id
 * constructor leaves name null, so hasName is false. A null name also gives hasName false and
 * prints "Id(0)".
 */
package com.aspose.imaging.internal.resources3;

import com.aspose.imaging.internal.conversion.StringUtils2;

class ResourceKey {
    private String name;
    private int id;

    public ResourceKey(String name) {
        this.name = name;
    }

    public ResourceKey(int id) {
        this.id = id;
    }

    public boolean hasName() {
        return (name != null);
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        if (name != null) {
            return StringUtils2.concat(new String[]{"Name(", name, ")"});
        }
        return StringUtils2.concat(new Object[]{"Id(", Integer.valueOf(id), ")"});
    }
}
