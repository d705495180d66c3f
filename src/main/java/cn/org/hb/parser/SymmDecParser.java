/*
 * For "symm_decrypt", parse stores the map's "body" bytes as the decrypted data of a
 * SymmDecResponseSet and reads no other key.
 */
package cn.org.hb.parser;

import cn.org.hb.response.ResponseSet;
import cn.org.hb.response.SymmDecResponseSet;

import java.util.Map;

public class SymmDecParser extends Parser {

	@Override
	public String getParserType() {
		return "symm_decrypt";
	}

	@Override
	public ResponseSet parse(Map<String, Object> map) {
		SymmDecResponseSet res = new SymmDecResponseSet();
		res.setDecryptedData((byte[]) map.get("body"));
		return res;
	}

}
