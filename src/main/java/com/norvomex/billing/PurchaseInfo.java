/*
 * Plain holder for one purchase's validity, pending flag, token and order id.
 */
package com.norvomex.billing;

public class PurchaseInfo {
    public boolean valid;
    public boolean pending;
    public String token;
    public String orderId;

}
