/*
 * Mirrors the symmetric decryption request: a key identifier and plaintext set at construction
 * become cert_enc and body under opt_type symm_encrypt.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 对称加密请求对象
 */
public class SymmEncryptRequestSet implements RequestSet {

	/** 对象标识符 */
	private String symmKeyNo;

	/** 加密源数据 */
	private byte[] sourceData;

	/**
	 * 
	 * @param symmKeyNo
	 *        对象标识符
	 * @param sourceData
	 *        源数据
	 */
	public SymmEncryptRequestSet(String symmKeyNo, byte[] sourceData) {
		this.symmKeyNo = symmKeyNo;
		this.sourceData = sourceData;
	}

	/**
	 * Neither value is checked for length or null; an empty or null sourceData is sent exactly as
	 * given.
	 */
	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "symm_encrypt");
		map.put("cert_enc", symmKeyNo);
		map.put("body", sourceData);
		return map;
	}
}
