// Stand-in for the UpdateAppUtils library (com.teprinciple:updateapputils, served by no registry):
// the update dialog's look. The logo becomes the dialog's icon and the button colour the accept
// button's background; the ui type (the library's layout presets) has one plain dialog here.
package model;

public class UiConfig {

    private Integer updateLogoImgRes;
    private Integer updateBtnBgColor;

    /** Accepted; every ui type is the same plain dialog here. */
    public void setUiType(String uiType) {
    }

    public Integer getUpdateLogoImgRes() {
        return updateLogoImgRes;
    }

    public void setUpdateLogoImgRes(Integer updateLogoImgRes) {
        this.updateLogoImgRes = updateLogoImgRes;
    }

    public Integer getUpdateBtnBgColor() {
        return updateBtnBgColor;
    }

    public void setUpdateBtnBgColor(Integer updateBtnBgColor) {
        this.updateBtnBgColor = updateBtnBgColor;
    }
}
