/*
 * Describes one candidate driver for a load: the nested DriverInfo, a state, a payment link and
 * amount, coordinates, and distance and time strings. Extra getters read through the main getters:
 * getDriver through getDriverInfo, getDuration through getTime, getPaymentStatus through getState
 * and getPrepaymentAmount through getAmountToPay. Because of this, each pair always returns the
 * same value, and a subclass override of the main getter carries over to its alias.
 */
package app.model;

public class InstantCandidate {
    private String loadId;
    private int switchedToBackupDriver;
    private int driverPriority;
    private String message;
    /**
     * Null until setDriverInfo runs, and getDriver then returns null as well.
     */
    private DriverInfo driverInfo;
    private String balance;
    /**
     * state is a plain int read by getState and getPaymentStatus, with no named values kept here.
     */
    private int state;
    private String linkToPay;
    /**
     * Kept as a long, so large amounts do not overflow as they would in an int.
     */
    private long amountToPay;
    /**
     * latitude and longitude default to 0.0, so unset coordinates read as the point 0,0 rather
     * than as missing.
     */
    private double latitude;
    private double longitude;
    /**
     * distance and time are kept as strings exactly as set, and no number is parsed from them
     * here.
     */
    private String distance;
    private String time;

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public void setSwitchedToBackupDriver(int switchedToBackupDriver) {
        this.switchedToBackupDriver = switchedToBackupDriver;
    }

    public void setDriverPriority(int driverPriority) {
        this.driverPriority = driverPriority;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLinkToPay() {
        return linkToPay;
    }

    public void setLinkToPay(String linkToPay) {
        this.linkToPay = linkToPay;
    }

    public long getAmountToPay() {
        return amountToPay;
    }

    public void setAmountToPay(long amountToPay) {
        this.amountToPay = amountToPay;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DriverInfo getDriver() {
        return getDriverInfo();
    }

    public String getDuration() {
        return getTime();
    }

    public int getPaymentStatus() {
        return getState();
    }

    public long getPrepaymentAmount() {
        return getAmountToPay();
    }
}
