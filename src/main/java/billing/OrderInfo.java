package billing;

/**
 * A one-time Pro order: the order id, the product and the payment (purchase token).
 */
public class OrderInfo {
    public String orderId;
    public String iabProductItemId;
    public String paymentId;
}
