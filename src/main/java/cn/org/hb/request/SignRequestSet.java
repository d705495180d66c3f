/*
 * Turns a signing request into the gateway map. The certificate alias, digest algorithm and data
 * fixed at construction go under cert_sign, hashalg and body, and the numeric signType is
 * translated into a sign_type keyword. Every request here shares opt_type p_sign, so sign_type is
 * the only entry that tells the formats apart.
 */
package cn.org.hb.request;

import cn.org.hb.constants.SignType;
import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 签名请求对象
 */
public class SignRequestSet implements RequestSet {
	/** 证书别名 */
	private String certAlias;
	/** 待签名源数据 */
	private byte[] sourceData;
	/** 摘要算法 */
	private String digestAlg;
	/** 签名类型：1,P7attach签名，2.P7detach签名，3.P1签名，4.XML签名 */
	private int signType;

	/**
	 * @param certAlias
	 *        证书别名
	 * @param signType
	 *        签名类型：1,P7attach签名，2.P7detach签名，3.P1签名，4.XML签名
	 * @param digestAlg
	 *        摘要算法
	 * @param sourceData
	 *        待签名源数据
	 */
	public SignRequestSet(String certAlias, int signType, String digestAlg, byte[] sourceData) {
		this.certAlias = certAlias;
		this.signType = signType;
		this.digestAlg = digestAlg;
		this.sourceData = sourceData;
	}

	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "p_sign");

		// This starts empty, so a signType that matches none of the four SignType constants still
		// produces a sign_type entry, just an empty one.
		String sign_type = "";
		if (signType == SignType.ATTACH_SIGN) {
			sign_type = "p7_attach_sign";
		} else if (signType == SignType.DETACH_SIGN) {
			sign_type = "p7_detach_sign";
		} else if (signType == SignType.PKCS1_SIGN) {
			sign_type = "p1_sign";
		} else if (signType == SignType.XML_SIGN) {
			// The XML constant maps to the keyword p7_xml_sign, not xml_sign.
			sign_type = "p7_xml_sign";
		}

		map.put("sign_type", sign_type);
		map.put("cert_sign", certAlias);
		map.put("hashalg", digestAlg);
		map.put("body", sourceData);

		return map;
	}
}
