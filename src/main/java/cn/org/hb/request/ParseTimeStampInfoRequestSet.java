/*
 * Wraps a time-stamp result byte array for a parse_tsa request, which write2Map places under body
 * next to the opt_type keyword.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析时戳值对象
 */
public class ParseTimeStampInfoRequestSet implements RequestSet {
	/** 时戳结果值 */
	private byte[] timeStampResult;
	/** 时戳值类型 */
	private String type;

	public byte[] getTimeStampResult() {
		return timeStampResult;
	}

	public void setTimeStampResult(byte[] timeStampResult) {
		this.timeStampResult = timeStampResult;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * A null result array is still added, as a null body value, because HashMap allows null
	 * values.
	 */
	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "parse_tsa");
		map.put("body", timeStampResult);
		return map;
	}
}
