/*
 * Appends log entries to files named logFile plus "." plus DateUtils.getDate2HH of the current
 * time, so entries move to a new file whenever that value changes. Each debug, info or error call
 * goes through writeMessage2LogFile, which opens the file, writes a separator and the time prefix,
 * then the message and the throwable's message, and closes it. Write failures are printed, not
 * thrown.
 */
package cn.org.hb.log;

import cn.org.hb.exception.MSException;
import cn.org.hb.utils.DateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class FileSLog extends AbstractSLog {

	private String logFile;

	/**
	 * With a null logFile, the file names start with "null.".
	 */
	protected FileSLog() throws MSException {
		this(null, 0);
	}

	public FileSLog(String logFile, int serverType) throws MSException{
		super(serverType);
		this.logFile = logFile;
	}

	private void formatLogFile(File file, OutputStream out, String logLevel) throws IOException {
		// An empty file gets no leading line break; otherwise "\r\n" starts the entry. Opening in
		// append mode does not truncate, so length() still counts earlier entries.
		if (file.length()== 0) {
			writeTime2Log(out, logLevel);
		} else {
			out.write("\r\n".getBytes());
			out.flush();
			writeTime2Log(out, logLevel);
		}
	}
	
	private void writeMessage2LogFile(Object message, Throwable e, String logLevel) {
		// Locking on the class rather than the instance serialises writes from every FileSLog in
		// this JVM, since several instances can share one path.
		synchronized (FileSLog.class) {
			String time = DateUtils.getDate2HH(new Date());
			String filePath = logFile + "." + time;
			File file = new File(filePath); 
			OutputStream fout = null;
			try {
				fout = new FileOutputStream(file, true);
				formatLogFile(file, fout, logLevel);
				if(message != null) {
					fout.write(message.toString().getBytes("UTF-8"));
				}
				if(e != null) {
					// Only the message is written, not the stack trace; String.valueOf turns a
					// null message into "null".
					fout.write(String.valueOf(e.getMessage()).getBytes("UTF-8"));
				}
				fout.flush();
			} catch (IOException ex) {
				ex.printStackTrace();
			} finally {
				if (fout != null) {
					try {
						fout.close();
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void debug(Object message) {
		writeMessage2LogFile(message, null, "DEBUG");
	}

	@Override
	public void debug(Object message, Throwable e) {
		writeMessage2LogFile(message, e, "DEBUG");
	}

	@Override
	public void info(Object message) {
		writeMessage2LogFile(message, null, "INFO");
	}

	@Override
	public void info(Object message, Throwable e) {
		writeMessage2LogFile(message, e, "INFO");
	}

	@Override
	public void error(Object message) {
		writeMessage2LogFile(message, null, "ERROR");
	}

	@Override
	public void error(Object message, Throwable e) {
		writeMessage2LogFile(message, e, "ERROR");
	}
}
