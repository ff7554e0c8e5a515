/*
 * Holds one ad's image and target: getLink returns the target, while getUrl returns the image
 * value.
 */
package app.model;

public class AdsModel {
    private String image;
    private String target;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    /**
     * Delegates to getImage, so the URL and the image always agree.
     */
    public String getUrl() {
        return getImage();
    }
}
