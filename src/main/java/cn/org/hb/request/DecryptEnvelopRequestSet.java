/*
 * Wraps enveloped bytes given at construction and sends them as the body of a p7_evp_decrypt
 * request. There is no setter, so the payload stays the same for the life of the instance.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 解密加密数字信封数据对象
 */
public class DecryptEnvelopRequestSet implements RequestSet {
	/** 数字信封数据 */
	private byte[] envelopedData;

	public DecryptEnvelopRequestSet(byte[] envelopedData) {
		this.envelopedData = envelopedData;
	}

	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "p7_evp_decrypt");
		map.put("body", envelopedData);
		return map;
	}
}
