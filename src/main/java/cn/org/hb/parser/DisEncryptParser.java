/*
 * Builds an ASymmEncryptResponseSet for the "pubkey_encrypt" operation from the certificate
 * strings and the "body" bytes of the result map.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ASymmEncryptResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class DisEncryptParser extends Parser {

	@Override
	public String getParserType() {
		return "pubkey_encrypt";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		ASymmEncryptResponseSet res = new ASymmEncryptResponseSet();
		res.setCert((String) map.get("cert"));
		res.setCertDN4B64((String) map.get("cert_dn"));
		res.setCertSN((String) map.get("cert_sn"));
		res.setIssuerDN4B64((String) map.get("issuer_dn"));
		// The "body" value must be a byte array or null, and a string here throws
		// ClassCastException.
		res.setPubKeyEncrypt((byte[]) map.get("body"));
		return res;
	}

}
