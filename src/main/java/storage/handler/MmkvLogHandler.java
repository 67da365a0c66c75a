package storage.handler;

import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVLogLevel;

/**
 * MMKV's log side, in the app's words; registered with MMKV through MMKVHandler.
 */
public interface MmkvLogHandler extends MMKVHandler {

    void log(MMKVLogLevel level, String file, int line, String function, String message);

    boolean isEnabled();

    void onContentChanged(String mmapID);

    @Override
    default boolean wantLogRedirecting() {
        return isEnabled();
    }

    @Override
    default void mmkvLog(MMKVLogLevel level, String file, int line, String function, String message) {
        log(level, file, line, function, message);
    }
}
