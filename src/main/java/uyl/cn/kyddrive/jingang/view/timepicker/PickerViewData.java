/*
 * Picker item whose display text is exactly the string given to its constructor.
 */
package uyl.cn.kyddrive.jingang.view.timepicker;

public class PickerViewData implements IPickerViewData {

    private final String content;

    public PickerViewData(String content) {
        this.content = content;
    }

    @Override
    public String getPickerViewText() {
        return content;
    }
}
