/*
 * Downloads a file over HTTP on a background thread into a per-product directory and reports to
 * the caller's Handler by message code. startDownload streams into a timestamp-named temp file and
 * renames it to the requested name when the stream ends. It sends 2 at start, 3 after every read,
 * 5 on completion, 6 on cancel, and 4 with the error message on failure. cancel sets a flag
 * checked between chunks, and the MB getters expose counters the worker thread updates.
 */
package com.quicksdk.download;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.quicksdk.ex.ExUtils;
import com.quicksdk.utility.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * apk下载类
 */
public final class ApkDownloader {
	private static final String logTag = "BaseLib U";
	private Activity activity;
	private Handler handler;
	/**
	 * Volatile because these flags are written on one thread and read on another.
	 */
	private volatile boolean downloading = false;
	private volatile boolean cancelled = false;
	/**
	 * Holds the temp file name of the current download; deleteApk uses it.
	 */
	public String apkFileName = "";
	private String saveDirectory = "";
	/**
	 * Whole megabytes, truncated: 1,572,864 bytes gives 1.
	 */
	private int totalSizeMb = 0;
	private int downloadedMb = 0;

	/**
	 * 创建apk下载类实例
	 * @param activity 当前activity
	 * @param handler 处理结果
	 */
	public ApkDownloader(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
		// Computed in the constructor, so the directory is created as soon as the instance exists.
		this.saveDirectory = getSaveDirectory();
	}

	/**
	 * 开始下载
	 * @param downloadUrl 下载地址
	 * @param apkName 保存文件名
	 */
	public final void startDownload(final String downloadUrl,final String apkName) {
		// A call made while a download runs is ignored.
		if (this.downloading)
			return;
		this.downloading = true;
		new Thread() {
			@Override
			public final void run() {
				try {
					URL url = new URL(downloadUrl);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					// Asks for an uncompressed body so the content length matches the bytes
					// actually read.
					conn.setRequestProperty("Accept-Encoding", "identity");
					conn.connect();
					// A missing length gives -1, which the integer division turns into a total of
					// 0.
					int length = conn.getContentLength();

					totalSizeMb = length / 1024 / 1024;
					// 开始下载
					handler.sendMessage(handler.obtainMessage(2));

					InputStream is = conn.getInputStream();
					// The final apkName is applied only on completion, so a partial file never
					// carries it.
					apkFileName = System.currentTimeMillis() + ".apk";
					File saveTempFile = new File(saveDirectory, apkFileName);
					FileOutputStream fos = new FileOutputStream(saveTempFile);
					int count = 0;
					byte buf[] = new byte[512];
					do {
						int numread = is.read(buf);
						count += numread;
						// 下载进度
						downloadedMb = count / 1024 / 1024;
						handler.sendMessage(handler.obtainMessage(3));
						// 下载完成
						if (numread <= 0) {
							// End of stream ends the loop; the temp file is renamed and message 5
							// is sent.
							saveTempFile.renameTo(new File(saveDirectory, apkName));
							handler.sendEmptyMessage(5);
							break;
						}
						fos.write(buf, 0, numread);
					} while (!cancelled);

					// A cancel is seen only after the current chunk, and the partial file is then
					// deleted.
					if (cancelled) {
						// 取消时删除文件
						deleteApk();
						// Reset so the same instance can start another download.
						cancelled = false;

						// 下载已取消
						handler.sendEmptyMessage(6);
					}

					fos.close();
					is.close();
				} catch (Exception ex) {
					Log.e(logTag, "beginDownload ex");
					ExUtils.printThrowableInfo(ex);
					Message message = handler.obtainMessage(4, ex.getMessage());
					handler.sendMessage(message);
					deleteApk();
					return;
				} finally {
					Log.d(logTag, "download finish");
					// Cleared on every path, which lets startDownload run again.
					downloading = false;
				}
			}
		}.start();
	}

	public final void cancel() {
		cancelled = true;
	}

	/**
	 * 已下载文件大小（单位MB）
	 */
	public final int getDownloadedMb() {
		return downloadedMb;
	}

	/**
	 * 文件总大小（单位MB）
	 */
	public final int getTotalSizeMb() {
		return totalSizeMb;
	}

	/**
	 * 删除本地安装文件
	 */
	private void deleteApk() {
		File file = new File(saveDirectory, apkFileName);
		if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * 获取本地保存路径
	 */
	public final String getSaveDirectory(){
		String productCode=AppConfig.getInstance().getProductCode();
		String path="/gameApk"+"/"+productCode;
		// Uses external storage when it is mounted, otherwise the app cache dir; the path ends in
		// /gameApk/<productCode>.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			path=Environment.getExternalStorageDirectory()+path;
		}else {
			path=activity.getCacheDir()+path;
		}
		File file=new File(path);
		if (!file.exists()) {
			// mkdirs also creates any missing parent directories.
			file.mkdirs();
		}
		Log.e("quicksdk", "path:"+path);
		return path;
	}
}
