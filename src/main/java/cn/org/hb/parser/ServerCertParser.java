/*
 * Handles "get_server_cert": parse fills a ServerCertResponseSet with the "cert", "cert_dn",
 * "cert_sn" and "issuer_dn" strings from the map and leaves "body" unread.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.ServerCertResponseSet;

import java.util.Map;

public class ServerCertParser extends Parser {

	@Override
	public String getParserType() {
		return "get_server_cert";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		ServerCertResponseSet res = new ServerCertResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		return res;

	}

}
