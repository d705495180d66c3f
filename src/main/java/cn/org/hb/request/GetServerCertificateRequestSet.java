/*
 * Requests a certificate held by the server, chosen by usage and alias. Callers set both values
 * through setters, and write2Map then sends them as cert_usage and cert_alias with opt_type
 * get_server_cert.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取服务器端证书请求对象
 */
public class GetServerCertificateRequestSet implements RequestSet {
	/** 密钥用法 */
	private String certUsage;

	/** 密钥别名 */
	private String certAlias;

	public String getCertUsage() {
		return certUsage;
	}

	public void setCertUsage(String certUsage) {
		this.certUsage = certUsage;
	}

	public String getCertAlias() {
		return certAlias;
	}

	public void setCertAlias(String certAlias) {
		this.certAlias = certAlias;
	}

	/**
	 * Any field not set before this call is sent as a null value.
	 */
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "get_server_cert");
		map.put("cert_usage", certUsage);
		map.put("cert_alias", certAlias);
		return map;
	}
}
