package com.qx.edu.online.common.api.response;

import java.util.HashMap;
import java.util.Map;

/**
 * Json数据返回格式
 * @param <T>
 */
public class Response<T> extends HashMap<String,Object> {
    //返回状态码
    private int recode;
    //返回状态信息
    private String remsg;
    //数据
    private T data;
    //数据列表
    private T dataList;
    //返回数据Map对象
    private Map<String,Object> readValue;

    /**
     * The fields set by this constructor and by the setters are separate from the map entries that
     * the getters read. The status code getters use the field when the map entry is absent.
     */
    public Response(int recode,String remsg){
        this.recode=recode;
        this.remsg=remsg;
    }

    public Response(Map<String, Object> readValue) {
        this.readValue = readValue;
    }

    public Response(){}

    public boolean isSuccess() {
        // This reads the "recode" map entry, falling back to the field if the entry is absent.
        return getRecode() == 200;
    }

    public int getRecode() {
        Object value = get("recode");
        return value != null ? (int)value : recode;
    }

    public void setrecode(int recode) {
        this.recode = recode;
    }

    public String getMsg() {
        return (String)get("remsg");
    }

    public void setMsg(String remsg) {
        this.remsg = remsg;
    }

    /**
     * Reads the "body" entry. setData only changes the field, so it is not visible here.
     */
    public T getData() {
        //取body
            return (T)get("body");
    }

    public void setData(T data) {
        this.data = data;
    }

    public T getDataList() {
        // A map passed to the constructor takes precedence. Its "datalist" entry is returned
        // instead of the field.
        if(readValue!=null){
            return (T)readValue.get("datalist");
        }
        return dataList;
    }

    public void setDataList(T datalist) {
        this.dataList = datalist;
    }
}
