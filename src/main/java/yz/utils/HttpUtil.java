/*
 * Sends blocking HTTP GET and POST requests with HttpURLConnection and returns the response body
 * as a String. The result is null when the status isn't 200 or when any exception is thrown. The
 * three-argument post delegates to the multipart post with no listener, and that one falls back to
 * the plain form post when files is null. The multipart post writes field parts, then file parts
 * while reporting byte progress, then the closing boundary. Each response body is read in
 * 1024-byte chunks and decoded with the platform default charset.
 */
package yz.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class HttpUtil
{

	/**
	 * Receives progress from the multipart post; sent and total count only file content bytes
	 * summed across all files, not boundaries or field parts.
	 */
	public interface OnUploadListener
	{
		public abstract void onProgress(int sent, int total);
	}

	/**
	 * Returns the body of a 200 response, or null for any other status or any exception, which is
	 * swallowed. Connect and read each time out after 5 seconds.
	 */
	public static String get(String urlstr)
	{
		String s = null;

		try
		{
			URL url = new URL(urlstr);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			connection.setConnectTimeout(5 * 1000);
			connection.setReadTimeout(5 * 1000);
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream in = connection.getInputStream();
				try
				{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = in.read(buffer)) != -1)
				{
					out.write(buffer, 0, len);
				}
				out.flush();
				s = new String(out.toByteArray());
				out.close();
				}
				finally
				{
					in.close();
					connection.disconnect();
				}
			}
			connection.disconnect();

		}
		catch (Exception e)
		{

		}
		return s;
	}

	/**
	 * Sends params as key=value pairs joined by '&', written as UTF-8, and returns the 200 body or
	 * null. Keys and values are cast to String, so any other type throws ClassCastException and
	 * the method returns null.
	 */
	public static String post(String url, Map params)
	{
		String result = null;
		try
		{
			URL testUrl = new URL(url);
			HttpURLConnection connection = (HttpURLConnection) testUrl.openConnection();
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setConnectTimeout(30000);
			connection.setRequestMethod("POST");
			connection.connect();
			if (params != null)
			{
				StringBuffer buffer = new StringBuffer();
				for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext();)
				{
					java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
					buffer.append((String) entry.getKey()).append("=").append((String) entry.getValue()).append("&");
				}

				// Trims the trailing '&': {a=1, b=2} builds 'a=1&b=2&' and becomes 'a=1&b=2', with
				// pair order following the map's iteration. An empty map leaves the body empty.
				if (buffer.length() > 0)
				{
					buffer.delete(buffer.length() - 1, buffer.length());
				}
				String s = buffer.toString();
				OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream(), "UTF-8");
				writer.write(s);
				writer.flush();
				writer.close();
			}
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream inputStream = connection.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];
				int len = -1;
				while ((len = inputStream.read(buffer)) != -1)
				{
					out.write(buffer, 0, len);
				}
				out.flush();
				result = new String(out.toByteArray());

				inputStream.close();
				out.close();
			}
			connection.disconnect();
		}
		catch (Exception e)
		{

		}
		return result;
	}

	/**
	 * Multipart upload without progress reporting.
	 */
	public static String post(String url, Map params, Map files)
	{
		return post(url, params, files, null);
	}

	/**
	 * 以multipart/form-data上传表单字段和文件
	 */
	public static String post(String urlStr, Map params, Map files, OnUploadListener listener)
	{
		// Without files the request goes out as the plain key=value POST, so no multipart body is
		// built.
		if (files == null)
		{
			return post(urlStr, params);
		}
		String res = null;
		try
		{
			// A random UUID serves as the multipart boundary, declared in the Content-Type header
			// and written before every part and, with a trailing '--', at the end.
			String uuid = UUID.randomUUID().toString();
			URL url = new URL(urlStr);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			try
			{
			conn.setReadTimeout(5000);
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("connection", "keep-alive");
			conn.setRequestProperty("Charsert", "UTF-8");
			String contentType = "multipart/form-data";
			contentType += ";boundary=" + uuid;
			conn.setRequestProperty("Content-Type", contentType);
			StringBuilder sb = new StringBuilder();
			// Each field becomes a text/plain part: boundary line, headers, blank line, value,
			// CRLF.
			if (params != null)
			{
				for (Iterator iterator = params.entrySet().iterator(); iterator.hasNext();)
				{
					java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
					sb.append("--");
					sb.append(uuid);
					sb.append("\r\n");
					sb.append("Content-Disposition: form-data; name=\"").append((String) entry.getKey()).append("\"\r\n");
					sb.append((new StringBuilder("Content-Type: text/plain; charset=")).append("UTF-8").append("\r\n")
							.toString());
					sb.append((new StringBuilder("Content-Transfer-Encoding: 8bit")).append("\r\n").toString());
					sb.append("\r\n");
					sb.append((String) entry.getValue());
					sb.append("\r\n");
				}

			}

			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// All field parts are written before any file part; getBytes encodes with the platform
			// default charset.
			dos.write(sb.toString().getBytes());

			if (files != null)
			{
				// 所有文件的总字节数，用于上传进度
				int totalLength = 0;
				// The loop body is empty; the update clause adds each File's length, so files of
				// 300 and 500 bytes give totalLength 800.
				for (Iterator iterator1 = files.entrySet().iterator(); iterator1.hasNext(); totalLength = (int) ((long) totalLength + ((File) ((java.util.Map.Entry) iterator1
						.next()).getValue()).length()))
				{
				}
				int sentLength = 0;
				for (Iterator iterator1 = files.entrySet().iterator(); iterator1.hasNext();)
				{
					java.util.Map.Entry entry = (java.util.Map.Entry) iterator1.next();
					StringBuilder strBuilder = new StringBuilder();
					// The map key becomes the filename and every file part uses the field name
					// 'file'; the value must be a File.
					strBuilder.append("Content-Disposition: form-data; name=\"file\"; filename=\"").append(
							(String) entry.getKey()).append("\"").append("\r\n");

					java.lang.String s1 = (new StringBuilder("--")).append(uuid).append("\r\n").toString();
					java.lang.String s2 = strBuilder.toString();
					dos.write((new StringBuilder(s1)).append(s2)
							.append(
									(new StringBuilder("Content-Type: multipart/form-data; charset=")).append("UTF-8")
											.append("\r\n").toString()).append("\r\n").toString().getBytes());
					FileInputStream fileInputStream = new FileInputStream((java.io.File) entry.getValue());
					try
					{
					int bufferSize = 1024;
					byte[] byteBuffer = new byte[bufferSize];
					int length = -1;
					while ((length = fileInputStream.read(byteBuffer)) != -1)
					{
						dos.write(byteBuffer, 0, length);
						// sentLength is the running count across all files. onProgress(sentLength, totalLength) fires after
						// each chunk of up to 1024 bytes, so the last call has sentLength equal to totalLength when
						// the files don't change while being read.
						sentLength += length;
						if (listener != null)
						{
							listener.onProgress(sentLength, totalLength);
						}
					}
					}
					finally
					{
						fileInputStream.close();
					}
					dos.write("\r\n".getBytes());
				}

			}

			// The closing delimiter '--' + boundary + '--' marks the end of the multipart body.
			dos.write((new StringBuilder("--").append(uuid).append("--").append("\r\n").toString())
					.getBytes());
			dos.flush();
			// Response handling matches the plain post; here exceptions are printed before null is
			// returned, and the finally block always disconnects.
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)
			{
				InputStream inputStream = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();

				byte[] buffer = new byte[1024];

				int len = -1;
				while ((len = inputStream.read(buffer)) != -1)
				{
					out.write(buffer, 0, len);
				}
				out.flush();
				res = new String(out.toByteArray());

				inputStream.close();
				out.close();
			}

			}
			finally
			{
				conn.disconnect();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return res;
	}

}
