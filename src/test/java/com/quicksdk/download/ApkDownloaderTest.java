/*
 * Tests ApkDownloader against a local HttpServer that serves a 2048-byte pattern on a port the
 * system picks. Each download posts its progress as Message.what codes to a Handler on the
 * Robolectric main looper, and that Handler records them in whats. awaitMessage idles the looper
 * until a given code appears. The tests expect 2, then 3, then 5 on success; 4 with error text
 * when the connection is refused; and 6, with no 5 and no file left, after cancel.
 */
package com.quicksdk.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The APK download from a server on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {
	/**
	 * Filled with (byte) i, so 0..255 repeats eight times and a dropped or shifted chunk fails the
	 * byte comparison.
	 */
	private final byte[] apk = new byte[2048];
	/**
	 * Holds back the second half of /slow; the cancel test and tearDown count it down so a handler
	 * thread never sits out the full wait.
	 */
	private final CountDownLatch rest = new CountDownLatch(1);
	/**
	 * Handler callbacks run only when the test thread idles the main looper, so this list is only
	 * touched from the test thread.
	 */
	private final List<Integer> whats = new ArrayList<Integer>();
	private Object errorText;
	private HttpServer server;
	private ApkDownloader downloader;

	@Before
	public void setUp() throws Exception {
		for (int i = 0; i < apk.length; i++) {
			apk[i] = (byte) i;
		}
		// Port 0 lets the system choose a free port, which url() reads back.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// /full sends every byte; /slow sends half, then the rest once the test lets it.
		HttpHandler handler = new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) {
				try {
					// Length is always the full 2048, so on /slow the client knows the body is
					// unfinished while the server waits.
					exchange.sendResponseHeaders(200, apk.length);
					OutputStream out = exchange.getResponseBody();
					out.write(apk, 0, apk.length / 2);
					// The client gets 1024 bytes before /slow blocks, which is when the cancel
					// test sees message 3.
					out.flush();
					if (exchange.getRequestURI().getPath().equals("/slow")) {
						// After 5 seconds the wait gives up and the rest is written anyway.
						rest.await(5, TimeUnit.SECONDS);
					}
					out.write(apk, apk.length / 2, apk.length / 2);
					out.close();
				} catch (Exception e) {
					// Writing fails if the client has already dropped the connection, as after a
					// cancel; the exchange is closed and the error is dropped.
					exchange.close();
				}
			}
		};
		server.createContext("/", handler);
		server.start();
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		downloader = new ApkDownloader(activity, new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				whats.add(msg.what);
				if (msg.what == 4) {
					errorText = msg.obj;
				}
			}
		});
	}

	@After
	public void tearDown() {
		// Releasing the latch first stops a blocked /slow handler from outliving the test; a
		// second countDown does nothing.
		rest.countDown();
		server.stop(0);
	}

	private String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	private void awaitMessage(int what) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about 5 seconds; each idle delivers pending messages.
		for (int i = 0; i < 500 && !whats.contains(what); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue("message " + what + " in " + whats, whats.contains(what));
	}

	@Test
	public void downloadSavesServedBytes() throws Exception {
		downloader.startDownload(url("/full"), "game.apk");

		awaitMessage(5);
		// Checks order: the first message is 2 and the second is 3.
		assertEquals(2, (int) whats.get(0));
		assertEquals(3, (int) whats.get(1));
		File saved = new File(downloader.getSaveDirectory(), "game.apk");
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void unansweredUrlGivesErrorAndNoFile() throws Exception {
		// Binds a free port, then closes it, so nothing listens there and the connection is
		// refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = closed.getLocalPort();
		closed.close();

		downloader.startDownload("http://127.0.0.1:" + port + "/game.apk", "game.apk");

		awaitMessage(4);
		assertTrue(String.valueOf(errorText).contains("refused"));
		assertFalse(new File(downloader.getSaveDirectory(), "game.apk").exists());
	}

	@Test
	public void cancelGivesSixAndDeletesFile() throws Exception {
		downloader.startDownload(url("/slow"), "game.apk");
		// Cancel lands mid-body, with 1024 of 2048 bytes received.
		awaitMessage(3);

		downloader.cancel();
		// Lets the blocked read return, so the download loop can act on the cancel.
		rest.countDown();

		awaitMessage(6);
		// Even though the server sent every byte, a cancelled download must not report 5.
		assertFalse(whats.contains(5));
		assertFalse(new File(downloader.getSaveDirectory(), downloader.apkFileName).exists());
		assertFalse(new File(downloader.getSaveDirectory(), "game.apk").exists());
	}
}
