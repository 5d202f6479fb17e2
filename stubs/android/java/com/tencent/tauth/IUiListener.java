// Stand-in for the QQ SDK (com.tencent.tauth, served by no registry): how a QQ call reports back.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
