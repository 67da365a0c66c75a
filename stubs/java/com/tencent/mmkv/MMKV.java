// Stand-in for MMKV (com.tencent.mmkv): a key-value store kept as one JSON file per id under the root directory.
package com.tencent.mmkv;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class MMKV {

    /** Loads the native library in the real MMKV; this store has none, so it is never called. */
    public interface LibLoader {
        void loadLibrary(String libName);
    }

    private static final String DEFAULT_ID = "mmkv.default";

    private static String rootDir;
    private static MMKVLogLevel logLevel = MMKVLogLevel.LevelInfo;
    private static MMKVHandler handler;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final String mmapID;
    private final File file;
    private final JSONObject values;

    private MMKV(String mmapID, File file, JSONObject values) {
        this.mmapID = mmapID;
        this.file = file;
        this.values = values;
    }

    public static synchronized String initialize(String rootDir, LibLoader loader, MMKVLogLevel logLevel) {
        MMKV.rootDir = rootDir;
        MMKV.logLevel = logLevel;
        INSTANCES.clear();
        new File(rootDir).mkdirs();
        log(MMKVLogLevel.LevelInfo, "initialize", "root dir: " + rootDir);
        return rootDir;
    }

    /** The root directory, or null until initialize has run. */
    public static synchronized String getRootDir() {
        return rootDir;
    }

    public static synchronized void setLogLevel(MMKVLogLevel level) {
        logLevel = level;
    }

    /** One handler at a time, as in MMKV: a second call replaces the first. */
    public static synchronized void registerHandler(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = INSTANCES.get(DEFAULT_ID);
        if (kv == null) {
            kv = load(DEFAULT_ID);
            INSTANCES.put(DEFAULT_ID, kv);
        }
        return kv;
    }

    /**
     * Any read or parse failure goes to onMMKVCRCCheckFail; onMMKVFileLengthError is never called
     * here, unlike MMKV, which reports a wrong file length through that callback.
     */
    private static MMKV load(String mmapID) {
        File file = new File(rootDir, mmapID);
        JSONObject values = new JSONObject();
        if (file.exists()) {
            try {
                values = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                // Nothing of a damaged file can be kept, whichever strategy the handler picks.
                MMKVRecoverStrategic strategic = handler == null ? MMKVRecoverStrategic.OnErrorDiscard
                        : handler.onMMKVCRCCheckFail(mmapID);
                log(MMKVLogLevel.LevelError, "load", "cannot read " + file + " (" + strategic + "): " + e);
            }
        }
        log(MMKVLogLevel.LevelInfo, "load", "loaded " + mmapID + " with " + values.length() + " keys");
        return new MMKV(mmapID, file, values);
    }

    private static void log(MMKVLogLevel level, String function, String message) {
        if (level.ordinal() < logLevel.ordinal() || logLevel == MMKVLogLevel.LevelNone) {
            return;
        }
        if (handler != null && handler.wantLogRedirecting()) {
            handler.mmkvLog(level, "MMKV.java", 0, function, message);
        } else {
            Log.println(level == MMKVLogLevel.LevelError ? Log.ERROR
                    : level == MMKVLogLevel.LevelWarning ? Log.WARN : Log.INFO, "MMKV", message);
        }
    }

    /**
     * Each write rewrites the whole store as JSON into a temporary file and renames it over the
     * old one, unlike MMKV, which appends to a memory-mapped file.
     */
    private boolean write(String key, Object value) {
        synchronized (MMKV.class) {
            try {
                values.put(key, value);
                File tmp = new File(file.getPath() + ".tmp");
                try (FileOutputStream out = new FileOutputStream(tmp)) {
                    out.write(values.toString().getBytes(StandardCharsets.UTF_8));
                }
                return tmp.renameTo(file);
            } catch (IOException | JSONException e) {
                log(MMKVLogLevel.LevelError, "write", "cannot write " + mmapID + ": " + e);
                return false;
            }
        }
    }

    private Object read(String key) {
        synchronized (MMKV.class) {
            return values.opt(key);
        }
    }

    public boolean encode(String key, String value) {
        return write(key, value);
    }

    public boolean encode(String key, int value) {
        return write(key, value);
    }

    public boolean encode(String key, boolean value) {
        return write(key, value);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = read(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int getInt(String key, int defValue) {
        Object value = read(key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public MMKV putInt(String key, int value) {
        write(key, value);
        return this;
    }

    public MMKV putString(String key, String value) {
        write(key, value);
        return this;
    }

    public boolean contains(String key) {
        return read(key) != null;
    }
}
