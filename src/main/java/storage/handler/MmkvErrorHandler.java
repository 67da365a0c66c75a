package storage.handler;

import com.tencent.mmkv.MMKVHandler;
import com.tencent.mmkv.MMKVRecoverStrategic;

/**
 * MMKV's error side, in the app's words; registered with MMKV through MMKVHandler.
 */
public interface MmkvErrorHandler extends MMKVHandler {

    MMKVRecoverStrategic onCrcCheckError(String mmapID);

    MMKVRecoverStrategic onFileLengthError(String mmapID);

    @Override
    default MMKVRecoverStrategic onMMKVCRCCheckFail(String mmapID) {
        return onCrcCheckError(mmapID);
    }

    @Override
    default MMKVRecoverStrategic onMMKVFileLengthError(String mmapID) {
        return onFileLengthError(mmapID);
    }
}
