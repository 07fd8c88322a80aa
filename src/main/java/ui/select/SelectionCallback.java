package ui.select;

/**
 * Multi-select goes through setChecked, single-select through setSelect.
 */
public interface SelectionCallback {

    /**
     * 设置Item的选中状态
     *
     * @param position item位置
     * @param isChecked 是否选中
     */
    void setChecked(int position, boolean isChecked);

    /**
     * 处理单选模式
     */
    void setSelect(int position);
}
