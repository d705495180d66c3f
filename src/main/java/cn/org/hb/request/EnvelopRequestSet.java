/*
 * Builds a p7_evp_encrypt request from three constructor values that are never changed afterwards:
 * the certificate alias goes under cert_enc, the symmetric algorithm name under symmalg, and the
 * data to seal under body.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 数字信封数据对象
 */
public class EnvelopRequestSet implements RequestSet {
	/** 证书别名 */
	private String certAlias;
	/** 待加密对称密钥算法 */
	private String encryptAlg;
	/** 待加密源数据 */
	private byte[] sourceData;

	public EnvelopRequestSet(String certAlias, String encryptAlg, byte[] sourceData) {
		this.certAlias = certAlias;
		this.encryptAlg = encryptAlg;
		this.sourceData = sourceData;
	}

	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "p7_evp_encrypt");
		map.put("cert_enc", certAlias);
		map.put("symmalg", encryptAlg);
		map.put("body", sourceData);
		return map;
	}
}
