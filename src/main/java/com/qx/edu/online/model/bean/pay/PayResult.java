/*
 * Holds one payment step's data. The no-argument constructor plus setters serve the server
 * replies. The Map constructor copies the two Alipay result keys and leaves every other field
 * null, with state 0.
 */
package com.qx.edu.online.model.bean.pay;

import java.util.Map;

/**
 * Two uses. Filled from the order/pay and order/orderState replies: orderNo, the signed Alipay
 * order string orderInfo, the WeChat PayReq fields and the order state (2 = paid). Built from the
 * map returned by Alipay's PayTask.payV2: resultStatus ("9000" = paid) and result.
 */
public class PayResult {

    private String orderNo;
    private String orderInfo;
    /**
     * partnerid through sign are kept as the strings sent. timestamp stays text and is never
     * parsed here.
     */
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Primitive, so 0 when absent; only a value of 2 means paid.
     */
    private int state;

    /**
     * Compare as text, for example "9000".equals(getResultStatus()); this returns false when the
     * field is null.
     */
    private String resultStatus;
    private String result;

    public PayResult() {
    }

    /**
     * Reads the keys Alipay puts in its result map; a missing map or key leaves the field null.
     */
    public PayResult(Map<String, String> rawResult) {
        // A null map returns an object with every field null and state 0.
        if (rawResult == null) {
            return;
        }
        // Keys other than the two are ignored. A Map cannot hold a key twice, so each field is
        // written at most once.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            String key = entry.getKey();
            // Putting the literal first avoids a NullPointerException on a null key.
            if ("resultStatus".equals(key)) {
                resultStatus = entry.getValue();
            } else if ("result".equals(key)) {
                result = entry.getValue();
            }
        }
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
