package com.telnono.main.baseplatform.scan;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;

/**
 * What a scanned code holds (TEXT, URI, …), as ZXing's result parser reads it.
 */
public class ScanResultHandler {
    private final ParsedResultType type;

    public ScanResultHandler(Result result) {
        this.type = ResultParser.parseResult(result).getType();
    }

    public ParsedResultType getType() {
        return type;
    }
}
