package com.dormerex.core;

/** One kind of workplace of getCustInit's "listTitleOffice": code and text. */
public class TitleOffice {
    public final String code;
    public final String desc;

    public TitleOffice(JsonWrapper json) {
        this.code = json.getString("officeTypeCode", "");
        this.desc = json.getString("description", "");
    }

    public final String getCode() {
        return code;
    }

    public final String getDesc() {
        return desc;
    }
}
