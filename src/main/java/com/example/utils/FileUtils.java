package com.example.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * 文件工具：应用私有目录里的小文本文件（如order_sn.txt），以及缓存目录的大小和清理。
 */
public class FileUtils {
	private Context context;

	public FileUtils(Context context) {
		this.context = context;
	}

	/**
	 * 读取文件内容，文件不存在或读取失败时返回""
	 */
	public String readJSON(String fileName) {
		File file = new File(context.getFilesDir(), fileName);
		if (!file.exists()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		} finally {
			close(in);
		}
	}

	/**
	 * 用content覆盖文件内容
	 */
	public void saveJSON(String content, String fileName) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(new File(context.getFilesDir(), fileName));
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * 缓存目录的路径
	 */
	public String getSDFiles() {
		return context.getCacheDir().getAbsolutePath();
	}

	/**
	 * 目录（含子目录）的大小，单位M，保留两位小数
	 */
	public String getLength(File file) {
		return new DecimalFormat("0.00").format(size(file) / 1024.0 / 1024.0);
	}

	/**
	 * 删除目录里的所有内容，返回清理后的大小（同getLength）
	 */
	public String clear(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		return getLength(file);
	}

	private long size(File file) {
		if (file.isFile()) {
			return file.length();
		}
		long sum = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				sum += size(f);
			}
		}
		return sum;
	}

	private void delete(File file) {
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
		file.delete();
	}

	private void close(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
