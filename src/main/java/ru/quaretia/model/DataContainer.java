package ru.quaretia.model;

import java.io.Serializable;
import java.util.List;

/**
 * Puts a list into a Bundle as one Serializable.
 */
public class DataContainer<T> implements Serializable {
    private final List<T> data;

    public DataContainer(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }
}
