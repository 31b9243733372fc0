/*
 * Sends HTTP GET, form-encoded POST and multipart POST requests with the Apache HttpClient and
 * reports their outcome to the caller as a String Message on a Handler. Each request method builds
 * its request and adds a User-Agent header and a Partner header from WTXUtils. All except upload2
 * also add an Auth header computed by WTXUtils from the parameter map. The work is placed in
 * doInBackground of an anonymous MyAsyncTask and started with execute(). The Handler receives
 * obtainMessage(what, text), where text is "1@@@" followed by the response body on HTTP 200, or
 * "0@@@" followed by an error description otherwise, so a receiver can tell success from failure
 * by the leading digit.
 */
package com.obnovio.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.Log;

import com.obnovio.sdk.utils.AESUtils;
import com.obnovio.sdk.utils.LogUtils;
import com.obnovio.sdk.utils.WTXUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.ClientPNames;
import org.apache.http.client.params.CookiePolicy;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NetsUtils {
	public static final int TIME_CONNECTION_OUT = 60 * 1000;
	public static final int TIME_SO_OUT = 60 * 1000;

	/**
	 * Returns true only when a context is given and ConnectivityManager has an active NetworkInfo
	 * whose isAvailable() is true. A null context or no active network gives false.
	 */
	public static boolean isNetWorkConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
			if (mNetworkInfo != null) {
				return mNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * Sends a GET to url with params appended by WTXUtils.jointUrl and posts the result text to
	 * resultHandler under message code what. The caller's map is modified in place: a missing
	 * "code" entry is added and stays in the map after the call.
	 */
	public static void requestGet(final Context context, final LinkedHashMap<String, String> params,
			final String url, final Handler resultHandler, final int what) {

		new MyAsyncTask() {
			// onPreExecute and onPostExecute are empty, so all work, including delivery of the
			// result through resultHandler, happens in doInBackground.
			@Override
			public void onPreExecute() {
			}

			@Override
			public void doInBackground() {
				// This must run before jointUrl and getWTXAuth, because both read the map, so the
				// added entry ends up in the query string and is included when the Auth value is
				// computed. A null map is left null and gets no entry.
				if (params != null && !params.containsKey("code"))
					params.put("code", "weitaixinapi_jx");
				String jointUrl = WTXUtils.jointUrl(params, url);
				HttpGet httpGet = new HttpGet(jointUrl);
				try {
					LogUtils.i("URL:" + jointUrl);
					LogUtils.i("传参:" + params);
					try {
						httpGet.setHeader("User-Agent", "jx_sdk");
						// Auth is computed from the same map that produced the query string, after
						// the "code" entry was added.
						String wtxAuth = WTXUtils.getWTXAuth(params, context);
						httpGet.setHeader("Auth", wtxAuth);
						String wtxPartner = WTXUtils.getWTXPartner(context);
						httpGet.setHeader("Partner", wtxPartner);
						// A new client is built for each call. Its connection manager is shut down
						// at the end of the normal path, after the body has been read and the
						// message sent.
						DefaultHttpClient client = new DefaultHttpClient();
						client.getParams().setParameter(
								CoreConnectionPNames.CONNECTION_TIMEOUT,
								TIME_CONNECTION_OUT);
						client.getParams().setParameter(
								CoreConnectionPNames.SO_TIMEOUT,
								TIME_SO_OUT);
						// Connect and read timeouts thrown by execute are caught by the two inner
						// catches below. Any other exception, for example an I/O error or one
						// thrown by WTXUtils inside this try, reaches the outer catch.
						HttpResponse httpResponse = client.execute(httpGet);
						int code = httpResponse.getStatusLine().getStatusCode();
						LogUtils.i("服务器响应状态码:" + code);
						// Only status 200 counts as success. Any other code, for example 404, is
						// reported as "0@@@服务器返回:404" (server returned: 404) without reading the
						// body.
						if (code == HttpStatus.SC_OK) {
							String result = EntityUtils.toString(
									httpResponse.getEntity(), "UTF-8");
							// A null body is reported as failure with "服务器返回空" (server returned
							// empty). Otherwise the body gets the success prefix, so {"status":1}
							// is delivered as "1@@@{"status":1}".
							if (result == null) {
								result = "0@@@" + "服务器返回空";
							} else {
								LogUtils.i("服务器返回：" + result);
								result = new StringBuilder(result).insert(0,
										"1@@@").toString();
							}
							// Handler.sendMessage queues the Message on the Handler's Looper. The
							// receiver gets the request code in msg.what and the prefixed text in
							// msg.obj on that Handler's thread.
							resultHandler.sendMessage(resultHandler
									.obtainMessage(what, result));
						} else {
							resultHandler.sendMessage(resultHandler
									.obtainMessage(what, "0@@@" + "服务器返回:"
											+ code));
						}
						client.getConnectionManager().shutdown();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, "0@@@" + "链接超时"));
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, "0@@@" + "读取超时"));
					}
				} catch (Exception e) {
					// Catch-all for every failure other than the two timeouts, reported as
					// "0@@@网络异常，请重试" (network error, please retry) and logged.
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "网络异常，请重试"));
					LogUtils.i("异常：" + e.toString());
				}
			}

			@Override
			public void onPostExecute() {
			}
		}.execute();
	}

	/**
	 * 带AES解密功能
	 */
	public static void requestGetAES(final Context context, final LinkedHashMap<String, String> params,
									 final String url, final Handler resultHandler, final int what) {

		// Same flow as requestGet, including adding "code" to the caller's map, except that a 200
		// body is decrypted before it is prefixed. The body is logged in its received form before
		// decryption.
		new MyAsyncTask() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void doInBackground() {
				if (params != null && !params.containsKey("code"))
					params.put("code", "weitaixinapi_jx");
				String jointUrl = WTXUtils.jointUrl(params, url);
				HttpGet httpGet = new HttpGet(jointUrl);
				try {
					LogUtils.i("URL:" + jointUrl);
					LogUtils.i("传参:" + params);
					try {
						httpGet.setHeader("User-Agent", "jx_sdk");
						// 添加请求头 Auth
						String wtxAuth = WTXUtils.getWTXAuth(params, context);
						httpGet.setHeader("Auth", wtxAuth);
						String wtxPartner = WTXUtils.getWTXPartner(context);
						// 添加请求头，Partner
						httpGet.setHeader("Partner", wtxPartner);
						DefaultHttpClient client = new DefaultHttpClient();
						client.getParams().setParameter(
								CoreConnectionPNames.CONNECTION_TIMEOUT,
								TIME_CONNECTION_OUT);
						client.getParams().setParameter(
								CoreConnectionPNames.SO_TIMEOUT,
								TIME_SO_OUT);
						HttpResponse httpResponse = client.execute(httpGet);
						int code = httpResponse.getStatusLine().getStatusCode();
						LogUtils.i("服务器响应状态码:" + code);
						if (code == HttpStatus.SC_OK) {
							String result = EntityUtils.toString(
									httpResponse.getEntity(), "UTF-8");
							if (result == null) {
								result = "0@@@" + "服务器返回空";
							} else {
								LogUtils.i("服务器返回：" + result);
								// AESUtils.decrypt receives the raw body together with two fixed
								// string arguments. A null return is reported as "0@@@数据解密失败"
								// (data decryption failed); a non-null plaintext gets the same
								// "1@@@" prefix as an unencrypted response.
								result = AESUtils.decrypt(result,
										"YOUR_AES_KEY", "1234567812345678");
								if (result == null) {
									result = "0@@@" + "数据解密失败";
								} else {
									result = new StringBuilder(result).insert(0,
											"1@@@").toString();
								}
							}
							resultHandler.sendMessage(resultHandler
									.obtainMessage(what, result));
							// Runs after the message is sent, so it logs exactly the text that was
							// delivered: the prefixed plaintext or a "0@@@" failure text.
							LogUtils.i("数据解密后：" + result);
						} else {
							resultHandler.sendMessage(resultHandler
									.obtainMessage(what, "0@@@" + "服务器返回:"
											+ code));
						}
						client.getConnectionManager().shutdown();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, "0@@@" + "链接超时"));
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, "0@@@" + "读取超时"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "网络异常，请重试"));
					LogUtils.i("异常：" + e.toString());
				}
			}

			@Override
			public void onPostExecute() {
			}
		}.execute();
	}

	/**
	 * Sends params as a UTF-8 form-encoded POST body to url and reports the outcome to
	 * resultHandler under what. Like requestGet, it adds a missing "code" entry to the caller's
	 * map, here before the body is built, so the entry goes out as a form field and is also seen
	 * by getWTXAuth.
	 */
	public static void requestPost(final Context context, final LinkedHashMap<String, String> params,
								   final String url, final Handler resultHandler, final int what) {

		new MyAsyncTask() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void doInBackground() {
				Log.d("TAG", "doInBackground: -----" + url);
				HttpPost httpPost = new HttpPost(url);
				try {
					if (params != null && !params.containsKey("code"))
						params.put("code", "weitaixinapi_jx");
					Log.e("TAG,", "doInBackground: " + params);
					// A null or empty map leaves the request without an entity, so the POST is
					// sent with no body.
					if (params != null) {
						if (params.size() > 0) {
							//遍历map,组装请求 参数
							List<BasicNameValuePair> list = WTXUtils.mapToList(params);
							httpPost.setEntity(new UrlEncodedFormEntity(list,
									HTTP.UTF_8));
						}
					}
					httpPost.setHeader("User-Agent", "jx_sdk");
					String wtxAuth = WTXUtils.getWTXAuth(params, context);
					httpPost.setHeader("Auth", wtxAuth);
					String wtxPartner = WTXUtils.getWTXPartner(context);
					httpPost.setHeader("Partner", wtxPartner);
					DefaultHttpClient client = new DefaultHttpClient();
					client.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT,
							TIME_CONNECTION_OUT);
					client.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT,
							TIME_SO_OUT);
					// Both form POST methods and upload2 also set the BEST_MATCH cookie policy on
					// their client; the two GET methods leave the client's default policy.
					client.getParams().setParameter(
							ClientPNames.COOKIE_POLICY,
							CookiePolicy.BEST_MATCH);
					HttpResponse httpResponse = client.execute(httpPost);
					int code = httpResponse.getStatusLine().getStatusCode();
					LogUtils.i("服务器响应状态码:" + code);
					if (code == HttpStatus.SC_OK) {
						String result = EntityUtils.toString(
								httpResponse.getEntity(), "UTF-8");
						if (result == null) {
							result = "0@@@" + "服务器返回空";
						} else {
							LogUtils.e(url + "服务器返回：" + result);
							result = new StringBuilder(result).insert(0, "1@@@")
									.toString();
						}
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, result));
					} else {
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, "0@@@" + "服务器返回:" + code));
					}
					client.getConnectionManager().shutdown();
				} catch (ConnectTimeoutException e) {
					// Here the two timeout catches and the catch-all share a single try. The
					// failure texts are the same as in the GET methods.
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "链接超时"));
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "读取超时"));
				}catch (Exception e) {
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "网络异常，请重试"));
					LogUtils.i("异常：" + e.toString());
				}
			}
			@Override
			public void onPostExecute() {
			}
		}.execute();
	}

	/**
	 * post调用PHP接口用
	 */
	public static void requestPostPhp(final Context context, final LinkedHashMap<String, String> params,
									  final String url, final Handler resultHandler, final int what) {

		// Behaves the same as requestPost except that no "code" entry is added. The form body and
		// the Auth header are therefore built from params exactly as the caller passed them, and
		// the caller's map is not modified.
		new MyAsyncTask() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void doInBackground() {
				Log.d("TAG", "doInBackground: -----" + url);
				HttpPost httpPost = new HttpPost(url);
				try {
					// A null or empty map again sends the POST with no entity, while getWTXAuth is
					// still called with that same map.
					if (params != null) {
						if (params.size() > 0) {
							//遍历map,组装请求 参数
							List<BasicNameValuePair> list = WTXUtils.mapToList(params);
							httpPost.setEntity(new UrlEncodedFormEntity(list,
									HTTP.UTF_8));
						}
					}
					httpPost.setHeader("User-Agent", "jx_sdk");
					String wtxAuth = WTXUtils.getWTXAuth(params, context);
					httpPost.setHeader("Auth", wtxAuth);
					String wtxPartner = WTXUtils.getWTXPartner(context);
					httpPost.setHeader("Partner", wtxPartner);
					DefaultHttpClient client = new DefaultHttpClient();
					client.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT,
							TIME_CONNECTION_OUT);
					client.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT,
							TIME_SO_OUT);
					client.getParams().setParameter(
							ClientPNames.COOKIE_POLICY,
							CookiePolicy.BEST_MATCH);
					HttpResponse httpResponse = client.execute(httpPost);
					int code = httpResponse.getStatusLine().getStatusCode();
					LogUtils.i("服务器响应状态码:" + code);
					if (code == HttpStatus.SC_OK) {
						String result = EntityUtils.toString(
								httpResponse.getEntity(), "UTF-8");
						if (result == null) {
							result = "0@@@" + "服务器返回空";
						} else {
							LogUtils.e(url + "服务器返回：" + result);
							result = new StringBuilder(result).insert(0, "1@@@")
									.toString();
						}
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, result));
					} else {
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, "0@@@" + "服务器返回:" + code));
					}
					client.getConnectionManager().shutdown();
				} catch (ConnectTimeoutException e) {
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "链接超时"));
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "读取超时"));
				}catch (Exception e) {
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "网络异常，请重试"));
					LogUtils.i("异常：" + e.toString());
				}
			}
			@Override
			public void onPostExecute() {
			}
		}.execute();
	}

	/**
	 * Sends a multipart POST in which files maps part names to local file paths and params maps
	 * part names to text values. The outcome reaches resultHandler in the same "1@@@" or "0@@@"
	 * form as the other request methods.
	 */
	public static void upload2(final Context context, final LinkedHashMap<String, String> params,
							   final LinkedHashMap<String, String> files, final String url, final Handler resultHandler,
							   final int what) {

		new MyAsyncTask() {
			@Override
			public void onPreExecute() {
			}

			@Override
			public void doInBackground() {
				HttpPost httpPost = new HttpPost(url);
				try {
					LogUtils.i("URL:" + url);

					try {
						MultipartEntity multipartEntity = new MultipartEntity();
						// Adds the missing "code" entry to the caller's map. Because a
						// LinkedHashMap keeps insertion order, a newly added entry becomes the
						// last text part.
						if(params!=null && !params.containsKey("code"))
							params.put("code", "weitaixinapi_jx");
						if (files != null) {
							if (files.size() > 0) {
								Set<Entry<String, String>> entrys = files
										.entrySet();
								// Each path becomes a FileBody part under its map key, in the
								// map's insertion order. Paths are not checked for existence here.
								for (Entry<String, String> entry : entrys) {
									File file = new File(entry.getValue());
									FileBody fileBody = new FileBody(
											file);
									multipartEntity.addPart(entry.getKey(),
											fileBody);
								}
							}
						}

						// Text parts are added after all file parts, each as a UTF-8 StringBody. A
						// null or empty params map adds no text parts.
						if (params != null) {
							if (params.size() > 0) {
								Set<Entry<String, String>> entrys_paramas = params
										.entrySet();
								for (Entry<String, String> entry : entrys_paramas) {
									StringBody stringBody = new StringBody(
											entry.getValue(),
											Charset.forName("UTF-8"));
									multipartEntity.addPart(entry.getKey(),
											stringBody);
								}
							}
						}

						httpPost.setHeader("User-Agent",
								"jx_sdk");
						// Only User-Agent and Partner are set on uploads. Unlike the other request
						// methods, no Auth value is computed from params.
						String wtxPartner = WTXUtils.getWTXPartner(context);
						// 上传请求不带 Auth 头
						httpPost.setHeader("Partner", wtxPartner);
						httpPost.setEntity(multipartEntity);
						DefaultHttpClient client = new DefaultHttpClient();
						client.getParams().setParameter(
								CoreConnectionPNames.CONNECTION_TIMEOUT,
								TIME_CONNECTION_OUT);
						client.getParams().setParameter(
								CoreConnectionPNames.SO_TIMEOUT,
								TIME_SO_OUT);
						client.getParams().setParameter(
								ClientPNames.COOKIE_POLICY,
								CookiePolicy.BEST_MATCH);
						// The multipart entity is written to the connection during execute. Any
						// exception raised while writing it falls into the catches below like any
						// other request failure.
						HttpResponse httpResponse = client.execute(httpPost);
						int code = httpResponse.getStatusLine().getStatusCode();
						LogUtils.i("服务器响应状态码:" + code);
						if (code == HttpStatus.SC_OK) {
							String result = EntityUtils.toString(
									httpResponse.getEntity(), "UTF-8");
							if (result == null) {
								result = "0@@@" + "服务器返回空";
							} else {
								LogUtils.i("服务器返回：" + result);
								result = new StringBuilder(result).insert(0,
										"1@@@").toString();
							}
							resultHandler.sendMessage(resultHandler
									.obtainMessage(what, result));
						} else {
							resultHandler.sendMessage(resultHandler
									.obtainMessage(what, "0@@@" + "服务器返回:"
											+ code));
						}
						client.getConnectionManager().shutdown();
					} catch (ConnectTimeoutException e) {
						e.printStackTrace();
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, "0@@@" + "链接超时"));
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
						resultHandler.sendMessage(resultHandler.obtainMessage(
								what, "0@@@" + "读取超时"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					resultHandler.sendMessage(resultHandler.obtainMessage(what,
							"0@@@" + "网络异常，请重试"));
					LogUtils.i("异常：" + e.toString());
				}
			}

			@Override
			public void onPostExecute() {
			}
		}.execute();
	}

}
