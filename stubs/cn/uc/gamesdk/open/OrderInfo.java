/* Stand-in for the UC game SDK, which no registry serves: a plain replacement for its sign-in and billing service. */
package cn.uc.gamesdk.open;

/**
 * An order as the pay centre reports it. No pay way is chosen in the stand-in.
 */
public class OrderInfo {

	private final float orderAmount;
	private final String orderId;

	public OrderInfo(float orderAmount, String orderId) {
		this.orderAmount = orderAmount;
		this.orderId = orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public String getOrderId() {
		return orderId;
	}

	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return null;
	}
}
