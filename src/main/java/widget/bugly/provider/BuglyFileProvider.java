package widget.bugly.provider;

import androidx.core.content.FileProvider;

/**
 * Bugly定制FileProvider
 */
public class BuglyFileProvider extends FileProvider {
}
