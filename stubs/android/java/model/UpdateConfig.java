// Stand-in for the UpdateAppUtils library (com.teprinciple:updateapputils, served by no registry):
// how the update runs. force: the dialog has no cancel button and cannot be dismissed;
// showDownloadingToast: a toast when the download starts; apkSaveName: the apk's file name (the
// file goes in the app's files dir, under update/). The Wi-Fi check, the notification (and its
// icon) and the external save path are accepted and not used here.
package model;

public class UpdateConfig {

    private boolean force;
    private boolean showDownloadingToast = true;
    private String apkSaveName;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setCheckWifi(boolean checkWifi) {
    }

    public void setNotifyImgRes(int notifyImgRes) {
    }

    public boolean isShowDownloadingToast() {
        return showDownloadingToast;
    }

    public void setShowDownloadingToast(boolean showDownloadingToast) {
        this.showDownloadingToast = showDownloadingToast;
    }

    public void setShowNotification(boolean showNotification) {
    }

    public void setApkSavePath(String apkSavePath) {
    }

    public String getApkSaveName() {
        return apkSaveName;
    }

    public void setApkSaveName(String apkSaveName) {
        this.apkSaveName = apkSaveName;
    }
}
