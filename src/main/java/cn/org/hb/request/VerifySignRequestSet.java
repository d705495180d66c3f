/*
 * Builds the gateway map for every kind of signature verification, using verifySignType to decide
 * which bytes go in body and which extra keys are added. Attached and XML forms send the signature
 * itself as body. Detached and PKCS#1 forms send the source data as body and put the signature,
 * Base64-encoded, under base64data. The PKCS#1 forms also read a configured verify type from
 * PropConfig, the audit forms add audit set to "1", and the optional fId and cId, set after
 * construction, are added only when fId is present.
 */
package cn.org.hb.request;

import cn.org.hb.client.PropConfig;
import cn.org.hb.constants.Constant;
import cn.org.hb.constants.SignType;
import cn.org.hb.exception.MSException;
import cn.org.hb.utils.Base64;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证签名请求对象
 */
public class VerifySignRequestSet implements RequestSet {

	/** 待签名源数据 */
	private byte[] sourceData;
	/** 待验证签名值 */
	private byte[] signedData;
	/** 摘要算法 */
	private String digestAlg;
	/** 验证签名类型：1,P7attach签名，2.P7detach签名，3.P1签名，4.XML签名，5-7.对应的审计验证 */
	private int verifySignType;
	/** P1的证书信息 */
	private String p1CertInfo;
	/** fid */
	private String fId;
	/** cid */
	private String cId;

	/**
	 * @param verifySignType
	 *        验证签名类型：1,P7attach签名，2.P7detach签名，3.P1签名，4.XML签名，5-7.对应的审计验证
	 * @param sourceData
	 *        源数据
	 */
	public VerifySignRequestSet(int verifySignType, byte[] sourceData, byte[] signedData, String p1CertInfo,
			String digestAlg) {
		this.sourceData = sourceData;
		this.signedData = signedData;
		this.verifySignType = verifySignType;
		this.p1CertInfo = p1CertInfo;
		this.digestAlg = digestAlg;

	}

	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "p_verify_sign");

		// These are the values used when verifySignType matches none of the SignType constants:
		// verify_type stays empty and body goes out as null.
		String verify_type = "";
		byte[] body = null;

		if (verifySignType == SignType.ATTACH_SIGN) {
			verify_type = "p7_attach_verify";
			body = signedData;
		} else if (verifySignType == SignType.DETACH_SIGN) {
			verify_type = "p7_detach_verify";
			body = sourceData;
			map.put("base64data", Base64.encodeBytes(signedData));
		} else if (verifySignType == SignType.PKCS1_SIGN) {
			verify_type = "p1_sign_verify";
			body = sourceData;
			map.put("base64data", Base64.encodeBytes(signedData));
			// The configured PKCS#1 verify type is used twice: as the value of p1_verify_p_type,
			// and as the map key under which p1CertInfo is stored. The key name therefore depends
			// on configuration.
			map.put("p1_verify_p_type", PropConfig.getInstance(Constant.DSS_SERVER).getPkcs1VerifyType());
			map.put(PropConfig.getInstance(Constant.DSS_SERVER).getPkcs1VerifyType(), p1CertInfo);
		} else if (verifySignType == SignType.XML_SIGN) {
			verify_type = "p7_xml_verify";
			body = signedData;
		} else if (verifySignType == SignType.AUDIT_ATTACH_SIGN) {
			verify_type = "p7_audit_attach_verify";
			body = signedData;
			// The audit forms send the same verify_type family as their plain forms, with an audit
			// prefix, plus this audit marker.
			map.put("audit", "1");
		} else if (verifySignType == SignType.AUDIT_DETACH_SIGN) {
			verify_type = "p7_audit_detach_verify";
			body = sourceData;
			map.put("base64data", Base64.encodeBytes(signedData));
			map.put("audit", "1");
		} else if (verifySignType == SignType.AUDIT_PKCS1_SIGN) {
			verify_type = "p1_audit_sign_verify";
			body = sourceData;
			map.put("base64data", Base64.encodeBytes(signedData));
			map.put("p1_verify_p_type", PropConfig.getInstance(Constant.DSS_SERVER).getPkcs1VerifyType());
			map.put(PropConfig.getInstance(Constant.DSS_SERVER).getPkcs1VerifyType(), p1CertInfo);
			map.put("audit", "1");
		}

		map.put("hashalg", digestAlg);
		map.put("verify_type", verify_type);
		map.put("body", body);

		// Both mc_ keys are added together, and only when fId is non-null and non-empty. cId is
		// not checked, so it may go out as null.
		if (fId != null && !"".equals(fId)) {
			map.put("mc_fid", fId);
			map.put("mc_cid", cId);
		}

		return map;
	}

	public void setfId(String fId) {
		this.fId = fId;
	}

	public String getfId() {
		return fId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public String getcId() {
		return cId;
	}
}
