/*
 * Checks how HttpWorkQueue sends the gamemore records and what it leaves in the local database.
 * Each test starts a GamemoreServer on a free port and routes HTTP through it with the JVM proxy
 * properties. It also points GamemoreCollection at the Robolectric application so the queue can
 * reach its database and the connectivity service. Row counts are read straight from
 * GamemoreDatabaseHelper's tables, so each check shows whether a record was kept for a later send
 * or deleted after it was sent.
 */
package df.util.gamemore.queue;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import df.util.gamemore.GamemoreCollection;
import df.util.gamemore.database.GamemoreDatabaseHelper;
import df.util.gamemore.entity.ActivityRecord;
import df.util.gamemore.entity.Entity;
import df.util.gamemore.entity.PayRecord;
import df.util.gamemore.entity.PhoneProduct;
import df.util.gamemore.entity.Product;

import gamemore.server.GamemoreServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The queue posts to its address through the JVM's proxy setting, which points at the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpWorkQueueTest {

	/**
	 * The only package the server is given a product config for.
	 */
	private static final String PACKET = "dy.android.at.longmenpie.qxkz";

	private GamemoreServer server;
	private Context context;
	private HttpWorkQueue queue;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the server pick a free port, which getPort reads back for the proxy setting.
		server = new GamemoreServer(0, Collections.singletonMap(PACKET, "{'more_games':'on'}")).start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		context = RuntimeEnvironment.getApplication();
		GamemoreCollection.mContext = context;
		queue = new HttpWorkQueue();
	}

	@After
	public void stopServer() {
		server.stop();
		// Cleared so that the proxy does not reach other tests running in the same JVM.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	private long rows(String table) {
		return DatabaseUtils.queryNumEntries(new GamemoreDatabaseHelper(context).getReadableDatabase(), table);
	}

	private static PayRecord payRecord() {
		return new PayRecord("460001", "35000", PACKET, 2.0, "the waiter's \"upgrade\"", "success", "cmcc", "sms", 1000L);
	}

	@Test
	public void registerIsPostedByTheQueueThreadAndStoredCommitted() throws Exception {
		queue.processEntity(new Entity()); // a record of no known kind fails alone; the thread goes on
		PhoneProduct product = new PhoneProduct("460001", "35000", "CMCC", "Pixel", "15", "13800000000",
				"qxkz", "1.0", PACKET, "channel1", 1000L);
		queue.processEntity(product);
		// processEntity works on the queue thread, so the test polls up to 100 times at 50 ms,
		// about 5 seconds, until the product gets a database id.
		for (int i = 0; i < 100 && product.getPhoneProductId() == 0; i++) {
			Thread.sleep(50);
		}
		assertEquals("true", product.getCommit());
		assertEquals(1, rows(GamemoreDatabaseHelper.TABLE_PHONE_PRODUCT));

		// Posting the already committed product again must not add a second row.
		queue.processHttpRequest(product);
		assertEquals(1, rows(GamemoreDatabaseHelper.TABLE_PHONE_PRODUCT));
	}

	@Test
	public void payRecordKeptWhileNetworkIsDownAndDeletedOnceSent() {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = manager.getActiveNetworkInfo();
		// With no active network the record must be stored and marked local. Once the network is
		// restored, sending the same record must delete its row.
		shadowOf(manager).setActiveNetworkInfo(null);
		PayRecord record = payRecord();
		queue.processHttpRequest(record);
		assertEquals("true", record.getLocal());
		assertEquals(1, rows(GamemoreDatabaseHelper.TABLE_PAY_RECORD));

		shadowOf(manager).setActiveNetworkInfo(connected);
		queue.processHttpRequest(record);
		assertEquals(0, rows(GamemoreDatabaseHelper.TABLE_PAY_RECORD));
	}

	@Test
	public void activityRecordKeptWhenRefusedOrUnreachableAndNotWhenSent() {
		// A complete activity record that the server accepts is not stored at all.
		queue.processHttpRequest(new ActivityRecord(1L, 2L, "460001", "35000", PACKET));
		assertEquals(0, rows(GamemoreDatabaseHelper.TABLE_ACTIVITY_RECORD));

		// With its third field null the post is refused, so the record is stored and marked local.
		// Sending it again still fails but reuses its row instead of adding one.
		ActivityRecord incomplete = new ActivityRecord(1L, 2L, null, "35000", PACKET);
		queue.processHttpRequest(incomplete);
		assertEquals("true", incomplete.getLocal());
		assertEquals(1, rows(GamemoreDatabaseHelper.TABLE_ACTIVITY_RECORD));
		queue.processHttpRequest(incomplete);
		assertEquals(1, rows(GamemoreDatabaseHelper.TABLE_ACTIVITY_RECORD));

		// With the server stopped the post cannot reach it, so this record is kept as well, giving
		// two rows.
		server.stop();
		queue.processHttpRequest(new ActivityRecord(3L, 4L, "460001", "35000", PACKET));
		assertEquals(2, rows(GamemoreDatabaseHelper.TABLE_ACTIVITY_RECORD));
	}

	@Test
	public void productConfigIsKeptOrFalseWhenThePostFails() {
		// A known package puts the server's config text in PRODUCT_CONFIG; an unknown package, for
		// which the server has no config, sets it to the string false.
		queue.processHttpRequest(new Product(PACKET));
		assertEquals("{'more_games':'on'}", GamemoreCollection.PRODUCT_CONFIG);
		queue.processHttpRequest(new Product("unknown.packet"));
		assertEquals("false", GamemoreCollection.PRODUCT_CONFIG);
	}
}
