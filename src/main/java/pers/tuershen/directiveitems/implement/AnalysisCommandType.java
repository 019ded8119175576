/*
 * Parses one configured command line of the form '[type] text' into a single-entry TagCompound
 * that maps the upper-cased type to the text, with leading spaces removed. It logs and returns
 * null when the line does not start with '['. It messages the player and returns null when the
 * bracketed type is not a CommandTypeEnum name.
 */
package pers.tuershen.directiveitems.implement;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

import pers.tuershen.directiveitems.DirectiveItemsMain;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagBase;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagCompound;
import pers.tuershen.directiveitems.compoundlibrary.nms.nbt.TagString;

public class AnalysisCommandType {

    public static TagCompound analysis(String node, String commands, Player player) {
        char[] chars = commands.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // Tests the first character of the line; an empty line never enters the loop and
            // returns null without logging.
            if (chars[0] == '[') {
                StringBuffer commandType = new StringBuffer();
                for (int k = i + 1; k < chars.length; k++) {
                    // The type ends at ']' or at the last character, which is not appended. So
                    // '[console' yields type 'CONSOL' and fails, while '[console] say hi' yields
                    // CONSOLE.
                    if (chars[k] == ']' || k == chars.length - 1) {
                        String type = commandType.toString().toUpperCase();
                        Method[] methods = ImplementCommands.class.getDeclaredMethods();
                        for (Method method : methods) {
                            // The first annotated method found in ImplementCommands only gates the
                            // check. The type is compared with enum constant names, not with that
                            // method.
                            if (method.isAnnotationPresent(ImplementAnnotation.class)) {
                                for (CommandTypeEnum commandTypeEnum : CommandTypeEnum.values()) {
                                    if (commandTypeEnum.name().equals(type)) {
                                        StringBuffer bf = new StringBuffer();
                                        boolean leadingSpace = true;
                                        for (int j = k + 1; j < chars.length; j++) {
                                            // Skips spaces after ']' up to the first other
                                            // character, then copies the rest as is, so '[console]
                                            // say hi ' gives 'say hi ' with its trailing space.
                                            if (chars[j] != ' ' && leadingSpace) {
                                                leadingSpace = false;
                                                bf.append(chars[j]);
                                            } else if (!leadingSpace) {
                                                bf.append(chars[j]);
                                            }
                                        }
                                        Map<String, TagBase> map = new HashMap<>();
                                        map.put(type, new TagString(bf.toString()));
                                        return new TagCompound(map);
                                    }
                                }
                                player.sendMessage("§7[§eDirectiveitems§7] §c解析指令发生错误! 错误发生在编号§b" + node + "§c，在第§b" + (i + 1) + "§c行指令中,无法识别指令类型!");
                                return null;
                            }
                        }
                    }
                    commandType.append(chars[k]);
                }
            } else {
                DirectiveItemsMain.plugin.getLogger().info("解析指令发生错误! 错误发生在编号" + node + "，在第" + (i + 1) + "行指令中");
                break;
            }
        }
        return null;
    }
}
