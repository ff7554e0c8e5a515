/*
 * Carries one address search hit: a title, an address line and a latitude/longitude pair, each
 * stored by its setter and returned unchanged by its getter.
 */
package app.model;

public class AddressSearchResult {
    private String title;
    private String address;
    /**
     * Coordinates are plain doubles with no range check, so an unset result reads 0.0 for both.
     */
    private double latitude;
    private double longitude;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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
}
