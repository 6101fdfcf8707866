// Stand-in for the OkGo library (not served here): cache modes (the stand-in always requests).
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * Only two of the library's modes exist here, and neither changes how requests run.
     */
    DEFAULT, FIRST_CACHE_THEN_REQUEST
}
