/*
 * Mutable bean that a parser fills field by field through its setters. It carries a name, id and
 * descriptive texts, two flags named for request use, three flags for which request kinds are
 * possible, minimum and maximum weights, and several image strings. getTypeKey returns the id
 * through getId, so both always give the same value.
 */
package app.model;

/**
 * One vehicle type as ServerResponseParser.parseVehicleTypes reads it.
 */
public class Load {
    /**
     * forRequest and forFastRequest are stored apart from the three ...Capable flags, and nothing
     * here derives one set from the other.
     */
    private boolean forRequest;
    private boolean forFastRequest;
    private String name;
    private String id;
    private String image;
    private String description;
    /**
     * All five boolean flags default to false, so a type whose flags were never set allows none of
     * the request kinds.
     */
    private boolean fastRequestCapable;
    private boolean instantRequestCapable;
    private boolean normalRequestCapable;
    /**
     * Both weights default to 0, and nothing here checks that minWeight is at or below maxWeight.
     */
    private int minWeight;
    private int maxWeight;
    private String subtitle;
    /**
     * Held only as the text that was set, with no logic attached to it in this class.
     */
    private String whyCantChangeRequestType;
    private String volumeCategory;
    /**
     * icon, pagerImage, the three img... fields, image and imageName are independent strings, and
     * none of them falls back to another when it is unset.
     */
    private String icon;
    private String pagerImage;
    private String imgWhite;
    private String imgBigWhite;
    private String imgMedium;
    private String imageName;

    public boolean isForRequest() {
        return forRequest;
    }

    public void setForRequest(boolean forRequest) {
        this.forRequest = forRequest;
    }

    public boolean isForFastRequest() {
        return forFastRequest;
    }

    public void setForFastRequest(boolean forFastRequest) {
        this.forFastRequest = forFastRequest;
    }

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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFastRequestCapable() {
        return fastRequestCapable;
    }

    public void setFastRequestCapable(boolean fastRequestCapable) {
        this.fastRequestCapable = fastRequestCapable;
    }

    public boolean isInstantRequestCapable() {
        return instantRequestCapable;
    }

    public void setInstantRequestCapable(boolean instantRequestCapable) {
        this.instantRequestCapable = instantRequestCapable;
    }

    public void setNormalRequestCapable(boolean normalRequestCapable) {
        this.normalRequestCapable = normalRequestCapable;
    }

    public void setMinWeight(int minWeight) {
        this.minWeight = minWeight;
    }

    public void setMaxWeight(int maxWeight) {
        this.maxWeight = maxWeight;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setWhyCantChangeRequestType(String whyCantChangeRequestType) {
        this.whyCantChangeRequestType = whyCantChangeRequestType;
    }

    public String getVolumeCategory() {
        return volumeCategory;
    }

    public void setVolumeCategory(String volumeCategory) {
        this.volumeCategory = volumeCategory;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPagerImage() {
        return pagerImage;
    }

    public void setPagerImage(String pagerImage) {
        this.pagerImage = pagerImage;
    }

    public void setImgWhite(String imgWhite) {
        this.imgWhite = imgWhite;
    }

    public void setImgBigWhite(String imgBigWhite) {
        this.imgBigWhite = imgBigWhite;
    }

    public void setImgMedium(String imgMedium) {
        this.imgMedium = imgMedium;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    /**
     * Delegates to getId, so a subclass override of getId also changes the type key.
     */
    public String getTypeKey() {
        return getId();
    }
}
