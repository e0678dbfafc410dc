// Stand-in for XPopup (com.lxj.xpopup.interfaces.OnConfirmListener): run by asConfirm's confirm button.
package com.lxj.xpopup.interfaces;

public interface OnConfirmListener {
    void onConfirm();
}
