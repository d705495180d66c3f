/*
 * Prepares a parse_signature request that carries PKCS#7 signed bytes as its body.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取P7SignedData指定信息对象
 */
public class ParseP7SignDataInfoRequestSet implements RequestSet {
	/** PKCS7签名数据 */
	private byte[] pkcs7SignData;
	/** 获取信息类型 */
	private String type;

	public byte[] getPkcs7SignData() {
		return pkcs7SignData;
	}

	public void setPkcs7SignData(byte[] pkcs7SignData) {
		this.pkcs7SignData = pkcs7SignData;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Each call builds a new HashMap, but body holds the same array reference the setter stored,
	 * so changes to that array show up in both places.
	 */
	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "parse_signature");
		map.put("body", pkcs7SignData);
		return map;
	}
}
