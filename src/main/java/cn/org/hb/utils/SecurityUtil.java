/*
 * Computes a message digest with a Bouncy Castle engine picked by algorithm name.
 */
package cn.org.hb.utils;

import java.security.NoSuchAlgorithmException;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;

/**
 * 摘要工具类，由Bouncy Castle计算
 */
public class SecurityUtil {

	/**
	 * 计算摘要
	 * 
	 * @param data
	 *            待摘要数据，为null时返回null
	 * @param alg
	 *            摘要算法：SHA1、MD5、SM3、SHA256
	 * @return 摘要值
	 * @throws NoSuchAlgorithmException
	 *             不支持的摘要算法
	 */
	public static byte[] doDigest(byte[] data, String alg) throws NoSuchAlgorithmException {
		Digest digest;
		// Names match exactly and case-sensitively, so "sha1" or "SHA-256" throw
		// NoSuchAlgorithmException.
		if ("SHA1".equals(alg)) {
			digest = new SHA1Digest();
		} else if ("MD5".equals(alg)) {
			digest = new MD5Digest();
		} else if ("SM3".equals(alg)) {
			digest = new SM3Digest();
		} else if ("SHA256".equals(alg)) {
			digest = new SHA256Digest();
		} else {
			throw new NoSuchAlgorithmException(alg);
		}
		// The name is checked before the data, so an unknown algorithm throws even for null data;
		// empty data still yields a full digest.
		if (data == null) {
			return null;
		}
		digest.update(data, 0, data.length);
		// Output size comes from the engine: 20 bytes for SHA1, 16 for MD5, 32 for SM3 and SHA256.
		byte[] out = new byte[digest.getDigestSize()];
		digest.doFinal(out, 0);
		return out;
	}
}
