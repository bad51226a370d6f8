/*
 * One main menu entry with an id, a name and an int image, the form of a drawable resource id. All
 * of them start at 0 or null.
 */
package com.obbetor.app.model;

public class Menu {
    private int id;
    private String name;
    private int image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
