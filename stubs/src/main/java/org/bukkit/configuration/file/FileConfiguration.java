// Stands in for Bukkit's YAML configuration: dotted paths, keys compared as strings.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FileConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public FileConfiguration(Object yaml) {
        if (yaml instanceof Map) {
            ((Map<?, ?>) yaml).forEach((key, value) -> values.put(String.valueOf(key), value));
        }
    }

    private Object get(String path) {
        String[] keys = path.split("\\.", 2);
        Object value = values.get(keys[0]);
        return keys.length == 1 ? value : new FileConfiguration(value).get(keys[1]);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        return getBoolean(path, false);
    }

    public boolean getBoolean(String path, boolean fallback) {
        Object value = get(path);
        return value instanceof Boolean ? (Boolean) value : fallback;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            ((List<?>) value).forEach(element -> list.add(String.valueOf(element)));
        }
        return list;
    }

    public FileConfiguration getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof Map ? new FileConfiguration(value) : null;
    }

    /**
     * The deep flag is ignored and only top-level keys come back. In Bukkit, passing true also
     * lists the nested paths.
     */
    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }
}
