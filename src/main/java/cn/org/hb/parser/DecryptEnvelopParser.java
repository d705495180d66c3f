/*
 * Maps a reply for the "p7_evp_decrypt" operation into a DecryptEnvelopResponseSet, and Parser's
 * static registry finds this class by that key.
 */
package cn.org.hb.parser;

import cn.org.hb.response.DecryptEnvelopResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class DecryptEnvelopParser extends Parser {

	@Override
	public String getParserType() {
		return "p7_evp_decrypt";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		DecryptEnvelopResponseSet res = new DecryptEnvelopResponseSet();
		// A missing key yields null, which passes the cast, but a value of another type throws
		// ClassCastException.
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		res.setSourceData((byte[]) map.get("body"));
		return res;
	}



}
