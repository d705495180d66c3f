/*
 * Caches a factory per server type in static fields, created on the first newInstance call. Each
 * factory reads its log path from PropConfig when built. Each getDSSLog or getTSSLog call returns
 * a new FileSLog on that path.
 */
package cn.org.hb.log;

import cn.org.hb.client.PropConfig;
import cn.org.hb.constants.Constant;
import cn.org.hb.exception.MSErrorCode;
import cn.org.hb.exception.MSException;

public class SLogFactory {

	private String dssLogFilePath;

	private String tssLogFilePath;

	private static SLogFactory dssFactory;

	private static SLogFactory tssFactory;

	private int serverType;

	protected SLogFactory(int serverType) throws MSException {
		// Only the path for the given type is loaded; the other path field stays null.
		if(serverType == Constant.DSS_SERVER) {
			this.serverType = serverType;
			this.dssLogFilePath = PropConfig.getInstance(Constant.DSS_SERVER).getLogFilePath();
		} else if(serverType == Constant.TSS_SERVER) {
			this.serverType = serverType;
			this.tssLogFilePath = PropConfig.getInstance(Constant.TSS_SERVER).getLogFilePath();
		} else {
			throw new MSException(MSErrorCode.CLIENT_10000001, MSErrorCode.CLIENT_10000001_DESC);
		}
	}

	public static SLogFactory newInstance(int serverType) throws MSException {
		if(serverType == Constant.DSS_SERVER) {
			if(dssFactory == null) {
				dssFactory = new SLogFactory(serverType);
			}
			return dssFactory;
		}

		if(serverType == Constant.TSS_SERVER) {
			if(tssFactory == null) {
				tssFactory = new SLogFactory(serverType);
			}
			return tssFactory;
		}
		// Any type other than DSS_SERVER (1) or TSS_SERVER (2), for example 0, ends here with
		// CLIENT_10000001.
		throw new MSException(MSErrorCode.CLIENT_10000001, MSErrorCode.CLIENT_10000001_DESC);
	}

	public SLog getDSSLog(int serverType) throws MSException {
		return new FileSLog(dssLogFilePath, serverType);
	}

	public SLog getTSSLog(int serverType) throws MSException {
		return new FileSLog(tssLogFilePath, serverType);
	}
}
