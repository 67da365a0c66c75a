/*
 * Keeps the swipe-back configuration as a process-wide singleton. Each SettingsBuilder.build()
 * creates a Settings and stores it as the shared instance, replacing any earlier one. If nothing
 * was built, getInstance lazily creates a default: disabled, mode 0 and a null listener. It does
 * this with double-checked locking on the volatile field, so only one default is created even when
 * threads race.
 */
package app.swipeback;

import app.swipeback.listener.SwipeListener;

public class Settings {
    public boolean enabled;
    public int mode;
    public SwipeListener listener;
    public volatile static Settings instance;
    public Settings(SettingsBuilder builder) {
        enabled = SettingsBuilder.readEnabled(builder);
        // When swiping is disabled, the mode is forced to 0. For example,
        // setEnabled(false).setMode(2).build() yields mode 0, while setEnabled(true).setMode(2)
        // keeps 2.
        if (enabled) {
            mode = SettingsBuilder.readMode(builder);
        } else {
            mode = 0;
        }
        listener = SettingsBuilder.readListener(builder);
    }

    public static Settings setInstance(Settings settings) {
        instance = settings;
        return instance;
    }

    public static Settings peek() {
        return instance;
    }

    public static SettingsBuilder builder() {
        return new SettingsBuilder();
    }

    public static Settings getInstance() {
        if (instance == null) {
            synchronized (Settings.class) {
                if(instance == null) {
                    instance = new Settings(builder());
                }
            }
        }
        return instance;
    }

    public int getMode() {
        return mode;
    }

    public SwipeListener getListener() {
        return listener;
    }

    public static class SettingsBuilder {
        public boolean enabled;
        public int mode;
        public SwipeListener listener;

        public static boolean readEnabled(SettingsBuilder b) {
            return b.enabled;
        }

        public static int readMode(SettingsBuilder b) {
            return b.mode;
        }

        public static SwipeListener readListener(SettingsBuilder b) {
            return b.listener;
        }

        public SettingsBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public SettingsBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public SettingsBuilder setListener(SwipeListener listener) {
            this.listener = listener;
            return this;
        }

        public Settings build() {
            // The new settings become the global instance, which SwipeDelegate reads through
            // getInstance.
            setInstance(new Settings(this));
            return peek();
        }
    }
}
