/*
 * Handles the "prikey_decrypt" operation: parse copies only the map's "body" bytes into an
 * ASymmDecryptResponseSet and ignores any certificate keys.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ASymmDecryptResponseSet;
import cn.org.hb.response.ResponseSet;

import java.util.Map;

public class DisDecryptParser extends Parser {

	@Override
	public String getParserType() {
		return "prikey_decrypt";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		ASymmDecryptResponseSet res = new ASymmDecryptResponseSet();
		res.setPriKeyDecrypt((byte[]) map.get("body"));
		return res;
	}

}
