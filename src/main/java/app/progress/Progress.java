/*
 * Holds a snapshot of bytes downloaded out of a total; isIncomplete is true whenever the two
 * counts differ.
 */
package app.progress;

public class Progress {

    public long total;
    public long downloaded;

    public Progress(long downloaded, long total) {
        this.downloaded = downloaded;
        this.total = total;
    }

    public long getTotal() {
        return total;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public boolean isIncomplete() {
        return downloaded != total;
    }
}
