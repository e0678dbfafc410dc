/*
 * Contract for items that give a picker wheel their own display text.
 */
package uyl.cn.kyddrive.jingang.view.timepicker;

/**
 * 选择器里一项的显示文字
 */
public interface IPickerViewData {
    String getPickerViewText();
}
