package com.dormerex.core;

/** One name prefix of getCustInit's "listTitleName": code and text. */
public class TitleName {
    public final String code;
    public final String desc;

    public TitleName(JsonWrapper json) {
        this.code = json.getString("titleNameCode", "");
        this.desc = json.getString("description", "");
    }

    public final String getCode() {
        return code;
    }

    public final String getDesc() {
        return desc;
    }
}
