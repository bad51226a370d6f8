/*
 * Mutable record of one gallery entry, with every string null and id 0 until set.
 * GalleryYoutubeActivity reads its video id from an intent extra named fileContent, the same name
 * as this field. contentType is a plain string, so the reader decides what each value means.
 */
package com.obbetor.app.model;

public class GalleryItem {
    private int id;
    private String title;
    private String description;
    private String thumbnail;
    private String fileContent;
    private String contentType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
