// Stand-in for the UpdateAppUtils library (com.teprinciple:updateapputils, served by no registry):
// told of the apk download's course, always on the main thread.
package listener;

public interface UpdateDownloadListener {

    void onStart();

    /** progress: 0 to 100. */
    void onDownload(int progress);

    void onFinish();

    void onError(Throwable t);
}
