package ru.quaretia.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.io.Serializable;

import ru.quaretia.BR;

/**
 * One modifier of a ModSection (groupId is the section id). count is used by "default" sections,
 * checked by "single" and "multiple" ones. checked is readable as both checked and isChecked.
 */
public class ModItem extends BaseObservable implements Serializable {
    private String id;
    private String externalId;
    private String groupId;
    private String title;
    private String cost;
    private int count;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    public String getCost() {
        return cost;
    }

    /**
     * The cost with the rouble sign, 0 when it is not a number.
     */
    public CharSequence getCostWithRub() {
        return BarMenuItem.getCostWithRub(BarMenuItem.parseCost(cost));
    }

    @Bindable
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        notifyPropertyChanged(BR.count);
    }

    @Bindable
    public boolean getChecked() {
        return checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        notifyPropertyChanged(BR.checked);
    }

    /**
     * The line of the order text: "Сыр 30 ₽ x 2", without " x n" when count is 0.
     */
    @Override
    public String toString() {
        return title + (cost == null || cost.isEmpty() ? "" : " " + getCostWithRub()) + (count > 0 ? " x " + count : "");
    }
}
