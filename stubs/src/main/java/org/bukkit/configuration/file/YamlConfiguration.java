// Stand-in for the Minecraft server (Bukkit API): only the members that DirectiveItems calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /**
     * Reads the file with SnakeYAML; a missing file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration configuration = new YamlConfiguration();
        if (file.isFile()) {
            try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                Object data = new Yaml().load(reader);
                if (data instanceof Map) {
                    configuration.root = section((Map<?, ?>) data);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return configuration;
    }

    /**
     * Keys are read as text, as a server does, so a node named 1 is the key "1".
     */
    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> section = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            Object value = entry.getValue();
            section.put(String.valueOf(entry.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
        }
        return section;
    }
}
