/*
 * Robolectric tests drive War1 and the IAPListener callbacks, then check printed output, log
 * entries and toasts. setUp sends System.out into a buffer and builds a listener over a real
 * activity. tearDown restores the console and echoes what was captured, so each test's output
 * stays visible.
 */
package albevan.game.War1;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import mm.purchasesdk.Purchase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class War1Test {

	private final PrintStream console = System.out;

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	private IAPListener listener;

	@Before
	public void setUp() {
		// Autoflush pushes each print into the buffer at once, so printed() sees it straight away.
		System.setOut(new PrintStream(out, true, UTF_8));
		// setupActivity runs onCreate, which sets the statics that War1.order depends on.
		listener = new IAPListener(Robolectric.setupActivity(War1.class), new IAPHandler());
	}

	@After
	public void tearDown() {
		System.setOut(console);
		System.out.print(printed());
	}

	private String printed() {
		return out.toString(UTF_8);
	}

	@Test
	public void startOrdersUnpaid() {
		War1.order(7);
		assertEquals("order 30000885243007", ShadowLog.getLogsForTag("Purchase").get(0).msg);
		assertTrue(printed().startsWith("订购结果：stand-in"));
	}

	@Test
	public void paidPurchaseGrantsItem() {
		// Indexing by id % 3 rotates the codes: id 1 uses 104, id 2 uses 1001 and id 3 uses 102.
		int[] codes = {102, 104, 1001};
		HashMap<String, String> info = new HashMap<>();
		info.put("LeftDay", "30");
		info.put("OrderId", " ");
		info.put("TradeID", "T");
		info.put("OrderType", "1");
		// The same map is reused and only Paycode changes, so the last printed line reflects id
		// 10.
		for (int id = 1; id <= 10; id++) {
			info.put("Paycode", String.format("300008852430%02d", id));
			listener.onBillingFinish(codes[id % 3], info);
			// Each billing call adds exactly one toast, and only id 6 expects the bonus-gold text.
			assertEquals(id, ShadowToast.shownToastCount());
			assertEquals(id == 6 ? "恭喜您，购买成功并额外获得5000金币" : "恭喜您，购买成功！", ShadowToast.getTextOfLatestToast());
		}
		assertTrue(printed().endsWith("订购结果：订购成功,剩余时间 ： 30,Paycode:30000885243010,tradeID:T,ORDERTYPE:1\n"));
	}

	@Test
	public void queryResult() {
		HashMap<String, String> info = new HashMap<>();
		info.put("LeftDay", "5");
		info.put("OrderId", "A");
		info.put("Paycode", "");
		listener.onQueryFinish(101, info);
		// A null info map with code 200 still prints a line built from Purchase.getReason(200).
		listener.onQueryFinish(200, null);
		// Both results appear in call order, each ending in a newline.
		assertEquals("查询成功,该商品已购买,剩余时间 ： 5,OrderID ： A\n查询结果：" + Purchase.getReason(200) + "\n", printed());
	}

	@Test
	public void unsubscribeResult() {
		listener.onUnsubscribeFinish(300);
		assertEquals("退订结果：" + Purchase.getReason(300) + "\n", printed());
	}
}
