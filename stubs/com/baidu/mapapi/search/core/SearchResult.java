// Stand-in for the Baidu search SDK's SearchResult: base of every search answer, carrying its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        AMBIGUOUS_ROURE_ADDR
    }

    public ERRORNO error;

    public SearchResult() {
        this.error = ERRORNO.NO_ERROR;
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
