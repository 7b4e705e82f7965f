package com.zalmevel.mblnepal.model;

/**
 * A phone contact offered as a new wallet recipient: its row, name, number type and picture.
 */
public class ContactsModel {

    public int position;
    public String name;
    public String country;
    public String profilePic;

    public ContactsModel(int position, String name, String country, String profilePic) {
        this.position = position;
        this.name = name;
        this.country = country;
        this.profilePic = profilePic;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getProfilePic() {
        return profilePic;
    }
}
