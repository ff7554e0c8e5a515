/*
 * Holds one driver's identity, phone number, vehicle and plate details as a mutable bean that is
 * filled through its setters and read back through its getters. The four plate getters and
 * getProfileImage add second names for existing fields and read them through the plain getters, so
 * both names always return the same value. vehicleImages holds ImageModel entries and keeps
 * whatever list reference it was given.
 */
package app.model;

import java.util.List;

public class DriverInfo {
    private String id;
    private String mobile;
    private String firstName;
    private String lastName;
    private String vehicleId;
    private String vehicleName;
    private String vehicleCategoryName;
    /**
     * The three int plate parts default to 0 until set, so a plate that was never filled reads as
     * zeros rather than as missing.
     */
    private int locationId;
    /**
     * alphabetId is the only plate part kept as a String, and it stays null until setAlphabetId
     * runs.
     */
    private String alphabetId;
    private int twoDigit;
    private int threeDigit;
    private String profileImg;
    /**
     * Null until setVehicleImages runs, so a caller gets null rather than an empty list when no
     * images were set.
     */
    private List<ImageModel> vehicleImages;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getVehicleCategoryName() {
        return vehicleCategoryName;
    }

    public void setVehicleCategoryName(String vehicleCategoryName) {
        this.vehicleCategoryName = vehicleCategoryName;
    }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public String getAlphabetId() {
        return alphabetId;
    }

    public void setAlphabetId(String alphabetId) {
        this.alphabetId = alphabetId;
    }

    public int getTwoDigit() {
        return twoDigit;
    }

    public void setTwoDigit(int twoDigit) {
        this.twoDigit = twoDigit;
    }

    public int getThreeDigit() {
        return threeDigit;
    }

    public void setThreeDigit(int threeDigit) {
        this.threeDigit = threeDigit;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public List<ImageModel> getVehicleImages() {
        return vehicleImages;
    }

    /**
     * Stores the caller's list itself, with no copy, so later changes to that list show through
     * getVehicleImages.
     */
    public void setVehicleImages(List<ImageModel> vehicleImages) {
        this.vehicleImages = vehicleImages;
    }

    /**
     * Reads through getTwoDigit rather than the field, so a subclass override of getTwoDigit also
     * changes this result.
     */
    public int getPlateTwoDigits() {
        return getTwoDigit();
    }

    public int getPlateThreeDigits() {
        return getThreeDigit();
    }

    public int getPlateLocationId() {
        return getLocationId();
    }

    /**
     * The plate letter comes from alphabetId, read through getAlphabetId.
     */
    public String getPlateLetter() {
        return getAlphabetId();
    }

    /**
     * Returns profileImg through getProfileImg, so getProfileImage and getProfileImg always agree.
     */
    public String getProfileImage() {
        return getProfileImg();
    }
}
