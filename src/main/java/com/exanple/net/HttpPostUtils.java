/*
 * Sends one form-encoded POST with HttpURLConnection and gives back the reply body decoded as
 * UTF-8. No exception leaves the method, so callers can tell a failure from a real body only by
 * the two marker strings.
 */
package com.exanple.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 表单POST请求
 */
public class HttpPostUtils {

	/**
	 * 把params（k=v&k2=v2）作为表单正文POST到url，返回响应正文；
	 * 服务器没有返回200时返回"erro"，连接或读写出错时返回"neterro"，不会返回null。
	 */
	public String doPost(String url, String params) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Each wait is 10 seconds. A timeout is an IOException, so it ends as "neterro".
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(params.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "erro";
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				body.write(buf, 0, len);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return "neterro";
		} finally {
			// Runs on every path, both early returns included, so no connection is left open.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
