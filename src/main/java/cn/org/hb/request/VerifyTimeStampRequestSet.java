/*
 * Builds a p7_tsa_verify request from time-stamp bytes, optional source bytes and a TSA type, all
 * fixed at construction.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;
import cn.org.hb.utils.Base64;

import java.util.HashMap;
import java.util.Map;

public class VerifyTimeStampRequestSet implements RequestSet {

	private byte[] tsaData;
	private byte[] source;
	private String tsaType;
	
	public VerifyTimeStampRequestSet(byte[] tsaData, byte[] source, String tsaType) {
		this.tsaData = tsaData;
		this.source = source;
		this.tsaType = tsaType;
	}
	
	@Override
	public Map<String, Object> write2Map()
			throws MSException {
		Map<String, Object> map=new HashMap<String, Object>();
		map.put("opt_type", "p7_tsa_verify");
		
		byte[] body = null;
		// When source data is present, it becomes body and the time-stamp goes Base64-encoded
		// under base64data. A null or zero-length source, for example new byte[0], leaves body as
		// the time-stamp bytes and adds no base64data.
		if(source != null && source.length > 0){
			body = source;
			map.put("base64data", Base64.encodeBytes(tsaData));
		}else{
			body = tsaData;
		}
		
		map.put("tsa_type", tsaType);
		map.put("body", body);
		return map;
	}

}
