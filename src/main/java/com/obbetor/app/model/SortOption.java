/*
 * One row of a sort or filter sheet, holding only its name.
 */
package com.obbetor.app.model;

public class SortOption {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
