/*
 * Asks the gateway to parse a Base64 certificate and extract the item named by an OID. The
 * certificate goes under cert and the OID under cert_oid, with opt_type parse_cert.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 根据证书OID获取证书指定信息对象
 */
public class ParseCertInfoByOidRequestSet implements RequestSet {
	/** Base64编码证书 */
	private String base64EncodeCert;
	/** OID */
	private String oid = "";

	public String getBase64EncodeCert() {
		return base64EncodeCert;
	}

	public void setBase64EncodeCert(String base64EncodeCert) {
		this.base64EncodeCert = base64EncodeCert;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * If setOid is never called, cert_oid carries the empty string from the field's initial value
	 * rather than null.
	 */
	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "parse_cert");
		map.put("cert_oid", oid);
		map.put("cert", base64EncodeCert);
		return map;
	}
}
