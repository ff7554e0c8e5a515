/*
 * Holds a driver's profile card: name, picture, vehicle capacity and unit, a fuel code, vehicle
 * names, load and bid counts, a rank, a status, a join date and about text. Six getters use
 * different names from their fields. getFuelType reads fuel, getCancelledLoads reads cancelCount,
 * getDeliveredLoads reads successLoads, getAllBids reads bitCount, getCancelledBids reads
 * cancelBit and getRating reads rank. A maintainer renaming a field must therefore change both the
 * setter and the renamed getter. Unlike DriverInfo2, there is one about field with a single
 * getter.
 */
package app.model;

public class DriverProfile {
    private String firstName;
    private String lastName;
    private String profileImage;
    /**
     * capacity is a bare int and only has meaning together with capacityUnit, and nothing here
     * converts between units.
     */
    private int capacity;
    private String capacityUnit;
    /**
     * fuel is stored as an int code, and no mapping from codes to names is kept in this class.
     */
    private int fuel;
    private String vehicleName;
    private String vehicleCategoryName;
    /**
     * cancelCount and successLoads count loads, while bitCount and cancelBit count bids, and the
     * two pairs are set independently.
     */
    private int cancelCount;
    private int successLoads;
    /**
     * Nothing here keeps cancelBit at or below bitCount, so getCancelledBids can exceed getAllBids
     * if the setters are given such values.
     */
    private int bitCount;
    private int cancelBit;
    /**
     * Defaults to 0.0 until setRank runs.
     */
    private double rank;
    private String statusPersian;
    private String signupDatePersian;
    private String about;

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

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public String getCapacityUnit() {
        return capacityUnit;
    }

    public void setCapacityUnit(String capacityUnit) {
        this.capacityUnit = capacityUnit;
    }

    /**
     * Returns the raw fuel int as is.
     */
    public int getFuelType() {
        return fuel;
    }

    public void setFuel(int fuel) {
        this.fuel = fuel;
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

    /**
     * Returns cancelCount, which is set through setCancelCount.
     */
    public int getCancelledLoads() {
        return cancelCount;
    }

    public void setCancelCount(int cancelCount) {
        this.cancelCount = cancelCount;
    }

    public int getDeliveredLoads() {
        return successLoads;
    }

    public void setSuccessLoads(int successLoads) {
        this.successLoads = successLoads;
    }

    public int getAllBids() {
        return bitCount;
    }

    public void setBitCount(int bitCount) {
        this.bitCount = bitCount;
    }

    public int getCancelledBids() {
        return cancelBit;
    }

    public void setCancelBit(int cancelBit) {
        this.cancelBit = cancelBit;
    }

    public double getRating() {
        return rank;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public String getStatus() {
        return statusPersian;
    }

    public void setStatusPersian(String statusPersian) {
        this.statusPersian = statusPersian;
    }

    public String getJoinDate() {
        return signupDatePersian;
    }

    public void setSignupDatePersian(String signupDatePersian) {
        this.signupDatePersian = signupDatePersian;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }
}
