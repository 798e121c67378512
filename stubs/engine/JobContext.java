// Stand-in for the image loader's source generator state: only the members this project calls.
package engine;

import data.KeyInfo;
import load.EncoderOptions;
import loader.RequestHolder;

public class JobContext {
    public interface Callback {
        void onFailed(EncoderOptions key, Exception e, KeyInfo fetcher, int dataSource);

        void onFetched(EncoderOptions sourceKey, Object data, KeyInfo fetcher, int dataSource, EncoderOptions attemptedKey);

        void notifyReady();
    }

    public static class Config {
        public SizeChecker sizeChecker;
    }

    public RequestHolder activeHolder;
    public EncoderOptions cacheKey;
    public Callback callback;
    public Config config;
    public Object pendingData;
}
