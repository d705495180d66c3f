/*
 * Builds a time-stamping request from source bytes, a TSA type and a result type given at
 * construction. The result type chooses the opt_type.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

public class TimeStampRequestSet implements RequestSet
{
	//待盖时戳的源数据
	private byte[] sourceData;
	private String tsaType;
	private String resultType;
	
	public TimeStampRequestSet(byte[] sourceData, String tsaType, String resultType) {
		this.sourceData = sourceData;
		this.tsaType = tsaType;
		this.resultType = resultType;
	}
	
	@Override
	public Map<String, Object> write2Map()
			throws MSException {
		Map <String,Object> map=new HashMap<String,Object>();
		// The comparison is case-sensitive and does not throw on a null resultType. "sid" selects
		// p7_tsa_sign and "signDate" selects p7_tsa_signdata.
		if("sid".equals(resultType)){
			map.put("opt_type", "p7_tsa_sign");
		}else if("signDate".equals(resultType)){
			map.put("opt_type", "p7_tsa_signdata");
		}
		map.put("tsa_type", this.tsaType);
		// The digest algorithm here is always SHA1, and no constructor argument changes it.
		map.put("hashalg", "SHA1");
		map.put("body", sourceData);
		return map;
	}
}
