/*
 * Logging contract where callers can ask whether printing or a level is enabled before building a
 * message, then log at debug, info or error, with or without a Throwable.
 */
package cn.org.hb.log;

/**
 * 日志接口，DSS和TSS各自的日志由SLogFactory创建
 */
public interface SLog {

	/**
	 * @return 配置文件中PrintLog为true时返回true
	 */
	public boolean isPrintLog();

	public boolean isDebug();

	public boolean isInfo();

	public boolean isError();

	public void debug(Object message);

	public void debug(Object message, Throwable e);

	public void info(Object message);

	public void info(Object message, Throwable e);

	public void error(Object message);

	public void error(Object message, Throwable e);
}
