/*
 * Maps a "p7_tsa_sign" result into a TSASignResponseSet of certificate strings and "body" bytes,
 * and TSASignDataParser returns the same type with an identical mapping.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.TSASignResponseSet;

import java.util.Map;

public class TSASignParser extends Parser {

	@Override
	public String getParserType() {
		return "p7_tsa_sign";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		TSASignResponseSet res = new TSASignResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		res.setTsaData((byte[]) map.get("body"));
		return res;
	}

}
