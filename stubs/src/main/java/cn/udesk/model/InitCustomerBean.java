package cn.udesk.model;

/**
 * Stand-in for the customer-chat SDK (cn.udesk), which no registry serves: the answer to setting up the customer.
 * This app only receives it and reads nothing from it.
 */
public class InitCustomerBean {
}
