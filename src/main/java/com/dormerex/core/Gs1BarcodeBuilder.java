package com.dormerex.core;

public final class Gs1BarcodeBuilder extends BarcodeBuilderBase {

    public Gs1BarcodeBuilder(BarcodeInput input) {
        super(input);
    }

    @Override
    public String generate() throws BarcodeNotFoundException, BarcodeChecksumException {
        StringBuilder builder = new StringBuilder();
        builder.append("(01)");
        // Length after the "(01)" prefix, always 4. appendGroup receives it as the start of the
        // encoded part.
        int length = builder.length();
        builder.append(this.getEncoder().encodeValue(4, 4));
        this.appendGroup(builder, 8, length);
        return this.getEncoder().formatOutput(builder, 48);
    }
}
