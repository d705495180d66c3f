/*
 * Sends the byte array given at construction as the body of a request with opt_type get_tsa_data.
 * The array cannot be replaced afterwards.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

public class GetTSADataRequestSet implements RequestSet {

	private byte[] sid;

	public GetTSADataRequestSet(byte[] sid) {
		this.sid = sid;
	}

	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "get_tsa_data");
		map.put("body", sid);
		return map;
	}
}
