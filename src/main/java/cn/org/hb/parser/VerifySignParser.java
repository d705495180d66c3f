/*
 * Maps a "p_verify_sign" result into a VerifySignResponseSet of the four certificate strings and
 * the source data taken as bytes from "body".
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.VerifySignResponseSet;

import java.util.Map;

public class VerifySignParser extends Parser {

	@Override
	public String getParserType() {
		return "p_verify_sign";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		VerifySignResponseSet res = new VerifySignResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		// If the map lacks "body", the source data stays null.
		res.setSourceData((byte[]) map.get("body"));
		return res;
	}

}
