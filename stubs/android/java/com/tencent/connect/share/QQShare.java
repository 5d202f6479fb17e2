// Stand-in for the QQ SDK (com.tencent.connect, served by no registry): the Bundle keys of a
// share to a QQ chat (Tencent.shareToQQ).
package com.tencent.connect.share;

public final class QQShare {

    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    /** An image-and-text share: title, summary and a link. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";

    private QQShare() {
    }
}
