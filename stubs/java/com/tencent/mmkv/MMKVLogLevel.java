// Stand-in for MMKV (com.tencent.mmkv): log levels, from the most to the least verbose.
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
