/*
 * Names the kinds of action a configured command line can perform. The constant names are what
 * AnalysisCommandType matches and what PluginConfiguration passes to valueOf.
 */
package pers.tuershen.directiveitems.implement;

/*
 * 指令的触发类型枚举类
 */
public enum CommandTypeEnum {
    /*
     * 控制台指令
     */
    CONSOLE("CONSOLE"),
    /*
     * 控制台人指令
     */
    CONSOLE_PLAYER("CONSOLE_PLAYER"),
    /*
     * 控制台多人指令
     */
    CONSOLE_ALL_PLAYER("CONSOLE_ALL_PLAYER"),
    /*
     * 玩家文本
     */
    MES_PLAYER("MES_PLAYER"),
    /*
     * 多玩家文本消息
     */
    MES_ALL_PLAYER("MES_ALL_PLAYER"),
    /*
     * 玩家指令
     */
    CMD_PLAYER("CMD_PLAYER"),
    /*
     * 多玩家执行指令
     */
    CMD_ALL_PLAYER("CND_ALL_PLAYER"),
    /*
     * 玩家title
     */
    MES_TITLE_PLAYER("MES_TITLE_PLAYER"),
    /*
     * 多个玩家title
     */
    MES_TITLE_ALL_PLAYER("MES_TITLE_ALL_PLAYER"),
    /*
     * 玩家快捷栏文字
     */
    MES_ACTIONBAR_PLAYER("MES_ACTIONBAR_PLAYER"),
    /*
     * 多玩家快捷栏文字
     */
    MES_ACTIONBAR_ALL_PLAYER("MES_ACTIONBAR_ALL_PLAYER"),
    /*
     * OP指令
     */
    OP_CMD_PLAYER("OP_CMD_PLAYER"),
    /*
     * 多玩家OP指令执行
     */
    OP_CMD_ALL_PLAYER("OP_CMD_ALL_PLAYER");

    /**
     * The argument is discarded, so only each constant's name() identifies it.
     */
    CommandTypeEnum(String commandName) {

    }
}
