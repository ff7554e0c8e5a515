/*
 * Stores the bid as plain fields filled by setters and exposes some of them through getters,
 * several under names that differ from their fields. Some pairs reach one field: setId and
 * setBidId both write id, and hasBarName reads through isRequestBarname. Getters return stored
 * values without conversion, so a field never set reads as null, 0 or false.
 */
package app.model;

/**
 * One driver's bid on a load.
 */
public class Bid {
    private String id;
    /**
     * price is a long, unlike bestPrice, which is held as a String; nothing here derives one from
     * the other.
     */
    private long price;
    private String loadId;
    private String driverId;
    private String driverFirstName;
    private String driverLastName;
    /**
     * The driver's rank, read back through getScore.
     */
    private double driverRank;
    private String vehicleName;
    private String vehicleId;
    private String vehicleCategoryName;
    private String vehicleCategoryId;
    private String profileImage;
    /**
     * The four persian date fields hold absolute and relative forms as separate strings, with no
     * parsing or conversion here.
     */
    private String persianInsertedOn;
    private String persianEditedOn;
    private String persianInsertedOnRelative;
    private String persianEditedOnRelative;
    private String bestPrice;
    private String description;
    private boolean onReturn;
    private boolean requestBarname;
    private boolean requestInsurance;
    private boolean ourSuggestion;
    private String adminNote;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Writes the same id field as setId, so whichever runs last wins; for example setId("a") then
     * setBidId("b") leaves getId returning "b".
     */
    public void setBidId(String id) {
        this.id = id;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverFirstName() {
        return driverFirstName;
    }

    public void setDriverFirstName(String driverFirstName) {
        this.driverFirstName = driverFirstName;
    }

    public String getDriverLastName() {
        return driverLastName;
    }

    public void setDriverLastName(String driverLastName) {
        this.driverLastName = driverLastName;
    }

    /**
     * Returns driverRank unchanged, a double that reads 0.0 when never set.
     */
    public double getScore() {
        return driverRank;
    }

    public void setDriverRank(double driverRank) {
        this.driverRank = driverRank;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getVehicleCategoryName() {
        return vehicleCategoryName;
    }

    public void setVehicleCategoryName(String vehicleCategoryName) {
        this.vehicleCategoryName = vehicleCategoryName;
    }

    /**
     * Returns the vehicle category id, not its name; the name comes from getVehicleCategoryName.
     */
    public String getVehicleType() {
        return vehicleCategoryId;
    }

    public void setVehicleCategoryId(String vehicleCategoryId) {
        this.vehicleCategoryId = vehicleCategoryId;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setPersianInsertedOn(String persianInsertedOn) {
        this.persianInsertedOn = persianInsertedOn;
    }

    public void setPersianEditedOn(String persianEditedOn) {
        this.persianEditedOn = persianEditedOn;
    }

    public void setPersianInsertedOnRelative(String persianInsertedOnRelative) {
        this.persianInsertedOnRelative = persianInsertedOnRelative;
    }

    public void setPersianEditedOnRelative(String persianEditedOnRelative) {
        this.persianEditedOnRelative = persianEditedOnRelative;
    }

    public void setBestPrice(String bestPrice) {
        this.bestPrice = bestPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Reads onReturn, which is true only after setOnReturn(true).
     */
    public boolean hasReturn() {
        return onReturn;
    }

    public void setOnReturn(boolean onReturn) {
        this.onReturn = onReturn;
    }

    public boolean isRequestBarname() {
        return requestBarname;
    }

    public void setRequestBarname(boolean requestBarname) {
        this.requestBarname = requestBarname;
    }

    public void setRequestInsurance(boolean requestInsurance) {
        this.requestInsurance = requestInsurance;
    }

    /**
     * Reads ourSuggestion, so a bid counts as recommended only when setOurSuggestion(true) was
     * called.
     */
    public boolean isRecommended() {
        return ourSuggestion;
    }

    public void setOurSuggestion(boolean ourSuggestion) {
        this.ourSuggestion = ourSuggestion;
    }

    public void setAdminNote(String adminNote) {
        this.adminNote = adminNote;
    }

    /**
     * Same value as isRequestBarname; both read requestBarname.
     */
    public boolean hasBarName() {
        return isRequestBarname();
    }
}
