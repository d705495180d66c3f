/*
 * Base for SLog implementations. The constructor loads the PropConfig for the given server type
 * and copies its print-log flag. writeTime2Log gives subclasses a shared timestamp-and-level
 * prefix for each entry.
 */
package cn.org.hb.log;

import cn.org.hb.client.PropConfig;
import cn.org.hb.exception.MSException;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class AbstractSLog implements SLog {
	/**
	 * 是否打印日志
	 */
	private boolean printLog;


	/**
	 * true 开启debug日志
	 */
	private boolean debug;

	/**
	 * true 开启info日志
	 */
	private boolean info;

	/**
	 * true 开启error日志
	 */
	private boolean error;

	/**
	 * Propagates the MSException that PropConfig.getInstance declares, so no log is built without
	 * its configuration.
	 */
	public AbstractSLog(int serverType) throws MSException {
		PropConfig config = PropConfig.getInstance(serverType);
		printLog = config.isPrintLog();
	}


	/**
	 * begin setter and getter method
	 */
	public boolean isPrintLog() {
		return printLog;
	}

	public void setPrintLog(boolean printLog) {
		this.printLog = printLog;
	}


	protected void writeTime2Log(OutputStream out, String logLevel) throws IOException {
		// A new formatter on each call, since SimpleDateFormat isn't thread-safe; the output looks
		// like "[date time:millis LEVEL] " in UTF-8.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
		String currentDate = df.format(new Date());
		out.write(("[" + currentDate + " " + logLevel + "] ").getBytes("UTF-8"));
		out.flush();
	}

	@Override
	public boolean isDebug() {
		return this.debug;
	}

	@Override
	public boolean isInfo() {
		return this.info;
	}

	@Override
	public boolean isError() {
		return this.error;
	}
}
