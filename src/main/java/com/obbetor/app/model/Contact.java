/*
 * Mutable holder for one expert contact, filled through its setters and read through its getters.
 * Every field starts at its Java default, 0 for the ints and null for the strings, until a setter
 * runs. Readers of any getter should therefore expect null for a value that was never set.
 */
package com.obbetor.app.model;

public class Contact {
    private int id;
    private String name;
    private String address;
    private String specialist;
    private String email;
    private String image;
    private String phone;
    private String waNumber;
    private int idSpecialist;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSpecialist() {
        return specialist;
    }

    public void setSpecialist(String specialist) {
        this.specialist = specialist;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWaNumber() {
        return waNumber;
    }

    public void setWaNumber(String waNumber) {
        this.waNumber = waNumber;
    }

    public void setIdSpecialist(int idSpecialist) {
        this.idSpecialist = idSpecialist;
    }
}
