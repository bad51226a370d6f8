/*
 * Title and paragraph of one management entry. Both are null until their setters run.
 */
package com.obbetor.app.model;

public class ManagementInfo {
    private String title;
    private String paragraph;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParagraph() {
        return paragraph;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }
}
