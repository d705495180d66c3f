/*
 * Carries ciphertext for a private-key decryption request; write2Map sends it under body, with
 * opt_type fixed to prikey_decrypt.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

public class ASymmDecryptRequestSet implements RequestSet{

	private byte[] inData;

	public byte[] getInData() {
		return inData;
	}

	public void setInData(byte[] inData) {
		this.inData = inData;
	}
	
	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "prikey_decrypt");
		map.put("body", inData);
		return map;
	}
}
