// Stand-in for the billing SDK, which can't be had here: it takes no payment, so every order ends unpaid.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {

	private static final int INIT_OK = 100;

	private static final int UNPAID = 401;

	private static final Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		Log.d("Purchase", "order " + paycode);
		listener.onBillingFinish(UNPAID, null);
	}

	public static String getReason(int code) {
		return "stand-in billing, not paid (code " + code + ")";
	}
}
