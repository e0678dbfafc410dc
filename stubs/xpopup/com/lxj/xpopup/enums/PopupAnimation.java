// Stand-in for XPopup (com.lxj.xpopup.enums.PopupAnimation): the popup's entry animation, kept as a
// setting only (the stand-in shows popups without animation).
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    TranslateFromTop
}
