/*
 * Links an image string to a load id and has its own id. getImageName returns the same value as
 * getImage because it reads through it.
 */
package app.model;

public class LoadImage {
    private String id;
    private String image;
    private String loadId;

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLoadId() {
        return loadId;
    }

    public void setLoadId(String loadId) {
        this.loadId = loadId;
    }

    public String getImageName() {
        return getImage();
    }
}
