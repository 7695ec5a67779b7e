package com.dormerex.core;

/**
 * One EMC transfer channel of getTransferChannelEMC (PaymentMethodFragment): its code (sent as
 * "channel"), name, whether it is active ("Y"), whether it needs consent ("N" = no) and the consent
 * text shown before it is accepted.
 */
public final class PaymentChannel {
    private final String code;
    private final String name;
    private final String activeFlag;
    private final String consentFlag;
    private final String consentMessage;

    public PaymentChannel(JsonWrapper json) {
        code = json.getStringOrDefault("code", "");
        name = json.getStringOrDefault("name", "");
        activeFlag = json.getStringOrDefault("activeFlag", "");
        consentFlag = json.getStringOrDefault("consentFlag", "");
        consentMessage = json.getStringOrDefault("consentMessage", "");
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getActiveFlag() {
        return activeFlag;
    }

    public String getConsentFlag() {
        return consentFlag;
    }

    public String getConsentMessage() {
        return consentMessage;
    }
}
