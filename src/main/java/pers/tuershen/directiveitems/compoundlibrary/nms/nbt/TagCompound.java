/*
 * Nested NBT compound in plugin form; the given map is kept and returned as is, not copied.
 */
package pers.tuershen.directiveitems.compoundlibrary.nms.nbt;

import java.util.Map;

public class TagCompound extends TagBase {
    private Map<String, TagBase> map;

    public TagCompound(Map<String, TagBase> map) {
        this.map = map;
    }

    public Map<String, TagBase> getMap() {
        return map;
    }
}
