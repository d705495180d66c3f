/*
 * Sends a Base64-encoded certificate, set through setBase64EncodeCert, under cert with opt_type
 * verify_cert. Nothing else goes into the request, and a certificate that was never set is sent as
 * a null value.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证证书请求对象
 */
public class ValidateCertRequestSet implements RequestSet {
	/** Base64编码证书 */
	private String base64EncodeCert;

	public String getBase64EncodeCert() {
		return base64EncodeCert;
	}

	public void setBase64EncodeCert(String base64EncodeCert) {
		this.base64EncodeCert = base64EncodeCert;
	}

	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "verify_cert");
		map.put("cert", base64EncodeCert);
		return map;
	}
}
