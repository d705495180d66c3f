/*
 * Holds the settings read from a properties file, with one shared instance per server mode created
 * lazily under a class lock. The factory calls loadConfig once per mode; RequestClient then reads
 * the server URL and timeout, and other code reads algorithm names, log options and certificate
 * aliases through the getters. A key missing from the file leaves its field null, except Timeout,
 * which falls back to 10000, and PrintLog, which becomes false.
 */
package cn.org.hb.client;

import cn.org.hb.constants.Constant;
import cn.org.hb.exception.MSException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

/**
 * 配置文件类 (每种服务一个实例)
 */
public class PropConfig {
	/**
	 * 配置项
	 */
	private Properties configFileProp = null;
	/**
	 * Raw text of the Server key; its parsed form is kept in serverUrl.
	 */
	private String server = "";
	// signing hashing method
	private String digestAlg = "";
	/* Server Url */
	private URL serverUrl = null;
	/**
	 * Read timeout in milliseconds, kept as text; RequestClient parses it with Integer.parseInt.
	 */
	private String timeout = null;
	private boolean printLog = false;

	private String logFilePath;

	private String symmAlg;

	private String timestamp;
	private String pkcs1VerifyType;
	private String signedCertAlias;
	private String encryptCertAlias;

	private static PropConfig dssConfig = null;
	private static PropConfig tssConfig = null;
	private String asymmAlg;

	public PropConfig() {
		configFileProp = new Properties();
	}

	/**
	 * 获取不同服务的config对象工厂
	 * 
	 * @param mode
	 *            服务类型（1：签名服务器，2：时间戳服务器）
	 * @throws MSException
	 */
	public static PropConfig getInstance(int mode) throws MSException {
		// Any mode other than the two server constants is rejected, so no third instance can be
		// made.
		synchronized (PropConfig.class) {
			if (mode == Constant.DSS_SERVER) {
				if (dssConfig == null) {
					dssConfig = new PropConfig();
				}
				return dssConfig;
			} else if (mode == Constant.TSS_SERVER) {
				if (tssConfig == null) {
					tssConfig = new PropConfig();
				}
				return tssConfig;
			} else {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
		}

	}

	/**
	 * Repeat calls load into the same Properties table, which load does not clear, so a key
	 * missing from a later file keeps its earlier value both in the table and in the field read
	 * from it.
	 */
	public void loadConfig(String filePath, boolean isReload) throws MSException {
		File configFile = new File(filePath);
		InputStream is = null;
		try {
			// 在文件系统中按路径寻找配置文件
			if ((configFile.exists()) && (!configFile.isDirectory())) {
				is = new FileInputStream(configFile);
			} else {
				// 在classpath下寻找配置文件，在classpath的查询方法与操作系统的机制无关，因而必须要使用斜杠
				is = this.getClass().getResourceAsStream(filePath);

				// Class.getResourceAsStream resolves a path without a leading slash relative to
				// this class's package; a null stream means neither the file system nor the
				// classpath has the file.
				if (is == null) {
					throw new MSException("C10000029", "没有找到该文件");
				}
			}

			configFileProp.load(is);
			server = configFileProp.getProperty("Server");
			digestAlg = configFileProp.getProperty("DigestAlg");
			// Boolean.valueOf yields true only for the text true in any letter case, so a missing
			// key gives false.
			printLog = Boolean.valueOf(configFileProp.getProperty("PrintLog")).booleanValue();
			logFilePath = configFileProp.getProperty("logFilePath");
			symmAlg = configFileProp.getProperty("SymmAlg");

			asymmAlg = configFileProp.getProperty("ASymmAlg");
			timestamp = configFileProp.getProperty("TimeStamp");
			pkcs1VerifyType = configFileProp.getProperty("PKCS1VerifyType");
			// Only a missing key takes the default; an empty Timeout value stays an empty string.
			timeout = configFileProp.getProperty("Timeout") == null ? "10000"
					: configFileProp.getProperty("Timeout");
			signedCertAlias = configFileProp.getProperty("SignedCertAlias");
			encryptCertAlias = configFileProp.getProperty("EncryptCertAlias");

			/* check Url: if fail serverUrl is left unchanged */
			try {
				// A null or malformed Server value throws here; with serverUrl still null after a
				// first load, every RequestClient.send for this mode fails before connecting.
				serverUrl = new URL(server);
			} catch (Exception e) {
				// do nothing
			}

		} catch (FileNotFoundException e) {
			// Reached when the file exists but cannot be opened; a classpath miss raises the same
			// code above.
			throw new MSException("C10000029", "没有找到该文件");
		} catch (IOException e) {
			throw new MSException("C10000031", "IO操作异常");
		} finally {
			// Close failures are ignored so they cannot replace a load error thrown from the try
			// block.
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
	}

	public Properties getConfigFileProp() {
		return configFileProp;
	}

	public void setConfigFileProp(Properties configFileProp) {
		this.configFileProp = configFileProp;
	}

	public String getServer() {
		return server;
	}

	public void setServer(String server) {
		this.server = server;
	}

	/**
	 * @return Returns the digestAlg.
	 */
	public String getDigestAlg() {
		return digestAlg;
	}

	/**
	 * @param digestAlg
	 *            The digestAlg to set.
	 */
	public void setDigestAlg(String digestAlg) {
		this.digestAlg = digestAlg;
	}

	/**
	 * @return Returns the serverUrl.
	 */
	public URL getServerUrl() {
		return serverUrl;
	}

	/**
	 * @param serverUrl
	 *            The serverUrl to set.
	 */
	public void setServerUrl(URL serverUrl) {
		this.serverUrl = serverUrl;
	}

	public String getTimeout() {
		return timeout;
	}

	public void setTimeout(String timeout) {
		this.timeout = timeout;
	}

	public boolean isPrintLog() {
		return printLog;
	}

	public void setPrintLog(boolean printLog) {
		this.printLog = printLog;
	}

	public String getLogFilePath() {
		return logFilePath;
	}

	public void setLogFilePath(String logFilePath) {
		this.logFilePath = logFilePath;
	}

	public String getSymmAlg() {
		return symmAlg;
	}

	public void setSymmAlg(String symmAlg) {
		this.symmAlg = symmAlg;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public String getPkcs1VerifyType() {
		return pkcs1VerifyType;
	}

	public void setPkcs1VerifyType(String pkcs1VerifyType) {
		this.pkcs1VerifyType = pkcs1VerifyType;
	}

	public String getAsymmAlg() {
		return asymmAlg;
	}

	public void setAsymmAlg(String asymmAlg) {
		this.asymmAlg = asymmAlg;
	}

	public void setSignedCertAlias(String signedCertAlias) {
		this.signedCertAlias = signedCertAlias;
	}

	public String getEncryptCertAlias() {
		return encryptCertAlias;
	}

	public void setEncryptCertAlias(String encryptCertAlias) {
		this.encryptCertAlias = encryptCertAlias;
	}

	public String getSignedCertAlias() {
		return signedCertAlias;
	}

	public static PropConfig getDssConfig() {
		return dssConfig;
	}

	public static void setDssConfig(PropConfig dssConfig) {
		PropConfig.dssConfig = dssConfig;
	}

	public static PropConfig getTssConfig() {
		return tssConfig;
	}

	public static void setTssConfig(PropConfig tssConfig) {
		PropConfig.tssConfig = tssConfig;
	}

}
