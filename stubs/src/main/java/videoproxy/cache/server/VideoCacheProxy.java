// Stand-in for the local video caching proxy server the app imports as videoproxy.cache.server (the
// AndroidVideoCache kind, which no package registry serves here): it holds its settings only; no
// server is started and nothing is cached.
package videoproxy.cache.server;

import android.content.Context;

public class VideoCacheProxy {
    private final long maxCacheSize;

    private VideoCacheProxy(long maxCacheSize) {
        this.maxCacheSize = maxCacheSize;
    }

    public long getMaxCacheSize() {
        return maxCacheSize;
    }

    /** No proxy runs, so a video plays from its own URL. */
    public String getProxyUrl(String url) {
        return url;
    }

    public static class Builder {
        private long maxCacheSize;

        public Builder(Context context) {
        }

        /** Largest size in bytes the cache may take. */
        public Builder maxCacheSize(long maxCacheSize) {
            this.maxCacheSize = maxCacheSize;
            return this;
        }

        public VideoCacheProxy build() {
            return new VideoCacheProxy(maxCacheSize);
        }
    }
}
