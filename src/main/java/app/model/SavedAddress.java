/*
 * A saved address with its coordinates as doubles, and its province and city each split into an id
 * and a display name that are set independently.
 */
package app.model;

/**
 * One of the member's saved addresses.
 */
public class SavedAddress {
    private String id;
    private String detail;
    /**
     * latitude and longitude default to 0.0 when never set, so an unset address cannot be told
     * apart from one at 0,0 by these fields alone.
     */
    private double latitude;
    private double longitude;
    private boolean booked;
    private String name;
    /**
     * provinceId and provinceName, and cityId and cityName, are never checked against each other,
     * so a caller changing one should change its pair as well.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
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

    public boolean isBooked() {
        return booked;
    }

    public void setBooked(boolean booked) {
        this.booked = booked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
