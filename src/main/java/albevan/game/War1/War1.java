/*
 * Activity that loads the native game library and sets up billing when created, then lets native
 * code place orders through a static entry point.
 */
package albevan.game.War1;

import android.app.Activity;
import android.os.Bundle;

import mm.purchasesdk.Purchase;

public class War1 extends Activity {

	static {
		// Loading in the static initializer binds the native method before any instance or call
		// exists.
		System.loadLibrary("game");
	}

	/**
	 * The static fields are assigned only in onCreate, so order must not run before the activity
	 * has been created.
	 */
	private static War1 context;

	private static Purchase purchase;

	private static IAPListener iapListener;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		iapListener = new IAPListener(this, new IAPHandler());
		purchase = Purchase.getInstance();
		purchase.init(this, iapListener);
	}

	/**
	 * 游戏C++端调用：购买第id个商品(1~10)
	 */
	public static void order(int id) {
		// The id is zero-padded to two digits after the fixed prefix, so id 7 gives paycode
		// 30000885243007.
		purchase.order(context, String.format("300008852430%02d", id), iapListener);
	}

	public static native void callCplusMethod(int id);
}
