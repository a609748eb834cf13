package cn.ixmetra.driver.customfeild;

/**
 * One option of a choice field in the selection popup, with its check mark.
 */
public class SelectedBean {
    private String item;
    private boolean checked;

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
