/*
 * Holds one entry of a send-money user list: display name, profile picture string, its position
 * and whether it is long-pressed. The constructor sets all four and each has a setter.
 */
package com.zalmevel.mblnepal.model;

public class SendMoneyUserModel {

    public String name, profilePic;
    public int position;
    public boolean isLongPressed;

    /**
     * The argument order (position, name, picture, flag) differs from the field declaration order,
     * and swapping the two string arguments would still compile.
     */
    public SendMoneyUserModel(int position, String name, String profilePic, boolean isLongPressed) {
        this.position = position;
        this.name = name;
        this.profilePic = profilePic;
        this.isLongPressed = isLongPressed;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public boolean isLongPressed() {
        return isLongPressed;
    }

    public void setLongPressed(boolean longPressed) {
        isLongPressed = longPressed;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
