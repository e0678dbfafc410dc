/*
 * Date entry for a picker wheel that shows its stored string unchanged as the item text.
 */
package uyl.cn.kyddrive.jingang.view.timepicker;

/**
 * 日期项，如 "05月20日 "
 */
public class TimeBean implements IPickerViewData {

    private final String time;

    public TimeBean(String time) {
        this.time = time;
    }

    @Override
    public String getPickerViewText() {
        return time;
    }
}
