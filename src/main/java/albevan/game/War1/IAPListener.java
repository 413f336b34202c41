/*
 * Receives callbacks from the mm.purchasesdk billing SDK and turns a successful billing result
 * into an in-game reward. On success, the returned Paycode is matched against ten fixed strings,
 * and the matching one is passed to War1.callCplusMethod as 1 to 10, followed by a toast. Each of
 * the billing, query and unsubscribe callbacks builds a one-line outcome text and prints it. The
 * download and apply hooks do nothing.
 */
package albevan.game.War1;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	
	private War1 context;
	
	private IAPHandler iapHandler;

	/**
	 * The context must actually be a War1 instance, because the cast here throws
	 * ClassCastException for any other Context, and the toasts use it as their context.
	 */
	public IAPListener(Context cont, IAPHandler handler){
		context = (War1) cont;
		iapHandler = handler;
	}


	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	/**
	 * Only codes 102, 104 and 1001 take the reward path. If info is null on that path, the result
	 * keeps its base text and no reward is triggered. Any other code replaces the whole text with
	 * Purchase.getReason(code).
	 */
	@Override
	public void onBillingFinish(int code, HashMap info) {
		Log.d(TAG, "billing finish, status code = " + code);

		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// 商品订购业务：status的返回_只有_102、104和运营商返回码表示成功；
		if (code == 102 || code == 104 || code == 1001) {

			if (info != null) {

				String leftDay = (String) info.get("LeftDay"); 
				// Null, empty or whitespace-only values are skipped, so a LeftDay of "  " adds
				// nothing. Fields are appended in the order LeftDay, OrderId, Paycode, TradeID,
				// OrderType.
				if (leftDay != null && leftDay.trim().length() != 0) { 
					result += ",剩余时间 ： " + leftDay;
				}

				String orderID = (String) info.get("OrderId"); 
				if (orderID != null && orderID.trim().length() != 0) { 
					result += ",OrderID ： " + orderID; 
				} 

				String paycode = (String) info.get("Paycode"); 
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
					// Paycodes ending 001 through 010 map in sequence to arguments 1 through 10.
					// The strings all differ, so at most one branch fires. An unlisted paycode is
					// still appended to the text but triggers nothing.
					if("30000885243001".equals(paycode)){
						War1.callCplusMethod(1);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
					if("30000885243002".equals(paycode)){
						War1.callCplusMethod(2);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
					if("30000885243003".equals(paycode)){
						War1.callCplusMethod(3);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
					
					if("30000885243004".equals(paycode)){
						War1.callCplusMethod(4);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
					if("30000885243005".equals(paycode)){
						War1.callCplusMethod(5);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
					if("30000885243006".equals(paycode)){
						War1.callCplusMethod(6);
						// Only paycode 006 shows a different message, one that mentions 5000 bonus
						// gold.
						Toast.makeText(context, "恭喜您，购买成功并额外获得5000金币", Toast.LENGTH_SHORT).show();
					}
					if("30000885243007".equals(paycode)){
						War1.callCplusMethod(7);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
					if("30000885243008".equals(paycode)){
						War1.callCplusMethod(8);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
					if("30000885243009".equals(paycode)){
						War1.callCplusMethod(9);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
					if("30000885243010".equals(paycode)){
						War1.callCplusMethod(10);
						Toast.makeText(context, "恭喜您，购买成功！", Toast.LENGTH_SHORT).show();
					}
				}


				String tradeID = (String) info.get("TradeID"); 
				if (tradeID != null && tradeID.trim().length() != 0) {
					result += ",tradeID:" + tradeID;
				}


				String orderType = (String) info.get("OrderType"); 
				if (orderType != null && orderType.trim().length() != 0) {
					result += ",ORDERTYPE:" + orderType;
				}
			}
		} else {   
			//调用Purchase.getReason(int)获取具体的原因 可以有利于定位问题。
			result = "订购结果：" + Purchase.getReason(code);
		}
		
		// The outcome goes to standard output rather than to the TAG log.
		System.out.println(result);
	}

	@Override
	/**
	 * 初始化结束
	 */
	public void onInitFinish(int code) { 

	}

	@Override
	/**
	 * 查询结束
	 */
	public void onQueryFinish(int code, HashMap info) {
		Log.d(TAG, "license finish, status code = " + code);

		iapHandler.obtainMessage(10002);
		String result = "查询成功,该商品已购买";
		// Here only 101 counts as success. The text then gains LeftDay, OrderId and Paycode, but,
		// unlike billing, no reward is granted.
		if (code != 101) {
			//查询Purchase.getReason(int)获取具体的原因 
			result = "查询结果：" + Purchase.getReason(code);
		} else {

			String leftDay = (String) info.get("LeftDay"); 
			if (leftDay != null && leftDay.trim().length() != 0) { 
				result += ",剩余时间 ： " + leftDay; 
			}

			String orderID = (String) info.get("OrderId"); 
			if (orderID != null && orderID.trim().length() != 0) { 
				result += ",OrderID ： " + orderID; 
			}

			String paycode = (String) info.get("Paycode"); 
			if (paycode != null && paycode.trim().length() != 0) { 
				result += ",Paycode:" + paycode; 
			} 
		}
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		// Every unsubscribe code, success or not, is reported through Purchase.getReason, and
		// nothing else reacts.
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}
}
