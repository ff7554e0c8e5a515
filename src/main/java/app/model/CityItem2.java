package app.model;

/**
 * A province in the province lists; the same fields as a city.
 */
public class CityItem2 extends CityItem {
}
