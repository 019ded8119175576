/*
 * Contract for looking up settings by config section name and for loading, reloading and listing
 * those sections.
 */
package pers.tuershen.directiveitems.configuration;

import java.util.List;
import java.util.Set;

public interface PluginSetting {
    boolean hasKey(String key);

    int getDelay(String key);

    String getTriggerType(String key);

    List<String> getCommands(String key);

    void initSetting();

    void reload();

    Set<String> commandsKey();

    int getAmount(String key);

    int getCooling(String key);


}
