package ru.quaretia.model;

import androidx.annotation.Nullable;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import ru.brisarex.model.ISamable;
import ru.quaretia.BR;
import ru.quaretia.common.JsonUtilsKt;

/**
 * A menu item as the menu JSON gives it, and also a row of the basket, favourites and ordered
 * items tables (their entities extend this class, and their queries read rows back as it).
 * ordersCount and favorite are not in the JSON: ApiService fills them from those tables.
 */
public class BarMenuItem extends BaseObservable implements Serializable, ISamable {

    /**
     * Row key in the tables. Null for menu items; the DAO clears it before an insert so a new key
     * is generated.
     */
    @PrimaryKey(autoGenerate = true)
    private Long dbId;

    private String id;
    private String externalId;
    private String title;
    private String description;
    // Цена за единицу без модификаторов, например "350"
    private String cost = "";
    private String weight = "";
    private String sectionId;
    private String sectionName;
    private String sectionTitle;
    private String previewImgSrc;
    private String bigImgSrc;
    private String labelPath;
    private Boolean isImageOnly = false;
    // JSON-объект с параметрами позиции, например {"size":"30 см"}
    private String arguments;
    // JSON-массив выбранных ModItem (строка корзины)
    private String mods;
    private boolean isModificator;
    private int ordersCount;
    private boolean favorite;

    @Ignore
    private List<BarMenuItem> modificators;

    @Ignore
    private BarMenuItem selectedModificator;

    /**
     * Formats a price with the rouble sign: 450.0 gives "450 ₽", 99.5 gives "99.5 ₽".
     */
    public static CharSequence getCostWithRub(double value) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value) + " ₽";
    }

    public static CharSequence getCostWithRub(int value) {
        return getCostWithRub((double) value);
    }

    /**
     * The unit cost with the rouble sign. A cost that is not a number counts as 0.
     */
    public CharSequence getCostWithRub() {
        return getCostWithRub(parseCost(cost));
    }

    static double parseCost(@Nullable String cost) {
        try {
            return cost == null ? 0.0 : Double.parseDouble(cost.trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * The chosen mods stored in mods, or null when there are none.
     */
    @Nullable
    public List<ModItem> parseMods() {
        ModItem[] items = JsonUtilsKt.fromJsonArray(ModItem[].class, mods);
        return items == null ? null : Arrays.asList(items);
    }

    /**
     * One unit with its chosen mods: cost 200 with mods "Сыр" 30 x 2 and "Соус" 20 (count 0
     * counts as one) gives 200 + 60 + 20 = 280.
     */
    public double calcFullCostWithoutCount() {
        double sum = parseCost(cost);
        List<ModItem> items = parseMods();
        if (items != null) {
            for (ModItem mod : items) {
                sum += parseCost(mod.getCost()) * (mod.getCount() == 0 ? 1 : mod.getCount());
            }
        }
        return sum;
    }

    /**
     * calcFullCostWithoutCount times ordersCount; a row with count 0 counts as one, as in the
     * basket counts.
     */
    public double calcFullCost() {
        return calcFullCostWithoutCount() * Math.max(ordersCount, 1);
    }

    /**
     * Copies every stored field, dbId included, so a copy can update or delete the same row.
     */
    protected void copyFrom(BarMenuItem item) {
        dbId = item.dbId;
        id = item.id;
        externalId = item.externalId;
        title = item.title;
        description = item.description;
        cost = item.cost;
        weight = item.weight;
        sectionId = item.sectionId;
        sectionName = item.sectionName;
        sectionTitle = item.sectionTitle;
        previewImgSrc = item.previewImgSrc;
        bigImgSrc = item.bigImgSrc;
        labelPath = item.labelPath;
        isImageOnly = item.isImageOnly;
        arguments = item.arguments;
        mods = item.mods;
        isModificator = item.isModificator;
        ordersCount = item.ordersCount;
        favorite = item.favorite;
    }

    @Override
    public boolean areIdsTheSame(@Nullable Object item) {
        if (!(item instanceof BarMenuItem)) return false;
        BarMenuItem other = (BarMenuItem) item;
        return Objects.equals(id, other.id) && Objects.equals(externalId, other.externalId);
    }

    @Override
    public boolean areContentsTheSame(@Nullable Object item) {
        if (!areIdsTheSame(item)) return false;
        BarMenuItem other = (BarMenuItem) item;
        return Objects.equals(title, other.title) && Objects.equals(cost, other.cost)
                && Objects.equals(mods, other.mods)
                && ordersCount == other.ordersCount && favorite == other.favorite;
    }

    public Long getDbId() {
        return dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    public String getPreviewImgSrc() {
        return previewImgSrc;
    }

    public void setPreviewImgSrc(String previewImgSrc) {
        this.previewImgSrc = previewImgSrc;
    }

    public String getBigImgSrc() {
        return bigImgSrc;
    }

    public void setBigImgSrc(String bigImgSrc) {
        this.bigImgSrc = bigImgSrc;
    }

    public String getLabelPath() {
        return labelPath;
    }

    public void setLabelPath(String labelPath) {
        this.labelPath = labelPath;
    }

    public Boolean getIsImageOnly() {
        return isImageOnly;
    }

    public void setIsImageOnly(Boolean isImageOnly) {
        this.isImageOnly = isImageOnly;
    }

    public String getArguments() {
        return arguments;
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }

    public String getMods() {
        return mods;
    }

    public void setMods(String mods) {
        this.mods = mods;
    }

    public boolean isModificator() {
        return isModificator;
    }

    public void setModificator(boolean modificator) {
        isModificator = modificator;
    }

    @Bindable
    public int getOrdersCount() {
        return ordersCount;
    }

    public void setOrdersCount(int ordersCount) {
        this.ordersCount = ordersCount;
        notifyPropertyChanged(BR.ordersCount);
    }

    @Bindable
    public boolean getFavorite() {
        return favorite;
    }

    /**
     * The same flag as getFavorite, for the callers that write item.isFavorite.
     */
    @Ignore
    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(BR.favorite);
    }

    public List<BarMenuItem> getModificators() {
        return modificators;
    }

    public void setModificators(List<BarMenuItem> modificators) {
        this.modificators = modificators;
    }

    public BarMenuItem getSelectedModificator() {
        return selectedModificator;
    }

    public void setSelectedModificator(BarMenuItem selectedModificator) {
        this.selectedModificator = selectedModificator;
    }
}
