/*
 * Reads and writes whole files, turning I/O failures into MSException with two client codes:
 * C10000003 when the file is missing or cannot be opened for writing, C10000004 for any other I/O
 * error.
 */
package cn.org.hb.utils;

import cn.org.hb.exception.MSErrorCode;
import cn.org.hb.exception.MSException;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;

/**
 * 文件读写工具类
 */
public class FileTools {

	/**
	 * 读取文件全部内容
	 * 
	 * @param filePath
	 *            文件路径
	 * @return 文件内容
	 * @throws MSException
	 *             C10000003 没有找到文件，C10000004 IO错误
	 */
	public static byte[] readFile(String filePath) throws MSException {
		try {
			// The whole file is loaded into memory at once, so a large file costs its full size in
			// heap.
			return Files.readAllBytes(Paths.get(filePath));
		} catch (NoSuchFileException e) {
			// NoSuchFileException is a subclass of IOException, so it must be caught first to get
			// its own code.
			throw new MSException(MSErrorCode.CLIENT_10000003, MSErrorCode.CLIENT_10000003_DESC);
		} catch (IOException e) {
			throw new MSException(MSErrorCode.CLIENT_10000004, MSErrorCode.CLIENT_10000004_DESC);
		}
	}

	/**
	 * 写文件，已有文件被覆盖
	 * 
	 * @param filePath
	 *            文件路径
	 * @param data
	 *            写入的数据
	 * @throws MSException
	 *             C10000003 无法创建文件，C10000004 IO错误
	 */
	public static void writeByteToFile(String filePath, byte[] data) throws MSException {
		OutputStream out = null;
		try {
			// Opening a FileOutputStream truncates an existing file, which is what makes this an
			// overwrite; a directory path or missing permission also lands in
			// FileNotFoundException.
			out = new FileOutputStream(filePath);
			out.write(data);
			out.flush();
		} catch (FileNotFoundException e) {
			throw new MSException(MSErrorCode.CLIENT_10000003, MSErrorCode.CLIENT_10000003_DESC);
		} catch (IOException e) {
			throw new MSException(MSErrorCode.CLIENT_10000004, MSErrorCode.CLIENT_10000004_DESC);
		} finally {
			// Closing in finally releases the stream even when write fails; an error while closing
			// is dropped, so the code already thrown stands.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 写文本文件（平台默认字符集），已有文件被覆盖
	 */
	public static void writeByteToFile(String filePath, String data) throws MSException {
		// getBytes() with no charset uses the platform default, so non-ASCII text may be written
		// as different bytes on other machines.
		writeByteToFile(filePath, data.getBytes());
	}
}
