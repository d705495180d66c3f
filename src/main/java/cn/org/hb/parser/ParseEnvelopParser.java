/*
 * For "parse_envelope", parse fills a ParseEnvelopResponseSet with only the four certificate
 * strings, and unlike the decrypt parser it never reads "body".
 */
package cn.org.hb.parser;

import cn.org.hb.response.ParseEnvelopResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class ParseEnvelopParser extends Parser {

	@Override
	public String getParserType() {
		return "parse_envelope";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		ParseEnvelopResponseSet res = new ParseEnvelopResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		return res;
	}

}
