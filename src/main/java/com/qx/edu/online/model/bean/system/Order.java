/*
 * Mutable holder for one order row, with plain getters and setters and a toString that lists every
 * field. No method checks state ranges or relates the amounts.
 */
package com.qx.edu.online.model.bean.system;

import java.math.BigDecimal;

/**
 * An order from order/list. state: 1 unpaid, 2 done, 3 after-sale, 4 refunded, 5 cancelled.
 */
public class Order {

    private int id;
    private String orderNo;
    private String title;
    private String cover;
    /**
     * Creation time kept as the server's text; nothing here parses it.
     */
    private String gmtCreateStr;
    /**
     * Primitive, so 0 when absent, which falls outside the 1 to 5 range.
     */
    private int state;
    /** Amount paid. */
    private BigDecimal money;
    /**
     * Kept apart from money; no code here computes one amount from the other.
     */
    private BigDecimal price;
    /**
     * Primitive, so 0 when absent; this class gives its values no meaning.
     */
    private int type;

    public Order() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGmtCreateStr() {
        return gmtCreateStr;
    }

    public void setGmtCreateStr(String gmtCreateStr) {
        this.gmtCreateStr = gmtCreateStr;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public BigDecimal getMoney() {
        return money;
    }

    public void setMoney(BigDecimal money) {
        this.money = money;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Order{id=" + id
                + ", orderNo='" + orderNo + '\''
                + ", title='" + title + '\''
                + ", cover='" + cover + '\''
                + ", gmtCreateStr='" + gmtCreateStr + '\''
                + ", state=" + state
                + ", money=" + money
                + ", price=" + price
                + ", type=" + type
                + '}';
    }
}
