package pers.tuershen.directiveitems.implement.packet;

//发包接口基类
public abstract class SendBase {
	
	
	/**
	 * 应用于反射执行者
	 * @param version : 玩家当前版本
	 */
	public abstract void init(String version);
	/**
	 * 返回是否被加载过
	 * @return 是否被加载
	 */
	public abstract boolean flag();
}
