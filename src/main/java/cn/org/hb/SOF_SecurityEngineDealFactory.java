/*
 * Loads the settings for the signature server or the timestamp server once per mode, then returns
 * a new engine implementation bound to that mode. The static flags and the class lock make the
 * first successful load per mode win, so later calls with another path reuse the settings already
 * loaded.
 */
package cn.org.hb;

import cn.org.hb.client.PropConfig;
import cn.org.hb.constants.Constant;
import cn.org.hb.exception.MSException;

public class SOF_SecurityEngineDealFactory {

	private static boolean DSS_IS_INITED = false;

	private static boolean TSS_IS_INITED = false;

	public static SOF_SecurityEngineDealFactory newInstance() throws MSException {
		return new SOF_SecurityEngineDealFactory();
	}

	public SOF_SecurityEngineDeal getClient(String configFile, int mode) throws MSException {
		init(configFile, mode);
		return new SOF_SecurityEngineDealImpl(mode);
	}

	private void init(String configFile, int mode) throws MSException {
		synchronized (SOF_SecurityEngineDealFactory.class) {
			if (configFile == null || "".equals(configFile)) {
				throw new MSException("C10000032", "配置文件路径为空");
			}
			// 1: 签名服务器(DSS)，2: 时间戳服务器(TSS)
			if (mode == Constant.DSS_SERVER) {
				if (!DSS_IS_INITED) {
					try {
						PropConfig.getInstance(mode).loadConfig(configFile, false);
					} catch (MSException e) {
						throw new MSException("C10000033", "配置文件路径错误");
					}
					// Set only after loading succeeds, so a failed load is tried again on the next
					// getClient call.
					DSS_IS_INITED = true;
				}
			} else if (mode == Constant.TSS_SERVER) {
				if (!TSS_IS_INITED) {
					try {
						PropConfig.getInstance(mode).loadConfig(configFile, false);
					} catch (MSException e) {
						throw new MSException("C10000033", "配置文件路径错误");
					}
					TSS_IS_INITED = true;
				}
			} else {
				throw new MSException("C10000001", "接口传入参数不正确！");
			}
		}

	}
}
