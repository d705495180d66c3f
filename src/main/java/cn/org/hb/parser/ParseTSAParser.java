/*
 * Builds a ParseTSAResponseSet for "parse_tsa" from the certificate strings, the "p1_data"
 * signature and the "time" string, and does not read "body".
 */
package cn.org.hb.parser;

import cn.org.hb.response.ParseTSAResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class ParseTSAParser extends Parser {

	@Override
	public String getParserType() {
		return "parse_tsa";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		ParseTSAResponseSet res = new ParseTSAResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		// The same "p1_data" key that ParseSignatureParser stores as signed data is stored here as
		// the signature.
		res.setSignature((String) map.get("p1_data"));
		res.setTime((String) map.get("time"));
		return res;
	}

}
