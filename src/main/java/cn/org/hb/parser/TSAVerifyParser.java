/*
 * For "p7_tsa_verify", parse builds a TSAVerifyResponseSet from the four certificate strings and
 * the "time" string, and does not read the map's "body".
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.TSAVerifyResponseSet;

import java.util.Map;

public class TSAVerifyParser extends Parser {

	@Override
	public String getParserType() {
		return "p7_tsa_verify";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		TSAVerifyResponseSet res = new TSAVerifyResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		res.setTime((String) map.get("time"));
		return res;
	}

}
