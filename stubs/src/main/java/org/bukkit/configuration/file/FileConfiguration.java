// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class FileConfiguration {
    protected Map<String, Object> root = new LinkedHashMap<>();

    /**
     * The top-level keys, in file order; DirectiveItems asks for these only.
     */
    public Set<String> getKeys(boolean deep) {
        // The deep flag is ignored, so nested paths never come back, unlike Bukkit, where true
        // lists them too.
        return root.keySet();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                if (item != null) {
                    list.add(item.toString());
                }
            }
        }
        return list;
    }

    private Object get(String path) {
        Object value = root;
        for (String part : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(part) : null;
        }
        return value;
    }
}
