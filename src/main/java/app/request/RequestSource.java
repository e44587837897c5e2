package app.request;

/** Where a DownloadRequest comes from. */
public interface RequestSource {
}
