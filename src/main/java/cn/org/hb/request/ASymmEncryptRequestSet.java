/*
 * Holds a certificate alias and plaintext bytes for a public-key encryption request, and packs
 * them under cert_enc and body with opt_type pubkey_encrypt.
 */
package cn.org.hb.request;

import cn.org.hb.exception.MSException;

import java.util.HashMap;
import java.util.Map;

public class ASymmEncryptRequestSet implements RequestSet {

	private String certAlias;
	private byte[] inData;

	public String getCertAlias() {
		return certAlias;
	}

	public void setCertAlias(String certAlias) {
		this.certAlias = certAlias;
	}

	public byte[] getInData() {
		return inData;
	}

	public void setInData(byte[] inData) {
		this.inData = inData;
	}

	/**
	 * Both fields go in as they are, and a field that was never set becomes a null map value,
	 * which HashMap accepts.
	 */
	@Override
	public Map<String, Object> write2Map() throws MSException {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("opt_type", "pubkey_encrypt");
		map.put("cert_enc", certAlias);
		map.put("body", inData);
		return map;
	}
}
