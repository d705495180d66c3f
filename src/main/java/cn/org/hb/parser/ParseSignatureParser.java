/*
 * Maps a "parse_signature" result into a ParseSignatureResponseSet holding the certificate
 * strings, the signature from "p1_data" and the source bytes from "body".
 */
package cn.org.hb.parser;

import cn.org.hb.response.ParseSignatureResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class ParseSignatureParser extends Parser {

	@Override
	public String getParserType() {
		return "parse_signature";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		ParseSignatureResponseSet res = new ParseSignatureResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		// Here "p1_data" is cast to String, whereas SignParser takes its signed data as bytes from
		// "body".
		res.setSignedData((String) map.get("p1_data"));
		res.setSourceData((byte[]) map.get("body"));
		return res;
	}

}
