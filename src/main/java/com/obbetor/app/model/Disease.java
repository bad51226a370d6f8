/*
 * Mutable record of one disease, filled field by field through its setters. The id starts at 0 and
 * every string starts as null until set. Code that builds text from the sections must therefore
 * cope with a null getter result for any part that was left unset.
 */
package com.obbetor.app.model;

public class Disease {
    private int id;
    private String title;
    private String image;
    private String description;
    private String medication;
    private String symptoms;
    private String prevention;
    private String spreading;
    private String youtubeId;
    private String keyword;
    private String category;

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMedication() {
        return medication;
    }

    public void setMedication(String medication) {
        this.medication = medication;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public String getPrevention() {
        return prevention;
    }

    public void setPrevention(String prevention) {
        this.prevention = prevention;
    }

    public String getSpreading() {
        return spreading;
    }

    public void setSpreading(String spreading) {
        this.spreading = spreading;
    }

    public String getYoutubeId() {
        return youtubeId;
    }

    public void setYoutubeId(String youtubeId) {
        this.youtubeId = youtubeId;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
