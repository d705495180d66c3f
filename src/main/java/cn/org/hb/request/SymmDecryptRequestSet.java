/*
 * Packs a symmetric key identifier and ciphertext, both fixed at construction, into a symm_decrypt
 * request.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 解密请求对象
 */
public class SymmDecryptRequestSet implements RequestSet {

	/** 对象标识符 */
	private String symmKeyNo;

	/** 对称密钥密函的密钥密文数据信封 */
	private byte[] encryptedData;

	/**
	 * 
	 * @param symmKeyNo
	 *        对象标识符
	 * @param encryptedData
	 *        密文数据
	 */
	public SymmDecryptRequestSet(String symmKeyNo, byte[] encryptedData) {
		this.symmKeyNo = symmKeyNo;
		this.encryptedData = encryptedData;
	}

	/**
	 * The key identifier is sent under cert_enc, the same keyword the public-key and envelope
	 * requests use for their certificate alias, and the ciphertext goes under body.
	 */
	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "symm_decrypt");
		map.put("cert_enc", symmKeyNo);
		map.put("body", encryptedData);
		return map;
	}
}
