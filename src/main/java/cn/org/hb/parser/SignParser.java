/*
 * Maps a "p_sign" result into a SignResponseSet holding the four certificate strings plus the
 * signed data taken as bytes from "body".
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.SignResponseSet;

import java.util.Map;

public class SignParser extends Parser {

	@Override
	public String getParserType() {
		return "p_sign";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		SignResponseSet res = new SignResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		// A missing "body" leaves the signed data null rather than failing.
		res.setSignedData((byte[]) map.get("body"));
		return res;
	}

}
