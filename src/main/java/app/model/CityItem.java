/*
 * Holds a named place with a String id and a latitude/longitude pair; CityItem2 inherits all of it
 * unchanged.
 */
package app.model;

public class CityItem {
    private String name;
    private String id;
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
