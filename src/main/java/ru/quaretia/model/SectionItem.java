/*
 * A menu section node from the menu JSON, holding ids and titles, nested child sections, menu
 * items and modifier groups; level and titlesPath are filled only through their setters. Its two
 * ISamable checks compare sections by id, and for contents also by title and imgSrc.
 */
package ru.quaretia.model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.brisarex.model.ISamable;

/**
 * A menu section from the menu JSON. level and titlesPath are not in the JSON: getChildrenRecursive
 * fills them (level 1 for top sections; titlesPath is the parents' titles joined with "/").
 */
public class SectionItem implements Serializable, ISamable {
    private String id;
    private String name;
    private String title;
    private String sort;
    private Integer level;
    private String titlesPath;
    // ContentType.CONTENT_TYPE_IMAGES for a gallery, 0 for a list of items
    private int contentType;
    private String imgSrc;
    /**
     * Child sections and items start as empty lists, while mods has no default and stays null
     * until set.
     */
    private List<SectionItem> sections = new ArrayList<>();
    private List<BarMenuItem> items = new ArrayList<>();
    private List<ModSection> mods;

    public SectionItem() {
    }

    /**
     * Other fields keep their defaults: level and titlesPath are null and contentType is 0, so
     * such a section counts as a list of items.
     */
    public SectionItem(String id, String name, String title) {
        this.id = id;
        this.name = name;
        this.title = title;
    }

    @Override
    public boolean areIdsTheSame(@Nullable Object item) {
        // instanceof is false for null, so null never matches; two sections whose ids are both
        // null count as the same.
        return item instanceof SectionItem && Objects.equals(id, ((SectionItem) item).id);
    }

    @Override
    public boolean areContentsTheSame(@Nullable Object item) {
        // The casts run only after the id check has passed; sort, level, contentType and the child
        // lists don't count as content.
        return areIdsTheSame(item) && Objects.equals(title, ((SectionItem) item).title)
                && Objects.equals(imgSrc, ((SectionItem) item).imgSrc);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getSort() {
        return sort;
    }

    public Integer getLevel() {
        return level;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public String getTitlesPath() {
        return titlesPath;
    }

    public void setTitlesPath(String titlesPath) {
        this.titlesPath = titlesPath;
    }

    public int getContentType() {
        return contentType;
    }

    public String getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public List<SectionItem> getSections() {
        return sections;
    }

    public List<BarMenuItem> getItems() {
        return items;
    }

    public List<ModSection> getMods() {
        return mods;
    }
}
