// Stand-in for the error type of the outside download engine that the app's (unimplemented)
// com.lorvivik.mwzs.download.DownloadListener names as "downloader.DownloadError"; no registry serves
// that engine. Nothing in the app makes or reads one, so it has no members.
package downloader;

public final class DownloadError {
    private DownloadError() {
    }
}
