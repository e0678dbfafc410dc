/*
 * Read-only wheel data source over a list, where a null list counts as empty and items
 * implementing IPickerViewData supply their own display text.
 */
package uyl.cn.kyddrive.jingang.view.timepicker;

import java.util.List;

/**
 * 滚轮数据：一组项，文字取 IPickerViewData 的显示文字，其它对象取 toString
 */
public class ArrayWheelAdapter {

    private final List<?> items;

    public ArrayWheelAdapter(List<?> items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public String getItemText(int index) {
        Object item = items.get(index);
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }
}
